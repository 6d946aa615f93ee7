package lanratix.android.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import lanratix.android.R;
import lanratix.android.modelClasses.Forum.AnswerData;
import lanratix.android.text_style.CustomTextview_Regular;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per answer of a student portal question, in the forum answer row layout.
 */
public class StudentPortalQAAdapter extends RecyclerView.Adapter<StudentPortalQAAdapter.MyViewHolder> {

    List<AnswerData> answerData = new ArrayList<>();
    Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        CustomTextview_Regular ans;

        public MyViewHolder(View itemView) {
            super(itemView);

            ans = (CustomTextview_Regular) itemView.findViewById(R.id.txt_ans_forum);
        }
    }

    public StudentPortalQAAdapter(Context context, List<AnswerData> answerData) {
        this.context = context;
        this.answerData = answerData;
    }

    @Override
    public int getItemCount() {
        return answerData.size();
    }

    @Override
    public StudentPortalQAAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.forum_qa_rowlayout, parent, false);
        return new StudentPortalQAAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StudentPortalQAAdapter.MyViewHolder holder, int position) {
        holder.ans.setText(answerData.get(position).getAnswer());
    }
}
