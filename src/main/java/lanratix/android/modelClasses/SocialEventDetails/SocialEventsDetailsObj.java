/*
 * Holds the body of a social-event detail reply. Gson fills the single item field from the JSON
 * key social_event, and the getter and setter expose it.
 */
package lanratix.android.modelClasses.SocialEventDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SocialEventsDetailsObj {

    @SerializedName("social_event")
    @Expose
    private SocialEventsDetailsItem social_event;

    public SocialEventsDetailsItem getSocial_event() {
        return social_event;
    }

    public void setSocial_event(SocialEventsDetailsItem social_event) {
        this.social_event = social_event;
    }
}
