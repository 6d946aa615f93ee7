/*
 * Shows legal advice entries in a fragment list loaded from a Retrofit service, and exposes public
 * methods that phone or email a contact. onCreateView inflates the layout, init sets up the
 * RecyclerView and starts the first fetch, and click_event ties pull-to-refresh to the same fetch.
 * Each fetch shows a modal progress dialog, and its callback either installs a new adapter over
 * the returned rows or toasts the server's message. call_methode places a phone call, first asking
 * for CALL_PHONE on API 23 and up and resuming through onRequestPermissionsResult with the saved
 * number. mail_methode opens an email chooser addressed to one recipient.
 */
package lanratix.android.Medical_Indemnity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import lanratix.android.Adapter.Legal_Advice_Adapter;
import lanratix.android.R;
import lanratix.android.modelClasses.Religien.LegalAdvice;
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
 * Legal Advice List
 */
public class Legal_Advice_Activty extends Fragment {
    private TextView normal_title;
    private ImageView title_back, title_plus;
    /**
     * Inflated root; the callbacks use it as a context for toasts.
     */
    View view;
    ProgressDialog progressDialog;
    /**
     * Replaced wholesale on each successful fetch and handed to the new adapter.
     */
    List<LegalAdvice> legalAdvices =new ArrayList<>();
    SwipeRefreshLayout advice_Refresh_layout;
    RecyclerView advice_recyclerView;
    Boolean mIsAllPermissionsGranted=false;
    /**
     * The number is held across the permission request so that the call can be placed once the
     * user grants it.
     */
    String callNumber;
    Religien_response religienResponse;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
          view =inflater.inflate(R.layout.activity_legal_advice, container, false);
        init();
        click_event();
        return view;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    // Declaration & Initialization
    private void init() {
        // Must exist before getLegalAdviceList, which shows it immediately.
        progressDialog = Constant.progresdialog(progressDialog,getActivity());
        advice_Refresh_layout =(SwipeRefreshLayout)view.findViewById(R.id.advice_Refresh_layout);
        advice_recyclerView =(RecyclerView)view.findViewById(R.id.advice_recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity().getApplicationContext());
        advice_recyclerView.setLayoutManager(manager);
        // The first fetch runs before click_event attaches the refresh listener.
        getLegalAdviceList();
    }
    // Click Event
    private void click_event() {
        advice_Refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden at once; the progress dialog shown by the fetch takes
                // over.
                advice_Refresh_layout.setRefreshing(false);
                shuffleItems();
            }
        });

    }
    /**
     * Reruns the fetch; the rows keep the order the server returns.
     */
    public void shuffleItems() {
        getLegalAdviceList();
    }
    // Legal Advice List
    private void getLegalAdviceList() {
        progressDialog.setCancelable(false);
        // Non-cancelable; only the two callbacks below dismiss it.
        progressDialog.show();
        RetrofitAPIService api = RetrofitClient.getClient().create(RetrofitAPIService.class);
        // The request is enqueued, so this method returns at once and a callback runs later on the
        // main thread.
        Call<Religien_response> call = api.getLegalAdviceResponse("YOUR_SECRET_KEY");
        call.enqueue(new Callback<Religien_response>() {
            @Override
            public void onResponse(Call<Religien_response> call, Response<Religien_response> response) {
                try {
                    if(!response.isSuccessful()){
                        // A non-2xx reply is logged. A missing body leaves religienResponse null,
                        // and the next call throws into the catch, which tells the user.
                        Log.d("main",response.errorBody().string());
                    }
                    progressDialog.dismiss();
                    Gson gson = new Gson();
                    // The round trip through JSON builds a new Religien_response from the body; a
                    // null body gives a null result.
                    String jsonString = gson.toJson(response.body());
                    religienResponse = gson.fromJson(jsonString, Religien_response.class);
                    String status = religienResponse.getResponse().getStatus();
                    String msg = religienResponse.getResponse().getMessage();
                    // Only the status "1" loads rows. Any other value toasts msg, and a null
                    // status throws into the catch.
                    if(status.equals("1")){
                        legalAdvices = religienResponse.getResponse().getData().getLegalAdvice();
                        // A new adapter replaces the previous one on each success.
                        Legal_Advice_Adapter adapter = new Legal_Advice_Adapter(getActivity(), legalAdvices);
                        advice_recyclerView.setAdapter(adapter);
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
                // On a network failure the old rows stay and the user is told.
                progressDialog.dismiss();
                Toast.makeText(view.getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }
    // Call Method Call Click
    public void call_methode(String call_num){
        try {
            Intent intent = new Intent(Intent.ACTION_CALL);
            // The number is appended to "tel:", so 123 becomes tel:123.
            intent.setData(Uri.parse("tel:" + call_num));
            // Runtime permission checks apply only from API 23; older versions hold CALL_PHONE
            // from install and go straight to the call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int resultCall = getActivity().checkSelfPermission(Manifest.permission.CALL_PHONE);
                List<String> listPermissionsNeeded = new ArrayList<>();
                if (resultCall != PackageManager.PERMISSION_GRANTED) {
                    listPermissionsNeeded.add(Manifest.permission.CALL_PHONE);
                    mIsAllPermissionsGranted = true;
                }
                if (!listPermissionsNeeded.isEmpty()) {
                    // The answer arrives in this fragment's onRequestPermissionsResult with
                    // request code 111, which places the call once it is granted.
                    callNumber = call_num;
                    requestPermissions( listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),111);
                    return;
                }
            }
            // The call intent starts only with the permission granted. Any exception is printed
            // and no call is placed.
            startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A denied request, or one with no results, places no call.
        if (requestCode == 111 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Re-entering call_methode checks the permission again, which now passes, so the call
            // intent starts.
            call_methode(callNumber);
        }
    }
    // Mail  Methode
    public void mail_methode( String call_mail){
        Log.i("Send email", "");
        // EXTRA_EMAIL takes an array of addresses; here it holds only the one given address.
        String[] TO = {call_mail};
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        // setType clears any data URI set before it, so the intent carries the text/plain type and
        // the extras but not the mailto URI.
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
        // Subject and body start empty for the user to fill in.
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "");
        try {
            // The chooser asks the user which matching app to use each time.
            startActivity(Intent.createChooser(emailIntent, "Send mail..."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getActivity(), "There is no email client installed.", Toast.LENGTH_SHORT).show();
        }
    }
}
