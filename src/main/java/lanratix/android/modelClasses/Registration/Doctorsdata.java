package lanratix.android.modelClasses.Registration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One doctor of the association grid. photo1 may be null, and the grid then shows the placeholder.
 */
public class Doctorsdata {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("photo1")
    @Expose
    private String photo1;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhoto1() {
        return photo1;
    }
}
