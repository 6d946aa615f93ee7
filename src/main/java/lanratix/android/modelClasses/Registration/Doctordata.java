/*
 * Gson model of one doctor's full profile. Each JSON key maps to a String field with a matching
 * getter, and nothing is parsed or checked. A key missing from the reply leaves its field null, so
 * code showing the profile can get null for any of these values.
 */
package lanratix.android.modelClasses.Registration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Full profile of one doctor, from the doctor details call. The contact keys are spelt
 * "contatct_email" and "contatct_phone", as the getters are.
 */
public class Doctordata {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("designation")
    @Expose
    private String designation;
    /**
     * isa_designation is a separate key from designation, and both are kept side by side.
     */
    @SerializedName("isa_designation")
    @Expose
    private String isaDesignation;
    @SerializedName("contatct_email")
    @Expose
    private String contatctEmail;
    @SerializedName("contatct_phone")
    @Expose
    private String contatctPhone;
    /**
     * states and cities are single strings as sent, not lists.
     */
    @SerializedName("states")
    @Expose
    private String states;
    @SerializedName("cities")
    @Expose
    private String cities;
    /**
     * photo1 holds the picture address. No null or empty check is made here.
     */
    @SerializedName("photo1")
    @Expose
    private String photo1;

    public String getName() {
        return name;
    }

    public String getDesignation() {
        return designation;
    }

    public String getIsaDesignation() {
        return isaDesignation;
    }

    public String getContatctEmail() {
        return contatctEmail;
    }

    public String getContatctPhone() {
        return contatctPhone;
    }

    public String getStates() {
        return states;
    }

    public String getCities() {
        return cities;
    }

    public String getPhoto1() {
        return photo1;
    }
}
