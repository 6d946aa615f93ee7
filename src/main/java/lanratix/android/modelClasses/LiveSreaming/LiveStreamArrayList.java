/*
 * Gson model of one live stream entry: each JSON key maps through @SerializedName to a private
 * String field, and the getters return the parsed values unchanged. A key missing from the reply
 * leaves its field null, because nothing here sets defaults.
 */
package lanratix.android.modelClasses.LiveSreaming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One live stream. video is handed to the player screen as "videoUrl"; image may be null or "NA".
 */
public class LiveStreamArrayList {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("time")
    @Expose
    private String time;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * video is kept exactly as sent, and no check of its format happens here.
     */
    @SerializedName("video")
    @Expose
    private String video;

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getVideo() {
        return video;
    }
}
