/*
 * Shows a list of Doctorsdata as rows of a photo and a name, and opens ISA_Deatail_Activity with
 * the tapped doctor's id. onCreateViewHolder inflates isa_rowlayout once per holder, and
 * onBindViewHolder refills a recycled holder's views from the list entry at the given position.
 * The constructor keeps the caller's list by reference, so the caller must notify the adapter
 * after changing that list before the rows show the change.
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

import lanratix.android.ISA_Deatail_Activity;
import lanratix.android.R;
import lanratix.android.modelClasses.Registration.Doctorsdata;

import java.util.ArrayList;
import java.util.List;

public class ISA_Grid_Adapter extends RecyclerView.Adapter<ISA_Grid_Adapter.MyViewHolder> {

    /**
     * The constructor always replaces this empty list with the caller's, so the initial value is
     * not read after construction.
     */
    List<Doctorsdata> doctorsdata = new ArrayList<>();
    Context context;

    int finalWidth;
    int finalHeight;

    public ISA_Grid_Adapter(Context context, List<Doctorsdata> doctorsdata) {
        this.context = context;
        this.doctorsdata = doctorsdata;
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.isa_rowlayout, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {


        // A null photo gets the local noimage drawable, after cancelling a load still pending for
        // the recycled row's earlier doctor. Any non-null value goes to Picasso, which scales the
        // bitmap to 70 by 70 pixels.
        if (doctorsdata.get(position).getPhoto1() != null) {
            Picasso.with(context).load(doctorsdata.get(position).getPhoto1()).resize(70, 70).into(holder.image);
        } else {
            Picasso.with(context).cancelRequest(holder.image);
            holder.image.setImageResource(R.drawable.noimage);
        }


        holder.name.setText(doctorsdata.get(position).getName());

        // The listener keeps the position given to this bind, and the extra "id" carries that
        // doctor's id. The transition call casts context to Activity, so the adapter must be built
        // with an Activity context.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, ISA_Deatail_Activity.class);
                i.putExtra("id", doctorsdata.get(position).getId());
                context.startActivity(i);
                ((Activity) context).overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_left);
            }
        });
    }

    @Override
    public int getItemCount() {
        return doctorsdata.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {


        ImageView image;
        TextView name;


        public MyViewHolder(View view) {
            super(view);

            // Both ids must exist in isa_rowlayout, or findViewById returns null and the first set
            // call in onBindViewHolder throws.
            image = view.findViewById(R.id.image);
            name = view.findViewById(R.id.txt_dr_name);
        }
    }
}
