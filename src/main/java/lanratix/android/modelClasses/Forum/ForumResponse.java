/*
 * Gson model of a forum reply. Here data is a JSON array of Data entries, and each entry pairs a
 * question_data object with an answer_data array.
 */
package lanratix.android.modelClasses.Forum;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One question with its answers, for the forum and the student portal. data is a list; its first
 * entry carries the question.
 */
public class ForumResponse {

    @SerializedName("response")
    @Expose
    private Response response;

    public Response getResponse() {
        return response;
    }

    public static class Response {

        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("message")
        @Expose
        private String message;
        @SerializedName("data")
        @Expose
        private List<Data> data = null;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public List<Data> getData() {
            return data;
        }
    }

    public static class Data {

        @SerializedName("question_data")
        @Expose
        private QuestionData questionData;
        @SerializedName("answer_data")
        @Expose
        private List<AnswerData> answerData = null;

        public QuestionData getQuestionData() {
            return questionData;
        }

        public List<AnswerData> getAnswerData() {
            return answerData;
        }
    }
}
