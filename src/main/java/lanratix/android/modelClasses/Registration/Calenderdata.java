/*
 * Gson model of one calendar event: eight JSON keys map to String fields that are read through
 * getters. Dates, fees and the image address stay raw strings, and any parsing or formatting is
 * left to the caller. A key absent from the reply leaves its field null.
 */
package lanratix.android.modelClasses.Registration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One event of the month's calendar list. The detail call's event (Calender.Calenderdata) extends
 * this with its own keys.
 */
public class Calenderdata {

    /**
     * The field keeps the JSON spelling event_id, unlike the camelCase fields, and its getter
     * follows as getEvent_id.
     */
    @SerializedName("event_id")
    @Expose
    private String event_id;
    @SerializedName("event_name")
    @Expose
    private String eventName;
    @SerializedName("city")
    @Expose
    private String city;
    /**
     * start_date and end_date are stored as sent, with no check that the end comes after the
     * start.
     */
    @SerializedName("start_date")
    @Expose
    private String startDate;
    @SerializedName("end_date")
    @Expose
    private String endDate;
    @SerializedName("fees")
    @Expose
    private String fees;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;

    public String getEvent_id() {
        return event_id;
    }

    public String getEventName() {
        return eventName;
    }

    public String getCity() {
        return city;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getFees() {
        return fees;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
