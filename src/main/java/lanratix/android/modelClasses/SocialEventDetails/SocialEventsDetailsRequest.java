/*
 * Carries the ID for a social-event detail request, and as a Parcelable it can travel between
 * Android components. CREATOR rebuilds an instance through the protected Parcel constructor, which
 * reads ID from the slot writeToParcel wrote. Any added field needs a write and a read in the same
 * order on both sides.
 */
package lanratix.android.modelClasses.SocialEventDetails;

import android.os.Parcel;
import android.os.Parcelable;

public class SocialEventsDetailsRequest implements Parcelable{
    private String ID;

    protected SocialEventsDetailsRequest(Parcel in) {
        ID = in.readString();
    }

    public SocialEventsDetailsRequest(){

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ID);
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public static final Creator<SocialEventsDetailsRequest> CREATOR = new Creator<SocialEventsDetailsRequest>() {
        @Override
        public SocialEventsDetailsRequest createFromParcel(Parcel in) {
            return new SocialEventsDetailsRequest(in);
        }

        @Override
        public SocialEventsDetailsRequest[] newArray(int size) {
            return new SocialEventsDetailsRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
