/*
 * Lists trade items with a title, short description and picture, and opens an item's detail screen
 * from the row's button. Pictures come through Picasso into a Target kept on each view holder.
 * Every bind first cancels the holder's old target, then either starts a new load or shows the
 * fixed placeholder. The target's callbacks drive a progress bar, which is visible while loading
 * and hidden once the bitmap arrives or fails.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import lanratix.android.DocTradeDetailsActivity;
import lanratix.android.R;
import lanratix.android.modelClasses.DocTrade.DocTradeArrayList;
import lanratix.android.text_style.CustomTextview_Bold;

import java.util.List;

public class DocTradeListAdapter extends RecyclerView.Adapter<DocTradeListAdapter.MyViewHolder> {

    List<DocTradeArrayList> docTradeArrayLists;
    Context context;

    public DocTradeListAdapter(Context context, List<DocTradeArrayList> docTradeArrayLists) {
        this.context = context;
        this.docTradeArrayLists = docTradeArrayLists;
    }

    @Override
    public int getItemCount() {
        return docTradeArrayLists.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.doct_trade_list_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.tvName.setText(docTradeArrayLists.get(position).getTitle());
        holder.tvDetails.setText(docTradeArrayLists.get(position).getShort_description());


        // A load started for the item this row showed before is cancelled, so it can't draw here.
        Picasso.with(context).cancelRequest(holder.target);
        // A missing image or the text "NA" in any letter case (for example "na") means no load is
        // made.
        if (docTradeArrayLists.get(position).getImage() != null && !docTradeArrayLists.get(position).getImage().equalsIgnoreCase("NA")) {

            // Assigning holder.target inside the call makes the holder's reference the one Picasso
            // loads into, so the next bind of this row cancels exactly that request.
            Picasso.with(context).load(docTradeArrayLists.get(position).getImage()).into(holder.target = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    holder.imv.setImageBitmap(bitmap);
                    holder.pg.setVisibility(View.GONE);
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {
                    // On failure the placeholder replaces whatever onPrepareLoad showed, and the
                    // spinner stops.
                    holder.imv.setImageDrawable(context.getResources().getDrawable(R.drawable.layer_11));
                    holder.pg.setVisibility(View.GONE);
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                    holder.imv.setImageDrawable(context.getResources().getDrawable(R.drawable.layer_11));
                    holder.pg.setVisibility(View.VISIBLE);
                }
            });

        } else {
            // Without this reset, a recycled row could keep the last item's bitmap or a spinning
            // progress bar.
            holder.imv.setImageDrawable(context.getResources().getDrawable(R.drawable.layer_11));
            holder.pg.setVisibility(View.GONE);
        }

        holder.tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DocTradeDetailsActivity.class);
                // The details screen receives the item's id under "docTradeId", read from the list
                // at click time using the bound position.
                intent.putExtra("docTradeId", docTradeArrayLists.get(position).getId());
                context.startActivity(intent);
            }
        });

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        CustomTextview_Bold tvName;
        ImageView imv;
        TextView tvDetails;
        CustomTextview_Bold tvBtn;
        ProgressBar pg;
        // Picasso holds a target only weakly; the row keeps its own until the picture comes.
        Target target;

        public MyViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tvName);
            imv = view.findViewById(R.id.imv);
            tvDetails = view.findViewById(R.id.tvDetails);
            tvBtn = view.findViewById(R.id.tvBtn);
            pg = view.findViewById(R.id.pg);
        }
    }
}
