package lanratix.android.Adapter;

import android.content.Context;

import lanratix.android.modelClasses.Forum.AnswerData;

import java.util.List;

/**
 * One row per answer of a student portal question, the same rows as Forum_QA_Adapter.
 */
public class StudentPortalQAAdapter extends Forum_QA_Adapter {

    public StudentPortalQAAdapter(Context context, List<AnswerData> answerData) {
        super(context, answerData);
    }
}
