/*
 * Shows one medical news item, chosen by the id passed in the launching intent under
 * "medicalNewsId". onCreate sets up the toolbar back arrow and calls init, which finds the views
 * and calls getMedicalDetails when the id is present. That method sends the id through Retrofit
 * behind a non-cancelable progress dialog. It then scans the returned news list for the entry
 * whose id matches, ignoring case, and fills the title, description, date and image from it.
 * Picasso loads the image into a Target kept in imageTarget, which swaps the progress bar for the
 * bitmap or for the layer_11 fallback drawable.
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
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import lanratix.android.modelClasses.MedicalNewsDetails.MedicalNewsDetailsRequest;
import lanratix.android.modelClasses.MedicalNewsList.MedicalNewsResponse;
import lanratix.android.retrofit.RetrofitAPIService;
import lanratix.android.retrofit.RetrofitClient;
import lanratix.android.text_style.CustomTextview_Bold;
import lanratix.android.util.Constant;

import retrofit2.Response;

public class MedicalNewsDetails extends AppCompatActivity {

    /**
     * Id read from the intent in init; it stays null when the extra is absent, and then no request
     * is made.
     */
    String medicalNewsId;
    ProgressBar pgImage;
    ImageView imv;
    CustomTextview_Bold tvTitle;
    ProgressDialog progressDialog;
    // Picasso holds a Target only weakly, so the screen keeps the one it loads into.
    private Target imageTarget;

    TextView tvDates,tvDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medical_news_details);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar1);
        toolbar.setNavigationIcon(R.drawable.back_icon);
        // init runs right after the layout is inflated and, through getMedicalDetails, starts the
        // network request before the back listener is attached.
        init();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    private void init() {
        progressDialog = Constant.progresdialog(progressDialog,this);

        pgImage = (ProgressBar)findViewById(R.id.pgImage);
        tvDates = (TextView)findViewById(R.id.tvDate);
        tvDetails = (TextView)findViewById(R.id.tvDetails);
        imv = (ImageView)findViewById(R.id.imv);
        tvTitle = (CustomTextview_Bold)findViewById(R.id.tvTitle);

        // Without the extra, only a toast is shown and the views keep their layout contents.
        if(getIntent().getStringExtra("medicalNewsId") != null) {
            medicalNewsId = getIntent().getStringExtra("medicalNewsId");
            getMedicalDetails(medicalNewsId);
        } else {
            Toast.makeText(this, "Something went wrong!!!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * medicalId is final so the anonymous callback can compare each returned item against it.
     */
    public void getMedicalDetails(final String medicalId) {
        MedicalNewsDetailsRequest request = new MedicalNewsDetailsRequest();
        request.setMedical_news_id(medicalId);
        // Non-cancelable, so the dialog stays up until onResponse, its catch block or onFailure
        // dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();
        RetrofitAPIService service = RetrofitClient.getClient().create(RetrofitAPIService.class);
        retrofit2.Call<MedicalNewsResponse> call = service.getMedicalNewsDetails(request);
        call.enqueue(new retrofit2.Callback<MedicalNewsResponse>() {
            @Override
            public void onResponse(retrofit2.Call<MedicalNewsResponse> call, Response<MedicalNewsResponse> response) {
                if (response != null) {
                    try {
                        // The dialog is dismissed before the status check, so a non-200 reply
                        // closes it and shows nothing else.
                        progressDialog.dismiss();
                        if (response.code() == 200) {
                            MedicalNewsResponse response1 = response.body();
                            // Only a message of "Success", in any letter case, fills the screen;
                            // any other message gives the "False" toast. A null body or message
                            // throws here and lands in the catch below.
                            if(response1.getResponse().getMessage().equalsIgnoreCase("Success")) {
                                // The reply carries a list rather than one item, so every entry is
                                // checked. Each entry whose id equals medicalId, ignoring case,
                                // overwrites the views. With no match the views stay unchanged,
                                // yet the "True" toast still shows.
                                for(int i = 0; i< response1.getResponse().getData().getMedical_news().size(); i++) {
                                    if(response1.getResponse().getData().getMedical_news().get(i).getId().equalsIgnoreCase(medicalId)) {
                                        tvTitle.setText(response1.getResponse().getData().getMedical_news().get(i).getTitle());
                                        tvDetails.setText(response1.getResponse().getData().getMedical_news().get(i).getDescription());
                                        tvDates.setText(response1.getResponse().getData().getMedical_news().get(i).getCreated());
                                        // A null image or the literal "NA" means no picture: the
                                        // fallback drawable is shown and the progress bar hidden,
                                        // without calling Picasso.
                                        if (response1.getResponse().getData().getMedical_news().get(i).getImage() != null && !response1.getResponse().getData().getMedical_news().get(i).getImage().equalsIgnoreCase("NA")) {
                                            Picasso.with(MedicalNewsDetails.this).load(response1.getResponse().getData().getMedical_news().get(i).getImage()).into(imageTarget = new Target() {
                                                @Override
                                                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                                    // On success the progress bar is hidden and the
                                                    // downloaded bitmap replaces the placeholder.
                                                    pgImage.setVisibility(View.GONE);
                                                    imv.setImageBitmap(bitmap);
                                                }

                                                @Override
                                                public void onBitmapFailed(Drawable errorDrawable) {
                                                    // On a failed download the image falls back to the
                                                    // same drawable used for a missing or "NA" image.
                                                    imv.setImageDrawable(getResources().getDrawable(R.drawable.layer_11));
                                                    pgImage.setVisibility(View.GONE);
                                                }

                                                @Override
                                                public void onPrepareLoad(Drawable placeHolderDrawable) {
                                                    // Runs before the download starts: it shows the
                                                    // progress bar, with the fallback drawable as a
                                                    // placeholder.
                                                    pgImage.setVisibility(View.VISIBLE);
                                                    imv.setImageDrawable(getResources().getDrawable(R.drawable.layer_11));
                                                }
                                            });
                                        } else {
                                            imv.setImageDrawable(getResources().getDrawable(R.drawable.layer_11));
                                            pgImage.setVisibility(View.GONE);
                                        }
                                    }
                                }
                                Toast.makeText(MedicalNewsDetails.this, "True", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(MedicalNewsDetails.this, "False", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        // Any exception while reading the reply, including a null field anywhere
                        // in the getter chains above, closes the dialog and reports a generic
                        // error.
                        progressDialog.dismiss();
                        Toast.makeText(MedicalNewsDetails.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void onFailure(retrofit2.Call<MedicalNewsResponse> call, Throwable t) {
                // A network or conversion failure only closes the dialog; no message is shown and
                // the views keep their layout contents.
                progressDialog.dismiss();
            }
        });
    }
}
