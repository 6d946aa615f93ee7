/*
 * Gson model of the department list reply. Nested Response, Data and Department classes mirror the
 * JSON levels. A field gets a value only when the @SerializedName key matches the server's key.
 */
package lanratix.android.modelClasses.Department;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Department list for the spinners: {"response": {"status", "message", "data": {"departments":
 * [{"id", "name"}]}}}.
 */
public class DeptResponse {

    @SerializedName("response")
    @Expose
    private Response response;

    public Response getResponse() {
        return response;
    }

    public static class Response {

        /**
         * Kept as a string; callers compare it with "1" to mean success.
         */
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

        @SerializedName("departments")
        @Expose
        private List<Department> departments = null;

        public List<Department> getDepartments() {
            return departments;
        }
    }

    /**
     * id is compared with the saved "departmentid" string.
     */
    public static class Department {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("name")
        @Expose
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
