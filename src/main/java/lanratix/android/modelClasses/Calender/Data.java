/*
 * Holds the single object Gson reads from the JSON key calenderdata, which callers then read or
 * replace through the getter and setter.
 */
package lanratix.android.modelClasses.Calender;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("calenderdata")
    @Expose
    private Calenderdata calenderdata;

    public Calenderdata getCalenderdata() {
        return calenderdata;
    }

    public void setCalenderdata(Calenderdata calenderdata) {
        this.calenderdata = calenderdata;
    }


}
