/*
 * Holds the body of a social-event list reply. Gson maps the JSON array under social_event into an
 * ArrayList, which stays null when the key is absent.
 */
package lanratix.android.modelClasses.SocialEventList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SocialEventList {

    @SerializedName("social_event")
    @Expose
    private ArrayList<SocialEventArrayList> social_event;

    public ArrayList<SocialEventArrayList> getSocial_event() {
        return social_event;
    }

    public void setSocial_event(ArrayList<SocialEventArrayList> social_event) {
        this.social_event = social_event;
    }
}
