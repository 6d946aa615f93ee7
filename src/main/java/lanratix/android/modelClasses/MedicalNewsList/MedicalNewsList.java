/*
 * Holds a list of MedicalNewsData and passes it across a Parcel. writeToParcel writes the list
 * with writeTypedList, and the Parcel constructor rebuilds it entry by entry with
 * MedicalNewsData.CREATOR.
 */
package lanratix.android.modelClasses.MedicalNewsList;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MedicalNewsList  implements Parcelable{

    /**
     * May be null. writeTypedList records a null list as a length of -1, and createTypedArrayList
     * then returns null.
     */
    private ArrayList<MedicalNewsData> medical_news ;

    public MedicalNewsList(){

    }

    public ArrayList<MedicalNewsData> getMedical_news() {
        return medical_news;
    }

    public void setMedical_news(ArrayList<MedicalNewsData> medical_news) {
        this.medical_news = medical_news;
    }


    public static final Creator<MedicalNewsList> CREATOR = new Creator<MedicalNewsList>() {
        @Override
        public MedicalNewsList createFromParcel(Parcel in) {
            return new MedicalNewsList(in);
        }

        @Override
        public MedicalNewsList[] newArray(int size) {
            return new MedicalNewsList[size];
        }
    };

    public static Creator<MedicalNewsList> getCREATOR() {
        return CREATOR;
    }

    protected MedicalNewsList(Parcel in) {
        // Each element must be a MedicalNewsData, because its CREATOR decodes every entry that
        // writeTypedList wrote.
        medical_news=in.createTypedArrayList(MedicalNewsData.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
            parcel.writeTypedList(medical_news);

    }
}
