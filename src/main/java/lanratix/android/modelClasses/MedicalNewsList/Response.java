/*
 * Gson and Parcelable model of the medical news reply's status, message and data. The two Strings
 * travel as plain strings. data is nested as its own Parcelable, which writeParcelable requires
 * MedicalNewsList to be. The Parcel constructor reads back in the order writeToParcel writes, so
 * both must change together.
 */
package lanratix.android.modelClasses.MedicalNewsList;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "response" object of MedicalNewsResponse, Parcelable like its parent. The screens check
 * message "Success" (ignoring case).
 */
public class Response implements Parcelable {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private MedicalNewsList data;

    public Response() {

    }

    /**
     * Reads in the order writeToParcel writes: status, message, data.
     */
    protected Response(Parcel in) {
        status = in.readString();
        message = in.readString();
        // Passes MedicalNewsList's class loader so that the nested object's CREATOR can be found.
        // A null written for data reads back as null.
        data = in.readParcelable(MedicalNewsList.class.getClassLoader());
    }

    public static final Creator<Response> CREATOR = new Creator<Response>() {
        @Override
        public Response createFromParcel(Parcel in) {
            return new Response(in);
        }

        @Override
        public Response[] newArray(int size) {
            return new Response[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeString(message);
        // flags are handed on so the nested data is written under the same flags as this object.
        dest.writeParcelable(data, flags);
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public MedicalNewsList getData() {
        return data;
    }
}
