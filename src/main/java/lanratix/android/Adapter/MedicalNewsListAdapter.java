/*
 * Lists medical news items with title, creation date and thumbnail, and opens MedicalNewsDetails
 * with the tapped item's id. onBindViewHolder sets the two texts and cancels the holder's last
 * image load. It then either starts a new Picasso load into a Target stored on the holder or shows
 * layer_11 at once. A per-row progress bar follows the load and is hidden whenever an image or the
 * fallback is in place.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import lanratix.android.MedicalNewsDetails;
import lanratix.android.R;
import lanratix.android.modelClasses.MedicalNewsList.MedicalNewsData;
import lanratix.android.text_style.CustomTextview_Bold;

import java.util.List;

public class MedicalNewsListAdapter extends RecyclerView.Adapter<MedicalNewsListAdapter.MyViewHolder> {

    Context context;
    /**
     * Held by reference, and getItemCount reads its size on each call, so changes to the caller's
     * list need a notify call before they show.
     */
    List<MedicalNewsData> medicalNewsList;

    public MedicalNewsListAdapter(Context context, List<MedicalNewsData> medicalNewsList) {
        this.context = context;
        this.medicalNewsList = medicalNewsList;
    }


    @Override
    public int getItemCount() {
        return medicalNewsList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.medical_news_list_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.tvTitle.setText(medicalNewsList.get(position).getTitle());
        // The created value is shown as it comes, with no date formatting.
        holder.tvDate.setText(medicalNewsList.get(position).getCreated());

        // A null image or "NA", in any letter case, shows layer_11 and hides the progress bar
        // straight away. Either way the holder's earlier load is cancelled, so a recycled row does
        // not get another item's image.
        Picasso.with(context).cancelRequest(holder.target);
        if (medicalNewsList.get(position).getImage() != null && !medicalNewsList.get(position).getImage().equalsIgnoreCase("NA")) {

            // The progress bar is shown in onPrepareLoad and hidden on both success and failure,
            // so it never stays visible after a load ends. The ImageView is not changed before the
            // load finishes. The holder keeps the target, which Picasso holds only weakly.
            Picasso.with(context)
                    .load(medicalNewsList.get(position).getImage())
                    .into(holder.target = new Target() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            holder.imv.setImageBitmap(bitmap);
                            // Picasso calls this on the main thread after a successful load, and
                            // the bitmap replaces whatever the recycled ImageView showed last.
                            holder.pg.setVisibility(View.GONE);
                        }

                        @Override
                        public void onBitmapFailed(Drawable errorDrawable) {
                            // On failure errorDrawable is not used and layer_11 is shown instead,
                            // the same as in the no-image branch.
                            holder.imv.setImageDrawable(context.getResources().getDrawable(R.drawable.layer_11));
                            holder.pg.setVisibility(View.GONE);
                        }

                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) {
                            holder.pg.setVisibility(View.VISIBLE);
                        }
                    });
        } else {
            // No Target is built on this path, so holder.target keeps the last one, which was
            // already cancelled above.
            holder.imv.setImageDrawable(context.getResources().getDrawable(R.drawable.layer_11));
            holder.pg.setVisibility(View.GONE);
        }

        // The listener is set on the container layout, not the whole itemView. It sends the id of
        // the position kept from this bind under the key medicalNewsId.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MedicalNewsDetails.class);
                intent.putExtra("medicalNewsId", medicalNewsList.get(position).getId());
                context.startActivity(intent);
            }
        });
    }


    /**
     * Holds the row's views. target stays null until the holder's first image load and after that
     * holds the most recent one.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        CustomTextview_Bold tvTitle;
        ImageView imv;
        TextView tvDate;
        ProgressBar pg;
        LinearLayout container;
        Target target;

        public MyViewHolder(View view) {
            super(view);

            tvTitle = view.findViewById(R.id.tvTitle);
            imv = view.findViewById(R.id.imv);
            tvDate = view.findViewById(R.id.tvDate);
            // pg is the per-row ProgressBar that the Target callbacks show and hide.
            pg = view.findViewById(R.id.pg);
            container = view.findViewById(R.id.container);
        }
    }

}
