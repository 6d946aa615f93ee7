/*
 * Shows one doc-trade entry, chosen by the "docTradeId" intent extra. onCreate runs init to find
 * the views and build the progress dialog, and only when the extra is present does
 * getDocTradeDetails post a request that carries that id. Its callback scans the returned list for
 * entries with the same id, ignoring case, writes their title, short description and description
 * into the text views, and loads the image through Picasso into a Target held in imageTarget.
 * Without the extra no call is made and the views keep what the layout gives them.
 */
package lanratix.android;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import lanratix.android.modelClasses.DocTradeDetails.DocTradeDetailsRequest;
import lanratix.android.modelClasses.DocTradeDetails.DocTradeDetailsResponse;
import lanratix.android.retrofit.RetrofitAPIService;
import lanratix.android.retrofit.RetrofitClient;
import lanratix.android.text_style.CustomTextview_Bold;
import lanratix.android.util.Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DocTradeDetailsActivity extends AppCompatActivity {

    TextView tvDateTimeVenue, tvDetails, tvSize, tvTreatment;
    CustomTextview_Bold tvTitle;
    ImageView imv;
    ProgressDialog progressDialog;
    String docTradeId;
    // Picasso holds a target only weakly; this field keeps it until the picture comes.
    private Target imageTarget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doc_trade_details);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar1);
        toolbar.setNavigationIcon(R.drawable.back_icon);
        init();
        // With no extra nothing is requested and the progress dialog never shows.
        if (getIntent().getStringExtra("docTradeId") != null) {
            docTradeId = getIntent().getStringExtra("docTradeId");
            getDocTradeDetails(docTradeId);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void init() {
        progressDialog = Constant.progresdialog(progressDialog, this);
        tvDateTimeVenue = (TextView) findViewById(R.id.tvDateTimeVenue);
        tvTitle = (CustomTextview_Bold) findViewById(R.id.tvTitle);
        tvDetails = (TextView) findViewById(R.id.tvDetails);
        imv = (ImageView) findViewById(R.id.imv);
        tvSize = (TextView) findViewById(R.id.tvSize);
        tvTreatment = (TextView) findViewById(R.id.tvTreatment);
    }

    private void getDocTradeDetails(String docTradeId) {

        // The id travels inside the request object, which is filled in before the call is built.
        DocTradeDetailsRequest dcReq = new DocTradeDetailsRequest();
        dcReq.setDoctrade_id(docTradeId);
        progressDialog.setCancelable(false);
        progressDialog.show();

        final Call<DocTradeDetailsResponse> call = RetrofitClient.getClient().create(RetrofitAPIService.class).getDocTradeDetails(dcReq);
        call.enqueue(new Callback<DocTradeDetailsResponse>() {
            @Override
            public void onResponse(Call<DocTradeDetailsResponse> call, Response<DocTradeDetailsResponse> response) {
                if (response != null) {
                    try {
                        progressDialog.dismiss();
                        // Only HTTP 200 is handled; any other code just leaves the dialog closed.
                        // A null body or message throws into the catch.
                        if (response.code() == 200) {
                            DocTradeDetailsResponse dcResponse = response.body();
                            if (dcResponse.getResponse().getMessage().equalsIgnoreCase("Success")) {
                                // Each entry whose id matches writes to the same views, so with
                                // duplicate ids the last match wins. If none matches, the views
                                // stay unchanged.
                                for (int i = 0; i < dcResponse.getResponse().getData().getDoctrade().size(); i++) {
                                    if (dcResponse.getResponse().getData().getDoctrade().get(i).getId().equalsIgnoreCase(docTradeId)) {
                                        tvTitle.setText(dcResponse.getResponse().getData().getDoctrade().get(i).getTitle());
                                        tvDateTimeVenue.setText(dcResponse.getResponse().getData().getDoctrade().get(i).getShort_description());
                                        tvDetails.setText(dcResponse.getResponse().getData().getDoctrade().get(i).getDescription());
                                        // The size line is fixed text, the same for every entry.
                                        tvSize.setText("H 80CM W 70CM D 41CN");

                                        // A null image, or the value "NA" in any case, shows the
                                        // layer_11 drawable without calling Picasso.
                                        if (dcResponse.getResponse().getData().getDoctrade().get(i).getImage() == null || dcResponse.getResponse().getData().getDoctrade().get(i).getImage().equalsIgnoreCase("NA")) {
                                            imv.setImageDrawable(getResources().getDrawable(R.drawable.layer_11));
                                        } else {
                                            // The target is assigned to the field inline, so the
                                            // field holds a strong reference while the load runs.
                                            // Each matching entry replaces the one before.
                                            Picasso.with(DocTradeDetailsActivity.this).load(dcResponse.getResponse().getData().getDoctrade().get(i).getImage()).into(imageTarget = new Target() {
                                                @Override
                                                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                                    imv.setImageBitmap(bitmap);
                                                }

                                                @Override
                                                public void onBitmapFailed(Drawable errorDrawable) {
                                                    imv.setImageDrawable(getResources().getDrawable(R.drawable.layer_11));
                                                }

                                                @Override
                                                public void onPrepareLoad(Drawable placeHolderDrawable) {
                                                    // The same layer_11 drawable is shown while the
                                                    // image loads and again if the load fails.
                                                    imv.setImageDrawable(getResources().getDrawable(R.drawable.layer_11));
                                                }
                                            });
                                        }
                                    }
                                }

                                // The toast reports only whether the message was "Success", not
                                // whether a matching entry was found.
                                Toast.makeText(DocTradeDetailsActivity.this, "True", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(DocTradeDetailsActivity.this, "False", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        // Any null along the response chain lands here; the user sees nothing and
                        // only the stack trace is printed.
                        progressDialog.dismiss();
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<DocTradeDetailsResponse> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(DocTradeDetailsActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }

        });
    }
}
