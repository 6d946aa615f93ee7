/*
 * Gson model of the reply to posting a question or an answer, with the usual status, message and
 * data fields.
 */
package lanratix.android.modelClasses.ForumQA;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the calls that post a question or an answer. Status "1" means it was saved.
 */
public class ForumQA_Response {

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
         * Resolves to the Data class of this package, since there is no nested Data class or
         * import here.
         */
        @SerializedName("data")
        @Expose
        private Data data;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public Data getData() {
            return data;
        }
    }
}
