/*
 * Shows the list of doc-trade entries in a two-column grid and a spinner of departments, each
 * filled by its own Retrofit call started from onCreate. init must run first: it builds the
 * progress dialog, the list and its adapter, and finds the views that both callbacks use.
 * getDocTradeList refills mList in place and notifies the adapter, and swipe-to-refresh runs it
 * again. getDept fetches the departments, then setSpinnerValue fills the spinner and selects the
 * department whose id is stored under "departmentid". Both calls show the same progress dialog
 * object, so whichever callback dismisses it first closes it for both.
 */
package lanratix.android;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.gson.Gson;

import lanratix.android.Adapter.DocTradeListAdapter;
import lanratix.android.modelClasses.Department.DeptResponse;
import lanratix.android.modelClasses.DocTrade.DocTradeArrayList;
import lanratix.android.modelClasses.DocTrade.DocTradeResponse;
import lanratix.android.retrofit.RetrofitAPIService;
import lanratix.android.retrofit.RetrofitClient;
import lanratix.android.util.Constant;
import lanratix.android.util.SharedPref;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DOctTradeListActivity extends AppCompatActivity {
    RecyclerView docTradeRcv;
    DocTradeListAdapter mAdapter;
    /**
     * The adapter is built on this same list object, so it must be changed in place with clear and
     * addAll and never reassigned, or the grid would stop reflecting it.
     */
    ArrayList<DocTradeArrayList> mList;
    ProgressDialog progressDialog;
    SwipeRefreshLayout forumRefresh_layout;
    SharedPref mSharedPref;
    Spinner depspinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doct_trade_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar1);
        toolbar.setNavigationIcon(R.drawable.back_icon);
        // Runs before the listener and the two calls below, because they use forumRefresh_layout,
        // mList, mAdapter and progressDialog, which it sets.
        init();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        getDocTradeList();
        forumRefresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getDocTradeList();
                // Stops the swipe spinner at once, before the call answers; the progress dialog
                // shown by getDocTradeList covers the wait instead.
                forumRefresh_layout.setRefreshing(false);
            }
        });
        getDept();
    }

    private void init() {
        progressDialog = Constant.progresdialog(progressDialog, this);
        mList = new ArrayList<>();
        docTradeRcv = (RecyclerView) findViewById(R.id.forum_recyclerView);
        // Two columns that scroll vertically.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 2);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        docTradeRcv.setLayoutManager(linearLayoutManager);
        mAdapter = new DocTradeListAdapter(this, mList);
        docTradeRcv.setAdapter(mAdapter);
        forumRefresh_layout = (SwipeRefreshLayout) findViewById(R.id.forumRefresh_layout);
        mSharedPref = new SharedPref(this);
        depspinner = findViewById(R.id.depSpinner);
    }

    private void getDocTradeList() {
        // The dialog can't be cancelled by the user; onResponse and onFailure both dismiss it.
        progressDialog.setCancelable(false);
        progressDialog.show();

        final Call<DocTradeResponse> call = RetrofitClient.getClient().create(RetrofitAPIService.class).getDocTradeList();
        call.enqueue(new Callback<DocTradeResponse>() {
            @Override
            public void onResponse(Call<DocTradeResponse> call, Response<DocTradeResponse> response) {
                if (response != null) {
                    try {
                        progressDialog.dismiss();
                        // Only HTTP 200 with the message "Success", in any case, changes the list.
                        // Other codes leave the list as it was and show nothing, and a null body
                        // or field throws into the catch, which only prints the stack trace.
                        if (response.code() == 200) {
                            DocTradeResponse dcResponse = response.body();
                            if (dcResponse.getResponse().getMessage().equalsIgnoreCase("Success")) {
                                // Replacing the contents rather than appending keeps a refresh
                                // from duplicating entries.
                                mList.clear();
                                mList.addAll(dcResponse.getResponse().getData().getDoctrade());
                                mAdapter.notifyDataSetChanged();
                            } else {
                                Toast.makeText(DOctTradeListActivity.this, "Something went wrong!!!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        progressDialog.dismiss();
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<DocTradeResponse> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(DOctTradeListActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * Holds the last parsed department response; set in getDept's callback and passed to
     * setSpinnerValue.
     */
    private DeptResponse responseDep;

    private void getDept() {
        progressDialog.setCancelable(false);
        progressDialog.show();

        final Call<DeptResponse> call = RetrofitClient.getClient().create(RetrofitAPIService.class).getDepartment("");
        call.enqueue(new Callback<DeptResponse>() {
            @Override
            public void onResponse(Call<DeptResponse> call, Response<DeptResponse> response) {
                try {
                    // A failed response is logged; parsing still goes ahead and ends in the catch,
                    // which tells the user, once the body is null.
                    if (!response.isSuccessful()) {
                        Log.d("main", response.errorBody().string());
                    }
                    progressDialog.dismiss();
                    Gson gson = new Gson();
                    // The body goes through Gson twice, to JSON and back, so responseDep is a new
                    // DeptResponse built from the body's fields.
                    String json = gson.toJson(response.body());
                    responseDep = gson.fromJson(json, DeptResponse.class);
                    String status = responseDep.getResponse().getStatus();
                    String msg = responseDep.getResponse().getMessage();
                    // Status "1" fills the spinner; any other status shows the server's own
                    // message, and a null status throws into the catch.
                    if (status.equals("1")) {
                        setSpinnerValue(responseDep);
                    } else {
                        Toast.makeText(DOctTradeListActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(DOctTradeListActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DeptResponse> call, Throwable t) {
                // A transport failure only closes the dialog; the spinner stays empty and no
                // message is shown.
                progressDialog.dismiss();
            }
        });
    }

    private void setSpinnerValue(DeptResponse responseDep) {
        // Names are added in the server's order, so spinner position i is department i.
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < responseDep.getResponse().getData().getDepartments().size(); i++) {
            list.add(responseDep.getResponse().getData().getDepartments().get(i).getName());
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, list);
        dataAdapter.setDropDownViewResource(R.layout.spinner_checked);
        depspinner.setAdapter(dataAdapter);
        String depId = mSharedPref.getString("departmentid");
        // Stays "0" if no department id matches the stored one. A stored id of "0" skips the
        // selection block, so the spinner keeps its first item.
        String depName = "0";
        if (!depId.equals("0")) {
            for (int i = 0; i < responseDep.getResponse().getData().getDepartments().size(); i++) {
                // Each match overwrites depName, so with duplicate ids the last one wins.
                if (responseDep.getResponse().getData().getDepartments().get(i).getId().equals(mSharedPref.getString("departmentid"))) {
                    depName = String.valueOf(responseDep.getResponse().getData().getDepartments().get(i).getName());
                }
            }
            // getPosition returns the first item equal to the name. Example: departments (id "3",
            // "Cardio") and (id "5", "Neuro") with stored id "5" give depName "Neuro" and position
            // 1.
            int spinnerPosition = dataAdapter.getPosition(depName);
            depspinner.setSelection(spinnerPosition);
        }
    }
}
