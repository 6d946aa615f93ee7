/*
 * Shows a full-screen dialog that collects a name, email and phone number and posts them with the
 * stored user id and the eportId given to the constructor. The constructor keeps the context and
 * eportId. onCreate then sets up the window through DialogWindow, reads the user id, builds the
 * progress dialog and wires the close and submit buttons. Submit checks the fields, and
 * submitQuote sends them and closes the dialog only on a successful status.
 */
package lanratix.android.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import lanratix.android.R;
import lanratix.android.retrofit.RetrofitAPIService;
import lanratix.android.retrofit.RetrofitClient;
import lanratix.android.util.Constant;
import lanratix.android.util.SharedPref;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ADialog extends Dialog {

    EditText name, email, phone;
    SharedPref mSharedPref;
    String UserId,eportId;
     Button submit_bt;
    private Context context;
    public int i = 0;
    public String smsg = "";
    public String spos = "";
    public String sneg = "";
    ProgressDialog progressDialog;

    /**
     * context is kept for the SharedPref, progress dialog and toasts built later in onCreate.
     * eportId is sent unchanged with the quote.
     */
    public ADialog(Context context, int themeResId,String eportId) {
        super(context, themeResId);
        this.context = context;
        this.eportId = eportId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Transparent full-size window with no gravity and no dim, not cancelable by back or by
        // touching outside.
        DialogWindow.setUp(this, android.R.color.transparent, Gravity.NO_GRAVITY, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false, false, false);

        setContentView(R.layout.a_dialog);
        mSharedPref = new SharedPref(context);
        UserId = mSharedPref.getString("user_id");
        progressDialog = Constant.progresdialog(progressDialog, context);


        name = findViewById(R.id.name_et);
        email = findViewById(R.id.email_et);
        ImageView cross = findViewById(R.id.close_iv);
        phone = findViewById(R.id.phone_number_et);
        submit_bt = findViewById(R.id.submit_bt);

        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


        submit_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only name and email are checked; the phone number is sent as typed, even if
                // empty.
                if(name.getText().toString().isEmpty()) {
                    Toast.makeText(context, "Please Enter Name", Toast.LENGTH_SHORT).show();
                }else if(!isValidEmail(email.getText().toString())){
                    Toast.makeText(context, "Please Enter Valid Email ID", Toast.LENGTH_SHORT).show();
                }else{
                    submitQuote();
                }
            }
        });
    }


    private void submitQuote() {
        progressDialog.setCancelable(false);
        // Non-cancelable, so the spinner stays until one of the callbacks dismisses it.
        progressDialog.show();

        RetrofitAPIService retrofitAPIService =
                RetrofitClient.getClient().create(RetrofitAPIService.class);

        Call<ResponseBody> call = retrofitAPIService.getQute(UserId, eportId, name.getText().toString(),
                email.getText().toString(), phone.getText().toString());

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit calls onResponse for any HTTP status; an error code is told as a
                // failure, and the dialog stays open.
                progressDialog.dismiss();
                if (!response.isSuccessful()) {
                    Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
                    return;
                }

                Toast.makeText(context, "Quote Submitted", Toast.LENGTH_SHORT).show();
                dismiss();

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });

    }
    public static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    @Override
    public void onBackPressed() {
        // setUp made the dialog non-cancelable, so the base call does not close it; the dismiss
        // call does.
        super.onBackPressed();
        dismiss();
    }

}
