/*
 * Gson model that wraps status, message and data under "response". data is parsed as
 * SocialEventList for both replies, so any event fields come from that type.
 */
package lanratix.android.modelClasses.SocialEventList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the social event list and detail calls. Both screens check message "Success" (ignoring
 * case).
 */
public class SocialEventListResponse {

    @SerializedName("response")
    @Expose
    private Response response;

    public Response getResponse() {
        return response;
    }

    /**
     * A static nested class, so Gson can build it without an instance of the outer class.
     */
    public static class Response {

        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("message")
        @Expose
        private String message;
        @SerializedName("data")
        @Expose
        private SocialEventList data;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public SocialEventList getData() {
            return data;
        }
    }
}
