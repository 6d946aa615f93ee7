package lanratix.android.modelClasses.SocialEventDetails;

import lanratix.android.modelClasses.SocialEventList.SocialEventArrayList;

/**
 * The single event under "social_event" in SocialEventsDetailsObj; it has the keys of a list
 * entry.
 */
public class SocialEventsDetailsItem extends SocialEventArrayList {
}
