package lanratix.android.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import lanratix.android.R;
import lanratix.android.StudentPortalQAActivity;
import lanratix.android.modelClasses.Registration.Questiondata;
import lanratix.android.text_style.CustomTextview_Bold;

import java.util.List;

/**
 * Lists student portal questions in the forum row layout. Tapping a row opens
 * StudentPortalQAActivity for that question.
 */
public class StudentPortalListAdapter extends RecyclerView.Adapter<StudentPortalListAdapter.MyViewHolder> {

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

    /**
     * context must be an Activity, because the row click casts it to apply the slide transition.
     */
    public StudentPortalListAdapter(Context context, List<Questiondata> questiondata) {
        this.context = context;
        this.questiondata = questiondata;
    }

    @Override
    public int getItemCount() {
        return questiondata.size();
    }

    @Override
    public StudentPortalListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.forum_rowlayout, parent, false);
        return new StudentPortalListAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StudentPortalListAdapter.MyViewHolder holder, final int position) {
        holder.name.setText(questiondata.get(position).getQuestion());
        // StudentPortalQAActivity reads the question id from "quesid".
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(context, StudentPortalQAActivity.class);
                in.putExtra("quesid", questiondata.get(position).getId());
                context.startActivity(in);
                ((Activity) context).overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_left);
            }
        });
    }
}
