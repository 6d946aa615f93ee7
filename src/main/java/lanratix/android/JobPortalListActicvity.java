/*
 * Lists jobs in a RecyclerView: first all jobs from getJobList, then filtered results from
 * serachJob after the search screen returns. The floating button opens JobPortalSearchActivity
 * with request code 2, and onActivityResult turns its CMP, LOC and EXP extras into a filter call.
 * Each load replaces jobPortals, builds a new adapter and updates the header count. The progress
 * dialog is shown before each call and dismissed in its callbacks.
 */
package lanratix.android;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import lanratix.android.Adapter.JobPortalListAdapter;
import lanratix.android.modelClasses.JobListResponse;
import lanratix.android.retrofit.RetrofitAPIService;
import lanratix.android.retrofit.RetrofitClient;
import lanratix.android.util.Constant;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JobPortalListActicvity extends AppCompatActivity implements View.OnClickListener {

    JobPortalListAdapter adapter;
    ProgressDialog progressDialog;
    RecyclerView recyclerView;
    List productList;
    FloatingActionButton fab_search;
    ImageButton backIb;
    /**
     * Rebuilt from scratch by each successful list or filter response.
     */
    ArrayList<JobListResponse.JobPortal> jobPortals;
    TextView header;
    /**
     * A re-parsed copy of the latest response body, made by serializing it to JSON and back.
     */
    JobListResponse sResult;
    /**
     * Kept so that the anonymous callbacks, where this means the callback, can hand the activity
     * to the adapter.
     */
    JobPortalListActicvity jobPortalActivity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jobportallist);
        progressDialog= Constant.progresdialog(progressDialog,this);
        jobPortalActivity=this;
        recyclerView=findViewById(R.id.job_rv);
        backIb=findViewById(R.id.back_ib);
        fab_search=findViewById(R.id.fab_search);
        header=findViewById(R.id.header);
         // Calling this before the layout manager is set works because the callback runs on the
         // main thread only after onCreate returns.
         callListApi();
        // Tells RecyclerView that item changes do not alter its own size.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        fab_search.setOnClickListener(this);
        backIb.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.back_ib:
                 finish();
                 break;
            case R.id.fab_search:
               // Request code 2 is the value onActivityResult checks for.
               startActivityForResult(new Intent(this,JobPortalSearchActivity.class),2);
                break;
        }
    }

    private void callListApi() {
        progressDialog.setCancelable(false);
        progressDialog.show();
        RetrofitAPIService apiService = RetrofitClient.getClient().create(RetrofitAPIService.class);
        Call<JobListResponse> responce = apiService.getJobList();
        responce.enqueue(new Callback<JobListResponse>() {
            @Override
            public void onResponse(Call<JobListResponse> call, Response<JobListResponse> response) {
                // Logged before the success check, so failed responses print "null".
                Log.v("mainAA","JOB::"+new Gson().toJson(response.body()));
                progressDialog.dismiss();
                try {
                    if (!response.isSuccessful()) {
                        Log.d("main", response.errorBody().string());
                    }
                      jobPortals=new ArrayList<>();
                    // A null body, as on a non-2xx response, throws a NullPointerException here
                    // and ends in the catch with the toast.
                    jobPortals.addAll(response.body().getResponse().getData().getJobPortal());
                    Gson g = new Gson();
                    String s = g.toJson(response.body());
                    Log.v("Res","Res::"+jobPortals);
                    sResult = g.fromJson(s, JobListResponse.class);
                    // A new adapter is built for each load instead of updating the old one.
                    adapter=new JobPortalListAdapter(jobPortalActivity,jobPortals);
                    // For example, 12 entries show "12 Jobs found".
                    header.setText(jobPortals.size()+" Jobs found");
                    recyclerView.setAdapter(adapter);
                    if (sResult!=null){
                        if (sResult.getResponse().getStatus().equals("1")){
                        }
                        else {
                        }
                    }
                    else {


                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                    Toast.makeText(JobPortalListActicvity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JobListResponse> call, Throwable t) {
                // On a network failure the previous list stays on screen and no toast appears.
                progressDialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
       super.onActivityResult(requestCode, resultCode, data);
       // Only the request code is checked, not the result code. The search screen returns code 2
       // with all three extras on each of its exits.
       if (requestCode==2)
       {
           Intent intent = data;
           // Absent extras default to empty strings, so serachJob receives "" rather than null.
           String company=""; String location = ""; String experience = "";
           if (data.hasExtra("CMP")){ company=intent.getStringExtra("CMP");}
           if (data.hasExtra("LOC")){location=intent.getStringExtra("LOC");}
           if (data.hasExtra("EXP")){experience=intent.getStringExtra("EXP");}
           callFilterApi(company,location,experience);
       }
    }

    /**
     * Same flow as callListApi, but it calls serachJob with the three filters and logs under a
     * different tag.
     */
    private void callFilterApi(String company,String loc,String exp) {
        progressDialog.setCancelable(false);
        progressDialog.show();
        RetrofitAPIService apiService = RetrofitClient.getClient().create(RetrofitAPIService.class);
        Call<JobListResponse> responce = apiService.serachJob(company,loc,exp);
        responce.enqueue(new Callback<JobListResponse>() {
            @Override
            public void onResponse(Call<JobListResponse> call, Response<JobListResponse> response) {
                Log.v("mainAA","JOBFilter::"+new Gson().toJson(response.body()));
                progressDialog.dismiss();
                try {
                    if (!response.isSuccessful()) {
                        Log.d("main", response.errorBody().string());
                    }
                    jobPortals=new ArrayList<>();
                    jobPortals.addAll(response.body().getResponse().getData().getJobPortal());
                    Gson g = new Gson();
                    String s = g.toJson(response.body());
                    Log.v("Res","Res::"+jobPortals);
                    sResult = g.fromJson(s, JobListResponse.class);
                    adapter=new JobPortalListAdapter(jobPortalActivity,jobPortals);
                    header.setText(jobPortals.size()+" Jobs found");
                     recyclerView.setAdapter(adapter);
                    if (sResult!=null){
                        if (sResult.getResponse().getStatus().equals("1")){
                        }
                        else {
                        }
                    }
                    else {


                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                    Toast.makeText(JobPortalListActicvity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JobListResponse> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

}
