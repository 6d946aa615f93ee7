/*
 * Gson model of the job portal list. Nested Response, Data and JobPortal classes match the JSON
 * levels. JobPortal holds each job's text fields for display and a numeric id. Any field whose key
 * is absent from the reply keeps its Java default.
 */
package lanratix.android.modelClasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Job list: {"response": {"status", "message", "data": {"job_portal": [...]}}}.
 */
public class JobListResponse {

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

        @SerializedName("job_portal")
        @Expose
        private List<JobPortal> jobPortal = null;

        public List<JobPortal> getJobPortal() {
            return jobPortal;
        }
    }

    /**
     * One job. id is a number, passed on as an int extra and sent as job_portal_id when applying.
     */
    public static class JobPortal {

        /**
         * An int, so Gson accepts a JSON number or a quoted numeric string and throws on other
         * text. A missing or null id leaves 0, which would then be passed on as the extra.
         */
        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("company_profile")
        @Expose
        private String companyProfile;
        @SerializedName("location")
        @Expose
        private String location;
        /**
         * Kept as a string, so a JSON number in this key is still read as text.
         */
        @SerializedName("expected_experience")
        @Expose
        private String expectedExperience;
        @SerializedName("key_skills")
        @Expose
        private String keySkills;
        @SerializedName("job_description")
        @Expose
        private String jobDescription;
        /**
         * Kept as the raw string from the server; no date parsing happens in this class.
         */
        @SerializedName("created")
        @Expose
        private String created;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCompanyProfile() {
            return companyProfile;
        }

        public String getLocation() {
            return location;
        }

        public String getExpectedExperience() {
            return expectedExperience;
        }

        public String getKeySkills() {
            return keySkills;
        }

        public String getJobDescription() {
            return jobDescription;
        }

        public String getCreated() {
            return created;
        }
    }
}
