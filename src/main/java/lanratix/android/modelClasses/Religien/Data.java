/*
 * Holds the lists Gson reads from the JSON keys states, cities, legal_advice and insurancedata,
 * each with its own element type. A missing key leaves its list null, and each getter returns the
 * stored list rather than a copy.
 */
package lanratix.android.modelClasses.Religien;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

    @SerializedName("states")
    @Expose
    private List<State> states = null;
    @SerializedName("cities")
    @Expose
    private List<City> cities = null;
    /**
     * SerializedName maps the JSON key legal_advice to the Java name legalAdvice. Renaming the
     * field keeps this mapping, but changing the annotation value stops the key from matching.
     */
    @SerializedName("legal_advice")
    @Expose
    private List<LegalAdvice> legalAdvice = null;
    @SerializedName("insurancedata")
    @Expose
    private List<Insurancedata> insurancedata = null;

    public List<State> getStates() {
        return states;
    }

    public void setStates(List<State> states) {
        this.states = states;
    }

    public List<City> getCities() {
        return cities;
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
    }

    public List<LegalAdvice> getLegalAdvice() {
        return legalAdvice;
    }

    public void setLegalAdvice(List<LegalAdvice> legalAdvice) {
        this.legalAdvice = legalAdvice;
    }

    public List<Insurancedata> getInsurancedata() {
        return insurancedata;
    }

    public void setInsurancedata(List<Insurancedata> insurancedata) {
        this.insurancedata = insurancedata;
    }

}
