/*
 * Lists social events in a RecyclerView and fills a department spinner. onCreate binds the views
 * through init, loads the event list with id "0", wires swipe-to-refresh to repeat that load, and
 * then loads the departments. The event reply replaces the contents of mList, which the adapter
 * shares, so notifyDataSetChanged redraws the list. The department reply is kept in responseDep
 * and passed to setSpinnerValue. That method lists the department names and preselects the one
 * whose id is stored under "departmentid" in SharedPref. Both loads show and dismiss the same
 * progressDialog.
 */
package lanratix.android;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.gson.Gson;

import lanratix.android.Adapter.SocialEventListAdapter;
import lanratix.android.modelClasses.Department.DeptResponse;
import lanratix.android.modelClasses.SocialEventList.SocialEventArrayList;
import lanratix.android.modelClasses.SocialEventList.SocialEventListResponse;
import lanratix.android.modelClasses.SocialEventList.SocialEventRequest;
import lanratix.android.retrofit.RetrofitAPIService;
import lanratix.android.retrofit.RetrofitClient;
import lanratix.android.util.Constant;
import lanratix.android.util.SharedPref;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SocialStreamingActivity extends AppCompatActivity {
    RecyclerView rcv;
    ProgressDialog progressDialog;
    /**
     * Holds the same list object the adapter was given, so it is changed in place and never
     * reassigned.
     */
    ArrayList<SocialEventArrayList> mList;
    SocialEventListAdapter mAdapter;
    SwipeRefreshLayout forumRefresh_layout;
    SharedPref mSharedPref;
    /**
     * Set by the getDept callback and read again by the lookup loop in setSpinnerValue, which is
     * only called after it is set.
     */
    private DeptResponse responseDep;
    Spinner depspinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_streaming);
        Toolbar toolbar= findViewById(R.id.toolbar1);
        toolbar.setNavigationIcon(R.drawable.back_icon);
        init();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Every load, the first and each refresh, sends the same id "0".
        getSocialEeventList("0");
        forumRefresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getSocialEeventList("0");
                // Runs right after the call is queued, so the swipe indicator hides at once and
                // the progress dialog shows the wait instead.
                forumRefresh_layout.setRefreshing(false);
            }
        });

        // getDept shows the same dialog again; whichever of the two callbacks runs first dismisses
        // it.
        getDept();

    }

    private void init() {
        progressDialog = Constant.progresdialog(progressDialog, SocialStreamingActivity.this);
        mList = new ArrayList<>();
        rcv = (RecyclerView) findViewById(R.id.rcv);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getApplicationContext());
        rcv.setLayoutManager(linearLayoutManager1);
        // The adapter keeps a reference to mList, which is why the callback can clear and refill
        // it in place.
        mAdapter = new SocialEventListAdapter(this,mList);
        rcv.setAdapter(mAdapter);
        forumRefresh_layout = (SwipeRefreshLayout) findViewById(R.id.forumRefresh_layout);
        mSharedPref = new SharedPref(SocialStreamingActivity.this);
        depspinner = (Spinner)findViewById(R.id.depSpinner);
    }


    private void getSocialEeventList(String s) {
        SocialEventRequest request = new SocialEventRequest();
        request.setID(s);
        progressDialog.setCancelable(false);
        progressDialog.show();
        RetrofitAPIService apiService = RetrofitClient.getClient().create(RetrofitAPIService.class);
        Call<SocialEventListResponse> call = apiService.getSocialEventList(request);
        call.enqueue(new Callback<SocialEventListResponse>() {
            @Override
            public void onResponse(Call<SocialEventListResponse> call, Response<SocialEventListResponse> response) {
                if (response != null) {
                    try {
                        progressDialog.dismiss();
                        // Only HTTP 200 is handled; other codes just close the dialog.
                        if (response.code()==200 && response!=null)
                        {
                            SocialEventListResponse response1 = response.body();
                            // The message is compared ignoring case; a null in this chain throws
                            // into the catch, which shows "Something went wrong".
                            if (response1.getResponse().getMessage().equalsIgnoreCase("Success")){
                                // An empty result keeps the items already shown and only toasts; a
                                // non-empty one replaces them all.
                                if (response1.getResponse().getData().getSocial_event().size()>0){
                                    // Clearing before addAll keeps a refresh from adding the same
                                    // events twice.
                                    mList.clear();
                                   mList.addAll(response1.getResponse().getData().getSocial_event());
                                    mAdapter.notifyDataSetChanged();
                                }
                                else {
                                    Toast.makeText(SocialStreamingActivity.this,"No Data Found",Toast.LENGTH_SHORT).show();
                                }

                            }
                            else {
                                // Any message other than "Success" gets this generic toast, not
                                // the server's text.
                                Toast.makeText(SocialStreamingActivity.this,"Something went wrong!!!",Toast.LENGTH_SHORT).show();
                            }
                        }

                    } catch (Exception e) {
                        progressDialog.dismiss();
                        Toast.makeText(SocialStreamingActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<SocialEventListResponse> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }
    private void getDept() {
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The department call is always made with an empty string.
        String vals = "";
        RetrofitAPIService apiService = RetrofitClient.getClient().create(RetrofitAPIService.class);
        Call<DeptResponse> call = apiService.getDepartment(vals);
        call.enqueue(new Callback<DeptResponse>() {
            @Override
            public void onResponse(Call<DeptResponse> call, Response<DeptResponse> response) {

                try {
                    // A non-2xx response is logged and processing continues. With no body, toJson
                    // gives "null", responseDep becomes null, and the catch tells the user.
                    if (!response.isSuccessful()) {
                        Log.d("main", response.errorBody().string());
                    }
                    progressDialog.dismiss();
                    Gson gson = new Gson();
                    // The body is serialised and parsed back into a new DeptResponse, and that new
                    // object is the one kept in responseDep.
                    String json = gson.toJson(response.body());
                    responseDep = gson.fromJson(json, DeptResponse.class);
                    String status = responseDep.getResponse().getStatus();
                    String message = responseDep.getResponse().getMessage();
                    // Status "1" fills the spinner; any other status shows the server message, and
                    // a null status throws into the catch.
                    if (status.equals("1")) {
                        setSpinnerValue(responseDep);
                    } else
                        Toast.makeText(SocialStreamingActivity.this, message, Toast.LENGTH_SHORT).show();

                } catch (Exception e) {
                    progressDialog.dismiss();
                    Toast.makeText(SocialStreamingActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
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
     * Fills the spinner with department names in server order, so spinner position i is department
     * i. If a department id is stored, it then selects the entry whose name belongs to that id.
     */
    private void setSpinnerValue(DeptResponse responseDep1) {
        List<String> categories;
        categories = new ArrayList<String>();
        // Stays "0" when no department id matches; getPosition then finds no entry unless a
        // department is itself named "0".
        String departmentType = "0";
        for (int i = 0; i < responseDep1.getResponse().getData().getDepartments().size(); i++) {
            categories.add(responseDep1.getResponse().getData().getDepartments().get(i).getName());
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(SocialStreamingActivity.this, R.layout.spinner_item, categories);
        dataAdapter.setDropDownViewResource(R.layout.spinner_checked);
        depspinner.setAdapter(dataAdapter);
        // A stored id of "0" skips the preselection, leaving the spinner on its first entry.
        String departmentid = mSharedPref.getString("departmentid");
        if (!departmentid.equals("0")) {
            // Reads the responseDep field, which is the same object as the parameter when called
            // from getDept; if several ids match, the last match wins. For example, a stored "3"
            // with a department {id "3", name "Physics"} gives departmentType "Physics".
            for (int i = 0; i < responseDep.getResponse().getData().getDepartments().size(); i++) {
                if (responseDep.getResponse().getData().getDepartments().get(i).getId().equals(mSharedPref.getString("departmentid"))) {
                    departmentType = String.valueOf(responseDep.getResponse().getData().getDepartments().get(i).getName());
                }
            }

            //Select Past Selected Department
            int spinnerPosition = dataAdapter.getPosition(departmentType);
            // The lookup is by name, so with duplicate names the first entry of that name is
            // selected.
            depspinner.setSelection(spinnerPosition);
        }
    }

}
