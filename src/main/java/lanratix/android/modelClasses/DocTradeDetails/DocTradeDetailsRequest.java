/*
 * Carries one doctrade_id string between Android components as a Parcelable. writeToParcel writes
 * the id, and CREATOR rebuilds the request by passing the Parcel to the protected constructor,
 * which reads it back.
 */
package lanratix.android.modelClasses.DocTradeDetails;

import android.os.Parcel;
import android.os.Parcelable;

public class DocTradeDetailsRequest implements Parcelable {
    private String doctrade_id;

    /**
     * Must read fields in the same order that writeToParcel writes them. With only one string, a
     * null id also comes back as null.
     */
    protected DocTradeDetailsRequest(Parcel in) {
        doctrade_id = in.readString();
    }

    public DocTradeDetailsRequest(){

    }
    public static final Creator<DocTradeDetailsRequest> CREATOR = new Creator<DocTradeDetailsRequest>() {
        @Override
        public DocTradeDetailsRequest createFromParcel(Parcel in) {
            return new DocTradeDetailsRequest(in);
        }

        @Override
        public DocTradeDetailsRequest[] newArray(int size) {
            return new DocTradeDetailsRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(doctrade_id);
    }

    public String getDoctrade_id() {
        return doctrade_id;
    }

    public void setDoctrade_id(String doctrade_id) {
        this.doctrade_id = doctrade_id;
    }
}
