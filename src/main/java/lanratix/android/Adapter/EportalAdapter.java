package lanratix.android.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import lanratix.android.EportalActivity;
import lanratix.android.R;
import lanratix.android.modelClasses.EportalResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are drawn from filterList, the filtered view of mData. callActivityDetail and raiseQuote
 * are handed the item's place in mData.
 */
public class EportalAdapter extends RecyclerView.Adapter<EportalAdapter.ViewHolder> implements Filterable {

    private List<EportalResponse.Eportal> mData;
    private LayoutInflater mInflater;
    ValueFilter valueFilter;
    private List<EportalResponse.Eportal> filterList = new ArrayList<>();
    EportalActivity context;

    // data is passed into the constructor
    public EportalAdapter(EportalActivity context, List<EportalResponse.Eportal> data) {

        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.context = context;

        // Copies every item into filterList so that all rows show before any filter runs. data
        // must not be null.
        filterList.clear();
        this.filterList.addAll(mData);

    }


    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_eportal, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.myTextView.setText(filterList.get(position).getTitle());

        holder.eportal_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.callActivityDetail(mData.indexOf(filterList.get(position)));
            }
        });

        holder.get_quote_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.raiseQuote(mData.indexOf(filterList.get(position)));
            }
        });

        Picasso.with(context)
                .load(filterList.get(position).getImage())
                .error(R.drawable.noimage)
                .into(holder.prod_iv);

    }

    // total number of rows
    @Override
    public int getItemCount() {
        return this.filterList.size();
    }

    @Override
    public Filter getFilter() {
        // Created on first request and reused for every later filter call.
        if (valueFilter == null) {

            valueFilter = new ValueFilter();
        }
        return valueFilter;
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView myTextView,get_quote_tv;
        LinearLayout eportal_ll;
        ImageView prod_iv;

        ViewHolder(View itemView) {
            super(itemView);
            myTextView = (TextView) itemView.findViewById(R.id.info_text);
            get_quote_tv=(TextView)itemView.findViewById(R.id.get_quote_tv);
            eportal_ll = (LinearLayout)itemView.findViewById(R.id.eportl_ll);
            prod_iv = (ImageView)itemView.findViewById(R.id.prod_iv);
        }
    }

    private class ValueFilter extends Filter {
        //Invoked in a worker thread to filter the data according to the constraint.
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // The result is built in a new list on this worker thread; the adapter's filterList
            // is only replaced in publishResults, on the UI thread that reads it.
            List<EportalResponse.Eportal> filterList = new ArrayList<>();

            if (constraint != null && constraint.length() > 0) {

                // Matching is a case-insensitive substring test against the trimmed title; the
                // constraint itself is not trimmed. Example: "mask" matches " Surgical MASK "
                // because its trimmed, lowercased form "surgical mask" contains "mask". A null
                // title throws here.
                String filterString = constraint.toString().toLowerCase();

                for (int m = 0; m < mData.size(); m++) {
                    EportalResponse.Eportal eportal = mData.get(m);
                    if (eportal.getTitle().trim().toLowerCase().contains(filterString)) {
                        filterList.add(eportal);
                    }
                }
                results.count = filterList.size();
                results.values = filterList;


            } else {
                // A null or empty constraint restores the full list.
                filterList.addAll(mData);
                results.count = filterList.size();
                results.values = filterList;

            }
            return results;
        }

        //Invoked in the UI thread to publish the filtering results in the user interface..
        @Override
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {

            filterList = (List<EportalResponse.Eportal>) results.values;
            notifyDataSetChanged();

        }
    }


}
