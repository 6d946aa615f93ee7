/*
 * Shows one product from the e-portal list, chosen by its index in the "POSTION" extra, with a
 * quantity counter and a quote button. onCreate finds the views, hides the content, wires the
 * click handler and starts callListApi. callListApi fetches the whole list, keeps it in sResult,
 * and fills the image, the description and both title views from the entry at that index before
 * showing the content. onClick keeps the counter at zero or above and opens ADialog with the shown
 * product's id. The back button closes the screen with finish, and the system back closes it with
 * a slide animation.
 */
package lanratix.android;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import lanratix.android.dialog.ADialog;
import lanratix.android.modelClasses.EportalResponse;
import lanratix.android.retrofit.RetrofitAPIService;
import lanratix.android.retrofit.RetrofitClient;
import lanratix.android.util.Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EportalProductDetailActivity extends AppCompatActivity implements View.OnClickListener {
    TextView plusTv, minusTv, totalTv, productName1Tv, productNameTv;
    ImageButton backIb;
    /**
     * Quantity shown in totalTv; it starts at 0 and the minus branch keeps it from going below 0.
     */
    int total = 0;
    ScrollView scrol_main;
    Button getQuoteBt;
    TextView detailTv;
    int position;
    ProgressDialog progressDialog;
    ImageView product_iv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_e_portal_detail);

        backIb = findViewById(R.id.back_ib);
        scrol_main = findViewById(R.id.scrol_main);
        // Content, with the quote button, stays hidden until the product is shown. If the call
        // fails or the product can't be read, it stays hidden.
        scrol_main.setVisibility(View.GONE);
        productName1Tv = findViewById(R.id.product_name1_tv);
        productNameTv = findViewById(R.id.product_name_tv);
        plusTv = findViewById(R.id.plus_tv);
        minusTv = findViewById(R.id.minus_tv);
        totalTv = findViewById(R.id.total_num_tv);
        // Shows the starting 0 before any click.
        totalTv.setText(String.valueOf(total));
        getQuoteBt = findViewById(R.id.get_quote_bt);
        detailTv = findViewById(R.id.detail_tv);
        product_iv = findViewById(R.id.product_iv);
        // Must be a valid index into the list that ePortalList returns. The -1 default makes the
        // lookups in the callback throw into its catch, and the content stays hidden.
        position = getIntent().getIntExtra("POSTION", -1);
        progressDialog = Constant.progresdialog(progressDialog, this);

        plusTv.setText("+");
        minusTv.setText("-");


        minusTv.setOnClickListener(this);
        plusTv.setOnClickListener(this);
        getQuoteBt.setOnClickListener(this);
        backIb.setOnClickListener(this);

        callListApi();
    }

    @Override
    public void onClick(View view) {
        // All four clickable views share this handler and are told apart by view id; any other id
        // falls to default and does nothing.
        switch (view.getId()) {
            case R.id.plus_tv:
                Toast.makeText(getApplicationContext(), "Clicked", Toast.LENGTH_LONG).show();
                total = total + 1;
                totalTv.setText(String.valueOf(total));
                break;
            case R.id.minus_tv:
                // At 0, minus only redraws 0. Example: 1, minus, 0, minus, still 0.
                if (total == 0) {
                    totalTv.setText(String.valueOf(total));
                } else {
                    total = total - 1;
                    totalTv.setText(String.valueOf(total));
                }
                break;
            // The button only shows once callListApi has shown the product at this position, so
            // sResult holds it.
            case R.id.get_quote_bt:
                // The dialog gets a light, title-less theme and the product id taken from sResult
                // at the same index that filled the screen.
                ADialog cdd = new ADialog(EportalProductDetailActivity.this,
                        android.R.style.Theme_Light_NoTitleBar, sResult.getResponse().getData().getEportal().get(position).getId());
                // These ADialog fields are set after construction and before show().
                cdd.smsg = "";
                cdd.i = 2;
                cdd.spos = "YES";
                cdd.sneg = "CANCEL";
                cdd.show();
                break;
            case R.id.back_ib:
                // finish closes the screen without the slide animation that onBackPressed adds.
                finish();
                break;
            default:
                break;
        }
    }

    EportalResponse sResult;

    private void callListApi() {
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Call<EportalResponse> call = RetrofitClient.getClient().create(RetrofitAPIService.class).ePortalList();
        call.enqueue(new Callback<EportalResponse>() {
            @Override
            public void onResponse(Call<EportalResponse> call, Response<EportalResponse> response) {
                // Dismissed before any parsing, so the dialog closes even when the steps below
                // throw.
                progressDialog.dismiss();
                // Logs the whole body as serialized by Gson; a null body logs "null".
                Log.v("mainAA", "EPortal::" + new Gson().toJson(response.body()));
                try {
                    if (!response.isSuccessful()) {
                        Log.d("main", response.errorBody().string());
                    }
                    Gson gson = new Gson();
                    // The round trip through JSON puts a new EportalResponse in sResult. A null
                    // body gives null, and the next line then throws into the catch.
                    String json = gson.toJson(response.body());
                    Log.v("Res", "Res::" + json);
                    sResult = gson.fromJson(json, EportalResponse.class);
                    String imageUrl = sResult.getResponse().getData().getEportal().get(position).getImage();
                    // Picasso loads the image asynchronously and shows noimage if the load fails.
                    Picasso.with(EportalProductDetailActivity.this)
                            .load(imageUrl)
                            .error(R.drawable.noimage)
                            .into(product_iv);
                    detailTv.setText(sResult.getResponse().getData().getEportal().get(position).getDescription());
                    productNameTv.setText(sResult.getResponse().getData().getEportal().get(position).getTitle());
                    productName1Tv.setText(sResult.getResponse().getData().getEportal().get(position).getTitle());
                    // Reached only when every lookup above has succeeded.
                    scrol_main.setVisibility(View.VISIBLE);
                    if (sResult != null) {
                        String status = sResult.getResponse().getStatus();
                        if (status.equals("1")) {
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(EportalProductDetailActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<EportalResponse> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(EportalProductDetailActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs right after the default back handling, so closing the screen uses these slide
        // animations.
        overridePendingTransition(R.anim.slide_out_left, R.anim.slide_in_right);
    }
}
