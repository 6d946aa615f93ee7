/*
 * Gson model of one social event. SocialEventsDetailsItem extends it, so a key added here is
 * parsed in the detail reply too. Every value, the date and time included, is a raw String, and a
 * missing key stays null.
 */
package lanratix.android.modelClasses.SocialEventList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One social event. image may be null or "NA" when there is no picture.
 */
public class SocialEventArrayList {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * date and time arrive as separate keys and are stored apart, without parsing.
     */
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("time")
    @Expose
    private String time;
    @SerializedName("venue")
    @Expose
    private String venue;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("image")
    @Expose
    private String image;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getVenue() {
        return venue;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }
}
