/*
 * Gson model of one legal adviser: five String fields filled from the keys of the same names and
 * read through getters.
 */
package lanratix.android.modelClasses.Religien;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One legal adviser, with the phone and email the list calls and mails.
 */
public class LegalAdvice {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("details")
    @Expose
    private String details;
    @SerializedName("designation")
    @Expose
    private String designation;
    /**
     * phone and email are passed on as sent. A null or malformed value is not caught here.
     */
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("email")
    @Expose
    private String email;

    public String getName() {
        return name;
    }

    public String getDetails() {
        return details;
    }

    public String getDesignation() {
        return designation;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }
}
