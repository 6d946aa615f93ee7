/*
 * Lists doctors in a four-column grid and fills a department spinner, each from its own request.
 * init sets up the views and starts the department request, and onCreate then starts the doctor
 * request, so both run at once and their callbacks may arrive in either order. They share one
 * progress dialog, and swipe-to-refresh repeats only the doctor request. Responses with status "1"
 * replace the grid's adapter or build the spinner's adapter. Other outcomes end in a toast, or in
 * nothing for a department status other than "1".
 */
package lanratix.android;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.gson.Gson;

import lanratix.android.Adapter.ISA_Grid_Adapter;
import lanratix.android.modelClasses.Department.DeptResponse;
import lanratix.android.modelClasses.Registration.DoctorsFirst;
import lanratix.android.modelClasses.Registration.Doctorsdata;
import lanratix.android.modelClasses.Registration.RegisterResponce;
import lanratix.android.retrofit.RetrofitAPIService;
import lanratix.android.retrofit.RetrofitClient;
import lanratix.android.util.Constant;
import lanratix.android.util.SharedPref;
import lanratix.android.util.SpaceItemDecaration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ISA_Chapter_Activity extends AppCompatActivity {

    RecyclerView isagrid;
    String user_mail,number,mail;
    /**
     * Replaced by the server's list on every successful load rather than appended to.
     */
    List<Doctorsdata>  doctorsdata = new ArrayList<>();
    SharedPref mSharedPref;
    SwipeRefreshLayout isaRefresh_layout;
    private RegisterResponce registerResponce;
    DoctorsFirst doctorsFirst;
    DeptResponse responseDep;
    Spinner assSpinner;
    ProgressDialog progressDialog;
    Boolean mIsAllPermissionsGranted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_isa);
        init_toolbar();
        init();
        click_event();
        getDoctorsList();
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
        // This one dialog is shown by getDoctorsList and dismissed in the callbacks of both
        // requests.
        progressDialog = Constant.progresdialog(progressDialog, ISA_Chapter_Activity.this);
        assSpinner = findViewById(R.id.assSpinner);
        isaRefresh_layout = findViewById(R.id.isaRefresh_layout);
        isagrid = findViewById(R.id.isagrid);
        // Four spans: with one span per item, 10 doctors would fill two rows of four and a third
        // row of two.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 4);
        isagrid.setLayoutManager(mLayoutManager);
        int largePadding = getResources().getDimensionPixelSize(R.dimen.grid_space1);
        isagrid.addItemDecoration(new SpaceItemDecaration(largePadding));
        // The department request starts here, before onCreate calls getDoctorsList.
        setSpinnerValue();
    }

    /**
     * This request does not show the progress dialog, yet both of its callbacks dismiss it, and it
     * is the same dialog getDoctorsList shows.
     */
    private void setSpinnerValue() {
        RetrofitAPIService api = RetrofitClient.getClient().create(RetrofitAPIService.class);
        Call<DeptResponse> call = api.getDepartment("");
        call.enqueue(new Callback<DeptResponse>() {
            @Override
            public void onResponse(Call<DeptResponse> call, Response<DeptResponse> response) {
                try {
                    if (!response.isSuccessful()) {
                        Log.d("main", response.errorBody().string());
                    }
                    progressDialog.dismiss();
                    Gson gson = new Gson();
                    // Round-tripping the body through JSON yields a fresh DeptResponse; a null
                    // body parses to null and the following call throws into the catch.
                    String json = gson.toJson(response.body());
                    responseDep = gson.fromJson(json, DeptResponse.class);
                    String status, message;
                    status = responseDep.getResponse().getStatus();
                    message = responseDep.getResponse().getMessage();
                    // For any status other than "1" the spinner gets no adapter and no message is
                    // shown; a missing body throws into the catch, which tells the user.
                    if (status.equals("1")) {
                        setSpinnerValue(responseDep);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(ISA_Chapter_Activity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DeptResponse> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(ISA_Chapter_Activity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void click_event() {
        isaRefresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is hidden at once; the progress dialog shown by getDoctorsList
                // indicates the reload.
                isaRefresh_layout.setRefreshing(false);
                shuffleItems();
            }
        });
    }

    private void getDoctorsList() {
        progressDialog.setCancelable(false);
        progressDialog.show();
        RetrofitAPIService api = RetrofitClient.getClient().create(RetrofitAPIService.class);
        Call<RegisterResponce> call = api.getDoctorListResponse("YOUR_API_KEY");
        call.enqueue(new Callback<RegisterResponce>() {
            @Override
            public void onResponse(Call<RegisterResponce> call, Response<RegisterResponce> response) {
                try {
                    if (!response.isSuccessful()) {
                        Log.d("main", response.errorBody().string());
                    }
                    progressDialog.dismiss();
                    Gson gson = new Gson();
                    String json = gson.toJson(response.body());
                    registerResponce = gson.fromJson(json, RegisterResponce.class);
                    String status;
                    String message;
                    status = registerResponce.getResponse().getStatus();
                    message = registerResponce.getResponse().getMessage();
                    // Only status "1" updates the screen; otherwise the server's message is shown
                    // and the current grid stays.
                    if (status.equals("1")) {
                        doctorsFirst = registerResponce.getResponse().getData().getDoctorsFirst();
                        setResponse(doctorsFirst);
                        doctorsdata = registerResponce.getResponse().getData().getDoctorsdata();
                        // A new adapter is built on each successful load, so the grid shows
                        // exactly the latest list instead of adding to the old one.
                        ISA_Grid_Adapter adapter = new ISA_Grid_Adapter(ISA_Chapter_Activity.this, doctorsdata);
                        isagrid.setAdapter(adapter);
                    } else {
                        Toast.makeText(ISA_Chapter_Activity.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(ISA_Chapter_Activity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<RegisterResponce> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(ISA_Chapter_Activity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * Refresh re-fetches only the doctor list; the department spinner keeps what it loaded once in
     * init.
     */
    public void shuffleItems() {
        getDoctorsList();
    }

    public void setResponse(DoctorsFirst doctorsFirst) {
        mSharedPref.getString("usertype").equals("0");
        doctorsFirst.getPhoto1();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Slide animations replace the default transition for this closing screen.
        overridePendingTransition(R.anim.slide_out_left, R.anim.slide_in_right);
    }

    /**
     * The prompt is item 0, so department i from the response sits at spinner position i + 1;
     * three departments give four items, and an empty list leaves only the prompt.
     */
    private void setSpinnerValue(DeptResponse responseDep) {
        ArrayList<String> areaName = new ArrayList<String>();
        areaName.add("Choose your department");
        for (int i = 0; i < responseDep.getResponse().getData().getDepartments().size(); i++) {
            areaName.add(responseDep.getResponse().getData().getDepartments().get(i).getName());
        }
        ArrayAdapter dataAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, areaName);
        // The closed spinner uses spinner_item and the opened list uses spinner_checked.
        dataAdapter.setDropDownViewResource(R.layout.spinner_checked);
        assSpinner.setAdapter(dataAdapter);
    }

}
