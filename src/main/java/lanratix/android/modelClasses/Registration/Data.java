/*
 * Holds the data object that Gson fills from a response: one Userdata, one DoctorsFirst, and lists
 * of Doctorsdata, Doctordata, Calenderdata and Questiondata, each under its own JSON key. Any key
 * the JSON leaves out keeps its field null, so a caller must check for null before using a value.
 * Each getter returns the stored object itself, not a copy.
 */
package lanratix.android.modelClasses.Registration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

    @SerializedName("userdata")
    @Expose
    Userdata userdata;
    /**
     * doctorsdata and doctordata are separate keys with separate element types. The key
     * doctors_first maps to the field doctorsFirst.
     */
    @SerializedName("doctorsdata")
    @Expose
    private List<Doctorsdata> doctorsdata = null;
    @SerializedName("doctors_first")
    @Expose
    private DoctorsFirst doctorsFirst;
    @SerializedName("doctordata")
    @Expose
    private List<Doctordata> doctordata = null;
    @SerializedName("calenderdata")
    @Expose
    private List<Calenderdata> calenderdata = null;
    @SerializedName("questiondata")
    @Expose
    private List<Questiondata> questiondata = null;

    public List<Questiondata> getQuestiondata() {
        return questiondata;
    }

    public void setQuestiondata(List<Questiondata> questiondata) {
        this.questiondata = questiondata;
    }

    public List<Calenderdata> getCalenderdata() {
        return calenderdata;
    }

    public void setCalenderdata(List<Calenderdata> calenderdata) {
        this.calenderdata = calenderdata;
    }

    public List<Doctordata> getDoctordata() {
        return doctordata;
    }

    public void setDoctordata(List<Doctordata> doctordata) {
        this.doctordata = doctordata;
    }

    public Userdata getUserdata() {
        return userdata;
    }

    public void setUserdata(Userdata userdata) {
        this.userdata = userdata;
    }

    public List<Doctorsdata> getDoctorsdata() {
        return doctorsdata;
    }

    public void setDoctorsdata(List<Doctorsdata> doctorsdata) {
        this.doctorsdata = doctorsdata;
    }

    public DoctorsFirst getDoctorsFirst() {
        return doctorsFirst;
    }

    public void setDoctorsFirst(DoctorsFirst doctorsFirst) {
        this.doctorsFirst = doctorsFirst;
    }

}
