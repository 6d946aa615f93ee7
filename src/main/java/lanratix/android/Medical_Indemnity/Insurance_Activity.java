/*
 * Shows insurance entries in a scrolling list inside a fragment, fetched from a Retrofit service.
 * onCreateView inflates the layout, then init sets up the RecyclerView and starts the first fetch,
 * and click_event ties pull-to-refresh to the same fetch. Each fetch shows a modal progress dialog
 * and enqueues the request. Its callback then either installs a new adapter over the returned rows
 * or shows the server's message as a toast. The view, dialog and list fields are shared between
 * these steps, so init must run before any fetch.
 */
package lanratix.android.Medical_Indemnity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;

import lanratix.android.Adapter.Insurance_list_Adapter;
import lanratix.android.R;
import lanratix.android.modelClasses.Religien.Insurancedata;
import lanratix.android.modelClasses.Religien.Religien_response;
import lanratix.android.retrofit.RetrofitAPIService;
import lanratix.android.retrofit.RetrofitClient;
import lanratix.android.util.Constant;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Insurance List
 */
public class Insurance_Activity extends Fragment {
    /**
     * Inflated root, kept so that the callbacks can still reach a context for toasts after
     * onCreateView returns.
     */
    View view;
    ProgressDialog progressDialog;
    /**
     * Starts empty and is replaced wholesale by each successful response; the adapter receives
     * this list reference.
     */
    List<Insurancedata> insurancedata = new ArrayList<>();
    SwipeRefreshLayout insRefresh_layout;
    RecyclerView ins_recyclerView;
    Religien_response religienResponse;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         view =inflater.inflate(R.layout.activity_insurancelist, container, false);
        init();
        click_event();
        return view;
    }
    // Declaration & Initialization
    private void init() {
        // The dialog comes from Constant.progresdialog and must exist before getInsurencrList,
        // which shows it at once.
        progressDialog =Constant.progresdialog(progressDialog,getActivity());
        insRefresh_layout =(SwipeRefreshLayout)view.findViewById(R.id.insRefresh_layout);
        ins_recyclerView =(RecyclerView)view.findViewById(R.id.ins_recyclerView);
        // Vertical list layout; without a layout manager the RecyclerView shows no rows.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity().getApplicationContext());
        ins_recyclerView.setLayoutManager(manager);
        // The first fetch happens here, before click_event has attached the refresh listener.
        getInsurencrList();
    }
    // Click Event
    private void click_event() {
        insRefresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is hidden at once, and the modal progress dialog shown by the
                // fetch signals loading instead.
                insRefresh_layout.setRefreshing(false);
                shuffleItems();

            }
        });
    }
    /**
     * Reruns the full fetch; the rows come back in the order the server returns them.
     */
    public void shuffleItems() {
        getInsurencrList();
    }
    // Insurence List
    private void getInsurencrList() {
        // Non-cancelable, so the user cannot dismiss it while the request is in flight; only the
        // two callbacks below dismiss it.
        progressDialog.setCancelable(false);
        progressDialog.show();
        RetrofitAPIService api = RetrofitClient.getClient().create(RetrofitAPIService.class);
        // The request is enqueued, so this method returns immediately and a callback arrives later
        // on the main thread.
        Call<Religien_response> call = api.getInsuranceResponse("YOUR_SECRET_KEY");
        call.enqueue(new Callback<Religien_response>() {
            @Override
            public void onResponse(Call<Religien_response> call, Response<Religien_response> response) {
                try {
                    // A non-2xx reply is logged. With no body, religienResponse ends up null and
                    // getResponse throws into the catch below, which tells the user.
                    if(!response.isSuccessful()){
                        Log.d("main",response.errorBody().string());
                    }
                    progressDialog.dismiss();
                    Gson gson = new Gson();
                    // Serializing the body and parsing it back builds a new Religien_response
                    // instance from the same data.
                    String jsonString = gson.toJson(response.body());
                    religienResponse = gson.fromJson(jsonString, Religien_response.class);
                    String status = religienResponse.getResponse().getStatus();
                    String msg = religienResponse.getResponse().getMessage();
                    // Only the string "1" counts as success; any other status, for example "0",
                    // shows msg. A null status throws here and lands in the catch.
                    if(status.equals("1")){
                         insurancedata = religienResponse.getResponse().getData().getInsurancedata();
                        // A fresh adapter is created on each successful fetch and replaces the
                        // previous one and its rows.
                        Insurance_list_Adapter adapter = new Insurance_list_Adapter(getActivity(), insurancedata);
                        ins_recyclerView.setAdapter(adapter);
                    }else{
                        Toast.makeText(getActivity(),msg,Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Toast.makeText(view.getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<Religien_response> call, Throwable t) {
                // On a network failure the previous adapter and its rows stay, and the user is
                // told.
                progressDialog.dismiss();
                Toast.makeText(view.getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });

    }
}
