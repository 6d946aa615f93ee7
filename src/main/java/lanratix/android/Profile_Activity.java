/*
 * Fills the profile screen from values saved in SharedPref, then replaces the department line once
 * the department list arrives over Retrofit. onCreate sets up the toolbar, looks up the views,
 * shows the saved values and starts the network call, in that order. set_Value needs the views and
 * mSharedPref that init creates, and getDept needs the progress dialog from init. The department
 * text first shows the raw saved id. It changes to a name only when the reply has status "1" and
 * contains that id. Back, from the toolbar or the device, closes the screen with a slide
 * animation.
 */
package lanratix.android;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;

import lanratix.android.modelClasses.Department.DeptResponse;
import lanratix.android.retrofit.RetrofitAPIService;
import lanratix.android.retrofit.RetrofitClient;
import lanratix.android.roundedimageview.CircleImageView;
import lanratix.android.text_style.CustomTextview_Bold;
import lanratix.android.text_style.CustomTextview_Regular;
import lanratix.android.util.Constant;
import lanratix.android.util.SharedPref;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the logged-in user as saved at login: photo, name, email, user type and department. The
 * department name is looked up from the saved "departmentid" in the department list.
 */
public class Profile_Activity extends AppCompatActivity {

    CircleImageView profile_pic;
    CustomTextview_Bold profile_name;
    CustomTextview_Regular profile_email, profile_type, profile_dept;
    SharedPref mSharedPref;
    ProgressDialog progressDialog;
    /**
     * Holds the last department list received; it is only read inside the callback that sets it.
     */
    DeptResponse responseDep;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        init_toolbar();
        init();
        set_Value();
        // Runs last because it needs progressDialog and mSharedPref from init, and its reply
        // overwrites the department text that set_Value wrote.
        getDept();
    }

    private void init_toolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar1);
        toolbar.setNavigationIcon(R.drawable.back_icon);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void init() {
        mSharedPref = new SharedPref(this);
        // The field is still null here; the dialog returned by Constant.progresdialog is kept, and
        // getDept shows and dismisses that one dialog.
        progressDialog = Constant.progresdialog(progressDialog, this);
        profile_pic = (CircleImageView) findViewById(R.id.profile_pic);
        profile_name = (CustomTextview_Bold) findViewById(R.id.profile_name);
        profile_email = (CustomTextview_Regular) findViewById(R.id.profile_email);
        profile_type = (CustomTextview_Regular) findViewById(R.id.profile_type);
        profile_dept = (CustomTextview_Regular) findViewById(R.id.profile_dept);
    }

    private void set_Value() {
        profile_name.setText(mSharedPref.getString("username"));
        profile_email.setText(mSharedPref.getString("email"));
        // User type "0" is a doctor, "1" a student (the values sent at registration).
        if (mSharedPref.getString("usertype").equals("0")) {
            profile_type.setText("Doctor");
        } else {
            profile_type.setText("Student");
        }
        // Until the department list arrives the saved id is shown.
        profile_dept.setText("Department : " + mSharedPref.getString("departmentid"));
        try {
            // Same rule as the home screen: only a null photo shows the placeholder.
            if (mSharedPref.getString("photo_user") != null) {
                Constant.Loadimage(mSharedPref.getString("photo_user"), this, profile_pic);
            } else {
                profile_pic.setImageResource(R.drawable.noimage);
            }
        } catch (Exception e) {
            // A failure while loading the photo is only printed; the name, email, type and
            // department keep their values.
            e.printStackTrace();
        }
    }

    private void getDept() {
        progressDialog.setCancelable(false);
        progressDialog.show();
        // getDepartment is called with an empty argument; the reply comes back on the callback
        // below, after onCreate has already returned.
        Call<DeptResponse> call = RetrofitClient.getClient()
                .create(RetrofitAPIService.class).getDepartment("");
        call.enqueue(new Callback<DeptResponse>() {
            @Override
            public void onResponse(Call<DeptResponse> call, Response<DeptResponse> response) {
                try {
                    if (!response.isSuccessful()) {
                        Log.d("main", response.errorBody().string());
                    }
                    // Dismissed before parsing, so an exception in the parsing below does not
                    // leave the dialog open.
                    progressDialog.dismiss();
                    Gson gson = new Gson();
                    // The body is turned back into JSON and parsed again as a DeptResponse. A
                    // missing body becomes the JSON "null", which parses to null, so the next line
                    // throws and the catch leaves the saved id on screen.
                    String json = gson.toJson(response.body());
                    responseDep = gson.fromJson(json, DeptResponse.class);
                    String status = responseDep.getResponse().getStatus();
                    if (status.equals("1")) {
                        String dept_id = mSharedPref.getString("departmentid");
                        // Linear scan by string id that does not stop at a match, so with repeated
                        // ids the last one wins. Example: saved "3" and list
                        // [{"1","Cardiology"},{"3","Surgery"}] gives "Department : Surgery"; with
                        // no match the id text stays.
                        for (int i = 0; i < responseDep.getResponse().getData().getDepartments().size(); i++) {
                            if (responseDep.getResponse().getData().getDepartments().get(i).getId().equals(dept_id)) {
                                profile_dept.setText("Department : " + responseDep.getResponse().getData().getDepartments().get(i).getName());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<DeptResponse> call, Throwable t) {
                // On a network failure only the dialog closes; the department line keeps showing
                // the saved id.
                progressDialog.dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so the slide animation applies to this screen closing.
        overridePendingTransition(R.anim.slide_out_left, R.anim.slide_in_right);
    }
}
