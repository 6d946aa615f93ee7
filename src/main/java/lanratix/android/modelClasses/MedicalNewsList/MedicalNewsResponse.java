/*
 * Wraps one Response and parcels it as a nested Parcelable, so Response has to implement
 * Parcelable itself.
 */
package lanratix.android.modelClasses.MedicalNewsList;

import android.os.Parcel;
import android.os.Parcelable;

public class MedicalNewsResponse  implements Parcelable{

    private Response response ;

    public MedicalNewsResponse() {

    }



    public static final Creator<MedicalNewsResponse> CREATOR = new Creator<MedicalNewsResponse>() {
        @Override
        public MedicalNewsResponse createFromParcel(Parcel in) {
            return new MedicalNewsResponse(in);
        }

        @Override
        public MedicalNewsResponse[] newArray(int size) {
            return new MedicalNewsResponse[size];
        }
    };

    protected MedicalNewsResponse(Parcel in) {
        // Passes Response's class loader so the class name written by writeParcelable can be
        // resolved when the Parcel is read.
        response = in.readParcelable(Response.class.getClassLoader());
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the class name and then the contents. A null response is written as null and
        // reads back as null.
        dest.writeParcelable(response,flags);
    }

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

}
