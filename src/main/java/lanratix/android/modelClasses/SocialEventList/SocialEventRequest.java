/*
 * Wraps the ID string sent as the body of the social-event list request, and implements Parcelable
 * so it can ride in an Intent or Bundle. writeToParcel and the Parcel constructor must handle
 * fields in the same order, and a null ID round-trips as null.
 */
package lanratix.android.modelClasses.SocialEventList;

import android.os.Parcel;
import android.os.Parcelable;

public class SocialEventRequest implements Parcelable{

    private String ID;

    public SocialEventRequest(){

    }

    protected SocialEventRequest(Parcel in) {
        ID = in.readString();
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

    public static final Creator<SocialEventRequest> CREATOR = new Creator<SocialEventRequest>() {
        @Override
        public SocialEventRequest createFromParcel(Parcel in) {
            return new SocialEventRequest(in);
        }

        @Override
        public SocialEventRequest[] newArray(int size) {
            return new SocialEventRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
