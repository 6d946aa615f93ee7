/*
 * Lists LegalAdvice contacts with name, details, designation, phone and email, and passes a tap on
 * the call or mail icon to the Legal_Advice_Activty fragment that hosts the list. Each icon click
 * looks that fragment up again through the activity's support fragment manager. The adapter
 * therefore keeps no fragment reference and uses whatever fragment is in medic_container at tap
 * time.
 */
package lanratix.android.Adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import lanratix.android.Medical_Indemnity.Legal_Advice_Activty;
import lanratix.android.R;
import lanratix.android.modelClasses.Religien.LegalAdvice;
import lanratix.android.text_style.CustomTextview_Bold;
import lanratix.android.text_style.CustomTextview_Regular;

import java.util.ArrayList;
import java.util.List;

public class Legal_Advice_Adapter extends RecyclerView.Adapter<Legal_Advice_Adapter.MyViewHolder> {

    List<LegalAdvice> legalAdvices = new ArrayList<>();
    Context context;

    public Legal_Advice_Adapter(Context context, List<LegalAdvice> legalAdvices) {
        this.context = context;
        this.legalAdvices = legalAdvices;
    }

    @Override
    public int getItemCount() {
        return legalAdvices.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.advice_rowlayout, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // All five texts are reset on every bind, so a recycled row keeps nothing from its earlier
        // entry.
        holder.legal_name.setText(legalAdvices.get(position).getName());
        holder.legal_detail.setText(legalAdvices.get(position).getDetails());
        holder.legal_desi.setText(legalAdvices.get(position).getDesignation());
        holder.legal_phone.setText(legalAdvices.get(position).getPhone());
        holder.legal_email.setText(legalAdvices.get(position).getEmail());


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Passes the phone string of the position kept from this bind to the fragment's
        // call_methode. The number is not checked or formatted here.
        holder.img_cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                legalFragment().call_methode(legalAdvices.get(position).getPhone());
            }
        });

        // Takes the same route as the call icon, with the email string going to mail_methode.
        holder.img_mail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                legalFragment().mail_methode(legalAdvices.get(position).getEmail());
            }
        });
    }


    /**
     * The Legal_Advice_Activty fragment that shows this list, in its activity's fragment container.
     */
    private Legal_Advice_Activty legalFragment() {
        // Needs context to be a FragmentActivity and the fragment in medic_container to be a
        // Legal_Advice_Activty, or a ClassCastException is thrown. With no fragment there the
        // result is null, and the caller's method call throws NullPointerException.
        return (Legal_Advice_Activty) ((FragmentActivity) context).getSupportFragmentManager()
                .findFragmentById(R.id.medic_container);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        CustomTextview_Bold legal_name;
        CustomTextview_Regular legal_email;
        CustomTextview_Regular legal_desi;
        CustomTextview_Regular legal_phone;
        CustomTextview_Regular legal_detail;

        /**
         * Clickable layouts that wrap the mail and call icons, wired in onBindViewHolder.
         */
        LinearLayout img_mail, img_cl;

        public MyViewHolder(View view) {
            super(view);

            // The casts assume the custom text view types in advice_rowlayout.
            legal_email = (CustomTextview_Regular) view.findViewById(R.id.legal_email);
            legal_phone = (CustomTextview_Regular) view.findViewById(R.id.legal_phone);
            legal_desi = (CustomTextview_Regular) view.findViewById(R.id.legal_desi);

            legal_detail = (CustomTextview_Regular) view.findViewById(R.id.legal_detail);
            legal_name = (CustomTextview_Bold) view.findViewById(R.id.legal_name);

            img_cl = view.findViewById(R.id.img_cl);

            img_mail = view.findViewById(R.id.img_mail);
        }
    }
}
