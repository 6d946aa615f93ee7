/*
 * Downloads the full job list and fills the detail labels from one selected entry; the scroll view
 * stays hidden until a response arrives. The apply button requests write-storage permission on API
 * 23 and above and opens ADilogJobApply once it is granted; below API 23 it opens it directly.
 * Both paths read the jobPortals and position state that the network callback set, and add "JOBID"
 * only when that state points at a loaded entry.
 */
package lanratix.android;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;

import lanratix.android.Adapter.EportalAdapter;
import lanratix.android.dialog.ADilogJobApply;
import lanratix.android.modelClasses.JobPortalDetailResponse;
import lanratix.android.retrofit.RetrofitAPIService;
import lanratix.android.retrofit.RetrofitClient;
import lanratix.android.util.Constant;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows one job from the full job list, the one with the "ID" the caller passes, else the one at
 * the "POS" index.
 */
public class JobPortalDetailActivity extends AppCompatActivity implements View.OnClickListener {

    EportalAdapter adapter;
    Button apply_bt;
    ProgressDialog progressDialog;
    List productList;
    ImageButton backIb;
    TextView title_tv,place_tv,yearExpetv,job_desc_tv,posted_date_tv,role_tv,detail_job_tv;
    /**
     * Null until the first response is parsed; the apply paths test this before reading an id.
     */
    ArrayList<JobPortalDetailResponse.JobPortal> jobPortals;
    ScrollView scrol_main;
    /**
     * Starts from the "POS" extra and may be overwritten by an "ID" match in onResponse; it stays
     * -1 if both are absent or unmatched.
     */
    int position;
    /**
     * The request code that onRequestPermissionsResult matches to recognise this permission
     * request.
     */
    private static final int REQUEST_WRITE_PERMISSION = 786;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jobportaldetail);
        // -1 when no "POS" extra is given; if no "ID" matches either, the later get(-1) throws and
        // the labels stay empty.
        position=getIntent().getIntExtra("POS",-1);
        progressDialog= Constant.progresdialog(progressDialog,this);
        scrol_main=findViewById(R.id.scrol_main);
        // Hidden here and shown only in onResponse; onFailure leaves it hidden.
        scrol_main.setVisibility(View.GONE);
        backIb=findViewById(R.id.back_ib);
        title_tv=findViewById(R.id.textViewTitle);
        yearExpetv=findViewById(R.id.yearexp_tv);
        place_tv=findViewById(R.id.place_tv);
        job_desc_tv=findViewById(R.id.job_desc_tv);
        posted_date_tv=findViewById(R.id.posted_date_tv);
        role_tv=findViewById(R.id.role_tv);
        detail_job_tv=findViewById(R.id.detail_job_tv);

        apply_bt =findViewById(R.id.apply_bt);
        // The activity handles both clicks itself, and onClick tells them apart by view id.
        backIb.setOnClickListener(this);
        apply_bt.setOnClickListener(this);
        // Started after every view is bound, since the callback writes to those views.
        callListApi();
    }
    @Override
    public void onClick(View v) {
        // Ids other than these two are ignored.
        switch (v.getId())
        {
            case R.id.back_ib:
                finish();
                break;
            case R.id.apply_bt:
                requestPermission();
                break;
        }
    }
    private void callListApi() {
        progressDialog.setCancelable(false);
        progressDialog.show();
        RetrofitAPIService apiService = RetrofitClient.getClient().create(RetrofitAPIService.class);
        Call<JobPortalDetailResponse> responce = apiService.getJobPortalDetail();
        responce.enqueue(new Callback<JobPortalDetailResponse>() {
            @Override
            public void onResponse(Call<JobPortalDetailResponse> call, Response<JobPortalDetailResponse> response) {
                // Logs the body before any success check; a null body prints as "null".
                Log.v("mainAA","JOB::"+new Gson().toJson(response.body()));
                progressDialog.dismiss();
                // Made visible before parsing, so a failed parse still shows the layout with blank
                // fields.
                scrol_main.setVisibility(View.VISIBLE);
                try {
                    if (!response.isSuccessful()) {
                        Log.d("main", response.errorBody().string());
                    }
                    jobPortals=new ArrayList<>();
                    // The whole list is downloaded and only the entry at position, or the one
                    // with the passed id, is used. An out-of-range index throws and is caught,
                    // leaving the fields blank.
                    jobPortals.addAll(response.body().getResponse().getData().getJobPortal());
                    int id = getIntent().getIntExtra("ID", -1);
                    // The loop does not break, so the last match wins. For example, with ids [5,
                    // 9, 12] and ID 9, position becomes 1 whatever "POS" was.
                    for (int i = 0; i < jobPortals.size(); i++) {
                        if (jobPortals.get(i).getId() == id) position = i;
                    }
                    Gson g = new Gson();
                    String s = g.toJson(response.body());
                    Log.v("Res","Res::"+jobPortals);
                    title_tv.setText(jobPortals.get(position).getTitle());
                    // For example, an expected experience of 3 shows as "3 Years".
                    yearExpetv.setText(jobPortals.get(position).getExpectedExperience()+" Years");
                    place_tv.setText(jobPortals.get(position).getCompanyProfile());
                    job_desc_tv.setText(jobPortals.get(position).getJobDescription());
                    posted_date_tv.setText(jobPortals.get(position).getCreated());
                    role_tv.setText(jobPortals.get(position).getKeySkills());
                    // The job description fills both job_desc_tv and detail_job_tv.
                    detail_job_tv.setText(jobPortals.get(position).getJobDescription());
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JobPortalDetailResponse> call, Throwable t) {
                // Only the dialog is closed; the content stays hidden and jobPortals stays null,
                // so applying opens the dialog without a JOBID.
                progressDialog.dismiss();
            }
        });
    }

    private void requestPermission() {

        // On API 23 and above the dialog opens only from onRequestPermissionsResult. A permission
        // granted earlier is reported as granted in that callback without prompting again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_PERMISSION);
        }
        else {
            Intent i =new Intent(this,ADilogJobApply.class);
            // As after the API 23 grant: without a loaded list or a valid index, no JOBID extra.
            if (jobPortals != null && position >= 0 && position < jobPortals.size()) {
                i.putExtra("JOBID",jobPortals.get(position).getId());
            }
            startActivity(i);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first result is checked because one permission is requested. Empty results,
        // which occur when the request is interrupted, or a denial start nothing.
        if (requestCode == REQUEST_WRITE_PERMISSION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Intent i =new Intent(this,ADilogJobApply.class);
            if (jobPortals != null && position >= 0 && position < jobPortals.size()) {
                i.putExtra("JOBID",jobPortals.get(position).getId());
            }
            startActivity(i);
        }
    }
}
