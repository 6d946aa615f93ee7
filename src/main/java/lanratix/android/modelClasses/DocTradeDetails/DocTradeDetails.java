package lanratix.android.modelClasses.DocTradeDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lanratix.android.modelClasses.DocTrade.DocTradeArrayList;

/**
 * One doc trade with its full description, on top of the list item's id, title,
 * short_description and image.
 */
public class DocTradeDetails extends DocTradeArrayList {

    @SerializedName("description")
    @Expose
    private String description;

    public String getDescription() {
        return description;
    }
}
