/*
 * Shows live stream entries as cards with title, date, time, description and a thumbnail, and
 * opens LiveStreamingDetailsActivity from the row's button. onBindViewHolder sets the texts, then
 * loads the thumbnail through a Picasso Target kept on the holder. When there is no usable image
 * it falls back to the layer_11 drawable. The button passes the title, description and video url
 * as extras to the detail screen.
 */
package lanratix.android.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import lanratix.android.LiveStreamingDetailsActivity;
import lanratix.android.R;
import lanratix.android.modelClasses.LiveSreaming.LiveStreamArrayList;
import lanratix.android.text_style.CustomTextview_Bold;

import java.util.List;

public class LiveStreamListAdapter extends RecyclerView.Adapter<LiveStreamListAdapter.MyViewHolder> {

    Context context;
    /**
     * Held by reference, and getItemCount reads its size on each call, so the caller must notify
     * the adapter after changing it.
     */
    List<LiveStreamArrayList> liveStreamLists;

    public LiveStreamListAdapter(Context context, List<LiveStreamArrayList> liveStreamLists) {
        this.context = context;
        this.liveStreamLists = liveStreamLists;
    }


    @Override
    public int getItemCount() {
        return liveStreamLists.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.live_streaming_item, parent, false);

        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.tvName.setText(liveStreamLists.get(position).getTitle());
        // The labels are added here in code, so a date value d shows as "Date: d".
        holder.tvDate.setText("Date: " + liveStreamLists.get(position).getDate());
        holder.tvVideoTime.setText("Video Time; " + liveStreamLists.get(position).getTime());
        holder.tvDetails.setText(liveStreamLists.get(position).getDescription());

        // picasso image load. The holder's earlier load is cancelled first, so a recycled row does
        // not get another item's image.
        Picasso.with(context).cancelRequest(holder.target);
        // An image string is loaded only when it is non-null and is not "NA" in any letter case,
        // such as "na" or "Na". The null check comes first, so equalsIgnoreCase is never called on
        // null.
        if (liveStreamLists.get(position).getImage() != null && !liveStreamLists.get(position).getImage().equalsIgnoreCase("NA")) {

            // A Target is used instead of into(ImageView), so the callbacks alone decide what the
            // ImageView shows. onPrepareLoad sets the placeholder first, and a failed load sets
            // the same drawable again. The holder keeps the target, which Picasso holds only weakly.
            Picasso.with(context)
                    .load(liveStreamLists.get(position).getImage())
                    .into(holder.target = new Target() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            // Picasso calls this on the main thread after a successful load, and
                            // it sets the bitmap straight onto this holder's ImageView.
                            holder.imv.setImageBitmap(bitmap);
                        }

                        @Override
                        public void onBitmapFailed(Drawable errorDrawable) {
                            holder.imv.setImageDrawable(context.getResources().getDrawable(R.drawable.layer_11));
                        }

                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) {
                            holder.imv.setImageDrawable(context.getResources().getDrawable(R.drawable.layer_11));
                        }
                    });
        } else {
            // With no image the placeholder is set at once and no Target is created, so
            // holder.target keeps the earlier one, which was already cancelled above.
            holder.imv.setImageDrawable(context.getResources().getDrawable(R.drawable.layer_11));
        }

        // The extras use the keys title, description and videoUrl. The video url is passed as
        // given, with no null check.
        holder.tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, LiveStreamingDetailsActivity.class);
                intent.putExtra("title", liveStreamLists.get(position).getTitle());
                intent.putExtra("description", liveStreamLists.get(position).getDescription());
                intent.putExtra("videoUrl", liveStreamLists.get(position).getVideo());
                context.startActivity(intent);
            }
        });

    }


    /**
     * Holds the row's views. tvVideoTime is looked up by the id tvRelType, and target holds the
     * holder's current Picasso load.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView imv;
        CustomTextview_Bold tvName;
        TextView tvVideoTime;
        TextView tvDetails;
        TextView tvDate, tvBtn;
        Target target;

        public MyViewHolder(View view) {
            super(view);

            tvName = view.findViewById(R.id.tvName);
            imv = view.findViewById(R.id.imv);
            tvVideoTime = view.findViewById(R.id.tvRelType);
            tvDate = view.findViewById(R.id.tvDate);
            tvDetails = view.findViewById(R.id.tvDetails);
            tvBtn = view.findViewById(R.id.tvBtn);
        }
    }
}
