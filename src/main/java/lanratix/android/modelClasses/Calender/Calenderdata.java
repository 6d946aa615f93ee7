package lanratix.android.modelClasses.Calender;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One event as the details call sends it: the list fields plus the venue, the register link and
 * the user's attending status ("yes", "maybe" or "no").
 */
public class Calenderdata extends lanratix.android.modelClasses.Registration.Calenderdata {

    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("register_url")
    @Expose
    private String registerUrl;
    @SerializedName("attending_status")
    @Expose
    private String attendingStatus;

    public String getLocation() {
        return location;
    }

    public String getRegisterUrl() {
        return registerUrl;
    }

    public String getAttendingStatus() {
        return attendingStatus;
    }
}
