/*
 * Fetches the e-portal product list once when created, builds an EportalAdapter from it and
 * filters the rows by the search box text. The adapter stays null until that request succeeds, so
 * the text watcher skips filtering before then and the response handler applies any text already
 * typed. The adapter calls back into callActivityDetail and raiseQuote with a row position, and
 * raiseQuote uses that position to read the product id from eportals.
 */
package lanratix.android;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;

import lanratix.android.Adapter.EportalAdapter;
import lanratix.android.dialog.ADialog;
import lanratix.android.modelClasses.EportalResponse;
import lanratix.android.retrofit.RetrofitAPIService;
import lanratix.android.retrofit.RetrofitClient;
import lanratix.android.text_style.CustomEdittext_Regular;
import lanratix.android.util.Constant;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * E-portal product list with a search box. A row opens EportalProductDetailActivity, its quote
 * button opens ADialog for that product.
 */
public class EportalActivity extends AppCompatActivity {

    RecyclerView eportal_rv;
    CustomEdittext_Regular search_et;
    ProgressDialog progressDialog;
    EportalAdapter adapter;
    EportalResponse sResult;
    /**
     * Starts empty and is replaced by the server's list on success; raiseQuote reads product ids
     * from it.
     */
    List<EportalResponse.Eportal> eportals = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eportal);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar1);
        toolbar.setNavigationIcon(R.drawable.back_icon);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        progressDialog = Constant.progresdialog(progressDialog, this);
        search_et = (CustomEdittext_Regular) findViewById(R.id.search_et);
        eportal_rv = (RecyclerView) findViewById(R.id.eportal_rv);
        // Only the layout manager is set here; the adapter is attached once the list arrives.
        eportal_rv.setLayoutManager(new LinearLayoutManager(this));

        // Every change of the search text filters the rows by title.
        search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (adapter != null) {
                    adapter.getFilter().filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        callListApi();
    }

    private void callListApi() {
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The request takes no arguments; the whole list comes back in one response.
        Call<EportalResponse> call = RetrofitClient.getClient().create(RetrofitAPIService.class).ePortalList();
        call.enqueue(new Callback<EportalResponse>() {
            @Override
            public void onResponse(Call<EportalResponse> call, Response<EportalResponse> response) {
                // Dismissed before parsing, so the progress dialog closes even when parsing
                // throws.
                progressDialog.dismiss();
                try {
                    if (!response.isSuccessful()) {
                        // For a non-2xx response body() is null, so sResult ends up null and the
                        // next dereference throws into the catch, which only prints the trace.
                        Log.d("main", response.errorBody().string());
                    }
                    Gson gson = new Gson();
                    String json = gson.toJson(response.body());
                    sResult = gson.fromJson(json, EportalResponse.class);
                    String status = sResult.getResponse().getStatus();
                    // "1" is the success status; any other value shows the server's message and
                    // leaves the list empty.
                    if (status.equals("1")) {
                        eportals = sResult.getResponse().getData().getEportal();
                        // Each successful load builds a new adapter rather than updating an old
                        // one.
                        adapter = new EportalAdapter(EportalActivity.this, eportals);
                        eportal_rv.setAdapter(adapter);
                        // Text typed before the list arrived still applies.
                        if (search_et.getText().length() > 0) {
                            adapter.getFilter().filter(search_et.getText());
                        }
                    } else {
                        Toast.makeText(EportalActivity.this, sResult.getResponse().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<EportalResponse> call, Throwable t) {
                // A failed request only closes the progress dialog; no message is shown and the
                // list stays empty.
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Opens the detail screen. It loads the full list again and shows the item at "POSTION".
     */
    public void callActivityDetail(int position) {
        Intent intent = new Intent(this, EportalProductDetailActivity.class);
        // The key text must be the same one the detail screen reads.
        intent.putExtra("POSTION", position);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_left);
    }

    /**
     * Opens the quote dialog for the product, set up as the detail screen does.
     */
    public void raiseQuote(int position) {
        ADialog cdd = new ADialog(EportalActivity.this,
                android.R.style.Theme_Light_NoTitleBar, eportals.get(position).getId());
        cdd.smsg = "";
        cdd.i = 2;
        cdd.spos = "YES";
        cdd.sneg = "CANCEL";
        // The fields above are assigned before show so the dialog has them when it is displayed.
        cdd.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applied after super.onBackPressed so the slide pair replaces the default exit animation.
        overridePendingTransition(R.anim.slide_out_left, R.anim.slide_in_right);
    }
}
