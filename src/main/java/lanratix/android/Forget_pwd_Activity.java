/*
 * Walks the user through a two-step password reset: the email is sent to request a one-time code,
 * then the code and a new password are sent together. One button drives both steps, and its label
 * decides which step a click runs. The OTP watcher changes that label and enables the button once
 * four characters are typed, which moves the next click from ForgotPassword_getOTP to
 * Reset_Password. Both requests run asynchronously through Retrofit, share the single progress
 * dialog and the registerResponce field, and treat a status of "1" as success. The layouts are
 * shown and hidden to match the current step.
 */
package lanratix.android;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;

import lanratix.android.modelClasses.Registration.RegisterResponce;
import lanratix.android.retrofit.RetrofitAPIService;
import lanratix.android.retrofit.RetrofitClient;
import lanratix.android.text_style.ButtonTypeface;
import lanratix.android.text_style.CustomEdittext_Regular;
import lanratix.android.text_style.CustomTextview_Bold;
import lanratix.android.text_style.CustomTextview_Regular;
import lanratix.android.util.Constant;
import lanratix.android.util.Validations;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Forget_pwd_Activity extends AppCompatActivity {

    CustomEdittext_Regular et_email, et_forget_pwd, et_re_pwd, et_otp;
    CustomTextview_Bold registration;
    CustomTextview_Regular forget_msg;
    ImageView back;
    ButtonTypeface btn_reset;

    /**
     * These are swapped by the OTP watcher and by a refused reset. When the code is complete,
     * forget_layout2 is shown and focus moves to et_forget_pwd. When the server refuses the reset,
     * forget_layout1 comes back with focus on et_otp. code_layout is made visible only after an
     * OTP request succeeds.
     */
    LinearLayout forget_layout1, forget_layout2, code_layout;
    ProgressDialog progressDialog;
    /**
     * Overwritten by each server reply; only the status and message of the latest reply are read
     * from it.
     */
    private RegisterResponce registerResponce;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getSupportActionBar() is used unchecked, so the activity's theme must supply an action
        // bar for this line not to throw.
        getSupportActionBar().hide();
        setContentView(R.layout.activity_forget_pwd);

        // init must run before click_event, because the listeners call methods on the views that
        // init looks up; in the other order they would act on null fields.
        init();
        click_event();

    }

    private void init() {
        // The field is still null here; the dialog that comes back is the one both network calls
        // show and dismiss.
        progressDialog = Constant.progresdialog(progressDialog, this);

        forget_layout1 = findViewById(R.id.forget_layout1);
        forget_layout2 = findViewById(R.id.forget_layout2);
        code_layout = findViewById(R.id.code_layout);

        et_otp = findViewById(R.id.et_otp);
        et_email = findViewById(R.id.et_email);
        et_forget_pwd = findViewById(R.id.et_forget_pwd);
        et_re_pwd = findViewById(R.id.et_re_pwd);
        registration = findViewById(R.id.registration);
        forget_msg = findViewById(R.id.forget_msg);


        back = findViewById(R.id.back);
        btn_reset = findViewById(R.id.btn_reset);
    }

    private void click_event() {
        et_otp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The length is read from et_otp rather than from s, but both hold the same text.
                // Example: typing "123" does nothing, and the fourth digit makes the length 4 and
                // switches to the password step. A change that jumps straight past four characters
                // never equals 4, so it does not switch.
                Integer textlength1 = et_otp.getText().toString().length();
                // The empty check keeps the switch from running when Reset_Password clears the
                // field with setText(""), which fires this callback with empty text.
                if (TextUtils.isEmpty(s.toString().trim()) == false) {
                    if (textlength1.equals(4)) {
                        // The code is checked by the server when the new password is sent.
                        forget_layout1.setVisibility(View.GONE);
                        forget_layout2.setVisibility(View.VISIBLE);
                        // Changing the label is what routes the next click of btn_reset into the
                        // reset branch of its listener. Enabling the button undoes the disable
                        // done after the OTP request.
                        btn_reset.setText(R.string.reset_pwd);
                        forget_msg.setVisibility(View.INVISIBLE);
                        btn_reset.setTextColor(getResources().getColor(R.color.txt_color1));
                        btn_reset.setEnabled(true);
                        et_forget_pwd.requestFocus();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        btn_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The button's label, not a separate state field, tells which step the screen is
                // in. The reset label leads to the password and confirmation checks and then to
                // Reset_Password; any other label leads to the email check and
                // ForgotPassword_getOTP. Each Validations call must pass before the next one runs,
                // so a failed check stops before any request is sent.
                if (btn_reset.getText().toString().equals("Reset Password")) {
                    if (Validations.validatePassword(et_forget_pwd, Forget_pwd_Activity.this)) {
                        if (Validations.validateConfirmPassword(et_forget_pwd, et_re_pwd, Forget_pwd_Activity.this)) {
                            Reset_Password();
                        }
                    }
                } else {

                    if (Validations.validateEmail(et_email, Forget_pwd_Activity.this)) {
                        ForgotPassword_getOTP();
                    }
                }
            }
        });

        registration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() before startActivity takes this screen off the back stack; the new
                // screen still starts, because finish only marks the activity to close.
                finish();
                Intent i = new Intent(Forget_pwd_Activity.this, PreRegistration_Activity.class);
                startActivity(i);
                overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_left);
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_out_left, R.anim.slide_in_right);
            }
        });
    }


    private void ForgotPassword_getOTP() {

        // The email is sent as typed; validateEmail has already accepted it in the click listener.
        String email = et_email.getText().toString();
        progressDialog.setCancelable(false);
        progressDialog.show();
        Call<RegisterResponce> call = RetrofitClient.getClient()
                .create(RetrofitAPIService.class).getForgotPwdResponse("YOUR_API_KEY", email);

        // enqueue runs the request off the main thread and delivers both callbacks on it, so views
        // can be changed directly inside them.
        call.enqueue(new Callback<RegisterResponce>() {
            @Override
            public void onResponse(final Call<RegisterResponce> call, Response<RegisterResponce> response) {
                try {
                    // A non-2xx reply is only logged and parsing continues. Gson writes a null
                    // body as "null", which parses back to null, so getResponse() then throws and
                    // the catch block shows the generic message.
                    if (!response.isSuccessful()) {
                        Log.d("main", response.errorBody().string());
                    }
                    progressDialog.dismiss();
                    Gson g = new Gson();
                    // The body is written to JSON and read back into a new RegisterResponce, which
                    // is stored in the field.
                    String jsonStr = g.toJson(response.body());
                    registerResponce = g.fromJson(jsonStr, RegisterResponce.class);
                    String status = registerResponce.getResponse().getStatus();
                    String msg = registerResponce.getResponse().getMessage();

                    // On success the email input is hidden and the code input revealed. The button
                    // is disabled so the email can't be sent twice, and it stays disabled until
                    // the OTP watcher sees four characters.
                    if (status.equals("1")) {
                        code_layout.setVisibility(View.VISIBLE);
                        btn_reset.setEnabled(false);
                        forget_msg.setText("Please enter OTP");

                        et_email.setVisibility(View.GONE);
                        findViewById(R.id.ti_email).setVisibility(View.GONE);
                        et_otp.requestFocus();
                        Toast.makeText(Forget_pwd_Activity.this, msg, Toast.LENGTH_SHORT).show();


                    } else {
                        Toast.makeText(Forget_pwd_Activity.this, msg, Toast.LENGTH_SHORT).show();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(Forget_pwd_Activity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<RegisterResponce> call, Throwable t) {
                // A network or conversion failure arrives here instead of onResponse. The
                // non-cancelable dialog must be dismissed here too, or it would stay on screen.
                progressDialog.dismiss();
                Toast.makeText(Forget_pwd_Activity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }


    private void Reset_Password() {

        // The email field was only hidden after the first step, not cleared, so its text is still
        // sent alongside the code and both password fields.
        String email = et_email.getText().toString();
        String forget_pwd = et_forget_pwd.getText().toString();
        String re_pwd = et_re_pwd.getText().toString();
        String verifycode = et_otp.getText().toString();

        progressDialog.setCancelable(false);
        progressDialog.show();
        Call<RegisterResponce> call = RetrofitClient.getClient()
                .create(RetrofitAPIService.class).getResetPwdResponse("YOUR_API_KEY", email, verifycode, forget_pwd, re_pwd);

        call.enqueue(new Callback<RegisterResponce>() {
            @Override
            public void onResponse(final Call<RegisterResponce> call, Response<RegisterResponce> response) {
                try {
                    if (!response.isSuccessful()) {
                        Log.d("main", response.errorBody().string());
                    }
                    progressDialog.dismiss();
                    Gson g = new Gson();
                    String jsonStr = g.toJson(response.body());
                    registerResponce = g.fromJson(jsonStr, RegisterResponce.class);
                    String status = registerResponce.getResponse().getStatus();
                    String msg = registerResponce.getResponse().getMessage();

                    // Success closes the screen without showing msg; the message is shown only
                    // when the reset is refused.
                    if (status.equals("1")) {

                        finish();
                    } else {
                        Toast.makeText(Forget_pwd_Activity.this, msg, Toast.LENGTH_SHORT).show();
                        // A refused code is typed again.
                        et_otp.setText("");
                        // Disabling the button and showing forget_layout1 put the screen back at
                        // code entry; the watcher enables the button again once four new
                        // characters are typed.
                        btn_reset.setEnabled(false);
                        forget_layout2.setVisibility(View.GONE);
                        forget_layout1.setVisibility(View.VISIBLE);
                        et_otp.requestFocus();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(Forget_pwd_Activity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<RegisterResponce> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(Forget_pwd_Activity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This is the same slide pair the back icon uses, so both ways of leaving animate alike.
        overridePendingTransition(R.anim.slide_out_left, R.anim.slide_in_right);
    }
}
