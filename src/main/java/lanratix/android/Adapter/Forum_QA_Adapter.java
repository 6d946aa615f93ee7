/*
 * Shows each answer to a forum question as one line of text, with one row per entry of the answer
 * list the adapter was built with.
 */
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

public class Forum_QA_Adapter extends RecyclerView.Adapter<Forum_QA_Adapter.MyViewHolder> {

    List<AnswerData> answerData = new ArrayList<>();
    Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        CustomTextview_Regular ans;

        public MyViewHolder(View itemView) {
            super(itemView);

            ans = (CustomTextview_Regular) itemView.findViewById(R.id.txt_ans_forum);

        }


    }

    /**
     * The given list is kept by reference, replacing the empty list the field starts with, so
     * getItemCount and each bind read the caller's list directly.
     */
    public Forum_QA_Adapter(Context context, List<AnswerData> answerData) {
        this.context = context;
        this.answerData = answerData;
    }

    @Override
    public int getItemCount() {
        return answerData.size();
    }


    @Override
    public Forum_QA_Adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.forum_qa_rowlayout, parent, false);
        return new Forum_QA_Adapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Forum_QA_Adapter.MyViewHolder holder, final int position) {
        // The text is reset on every bind, so a recycled row shows only its current answer.
        holder.ans.setText(answerData.get(position).getAnswer());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }


}
