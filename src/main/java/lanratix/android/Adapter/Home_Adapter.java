/*
 * Draws the home menu as a list of module names, giving the first eleven rows a fixed icon each
 * and hiding the icon on later rows. A tap opens the screen tied to the row's position, with the
 * same slide transition for every screen. Names come from the list passed in, while icons and
 * targets are hard-wired by position, so inserting or reordering a name shifts which label sits
 * beside which icon and screen. The context must be an Activity, since each launch overrides its
 * transition through it.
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

import lanratix.android.AboutUs_Activity;
import lanratix.android.Calendar_Activity;
import lanratix.android.DOctTradeListActivity;
import lanratix.android.EportalActivity;
import lanratix.android.ForumList_Activity;
import lanratix.android.ISA_Chapter_Activity;
import lanratix.android.JobPortalListActicvity;
import lanratix.android.LiveStreamingListActivity;
import lanratix.android.MedicalNewsList;
import lanratix.android.Medical_Indemnity.Medical_Indemnity_Acivity;
import lanratix.android.R;
import lanratix.android.SocialStreamingActivity;
import lanratix.android.StudentPortalList;

import java.util.ArrayList;

/**
 * Fixed home menu. The row position alone decides both the icon and the screen opened, so the
 * order of moduleNames must match the position branches below.
 */
public class Home_Adapter extends RecyclerView.Adapter<Home_Adapter.MyViewHolder> {

    /**
     * This raw list is read by position, and each element must be a CharSequence because the bind
     * casts it for the label.
     */
    ArrayList moduleNames;
    Context context;
    int finalHeight, finalWidth;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;

        public MyViewHolder(View itemView) {
            super(itemView);

            image = (ImageView) itemView.findViewById(R.id.image);
            name = (TextView) itemView.findViewById(R.id.txt_dr_name);

        }


    }

    public Home_Adapter(Context context, ArrayList moduleNames) {
        this.context = context;
        this.moduleNames = moduleNames;
    }


    @Override
    public Home_Adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_rowlayout, parent, false);
        return new Home_Adapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Home_Adapter.MyViewHolder holder, final int position) {

        // Each branch sets the image visible again, because a recycled row may come from position
        // 11 or later, where the icon was hidden. For example, a row first bound at 11 (icon gone)
        // and reused for position 2 gets the forum icon and shows it.
        if (position == 0) {
            holder.image.setVisibility(View.VISIBLE);
            holder.image.setImageResource(R.drawable.calen);
        } else if (position == 1) {
            holder.image.setVisibility(View.VISIBLE);
            holder.image.setImageResource(R.drawable.associ);
        } else if (position == 2) {
            holder.image.setImageResource(R.drawable.forum);
            holder.image.setVisibility(View.VISIBLE);
        } else if (position == 3) {
            holder.image.setImageResource(R.drawable.mada);
            holder.image.setVisibility(View.VISIBLE);
        } else if (position == 4) {
            holder.image.setImageResource(R.drawable.jportal);
            holder.image.setVisibility(View.VISIBLE);
        } else if (position == 5) {
            holder.image.setImageResource(R.drawable.portal);
            holder.image.setVisibility(View.VISIBLE);
        } else if (position == 6) {
            holder.image.setImageResource(R.drawable.sportal);
            holder.image.setVisibility(View.VISIBLE);
        } else if (position == 7) {
            holder.image.setImageResource(R.drawable.scomunity);
            holder.image.setVisibility(View.VISIBLE);
        } else if (position == 8) {
            holder.image.setImageResource(R.drawable.lstream);
            holder.image.setVisibility(View.VISIBLE);
        } else if (position == 9) {
            holder.image.setImageResource(R.drawable.mnews);
            holder.image.setVisibility(View.VISIBLE);
        } else if (position == 10) {
            holder.image.setImageResource(R.drawable.doctrade);
            holder.image.setVisibility(View.VISIBLE);
        } else {
            // Positions from 11 upward have no icon, so the view is taken out of the layout rather
            // than left holding a previous row's picture.
            holder.image.setVisibility(View.GONE);
        }

        // The label is set for every row, with or without an icon, and an element that is not a
        // CharSequence throws a ClassCastException here.
        holder.name.setText((CharSequence) moduleNames.get(position));

        // The listener captures the bound position. The adapter has no way to change its list, so
        // that position still names the same module at click time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branches are not in numeric order, but each of positions 0 to 10 and 12
                // matches exactly one screen. For example, position 5 shows the portal icon and
                // opens EportalActivity, and position 10 shows the doctrade icon and opens
                // DOctTradeListActivity.
                if (position == 0) {

                    // Every branch starts the activity first and then overrides the transition,
                    // which applies it to the activity just started, using the same slide pair for
                    // all modules.
                    Intent in = new Intent(context, Calendar_Activity.class);
                    context.startActivity(in);
                    ((Activity) context).overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_left);

                } else if (position == 1) {

                    Intent in = new Intent(context, ISA_Chapter_Activity.class);
                    context.startActivity(in);
                    ((Activity) context).overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_left);

                } else if (position == 2) {

                    Intent in = new Intent(context, ForumList_Activity.class);
                    context.startActivity(in);
                    ((Activity) context).overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_left);

                } else if (position == 3) {

                    Intent in = new Intent(context, Medical_Indemnity_Acivity.class);
                    context.startActivity(in);
                    ((Activity) context).overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_left);

                } else if (position == 12) {

                    // About Us sits at position 12, past the icon range, so its row shows only the
                    // name.
                    Intent in = new Intent(context, AboutUs_Activity.class);
                    context.startActivity(in);
                    ((Activity) context).overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_left);

                } else if (position == 4) {

                    Intent in = new Intent(context, JobPortalListActicvity.class);
                    context.startActivity(in);
                    ((Activity) context).overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_left);

                } else if (position == 5) {

                    Intent in = new Intent(context, EportalActivity.class);
                    context.startActivity(in);
                    ((Activity) context).overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_left);

                } else if (position == 8) {

                    Intent in = new Intent(context, LiveStreamingListActivity.class);
                    context.startActivity(in);
                    ((Activity) context).overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_left);

                } else if (position == 7) {

                    Intent in = new Intent(context, SocialStreamingActivity.class);
                    context.startActivity(in);
                    ((Activity) context).overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_left);

                } else if (position == 10) {

                    Intent in = new Intent(context, DOctTradeListActivity.class);
                    context.startActivity(in);
                    ((Activity) context).overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_left);

                } else if (position == 9) {
                    Intent in = new Intent(context, MedicalNewsList.class);
                    context.startActivity(in);
                    ((Activity) context).overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_left);
                } else if (position == 6) {
                    Intent in = new Intent(context, StudentPortalList.class);
                    context.startActivity(in);
                    ((Activity) context).overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_left);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Row count is the size of moduleNames. Example: with 13 names, row 11 has no icon and no
        // action, and row 12 has no icon but opens About Us.
        return moduleNames.size();
    }
}
