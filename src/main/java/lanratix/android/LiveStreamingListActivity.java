/*
 * Lists live streams fetched from the server in a RecyclerView and fills a department spinner from
 * a second request. onCreate calls init first, because both network methods use the progress
 * dialog, list, adapter, shared preferences and spinner that init creates. It then starts the
 * stream and department requests together. Both requests show the same progress dialog, so
 * whichever callback finishes first dismisses it. Swipe-to-refresh repeats only the stream
 * request, while the department spinner is filled once and preselects the department stored in
 * shared preferences.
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

import lanratix.android.Adapter.LiveStreamListAdapter;
import lanratix.android.modelClasses.Department.DeptResponse;
import lanratix.android.modelClasses.LiveSreaming.LiveStreamArrayList;
import lanratix.android.modelClasses.LiveSreaming.LiveStreamRequest;
import lanratix.android.modelClasses.LiveSreaming.LiveStreamingResponse;
import lanratix.android.retrofit.RetrofitAPIService;
import lanratix.android.retrofit.RetrofitClient;
import lanratix.android.util.Constant;
import lanratix.android.util.SharedPref;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveStreamingListActivity extends AppCompatActivity {
    RecyclerView liveStramRcv;
    SwipeRefreshLayout forumRefresh_layout;
    SharedPref mSharedPref;
    LiveStreamListAdapter mAdapter;
    /**
     * The same instance is handed to the adapter in init, so refreshes clear and refill it in
     * place; assigning a new list here would leave the adapter showing the old one.
     */
    ArrayList<LiveStreamArrayList>mList;
    ProgressDialog progressDialog;
    Spinner depspinner;
    /**
     * Kept so that setSpinnerValue can look up department ids after getDept has parsed the
     * response.
     */
    private DeptResponse responseDep;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_streaming_list);
        Toolbar toolbar=(Toolbar)findViewById(R.id.toolbar1);
        toolbar.setNavigationIcon(R.drawable.back_icon);
        init();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();

            }
        });
        getLiveStreamList();
        getDept();
        forumRefresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getLiveStreamList();
                // The refresh indicator is turned off as soon as the request is queued, not when
                // it completes; the progress dialog covers the wait instead.
                forumRefresh_layout.setRefreshing(false);
            }
        });
    }

    private void init() {
        progressDialog= Constant.progresdialog(progressDialog, LiveStreamingListActivity.this);
        mList=new ArrayList<>();
        liveStramRcv=(RecyclerView)findViewById(R.id.forum_recyclerView);
        LinearLayoutManager llmanager = new LinearLayoutManager(getApplicationContext());
        liveStramRcv.setLayoutManager(llmanager);
        mAdapter = new LiveStreamListAdapter(LiveStreamingListActivity.this, mList);
        liveStramRcv.setAdapter(mAdapter);
        forumRefresh_layout=(SwipeRefreshLayout)findViewById(R.id.forumRefresh_layout);
        mSharedPref=new SharedPref(LiveStreamingListActivity.this);
        depspinner=(Spinner)findViewById(R.id.depSpinner);
    }

    private void getLiveStreamList() {
        LiveStreamRequest request=new LiveStreamRequest();
        // The request always carries ID 0, whatever department the spinner shows.
        request.setID(0);
        progressDialog.setCancelable(false);
        progressDialog.show();
        RetrofitClient.getClient().create(RetrofitAPIService.class).getLiveStreamList(request).enqueue(new Callback<LiveStreamingResponse>() {
            @Override
            public void onResponse(Call<LiveStreamingResponse> call, Response<LiveStreamingResponse> response) {
                if(response!=null) {
                    try {
                        progressDialog.dismiss();
                        // Only HTTP 200 is handled. Any other code dismisses the dialog and leaves
                        // the current list unchanged without a message.
                        if(response.code()==200){
                            LiveStreamingResponse data=response.body();
                            // The message is compared ignoring case, so "SUCCESS" also counts. A
                            // null body or a missing nested field throws here and lands in the
                            // catch below.
                            if(data.getResponse().getMessage().equalsIgnoreCase("Success")){
                                mList.clear();
                                mList.addAll(data.getResponse().getData().getLive_streaming());
                                mAdapter.notifyDataSetChanged();
                            }else
                                Toast.makeText(LiveStreamingListActivity.this,"Something went wrong!!!",Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        progressDialog.dismiss();
                        Toast.makeText(LiveStreamingListActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<LiveStreamingResponse> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }
    private void getDept() {
        progressDialog.setCancelable(false);
        progressDialog.show();

        RetrofitClient.getClient().create(RetrofitAPIService.class).getDepartment("").enqueue(new Callback<DeptResponse>() {
            @Override
            public void onResponse(Call<DeptResponse> call, Response<DeptResponse> response) {

                try {

                    // A non-2xx response is only logged and processing continues; its null body
                    // then makes the parse below fail and fall into the catch.
                    if (!response.isSuccessful()) {
                        Log.d("main", response.errorBody().string());
                    }
                    progressDialog.dismiss();
                    Gson gson = new Gson();
                    // The body is serialized back to JSON and parsed again, so responseDep is a
                    // new DeptResponse separate from response.body(). A null body becomes the text
                    // "null", which parses to null.
                    String s = gson.toJson(response.body());
                    //converting response to model class
                    responseDep = gson.fromJson(s, DeptResponse.class);
                    String status = responseDep.getResponse().getStatus();
                    String message = responseDep.getResponse().getMessage();

                    // Status "1" means the departments can be shown; any other status shows the
                    // server's message instead.
                    if (status.equals("1")) {
                        setSpinnerValue(responseDep);
                    } else {
                        Toast.makeText(LiveStreamingListActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    progressDialog.dismiss();
                    Toast.makeText(LiveStreamingListActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<DeptResponse> call, Throwable t) {
                progressDialog.dismiss();

            }
        });

    }
    private void setSpinnerValue(DeptResponse response) {
        // Spinner Drop down elements
        ArrayList<String> list = new ArrayList<String>();
        // Names are added in server order, so spinner position k matches department k.
        for (int k = 0; k < response.getResponse().getData().getDepartments().size(); k++) {

            list.add(response.getResponse().getData().getDepartments().get(k).getName());
        }
        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(LiveStreamingListActivity.this, R.layout.spinner_item, list);

        // Drop down layout style
        dataAdapter.setDropDownViewResource(R.layout.spinner_checked);

        // attaching data adapter to spinner
        depspinner.setAdapter(dataAdapter);
        // A stored id of "0" skips preselection and leaves the spinner on its first entry.
        if(!mSharedPref.getString("departmentid").equals("0")) {
            String s = "0";
            for (int i = 0; i < responseDep.getResponse().getData().getDepartments().size(); i++) {
                // Ids are compared as strings, and the loop does not stop at a match, so the last
                // department with that id supplies the name. Example: with departments (3, Sales)
                // and (5, HR) and a stored id of "5", s becomes "HR".
                if (responseDep.getResponse().getData().getDepartments().get(i).getId().equals(mSharedPref.getString("departmentid")))

                    s = String.valueOf(responseDep.getResponse().getData().getDepartments().get(i).getName());
            }
            // ArrayAdapter.getPosition returns the first index holding that name, or -1 when none
            // does. In the example, "HR" is at index 1.
            int spinnerPosition = dataAdapter.getPosition(s);
            depspinner.setSelection(spinnerPosition);
        }
    }
}
