package lanratix.android.modelClasses.Registration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The leading doctor sent apart from the grid list under "doctors_first".
 */
public class DoctorsFirst {

    @SerializedName("photo1")
    @Expose
    private String photo1;

    public String getPhoto1() {
        return photo1;
    }
}
