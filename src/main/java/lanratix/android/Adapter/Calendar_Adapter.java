/*
 * Shows calendar events as a scrolling list, where each row shows an event's name, venue, dates,
 * fee, description and a picture. Every bind attaches fresh listeners that look up the event by
 * the row's bound position in the current list. The remind button hands the event id to the
 * hosting Calendar_Activity and asks it to show its popup. Tapping the row opens the detail screen
 * with the id and city as extras.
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

import lanratix.android.Calendar_Activity;
import lanratix.android.Calendar_Detailpage_Activity;
import lanratix.android.R;
import lanratix.android.modelClasses.Registration.Calenderdata;
import lanratix.android.text_style.ButtonTypeface;
import lanratix.android.text_style.CustomTextview_Bold;
import lanratix.android.text_style.CustomTextview_Regular;
import lanratix.android.util.Constant;

import java.util.ArrayList;
import java.util.List;

public class Calendar_Adapter extends RecyclerView.Adapter<Calendar_Adapter.MyViewHolder> {

    /**
     * Replaced by the constructor and by updateList, the adapter reads whatever list it was last
     * given, without copying it.
     */
    List<Calenderdata> calenderdata = new ArrayList<>();
    Context context;
    String cal_id;
    private Attending_Adapter spin_adapter = null;
    Boolean click = false;
    int count = 1;
    ArrayList<Integer> check = new ArrayList<>();

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView cal_list_pic;
        CustomTextview_Bold cal_event_name;
        CustomTextview_Regular cal_desc, cal_date, cal_city, cal_fee, cal_event_last_date;
        ButtonTypeface btn_remindme, btn_reg;

        public MyViewHolder(View itemView) {
            super(itemView);

            btn_remindme = (ButtonTypeface) itemView.findViewById(R.id.btn_remindme);
            btn_reg = (ButtonTypeface) itemView.findViewById(R.id.btn_reg);
            cal_fee = (CustomTextview_Regular) itemView.findViewById(R.id.cal_fee);
            cal_date = (CustomTextview_Regular) itemView.findViewById(R.id.cal_date);
            cal_city = (CustomTextview_Regular) itemView.findViewById(R.id.cal_city);
            cal_event_last_date = (CustomTextview_Regular) itemView.findViewById(R.id.cal_event_last_date);
            cal_desc = (CustomTextview_Regular) itemView.findViewById(R.id.cal_desc);
            cal_event_name = (CustomTextview_Bold) itemView.findViewById(R.id.cal_event_name);
            cal_list_pic = (ImageView) itemView.findViewById(R.id.cal_list_pic);
        }
    }

    public Calendar_Adapter(Context context, List<Calenderdata> calenderdata) {
        this.context = context;
        this.calenderdata = calenderdata;
    }

    @Override
    public int getItemCount() {
        return calenderdata.size();
    }


    @Override
    public Calendar_Adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.calendar_rowlayout, parent, false);
        return new Calendar_Adapter.MyViewHolder(view);
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Swaps in a new list and redraws all rows, so after the rebind the rows and their click
     * listeners read the new list's items by position.
     */
    public void updateList(List<Calenderdata> list) {
        calenderdata = list;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(Calendar_Adapter.MyViewHolder holder, final int position) {
        // Every text is rebuilt on each bind, so a recycled row never keeps another event's
        // values; for example, fees of 500 show as "Cost : INR 500".
        holder.cal_event_name.setText(calenderdata.get(position).getEventName());
        holder.cal_city.setText("Venue : " + calenderdata.get(position).getCity());
        holder.cal_event_last_date.setText("Last Date for Registration : " + calenderdata.get(position).getEndDate());
        holder.cal_date.setText("Start Date to End Date : " + calenderdata.get(position).getStartDate() + " to " + calenderdata.get(position).getEndDate());
        holder.cal_fee.setText("Cost : INR " + calenderdata.get(position).getFees());
        holder.cal_desc.setText(calenderdata.get(position).getDescription());


        // The cast needs the adapter's context to be a Calendar_Activity, and the id is set on it
        // before show_popup so the popup acts on this row's event.
        holder.btn_remindme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Calendar_Activity) context).cal_id = calenderdata.get(position).getEvent_id();
                ((Calendar_Activity) context).show_popup();
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen gets the event id under "id" and the city under "city". The
                // transition is overridden right after the start so it applies to this launch,
                // which needs the context to be an Activity.
                Intent in = new Intent(context, Calendar_Detailpage_Activity.class);
                in.putExtra("id", calenderdata.get(position).getEvent_id());
                in.putExtra("city", calenderdata.get(position).getCity());
                context.startActivity(in);
                ((Activity) context).overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_left);
            }
        });

        if (calenderdata.get(position).getImageUrl() != null) {
            Constant.Loadimageproduct(calenderdata.get(position).getImageUrl(), context, holder.cal_list_pic);
        } else {
            // Events with no image address get the fixed placeholder, which also keeps a recycled
            // row from showing a previous event's picture.
            holder.cal_list_pic.setImageResource(R.drawable.noimage);
        }
    }

}
