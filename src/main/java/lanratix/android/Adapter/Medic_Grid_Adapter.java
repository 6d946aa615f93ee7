/*
 * Shows a fixed grid of menu tiles built from two parallel raw lists, one of titles and one of
 * drawable resource ids. A tap opens a screen chosen by the tile's position. The first two tiles
 * swap fragments inside the hosting Medical_Indemnity_Acivity, and the third starts SOS_Activity
 * with a slide transition.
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

import lanratix.android.Medical_Indemnity.Insurance_Activity;
import lanratix.android.Medical_Indemnity.Legal_Advice_Activty;
import lanratix.android.Medical_Indemnity.Medical_Indemnity_Acivity;
import lanratix.android.Medical_Indemnity.SOS_Activity;
import lanratix.android.R;

import java.util.ArrayList;

public class Medic_Grid_Adapter extends RecyclerView.Adapter<Medic_Grid_Adapter.MyViewHolder> {

    /**
     * Raw lists read in step. Entry i of title must be a CharSequence and entry i of images an
     * Integer drawable id. images must be at least as long as title, since getItemCount uses title
     * alone.
     */
    ArrayList title;
    ArrayList images;
    Context context;

    int finalWidth;
    int finalHeight;

    public Medic_Grid_Adapter(Context context, ArrayList title, ArrayList images) {
        this.context = context;
        this.title = title;
        this.images = images;
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.medic_rowlayout, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        holder.name.setText((CharSequence) title.get(position));
        // The (int) cast unboxes an Integer, so any other element type throws ClassCastException
        // at bind time.
        holder.image.setImageResource((int) images.get(position));

        // Positions are wired by order: 0 shows the Insurance_Activity fragment, 1 the
        // Legal_Advice_Activty fragment (both inside Medical_Indemnity_Acivity) and 2 opens
        // SOS_Activity. Any later position does nothing on click. Reordering the lists changes
        // which screen each tile opens. The casts need context to be Medical_Indemnity_Acivity.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == 0) {
                    ((Medical_Indemnity_Acivity) context).showFragment(new Insurance_Activity());
                } else if (position == 1) {
                    ((Medical_Indemnity_Acivity) context).showFragment(new Legal_Advice_Activty());
                } else if (position == 2) {
                    // The SOS screen is a separate activity, not a fragment, so it is started with
                    // an Intent and its own enter and exit animations.
                    Intent i = new Intent(context, SOS_Activity.class);
                    context.startActivity(i);
                    ((Activity) context).overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_left);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return title.size();
    }

    /**
     * Holds the tile image and its label, and the label comes from the id txt_dr_name.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView name;

        public MyViewHolder(View view) {
            super(view);

            image = (ImageView) view.findViewById(R.id.image);
            name = (TextView) view.findViewById(R.id.txt_dr_name);
        }
    }
}
