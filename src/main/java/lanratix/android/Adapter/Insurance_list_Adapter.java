/*
 * Lists Insurancedata entries as collapsible rows. The bold name is always shown, while the
 * details text and a register button appear only after the row's image is tapped. onBindViewHolder
 * fills the name and details, resets the row to collapsed and sets two click listeners on each
 * bind. The register button opens Insurance_Detailpage_Activity with the entry's name, details and
 * url as extras.
 */
package lanratix.android.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import lanratix.android.Medical_Indemnity.Insurance_Detailpage_Activity;
import lanratix.android.R;
import lanratix.android.modelClasses.Religien.Insurancedata;
import lanratix.android.text_style.ButtonTypeface;
import lanratix.android.text_style.CustomTextview_Bold;
import lanratix.android.text_style.CustomTextview_Regular;

import java.util.ArrayList;
import java.util.List;

public class Insurance_list_Adapter extends RecyclerView.Adapter<Insurance_list_Adapter.MyViewHolder> {

    List<Insurancedata> insurancedata = new ArrayList<>();
    Context context;
    boolean curView = true;
    boolean preView;
    int prevPos;
    int curPos;

    public Insurance_list_Adapter(Context context, List<Insurancedata> insurancedata) {
        this.context = context;
        this.insurancedata = insurancedata;
    }

    @Override
    public int getItemCount() {
        return insurancedata.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.insurance_rowlayout, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.name.setText(insurancedata.get(position).getName());

        // The expanded state is kept only in the row's view visibility, not in the Insurancedata
        // item, so each bind starts the row collapsed. This click reads that visibility and flips
        // it.
        holder.image.setImageResource(R.drawable.minus);
        holder.desc.setVisibility(View.GONE);
        holder.register.setVisibility(View.GONE);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The description's visibility alone stands for the row's state. The register
                // button and the plus or minus icon are set together with it, so all three stay in
                // step.
                if (holder.desc.getVisibility() == View.GONE) {
                    holder.image.setImageResource(R.drawable.plus);
                    holder.desc.setVisibility(View.VISIBLE);
                    holder.register.setVisibility(View.VISIBLE);

                } else {
                    holder.image.setImageResource(R.drawable.minus);
                    holder.desc.setVisibility(View.GONE);
                    holder.register.setVisibility(View.GONE);
                }

            }
        });

        // The details are set even while collapsed, so expanding shows text that is already in
        // place and does not touch the data list.
        holder.desc.setText(insurancedata.get(position).getDetails());

        // Each bind replaces the previous listener, so a recycled row sends the extras of the
        // entry bound last. The detail activity must read them under these same keys: ins_name,
        // ins_detail and ins_url.
        holder.register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, Insurance_Detailpage_Activity.class);
                intent.putExtra("ins_name", insurancedata.get(position).getName());
                intent.putExtra("ins_detail", insurancedata.get(position).getDetails());
                intent.putExtra("ins_url", insurancedata.get(position).getUrl());
                context.startActivity(intent);
            }
        });

    }


    /**
     * Looks up the row's four views once, when the holder is created, so later binds skip the
     * lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        CustomTextview_Bold name;
        ImageView image;
        CustomTextview_Regular desc;
        ButtonTypeface register;

        public MyViewHolder(View view) {
            super(view);

            // The casts need these ids to be the custom text and button types in
            // insurance_rowlayout, or a ClassCastException is thrown here.
            name = (CustomTextview_Bold) view.findViewById(R.id.name);
            image = view.findViewById(R.id.image);
            desc = (CustomTextview_Regular) view.findViewById(R.id.desc);
            register = (ButtonTypeface) view.findViewById(R.id.register);

        }
    }
}
