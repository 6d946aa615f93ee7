/*
 * Gson model holding one answer's text from the "answer" key.
 */
package lanratix.android.modelClasses.Forum;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One answer to a question.
 */
public class AnswerData {

    @SerializedName("answer")
    @Expose
    private String answer;

    public String getAnswer() {
        return answer;
    }
}
