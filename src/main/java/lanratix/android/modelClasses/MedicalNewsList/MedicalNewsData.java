/*
 * Gson and Parcelable model of one medical news item. Gson fills the five String fields from JSON
 * through the no-argument constructor. For a Parcel, writeToParcel flattens the fields in a fixed
 * order, and CREATOR rebuilds an item through the Parcel constructor. The read order there must
 * match the write order field by field. Otherwise each value lands in its neighbour's field with
 * no error raised.
 */
package lanratix.android.modelClasses.MedicalNewsList;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One medical news item. image may be null or "NA" when there is no picture.
 */
public class MedicalNewsData implements Parcelable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("created")
    @Expose
    private String created;

    /**
     * Gson uses this no-argument constructor when it is present, so every field starts null until
     * the JSON fills it.
     */
    public MedicalNewsData() {

    }

    /**
     * Reads in the order writeToParcel writes: id, title, description, image, created.
     */
    protected MedicalNewsData(Parcel in) {
        id = in.readString();
        title = in.readString();
        description = in.readString();
        image = in.readString();
        created = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances. newArray sizes
     * arrays for typed array reads.
     */
    public static final Creator<MedicalNewsData> CREATOR = new Creator<MedicalNewsData>() {
        @Override
        public MedicalNewsData createFromParcel(Parcel in) {
            return new MedicalNewsData(in);
        }

        @Override
        public MedicalNewsData[] newArray(int size) {
            return new MedicalNewsData[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(image);
        dest.writeString(created);
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getCreated() {
        return created;
    }
}
