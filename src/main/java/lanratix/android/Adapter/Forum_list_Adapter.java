/*
 * Lists forum questions by their text and opens the answer screen for the question tapped. The
 * adapter only reads the question list it was given. Each row's click listener looks up the
 * question by its bound position and passes its id on.
 */
package lanratix.android.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import lanratix.android.Forum_QA_Activity;
import lanratix.android.R;
import lanratix.android.modelClasses.Registration.Questiondata;
import lanratix.android.text_style.CustomTextview_Bold;

import java.util.List;

public class Forum_list_Adapter extends RecyclerView.Adapter<Forum_list_Adapter.MyViewHolder> {

    List<Questiondata> questiondata;
    Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        CustomTextview_Bold name;

        public MyViewHolder(View itemView) {
            super(itemView);

            name = (CustomTextview_Bold) itemView.findViewById(R.id.name);
            image = (ImageView) itemView.findViewById(R.id.image);

        }


    }

    public Forum_list_Adapter(Context context, List<Questiondata> questiondata) {
        this.context = context;
        this.questiondata = questiondata;
    }

    @Override
    public int getItemCount() {
        // The row count follows the given list, so an empty list shows no rows, and changes to it
        // appear only once the list is redrawn.
        return questiondata.size();
    }


    @Override
    public Forum_list_Adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.forum_rowlayout, parent, false);
        return new Forum_list_Adapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Forum_list_Adapter.MyViewHolder holder, final int position) {
        holder.name.setText(questiondata.get(position).getQuestion());
        // A new listener replaces the old one on every bind, so a recycled row always opens its
        // current question.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(context, Forum_QA_Activity.class);
                // The answer screen reads the question id under "id". The
                // overridePendingTransition call after the start needs the context to be an
                // Activity and applies to the launch just made.
                in.putExtra("id", questiondata.get(position).getId());
                context.startActivity(in);
                ((Activity) context).overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_left);
            }
        });
    }


}
