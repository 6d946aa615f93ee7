/*
 * Collects name, email, phone, password and department, checks them in order, and sends them to
 * the registration call through Retrofit. onCreate starts the department download at once. Its
 * reply fills the spinner with a prompt at position 0 and keeps the list in responseDep, which
 * doRegistration later indexes by spinner position minus one. The "from" extra decides both the
 * title and the user_type sent to the server. A reply with status "1" closes this screen and opens
 * Login_Success_Activity; any other status shows the server's message.
 */
package lanratix.android;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.gson.Gson;

import lanratix.android.modelClasses.Department.DeptResponse;
import lanratix.android.modelClasses.Registration.RegisterResponce;
import lanratix.android.retrofit.RetrofitAPIService;
import lanratix.android.retrofit.RetrofitClient;
import lanratix.android.text_style.ButtonTypeface;
import lanratix.android.text_style.CustomEdittext_Regular;
import lanratix.android.text_style.CustomTextview_Bold;
import lanratix.android.util.Constant;
import lanratix.android.util.Validations;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registration form for a doctor or a student, as chosen on PreRegistration_Activity and passed in
 * the "from" extra. A created account waits for activation, so success opens
 * Login_Success_Activity.
 */
public class Registration_Activity extends AppCompatActivity {

    CustomEdittext_Regular et_name, et_email, et_phone, et_pwd, et_cpwd;
    CustomTextview_Bold reg_title;
    Spinner dept_spinner;
    ButtonTypeface btn_register;
    ImageView back;
    ProgressDialog progressDialog;
    /**
     * Set by getDept's callback and read by doRegistration. Before the list arrives the spinner
     * has no adapter, so getSelectedItemPosition returns -1 and validation stops at the department
     * toast; doRegistration is therefore never reached while this is null.
     */
    DeptResponse responseDep;
    private RegisterResponce registerResponce;
    String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The action bar is hidden before the layout is set; the layout's own back ImageView
        // handles going back.
        getSupportActionBar().hide();
        setContentView(R.layout.activity_registration);

        init();
        click_event();
        // Started on creation so the spinner can be filled before the user reaches the register
        // button; the non-cancelable dialog blocks the form until the reply or a failure.
        getDept();
    }

    private void init() {
        progressDialog = Constant.progresdialog(progressDialog, this);
        // "Doctor" or "Student"
        from = getIntent().getStringExtra("from");

        back = (ImageView) findViewById(R.id.back);
        reg_title = (CustomTextview_Bold) findViewById(R.id.reg_title);
        et_name = (CustomEdittext_Regular) findViewById(R.id.et_name);
        et_email = (CustomEdittext_Regular) findViewById(R.id.et_email);
        et_phone = (CustomEdittext_Regular) findViewById(R.id.et_phone);
        et_pwd = (CustomEdittext_Regular) findViewById(R.id.et_pwd);
        et_cpwd = (CustomEdittext_Regular) findViewById(R.id.et_cpwd);
        dept_spinner = (Spinner) findViewById(R.id.dept_spinner);
        btn_register = (ButtonTypeface) findViewById(R.id.btn_register);

        // Written as "Student".equals(from) so a missing extra (null) does not throw and gives the
        // doctor title; any value except exactly "Student" counts as doctor.
        if ("Student".equals(from)) {
            reg_title.setText("Student Registration");
        } else {
            reg_title.setText("Doctor Registration");
        }
    }

    private void click_event() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        btn_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validation();
            }
        });
    }

    /**
     * Each check shows its own message and stops at the first field that fails.
     */
    private void validation() {
        // && stops at the first false result, so messages come in the order name, email, phone,
        // password, confirm. The confirm check is given both password fields.
        if (Validations.validateUserName(et_name, this)
                && Validations.validateEmail(et_email, this)
                && Validations.validatePhoneNo(et_phone, this)
                && Validations.validatePassword(et_pwd, this)
                && Validations.validateConfirmPassword(et_pwd, et_cpwd, this)) {
            // Position 0 is the prompt, so a real department starts at position 1.
            if (dept_spinner.getSelectedItemPosition() <= 0) {
                Toast.makeText(this, "Please select your department", Toast.LENGTH_SHORT).show();
            } else {
                doRegistration();
            }
        }
    }

    /**
     * Example: list [A, B, C] and the user picks B at spinner position 2, so index 1 is read and
     * B's id is sent.
     */
    private void doRegistration() {
        // Department i of the list sits at spinner position i + 1.
        String department_id = responseDep.getResponse().getData().getDepartments()
                .get(dept_spinner.getSelectedItemPosition() - 1).getId();
        // user_type "0" is a doctor and "1" a student.
        String user_type = "Student".equals(from) ? "1" : "0";

        progressDialog.setCancelable(false);
        progressDialog.show();
        // Name, email and phone are trimmed; both password fields are sent exactly as typed,
        // spaces included.
        Call<RegisterResponce> call = RetrofitClient.getClient().create(RetrofitAPIService.class)
                .doRegistration("YOUR_API_KEY", et_name.getText().toString().trim(), et_email.getText().toString().trim(),
                        et_phone.getText().toString().trim(), user_type, et_pwd.getText().toString(),
                        et_cpwd.getText().toString(), department_id);
        call.enqueue(new Callback<RegisterResponce>() {
            @Override
            public void onResponse(Call<RegisterResponce> call, Response<RegisterResponce> response) {
                try {
                    if (!response.isSuccessful()) {
                        Log.d("main", response.errorBody().string());
                    }
                    // Dismissed before parsing, so an exception in the parsing below does not
                    // leave the dialog open.
                    progressDialog.dismiss();
                    Gson gson = new Gson();
                    // Same JSON round trip as the department call. A missing body parses to null,
                    // the next line throws, and the catch only prints it, so the user sees no
                    // message.
                    String json = gson.toJson(response.body());
                    registerResponce = gson.fromJson(json, RegisterResponce.class);
                    String status = registerResponce.getResponse().getStatus();
                    String message = registerResponce.getResponse().getMessage();
                    if (status.equals("1")) {
                        // finish() comes before startActivity, so pressing back on the success
                        // screen does not return to this form.
                        finish();
                        Intent in = new Intent(Registration_Activity.this, Login_Success_Activity.class);
                        startActivity(in);
                        overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_left);
                    } else {
                        // Any status other than "1" shows the server's message and leaves the form
                        // filled for another try.
                        Toast.makeText(Registration_Activity.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<RegisterResponce> call, Throwable t) {
                // A network failure only closes the dialog, with no message shown; the form keeps
                // its input.
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Same request as the profile screen. On status "1" the list fills the spinner; otherwise the
     * server's message is shown and the spinner stays without entries.
     */
    private void getDept() {
        progressDialog.setCancelable(false);
        progressDialog.show();
        Call<DeptResponse> call = RetrofitClient.getClient()
                .create(RetrofitAPIService.class).getDepartment("");
        call.enqueue(new Callback<DeptResponse>() {
            @Override
            public void onResponse(Call<DeptResponse> call, Response<DeptResponse> response) {
                try {
                    if (!response.isSuccessful()) {
                        Log.d("main", response.errorBody().string());
                    }
                    progressDialog.dismiss();
                    Gson gson = new Gson();
                    String json = gson.toJson(response.body());
                    responseDep = gson.fromJson(json, DeptResponse.class);
                    String status = responseDep.getResponse().getStatus();
                    String message = responseDep.getResponse().getMessage();
                    if (status.equals("1")) {
                        setSpinnerValue(responseDep);
                    } else {
                        Toast.makeText(Registration_Activity.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<DeptResponse> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Index 0 is a fixed prompt, so department i appears at spinner position i + 1.
     */
    private void setSpinnerValue(DeptResponse responseDep) {
        // Order follows the server list, which doRegistration relies on when it subtracts one from
        // the selected position.
        ArrayList<String> areaName = new ArrayList<String>();
        areaName.add("Choose your department");
        for (int i = 0; i < responseDep.getResponse().getData().getDepartments().size(); i++) {
            areaName.add(responseDep.getResponse().getData().getDepartments().get(i).getName());
        }
        // spinner_item styles the closed spinner and spinner_checked styles each row of the open
        // drop-down.
        ArrayAdapter dataAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, areaName);
        dataAdapter.setDropDownViewResource(R.layout.spinner_checked);
        dept_spinner.setAdapter(dataAdapter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so the slide animation applies to this screen closing.
        overridePendingTransition(R.anim.slide_out_left, R.anim.slide_in_right);
    }
}
