/*
 * Lists medical news in a RecyclerView and reloads it from the server on start and on each
 * swipe-to-refresh. init builds the progress dialog, the backing list, the adapter bound to that
 * list and the refresh layout, so it must run before getMedicalNewsList. Each fetch shows a
 * non-cancelable dialog and calls the medicalList endpoint through Retrofit. When the reply says
 * "Success" and holds at least one item, the fetch refills mList in place and tells the adapter to
 * redraw.
 */
package lanratix.android;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Spinner;
import android.widget.Toast;

import lanratix.android.Adapter.MedicalNewsListAdapter;
import lanratix.android.modelClasses.Department.DeptResponse;
import lanratix.android.modelClasses.MedicalNewsList.MedicalNewsData;
import lanratix.android.modelClasses.MedicalNewsList.MedicalNewsResponse;
import lanratix.android.retrofit.RetrofitAPIService;
import lanratix.android.retrofit.RetrofitClient;
import lanratix.android.util.Constant;
import lanratix.android.util.SharedPref;

import java.util.ArrayList;

import retrofit2.Response;

public class MedicalNewsList extends AppCompatActivity {

    MedicalNewsListAdapter mAdapter;
    RecyclerView rcv;
    /**
     * Backing list handed to the adapter in init; each fetch clears and refills this same instance
     * rather than assigning a new one.
     */
    ArrayList<MedicalNewsData> mList;
    Spinner depspinner;
    SwipeRefreshLayout forumRefresh_layout;
    SharedPref mSharedPref;

    ProgressDialog progressDialog;
    private DeptResponse responseDep;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medical_news_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar1);
        toolbar.setNavigationIcon(R.drawable.back_icon);
        init();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The first load runs here, after init has set progressDialog, mList and mAdapter, which
        // the fetch uses.
        getMedicalNewsList();
        forumRefresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getMedicalNewsList();
                // The swipe indicator is cleared at once, before the request returns; the progress
                // dialog shown by getMedicalNewsList marks the load instead.
                forumRefresh_layout.setRefreshing(false);
            }
        });

    }

    private void init() {
        progressDialog = Constant.progresdialog(progressDialog, this);
        mList = new ArrayList<>();
        rcv = (RecyclerView) findViewById(R.id.rcv);
        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
        rcv.setLayoutManager(manager);
        mAdapter = new MedicalNewsListAdapter(this, mList);
        rcv.setAdapter(mAdapter);
        forumRefresh_layout = (SwipeRefreshLayout) findViewById(R.id.forumRefresh_layout);
        mSharedPref = new SharedPref(this);
        depspinner = (Spinner) findViewById(R.id.depSpinner);

    }

    private void getMedicalNewsList() {
        // Non-cancelable, so the dialog stays until onResponse, its catch block or onFailure
        // dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();
        RetrofitAPIService service = RetrofitClient.getClient().create(RetrofitAPIService.class);
        retrofit2.Call<MedicalNewsResponse> call = service.medicalList();
        call.enqueue(new retrofit2.Callback<MedicalNewsResponse>() {
            @Override
            public void onResponse(retrofit2.Call<MedicalNewsResponse> call, Response<MedicalNewsResponse> response) {
                if (response != null) {
                    try {
                        // The dialog is dismissed before the status check, so a non-200 reply
                        // leaves the current list and shows no message.
                        progressDialog.dismiss();
                        if (response.code() == 200) {
                            MedicalNewsResponse response1 = response.body();
                            // Any message other than "Success", in any letter case, leaves the
                            // list as it is and only shows an error toast.
                            if(response1.getResponse().getMessage().equalsIgnoreCase("Success")) {
                                // An empty result keeps whatever is already shown, such as items
                                // from an earlier fetch, and only shows "No Data Found".
                                if(response1.getResponse().getData().getMedical_news().size() > 0) {
                                    // Clearing before adding replaces the contents rather than
                                    // appending, so repeated refreshes do not duplicate items.
                                    mList.clear();
                                    mList.addAll(response1.getResponse().getData().getMedical_news());
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    Toast.makeText(MedicalNewsList.this, "No Data Found", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(MedicalNewsList.this, "Something went wrong!!!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        // Any exception while reading the reply, such as a null body or message,
                        // closes the dialog and shows a generic error.
                        progressDialog.dismiss();
                        Toast.makeText(MedicalNewsList.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void onFailure(retrofit2.Call<MedicalNewsResponse> call, Throwable t) {
                // A failed call only closes the dialog; the list keeps its previous contents and
                // no message is shown.
                progressDialog.dismiss();
            }
        });

    }
}
