package lanratix.android.modelClasses.Forum;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The question text and the id of the user who asked it.
 */
public class QuestionData {

    @SerializedName("question")
    @Expose
    private String question;
    @SerializedName("user_id")
    @Expose
    private String userId;

    public String getQuestion() {
        return question;
    }

    public String getUserId() {
        return userId;
    }
}
