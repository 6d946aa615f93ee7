package lanratix.android.modelClasses.DocTrade;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One doc trade item of the list. image may be null or "NA" when there is no picture.
 */
public class DocTradeArrayList {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("short_description")
    @Expose
    private String short_description;
    @SerializedName("image")
    @Expose
    private String image;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getShort_description() {
        return short_description;
    }

    public String getImage() {
        return image;
    }
}
