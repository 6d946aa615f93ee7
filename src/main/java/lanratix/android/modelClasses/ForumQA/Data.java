/*
 * Holds the single Integer that Gson reads from the JSON key questiondata. It is null when the key
 * is absent or null.
 */
package lanratix.android.modelClasses.ForumQA;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("questiondata")
    @Expose
    private Integer questiondata;

    public Integer getQuestiondata() {
        return questiondata;
    }

    public void setQuestiondata(Integer questiondata) {
        this.questiondata = questiondata;
    }

}
