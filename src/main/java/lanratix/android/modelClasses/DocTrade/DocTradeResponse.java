/*
 * Gson model of the doc trade list reply. status and message are plain strings, and data holds a
 * DocTradeListData from this package.
 */
package lanratix.android.modelClasses.DocTrade;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the doc trade list call. The list screen checks message "Success" (ignoring case).
 */
public class DocTradeResponse {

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
        /**
         * Filled only when the JSON has a "data" object; otherwise it stays null.
         */
        @SerializedName("data")
        @Expose
        private DocTradeListData data;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public DocTradeListData getData() {
            return data;
        }
    }
}
