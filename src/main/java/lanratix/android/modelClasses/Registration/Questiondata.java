package lanratix.android.modelClasses.Registration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One question of the forum or student portal list.
 */
public class Questiondata {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("question")
    @Expose
    private String question;

    public String getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }
}
