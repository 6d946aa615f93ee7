/*
 * Shows a full-screen splash, asks for missing runtime permissions, and routes the user five
 * seconds later. With no connection it toasts and closes. With no stored "dummy" value it opens
 * Login_Activity. Otherwise Login_User sends the stored email and dummy to the login endpoint, and
 * the reply decides between Home_Activity, Login_Success_Activity and Login_Activity. Each route
 * calls finish, so the splash leaves the back stack. The handler field lets onDestroy cancel the
 * delayed routing.
 */
package lanratix.android;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.gson.Gson;

import lanratix.android.modelClasses.Registration.RegisterResponce;
import lanratix.android.retrofit.RetrofitAPIService;
import lanratix.android.retrofit.RetrofitClient;
import lanratix.android.util.Constant;
import lanratix.android.util.NetworkConnection;
import lanratix.android.util.SharedPref;
import lanratix.android.util.Validations;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {

    private static final int REQUEST_CODE = 1234;
    private static FragmentManager mManager;
    /**
     * Reset to false, then set to true as soon as any checked permission is found not granted.
     */
    Boolean  mIsAllPermissionsGranted= false;
    private Thread splashThread;
    /**
     * Holds the parsed login reply so its status and message can be read.
     */
    private RegisterResponce registerResponce;
    SharedPref mSharedPref;
    String login="";
    ProgressDialog progressDialog;
    /**
     * Kept in a field so onDestroy can remove the delayed task posted in CheckLogin.
     */
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        // Created here so it exists before Login_User shows it.
        progressDialog = Constant.progresdialogSplash(progressDialog,SplashActivity.this);
        mSharedPref=new SharedPref(SplashActivity.this);
        // The permission request is asynchronous, so the delay below starts without waiting for
        // the user's answer.
        setContext();
        CheckLogin();


    }

    private void CheckLogin() {
        // The routing runs once, 5000 ms after onCreate, on the Handler of the main thread; this
        // outer try only guards the posting.
        try{
            (handler = new Handler()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Connectivity is checked when the delay ends, not at launch.
                        if (new NetworkConnection(SplashActivity.this).isConnected()) {
                            // An empty stored "dummy" value, as judged by
                            // Validations.isEmptyString, leads straight to the login screen with
                            // no network call.
                            if (Validations.isEmptyString(mSharedPref.getString("dummy"))){
                                finish();
                                Intent i = new Intent(SplashActivity.this, Login_Activity.class);
                                startActivity(i);
                                overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_left);

                            }
                            else {
                                Login_User();
                            }
                        }
                        else{
                            // No connection means a toast and a closed app, with no other screen
                            // opened.
                            Toast.makeText(SplashActivity.this, "No Internet", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                }
            },5000);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // A splash closed within the delay opens no screen afterwards.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }




        /**
         * Re-sends the stored credentials and routes by the reply; every branch, including
         * failures, ends in finish and a new screen.
         */
        private void Login_User() {
            String TAG="main";
            String key="YOUR_API_KEY";
            // Both values are read when the call is made, so the latest stored values are sent.
            String email=mSharedPref.getString("email");
            String dummy=mSharedPref.getString("dummy");

            progressDialog.setCancelable(false);
            progressDialog.show();
            RetrofitAPIService apiService = RetrofitClient.getClient().create(RetrofitAPIService.class);
            Call<RegisterResponce> call = apiService.getLoginResponse(key,email,dummy);
            call.enqueue(new Callback<RegisterResponce>() {
                @Override
                public void onResponse(Call<RegisterResponce> call, Response<RegisterResponce> response) {

                    try {
                        // A non-2xx response is logged and parsing continues. With no body,
                        // registerResponce becomes null and the catch falls back to the login
                        // screen, as a network failure does.
                        if (!response.isSuccessful()) {
                            Log.d(TAG, response.errorBody().string());
                        }
                        progressDialog.dismiss();
                        Gson gson = new Gson();
                        // The body is serialised and parsed back into a new RegisterResponce,
                        // which is kept in registerResponce.
                        String json = gson.toJson(response.body());
                        registerResponce = gson.fromJson(json, RegisterResponce.class);
                        String status = registerResponce.getResponse().getStatus();
                        String message = registerResponce.getResponse().getMessage();
                        // Status "1" opens the home screen.
                        if (status.equals("1")) {
                            finish();
                            Intent i = new Intent(SplashActivity.this, Home_Activity.class);
                            startActivity(i);
                            overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_left);
                        }
                        else if (message.equals("User account has been deactivated.Please contact admin for more details.")) {
                            finish();
                            Intent i = new Intent(SplashActivity.this, Login_Success_Activity.class);
                            startActivity(i);
                            overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_left);
                            Toast.makeText(SplashActivity.this,"Your account has been not yet activated please wait a while..",Toast.LENGTH_SHORT).show();
                        }
                        else {
                            // Any other message is shown to the user before the login screen
                            // opens.
                            Toast.makeText(SplashActivity.this, message, Toast.LENGTH_SHORT).show();
                            finish();
                            Intent i = new Intent(SplashActivity.this, Login_Activity.class);
                            startActivity(i);
                            overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_left);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        // Calling onFailure by hand sends parse errors down the same route as
                        // network errors and dismisses the dialog even if the exception came
                        // before the dismiss above.
                        onFailure(call, e);
                    }

                }


                @Override
                public void onFailure(Call<RegisterResponce> call, Throwable t) {
                    // On a network failure, or a reply it can't read, the app falls back to the
                    // login screen instead of closing.
                    progressDialog.dismiss();
                    finish();
                    Intent i = new Intent(SplashActivity.this, Login_Activity.class);
                    startActivity(i);
                    overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_left);

                }
            });
        }




    /**
     * Any exception from the permission request is swallowed so the splash still goes on to
     * routing.
     */
    private void setContext() {
        try {
            // For Mashmallow permission
            PermissionForAndroidM();

        } catch (Exception ignored) {
        }
    }
    // Creating the following method for the Android Higher version.
    public void PermissionForAndroidM() {
        // Checking the build version if it is greater or less then Marshmallow version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and higher the permissions are checked at run time; on older versions
            // nothing is checked or requested here.
            int storagePermission = checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");
            int storagePermission1 = checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE");
            int cameraPermission = checkSelfPermission("android.permission.CAMERA");
            int phonePermission = checkSelfPermission("android.permission.CALL_PHONE");
            int INTERNETPermission = checkSelfPermission("android.permission.INTERNET");
            int NetworkState = checkSelfPermission("android.permission.ACCESS_NETWORK_STATE");

            //boolean variable for the permission is OK or not
            mIsAllPermissionsGranted= false;
            //create a list to add the permission
            List<String> permissionRequest = new ArrayList<String>();
            //checking the permission here..
            if (phonePermission != PackageManager.PERMISSION_GRANTED) {
                permissionRequest.add("android.permission.CALL_PHONE");
                mIsAllPermissionsGranted = true;
            }
            if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                permissionRequest.add("android.permission.CAMERA");
                mIsAllPermissionsGranted= true;
            }

            if (INTERNETPermission != PackageManager.PERMISSION_GRANTED) {
                permissionRequest.add("android.permission.INTERNET");
                mIsAllPermissionsGranted= true;
            }
            if (NetworkState != PackageManager.PERMISSION_GRANTED) {
                permissionRequest.add("android.permission.ACCESS_NETWORK_STATE");
                mIsAllPermissionsGranted= true;
            }
            if (storagePermission != PackageManager.PERMISSION_GRANTED) {
                permissionRequest.add("android.permission.WRITE_EXTERNAL_STORAGE");
                mIsAllPermissionsGranted= true;
            }
            if (storagePermission1 != PackageManager.PERMISSION_GRANTED) {
                permissionRequest.add("android.permission.READ_EXTERNAL_STORAGE");
                mIsAllPermissionsGranted = true;
            }

            // Only the missing permissions are requested, in the order checked, with request code
            // 111. For example, if only camera and read storage are missing, the array is
            // ["android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"].
            if (!permissionRequest.isEmpty()) {

                //set the requested permission using requestPermission
                requestPermissions(permissionRequest.toArray(new String[permissionRequest.size()]), 111);
            }

        }

    }




}
