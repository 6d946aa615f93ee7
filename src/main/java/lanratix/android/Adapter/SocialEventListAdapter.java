/*
 * Binds a list of social events into RecyclerView cards and starts the detail screen when a card
 * is tapped. Rows are read straight from the list passed to the constructor, so getItemCount and
 * onBindViewHolder follow whatever that list holds at the time. The view holder caches the card's
 * five views once per inflated row, and Picasso fills the image asynchronously while a placeholder
 * shows.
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
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import lanratix.android.R;
import lanratix.android.SocialEventsDetailsPage;
import lanratix.android.modelClasses.SocialEventList.SocialEventArrayList;
import lanratix.android.text_style.CustomTextview_Bold;

import java.util.List;

/**
 * Social event cards: image, title, date, time, venue and description. Tapping a card opens
 * SocialEventsDetailsPage with the event id under "socialMediaId".
 */
public class SocialEventListAdapter extends RecyclerView.Adapter<SocialEventListAdapter.MyViewHolder> {

    Context context;
    List<SocialEventArrayList> socialEvents;

    /**
     * Keeps the caller's list itself, so the caller can refill it and call notifyDataSetChanged.
     */
    public SocialEventListAdapter(Context context, List<SocialEventArrayList> socialEvents) {
        this.context = context;
        this.socialEvents = socialEvents;
    }

    @Override
    public int getItemCount() {
        return socialEvents.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; passing parent
        // still lets the row's layout params resolve against it.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.social_event_list_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        SocialEventArrayList event = socialEvents.get(position);
        holder.tvTitle.setText(event.getTitle());
        // Date and time are joined as text, e.g. date "12-03-2024" and time "10:30" give "Date:
        // 12-03-2024 Time: 10:30".
        holder.tvDateTime.setText("Date: " + event.getDate() + " Time: " + event.getTime());
        holder.tvVenue.setText("Venue: " + event.getVenue());
        holder.tvDetails.setText(event.getDescription());

        // A null or empty image and the text "NA" all mean no image.
        if (event.getImage() != null && event.getImage().trim().length() > 0 && !event.getImage().equalsIgnoreCase("NA")) {
            // The same drawable is used while loading and on failure, so a bad image URL leaves
            // the default image rather than an empty view.
            Picasso.with(context)
                    .load(event.getImage())
                    .placeholder(R.drawable.layer_11)
                    .error(R.drawable.layer_11)
                    .into(holder.imv);
        } else {
            // Cancels a recycled row's earlier load, which would otherwise replace the placeholder.
            Picasso.with(context).cancelRequest(holder.imv);
            holder.imv.setImageResource(R.drawable.layer_11);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SocialEventsDetailsPage.class);
                // position is the index captured when this row was bound; the id is read from the
                // list at tap time, so it is whatever event sits at that index then.
                intent.putExtra("socialMediaId", socialEvents.get(position).getId());
                // context must be an Activity, because the next line casts it to apply the slide
                // transition.
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_left);
            }
        });
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView imv;
        CustomTextview_Bold tvTitle;
        TextView tvDateTime, tvVenue, tvDetails;

        /**
         * Lookups run once per inflated row; onBindViewHolder reuses these references for every
         * event the row later shows.
         */
        public MyViewHolder(View view) {
            super(view);

            imv = (ImageView) view.findViewById(R.id.social_imv);
            tvTitle = (CustomTextview_Bold) view.findViewById(R.id.social_title);
            tvDateTime = (TextView) view.findViewById(R.id.social_date_time);
            tvVenue = (TextView) view.findViewById(R.id.social_venue);
            tvDetails = (TextView) view.findViewById(R.id.social_details);
        }
    }
}
