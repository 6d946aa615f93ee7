/*
 * Gson model of the e-portal product list. Nested Response, Data and Eportal classes match the
 * JSON levels. Only fields whose @SerializedName keys appear in the reply get values; the rest
 * stay null.
 */
package lanratix.android.modelClasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * E-portal product list: {"response": {"status", "message", "data": {"eportal": [...]}}}.
 */
public class EportalResponse {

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

    public static class Data {

        @SerializedName("eportal")
        @Expose
        private List<Eportal> eportal = null;

        public List<Eportal> getEportal() {
            return eportal;
        }
    }

    /**
     * One product. id is sent back as eportal_id when a quote is raised.
     */
    public static class Eportal {

        /**
         * A string here, unlike the numeric id of a job.
         */
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("description")
        @Expose
        private String description;
        /**
         * Kept as the raw string from the server; nothing in this class turns it into a URL.
         */
        @SerializedName("image")
        @Expose
        private String image;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getImage() {
            return image;
        }
    }
}
