/*
 * Carries one int ID as a Parcelable. writeToParcel writes it with writeInt, and CREATOR rebuilds
 * the object through the Parcel constructor.
 */
package lanratix.android.modelClasses.LiveSreaming;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveStreamRequest implements Parcelable {

    public static final Creator<LiveStreamRequest> CREATOR = new Creator<LiveStreamRequest>() {
        @Override
        public LiveStreamRequest createFromParcel(Parcel in) {
            return new LiveStreamRequest(in);
        }

        @Override
        public LiveStreamRequest[] newArray(int size) {
            return new LiveStreamRequest[size];
        }
    };
    /**
     * Defaults to 0 until setID is called, so a request that was never set is parcelled and
     * restored as 0.
     */
    private int ID;

    public LiveStreamRequest() {


    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    /**
     * Returns the same static CREATOR that the framework uses to unparcel.
     */
    public static Creator<LiveStreamRequest> getCREATOR() {
        return CREATOR;
    }

    protected LiveStreamRequest(Parcel in) {
        ID = in.readInt();


    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ID);


    }
}
