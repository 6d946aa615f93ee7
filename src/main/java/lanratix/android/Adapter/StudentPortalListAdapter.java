package lanratix.android.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import lanratix.android.R;
import lanratix.android.StudentPortalQAActivity;
import lanratix.android.modelClasses.Registration.Questiondata;

import java.util.List;

/**
 * Student portal questions, shown as Forum_list_Adapter shows the forum's. Tapping a row opens
 * StudentPortalQAActivity for that question instead.
 */
public class StudentPortalListAdapter extends Forum_list_Adapter {

    /**
     * context must be an Activity, because the row click casts it to apply the slide transition.
     */
    public StudentPortalListAdapter(Context context, List<Questiondata> questiondata) {
        super(context, questiondata);
    }

    @Override
    public void onBindViewHolder(Forum_list_Adapter.MyViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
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
