package lanratix.android.modelClasses.Religien;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One insurance plan. url is the registration page opened from its detail screen.
 */
public class Insurancedata {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("details")
    @Expose
    private String details;
    @SerializedName("url")
    @Expose
    private String url;

    public String getName() {
        return name;
    }

    public String getDetails() {
        return details;
    }

    public String getUrl() {
        return url;
    }
}
