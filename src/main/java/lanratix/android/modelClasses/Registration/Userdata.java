/*
 * Gson model of the user in a login or registration reply. Constant.saveUserdetails copies its id,
 * username, email, user type, department and photo into SharedPref. Every value is a String, id
 * and user_type included, so comparisons against them are string comparisons.
 */
package lanratix.android.modelClasses.Registration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user returned by login and registration. user_type "0" is a doctor.
 */
public class Userdata {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * phone is parsed, but it is not among the keys saveUserdetails stores.
     */
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("user_type")
    @Expose
    private String userType;
    @SerializedName("department_id")
    @Expose
    private String departmentId;
    @SerializedName("photo")
    @Expose
    private String photo;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getUserType() {
        return userType;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public String getPhoto() {
        return photo;
    }
}
