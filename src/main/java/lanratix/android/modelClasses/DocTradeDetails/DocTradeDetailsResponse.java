package lanratix.android.modelClasses.DocTradeDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the doc trade details call. The details screen checks message "Success" (ignoring
 * case) and picks the entry whose id matches.
 */
public class DocTradeDetailsResponse {

    @SerializedName("response")
    @Expose
    private Response response;

    public Response getResponse() {
        return response;
    }

    public static class Response {

        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("message")
        @Expose
        private String message;
        @SerializedName("data")
        @Expose
        private DocTradeDetailsData data;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public DocTradeDetailsData getData() {
            return data;
        }
    }
}
