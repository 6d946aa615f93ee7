/*
 * Gson model of the live streaming list reply, with status, message and data nested under a
 * "response" object. Callers reach the streams through getResponse().getData(). getResponse() is
 * null when the JSON has no "response" key.
 */
package lanratix.android.modelClasses.LiveSreaming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the live streaming list call. The list screen checks message "Success" (ignoring case).
 */
public class LiveStreamingResponse {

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
         * data is parsed into LiveStreamList whatever the message says, so a failed reply may
         * still carry it or leave it null.
         */
        @SerializedName("data")
        @Expose
        private LiveStreamList data;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public LiveStreamList getData() {
            return data;
        }
    }
}
