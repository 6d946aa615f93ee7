/*
 * Signs a user in with an email or phone number and a password, and links to the
 * forgotten-password and pre-registration screens. init requests any missing runtime permissions
 * and then wires up the views and click handlers. Tapping sign in runs validation, which calls
 * Login_User only when the password passes and the username is not empty. Login_User posts the
 * credentials asynchronously; on status "1" it saves the user through save_Userdetails and opens
 * Home_Activity in a fresh task. A specific deactivation message instead closes this screen and
 * opens Login_Success_Activity, and any other failure shows a toast.
 */
package lanratix.android;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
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
import lanratix.android.util.SharedPref;
import lanratix.android.util.Validations;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Login_Activity extends AppCompatActivity {
    CustomEdittext_Regular et_pwd,et_uname;
    CustomTextview_Regular pwd_hideShow,txt_forget_pwd;
    CustomTextview_Regular txt_noacc;
    ImageView back;
    SharedPref mSharedPref;
    ButtonTypeface btn_signin;
    CustomTextview_Bold registration;
    ProgressDialog progressDialog;
    /**
     * Becomes true when at least one checked permission is not yet granted, and false when all
     * five are granted.
     */
    Boolean mIsAllPermissionsGranted = false;
    private RegisterResponce registerResponce;
    /**
     * Holds the password visibility toggle state. It starts false, so the first tap masks the
     * password and the next tap shows it as plain text.
     */
    boolean check;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getSupportActionBar().hide();
        setContentView(R.layout.activity_login);
        init();
    }

    private void init() {
        setContext();
        mSharedPref = new SharedPref(this);
        progressDialog = Constant.progresdialog(progressDialog, Login_Activity.this);
        txt_noacc = (CustomTextview_Regular)findViewById(R.id.txt_noacc);
        btn_signin =(ButtonTypeface)findViewById(R.id.btn_signin);
        back=(ImageView) findViewById(R.id.back);
        txt_forget_pwd=(CustomTextview_Regular) findViewById(R.id.txt_forget_pwd);
        registration=(CustomTextview_Bold)findViewById(R.id.registration);
        et_pwd=(CustomEdittext_Regular) findViewById(R.id.et_pwd);
        et_uname=(CustomEdittext_Regular) findViewById(R.id.et_uname);
        pwd_hideShow=(CustomTextview_Regular)findViewById(R.id.pwd_hideShow);
        pwd_hideShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!check)
                {
                    // PasswordTransformationMethod masks the characters with dots; the else branch
                    // uses HideReturnsTransformationMethod, which shows the text as typed.
                    et_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    check=true;
                }
                else
                {
                    et_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    check=false;
                }
            }
        });
        btn_signin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validation();
            }
        });

        txt_forget_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(Login_Activity.this, Forget_pwd_Activity.class);
                startActivity(in);
                // This is the same slide animation pair used for every navigation in this class.
                overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_left);

            }
        });
        registration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(Login_Activity.this, PreRegistration_Activity.class);
                startActivity(in);
                overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_left);

            }
        });



    }

    /**
     * Wraps the permission request so that any exception it throws is ignored and init carries on
     * binding the views.
     */
    private void setContext() {
        try
        {
            PermissionForAndroidM();
        }
        catch (Exception e){

        }
    }

    public void PermissionForAndroidM() {
        // Runtime permission checks exist only from Android 6.0 (API 23); on older versions the
        // install-time grants apply and nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int writeExternalStorage = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int readExternalStorage = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            int storageCamera = checkSelfPermission(Manifest.permission.CAMERA);
            int storageInternet = checkSelfPermission(Manifest.permission.INTERNET);
            int storageNetwtr = checkSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE);

            // The flag is reset before the checks; each missing permission below adds itself to
            // the request list and sets the flag to true.
            mIsAllPermissionsGranted = false;
            List<String> permissions = new ArrayList<String>();

            if (storageCamera != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
                mIsAllPermissionsGranted = true;
            }
            if (storageInternet != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.INTERNET);
                mIsAllPermissionsGranted = true;
            }
            if (storageNetwtr != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_NETWORK_STATE);
                mIsAllPermissionsGranted = true;
            }
            if (writeExternalStorage != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                mIsAllPermissionsGranted = true;
            }

            if (readExternalStorage != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                mIsAllPermissionsGranted = true;
            }
            // When all five permissions are already granted, the list is empty and no dialog
            // appears; otherwise only the missing ones are requested together under request code
            // 111.
            if (!permissions.isEmpty()) {
                requestPermissions(
                        permissions.toArray(new String[permissions.size()]),
                        111);
            }
        }
    }

    private void validation() {
        // The password check runs first, and this method shows no message of its own when it
        // fails. The username only has to be non-empty; an email or a phone number is accepted
        // here without any format check.
        if (Validations.validatePassword(et_pwd, Login_Activity.this)) {
            if(Validations.isEmptyString(et_uname.getText().toString()))
            {
                Toast.makeText(this, "Please Enter Email or Phone Number", Toast.LENGTH_SHORT).show();
            }
            else
            {
                Login_User();
            }
        }
    }

    private void Login_User() {

        String uname=et_uname.getText().toString();
        String pwd=et_pwd.getText().toString();
        // The dialog is not cancelable, so the user cannot dismiss it and tap sign in again while
        // the request is in flight.
        progressDialog.setCancelable(false);
        progressDialog.show();
        RetrofitClient.getClient().create(RetrofitAPIService.class).getLoginResponse("YOUR_API_KEY", uname, pwd).enqueue(new Callback<RegisterResponce>() {
            @Override
            public void onResponse(Call<RegisterResponce> call, Response<RegisterResponce> response) {
                        try
                        {

                            // An unsuccessful HTTP response is only logged. Its body is null, so
                            // parsing yields null, and reading the status throws into the catch,
                            // which shows the generic toast.
                            if (!response.isSuccessful()) {
                                Log.d("main", response.errorBody().string());
                            }
                            progressDialog.dismiss();
                            // check for user status
                            Gson gson = new Gson();
                            // Round-trips the body through JSON into a new RegisterResponce
                            // instance, which is stored in the field.
                            String s = gson.toJson(response.body());
                            //converting response to model class
                            registerResponce = gson.fromJson(s, RegisterResponce.class);
                            String status = registerResponce.getResponse().getStatus();
                            String message = registerResponce.getResponse().getMessage();

                            // Status "1" means success: the password text is stored in shared
                            // preferences before the user details are saved and the next screen
                            // opens.
                            if (status.equals("1")) {
                                mSharedPref.putString("dummy", et_pwd.getText().toString());
                                save_Userdetails(registerResponce,mSharedPref);
                            }
                            else {
                                // The message must match this text exactly, character for
                                // character; any other wording falls through to the plain toast.
                                if(message.equals("User account has been deactivated.Please contact admin for more details.")){
                                    // finish runs before startActivity so this screen leaves the
                                    // back stack; the toast is then shown through this activity's
                                    // context.
                                    finish();
                                    Intent in = new Intent(Login_Activity.this, Login_Success_Activity.class);
                                    startActivity(in);
                                    overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_left);
                                    Toast.makeText(Login_Activity.this,"Your account has been not yet activated please wait a while..", Toast.LENGTH_SHORT).show();
                                }else
                                Toast.makeText(Login_Activity.this,message, Toast.LENGTH_SHORT).show();
                            }
                        }

                        catch (Exception e)
                        {
                            e.printStackTrace();
                            Toast.makeText(Login_Activity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                        }
            }

            @Override
            public void onFailure(Call<RegisterResponce> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(Login_Activity.this, "Something went wrong", Toast.LENGTH_SHORT).show();

            }
        });
    }

    private void save_Userdetails(RegisterResponce response,SharedPref spf) {
         try {
             // Constant.saveUserdetails decides whether to continue; when it returns false, the
             // user stays on the login screen with no message.
             if (Constant.saveUserdetails(response, spf, true)) {
                 finish();
                 Intent home_act = new Intent(Login_Activity.this, Home_Activity.class);
                 // addFlags ORs into the existing flags, so together these two calls set NEW_TASK,
                 // CLEAR_TOP and CLEAR_TASK. CLEAR_TASK with NEW_TASK clears the current task,
                 // which makes Home_Activity its root so that back does not return here.
                 home_act.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                 home_act.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                 startActivity(home_act);
                 overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_left);
             }
         }catch (Exception e){
             e.printStackTrace();
         }
    }
}
