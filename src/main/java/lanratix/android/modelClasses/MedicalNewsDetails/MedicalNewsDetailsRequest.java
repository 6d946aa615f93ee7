/*
 * Carries one medical_news_id string as a Parcelable. writeToParcel writes the id, and CREATOR
 * rebuilds the request by passing the Parcel to the protected constructor.
 */
package lanratix.android.modelClasses.MedicalNewsDetails;

import android.os.Parcel;
import android.os.Parcelable;

public class MedicalNewsDetailsRequest implements Parcelable {


    public static final Creator<MedicalNewsDetailsRequest> CREATOR = new Creator<MedicalNewsDetailsRequest>() {
        @Override
        public MedicalNewsDetailsRequest createFromParcel(Parcel in) {
            return new MedicalNewsDetailsRequest(in);
        }

        @Override
        public MedicalNewsDetailsRequest[] newArray(int size) {
            return new MedicalNewsDetailsRequest[size];
        }
    };
    /**
     * Null until set. writeString and readString carry a null through the parcel unchanged.
     */
    private String medical_news_id;

    public MedicalNewsDetailsRequest() {


    }

    public String getMedical_news_id() {
        return medical_news_id;
    }

    public void setMedical_news_id(String medical_news_id) {
        this.medical_news_id = medical_news_id;
    }

    public static Creator<MedicalNewsDetailsRequest> getCREATOR() {
        return CREATOR;
    }

    /**
     * Reads exactly the one string that writeToParcel wrote. Adding a field means writing and
     * reading it in the same order in both places.
     */
    protected MedicalNewsDetailsRequest(Parcel in) {
        medical_news_id = in.readString();


    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(medical_news_id);


    }
}
