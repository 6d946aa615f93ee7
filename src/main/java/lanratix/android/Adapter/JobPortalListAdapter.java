/*
 * Shows a list of job postings as cards with title, experience, location, key skills and posting
 * date, and opens JobPortalDetailActivity when a card is tapped. onBindViewHolder only fills the
 * text. The click listener is set once for each holder in its constructor and finds the current
 * row through getAdapterPosition at tap time.
 */
package lanratix.android.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import lanratix.android.JobPortalDetailActivity;
import lanratix.android.R;
import lanratix.android.modelClasses.JobListResponse;

import java.util.List;

public class JobPortalListAdapter extends RecyclerView.Adapter<JobPortalListAdapter.ProductViewHolder> {


    private Context mCtx;
    /**
     * Held by reference and not copied, so the caller must notify the adapter after changing the
     * list.
     */
    private List<JobListResponse.JobPortal> jobList;

    public JobPortalListAdapter(Context mCtx, List<JobListResponse.JobPortal> jobList) {
        this.mCtx = mCtx;
        this.jobList = jobList;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.item_job_portal, null);

        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        holder.title_tv.setText(jobList.get(position).getTitle());
        // Experience is framed as two spaces, the value, two spaces and Years, so 3 shows as "  3
        // Years". The next three fields only get two leading spaces.
        holder.yearExpetv.setText("  "+jobList.get(position).getExpectedExperience()+"  Years");
        holder.place_tv.setText("  "+jobList.get(position).getLocation());
        holder.job_desc_tv.setText("  "+jobList.get(position).getKeySkills());
        holder.posted_date_tv.setText("  "+jobList.get(position).getCreated());
    }


    @Override
    public int getItemCount() {
        return jobList.size();
    }


    /**
     * Holds the five text views and the card. The card listener is set here once, so it survives
     * rebinding and needs no position from onBindViewHolder.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder{
        TextView title_tv, yearExpetv,place_tv,job_desc_tv,posted_date_tv;
        CardView job_portal_card;

        public ProductViewHolder(View itemView) {
            super(itemView);

            title_tv = itemView.findViewById(R.id.textViewTitle);
            yearExpetv = itemView.findViewById(R.id.yearexp_tv);
            place_tv = itemView.findViewById(R.id.place_tv);
            job_desc_tv = itemView.findViewById(R.id.job_desc_tv);
            posted_date_tv = itemView.findViewById(R.id.posted_date_tv);
            job_portal_card = itemView.findViewById(R.id.job_portal_card);

            job_portal_card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mCtx, JobPortalDetailActivity.class);
                    // The row's index in this (possibly searched) list is sent under "POS", and
                    // the job's id under "ID", by which the detail screen finds the job in its
                    // full list.
                    intent.putExtra("POS",getAdapterPosition());
                    intent.putExtra("ID",jobList.get(getAdapterPosition()).getId());
                    mCtx.startActivity(intent);
                }
            });
        }
    }
}
