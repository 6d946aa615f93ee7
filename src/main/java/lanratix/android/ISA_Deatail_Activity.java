/*
 * Shows one doctor's profile fetched from the server by the "id" extra. onCreate binds the views
 * and reads the id in init, then getDoctorsDetails sends the request with a fixed token. When the
 * status is "1", the first Doctordata entry fills the labels and photo through setResponseDate;
 * otherwise the server's message, or a generic error, appears as a toast. The progress dialog
 * created in init is shown before the call and dismissed in the callbacks.
 */
package lanratix.android;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import lanratix.android.modelClasses.Registration.Doctordata;
import lanratix.android.modelClasses.Registration.RegisterResponce;
import lanratix.android.retrofit.RetrofitAPIService;
import lanratix.android.retrofit.RetrofitClient;
import lanratix.android.text_style.CustomTextview_Bold;
import lanratix.android.text_style.CustomTextview_Regular;
import lanratix.android.util.Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ISA_Deatail_Activity extends AppCompatActivity {

    private CustomTextview_Bold  doc_state, doc_phone, doc_name, doc_isa_desi, doc_email, doc_city;

    CustomTextview_Regular doc_desi;
    ImageButton back_ib;

    private ImageView doc_image;
    /**
     * Holds the latest parsed response; it is replaced on each callback.
     */
    private RegisterResponce registerResponce;
    /**
     * The first doctor entry of the latest successful response, which is what setResponseDate
     * displays.
     */
    private Doctordata doctorsdata;

    ProgressDialog progressDialog;
    /**
     * Null when the caller put no "id" extra; it is sent to the request as is.
     */
    String id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, or Android throws,
        // so this line stays first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_isa_deatil);
        // init has to run before getDoctorsDetails, because it creates the progress dialog and
        // reads the id that the request needs.
        init();
        click_event();
        getDoctorsDetails();
    }

    private void init() {
        // The dialog stored here is the one shown and dismissed around the network call.
        progressDialog=Constant.progresdialog(progressDialog, this);
        try {
            // getStringExtra returns null for a missing extra rather than throwing; the catch only
            // logs.
            id =getIntent().getStringExtra("id");
        } catch (Exception e) {
            e.printStackTrace();

        }
        doc_image = findViewById(R.id.doc_image);
        doc_phone = findViewById(R.id.doc_phone);
        doc_email = findViewById(R.id.doc_email);
        doc_isa_desi = findViewById(R.id.doc_isa_desi);
        doc_desi = findViewById(R.id.doc_desi);
        doc_state = findViewById(R.id.doc_state);
        doc_name = findViewById(R.id.doc_name);
        doc_city = findViewById(R.id.doc_city);


        back_ib = findViewById(R.id.back_ib);
        // Unlike onBackPressed, this finish() plays no slide animation.
        back_ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               finish();
            }
        });



    }
    private void getDoctorsDetails() {
        // A non-cancelable dialog keeps the screen blocked until a callback dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();
        RetrofitAPIService apiService = RetrofitClient.getClient().create(RetrofitAPIService.class);
        // The same fixed string is passed as the first argument of every details request.
        String token="YOUR_API_TOKEN";
        Call<RegisterResponce> responceCall = apiService.getDoctorDetailsResponse(token, id);
        // enqueue returns at once. Retrofit on Android runs these callbacks on the main thread, so
        // they can touch views and show toasts directly.
        responceCall.enqueue(new Callback<RegisterResponce>() {
            @Override
            public void onResponse(Call<RegisterResponce> call, Response<RegisterResponce> response) {
                try {
                    // A non-2xx response is only logged here and execution continues into the
                    // parsing below.
                    if (!response.isSuccessful()) {
                        Log.d("main", response.errorBody().string());
                    }

                    progressDialog.dismiss();
                    Gson g = new Gson();
                    // Serializing and re-parsing gives a separate RegisterResponce. A null body
                    // serializes to "null" and parses back to null, which then throws at
                    // getResponse() and is caught below, where the user is told.
                    String s = g.toJson(response.body());
                    registerResponce = g.fromJson(s, RegisterResponce.class);
                    String status = registerResponce.getResponse().getStatus();
                    String message = registerResponce.getResponse().getMessage();
                    // The status is compared as the string "1". A null status throws and ends in
                    // the catch, and any other value shows the server's message.
                    if (status.equals("1")) {
                        // Only the first doctor is shown; an empty list throws
                        // IndexOutOfBoundsException, which is caught and reported with the generic
                        // toast.
                        doctorsdata = registerResponce.getResponse().getData().getDoctordata().get(0);
                        setResponseDate(doctorsdata);
                    } else {

                        Toast.makeText(ISA_Deatail_Activity.this, message, Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception exception) {
                    exception.printStackTrace();
                    Toast.makeText(ISA_Deatail_Activity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<RegisterResponce> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(ISA_Deatail_Activity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds each label as a prefix plus the value; a null value concatenates as the text "null",
     * e.g. "City : null".
     */
    private void setResponseDate(Doctordata doctorsdata) {

        doc_state.setText("State : "+doctorsdata.getStates());
        doc_city.setText("City : "+doctorsdata.getCities());
        doc_name.setText(doctorsdata.getName());
        doc_desi.setText(doctorsdata.getDesignation());
        doc_isa_desi.setText("ISA Designation : "+doctorsdata.getIsaDesignation());
        doc_email.setText("Email : "+doctorsdata.getContatctEmail());

        doc_phone.setText("Phone : "+doctorsdata.getContatctPhone());
        // With a photo URL, Picasso loads it scaled to the view's size and falls back to the
        // noimage drawable if loading fails; a null URL goes straight to that drawable.
        if (doctorsdata.getPhoto1() != null) {

            Picasso.with(getApplicationContext()).load(doctorsdata.getPhoto1()).fit().error(R.drawable.noimage).into(doc_image);
        } else {
            doc_image.setImageResource(R.drawable.noimage);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super, which finishes the activity, so the slide animations apply to this
        // exit.
        overridePendingTransition(R.anim.slide_out_left,R.anim.slide_in_right);
    }

    private void click_event() {
    }
}
