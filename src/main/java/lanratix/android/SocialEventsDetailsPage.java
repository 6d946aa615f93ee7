/*
 * Shows the details of one social event. onCreate sets up the toolbar, and init binds the views
 * and the progress dialog. If the intent carries "socialMediaId", getSocialEVentsDetails posts
 * that id and waits for the reply. The reply holds a list of events, and the callback fills the
 * title, the date/time/venue line, the description and the image only from the entry whose id
 * matches. The progress dialog is shown before the call and dismissed when a reply arrives or the
 * call fails.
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

import lanratix.android.modelClasses.SocialEventDetails.SocialEventsDetailsRequest;
import lanratix.android.modelClasses.SocialEventList.SocialEventListResponse;
import lanratix.android.retrofit.RetrofitAPIService;
import lanratix.android.retrofit.RetrofitClient;
import lanratix.android.text_style.CustomTextview_Bold;
import lanratix.android.util.Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SocialEventsDetailsPage extends AppCompatActivity {
    TextView tvDateTimeVenue,tvDetails;
    ImageView imv;
    CustomTextview_Bold tvTitle;
    /**
     * Set only from the intent extra; the callback compares each returned event's id against it,
     * ignoring case.
     */
    String socialEventId;
    ProgressDialog progressDialog;
    // Picasso holds a Target only weakly, so the screen keeps the one it loads into.
    private Target imageTarget;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_events_details_page);
        Toolbar toolbar= findViewById(R.id.toolbar1);
        toolbar.setNavigationIcon(R.drawable.back_icon);
        // init must run before the request so that progressDialog and the views exist when the
        // callback writes to them.
        init();
        // Without this extra no request is sent and the views keep whatever the layout gives them.
        if (getIntent().getStringExtra("socialMediaId")!=null){
            socialEventId=getIntent().getStringExtra("socialMediaId");
            getSocialEVentsDetails(socialEventId);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    private void init() {
       progressDialog = Constant.progresdialog(progressDialog,SocialEventsDetailsPage.this);
       tvDateTimeVenue = (TextView)findViewById(R.id.tvDateTimeVenue);
       tvTitle = (CustomTextview_Bold) findViewById(R.id.tvTitle);
        tvDetails = (TextView)findViewById(R.id.tvDetails);
        imv = (ImageView) findViewById(R.id.imv);

    }
    private void getSocialEVentsDetails(String socialEventId) {

        SocialEventsDetailsRequest request = new SocialEventsDetailsRequest();
        request.setID(socialEventId);
        // Non-cancelable, so the user can't close the dialog by hand while the call is pending.
        progressDialog.setCancelable(false);
        progressDialog.show();
        RetrofitAPIService apiService = RetrofitClient.getClient().create(RetrofitAPIService.class);
        Call<SocialEventListResponse> call = apiService.getSocialEventsDetails(request);
        // enqueue returns at once; on Android, Retrofit runs these callbacks on the main thread,
        // so they may touch the views directly.
        call.enqueue(new Callback<SocialEventListResponse>() {
            @Override
            public void onResponse(Call<SocialEventListResponse> call, Response<SocialEventListResponse> response) {
                if (response != null) {
                    try {
                        // Dismissed first so the dialog is closed on every later branch of this
                        // callback.
                        progressDialog.dismiss();
                        // Only HTTP 200 is handled; any other code closes the dialog and leaves
                        // the screen unchanged, with no message.
                        if (response.code()==200 && response!=null)
                        {
                            SocialEventListResponse response1 = response.body();
                            // The message is compared to "Success" ignoring case; a null anywhere
                            // along this getter chain throws, and the catch shows "Something went
                            // wrong".
                            if (response1.getResponse().getMessage().equalsIgnoreCase("Success")){
                                // Every returned event is scanned, and each match overwrites the
                                // views, so with several matches the last one wins; an intent id
                                // of "a1" matches an event id of "A1".
                                for (int i=0;i<response1.getResponse().getData().getSocial_event().size();i++){
                                    if (response1.getResponse().getData().getSocial_event().get(i).getId().equalsIgnoreCase(socialEventId)){
                                        tvTitle.setText(response1.getResponse().getData().getSocial_event().get(i).getTitle());
                                        // Builds one line such as "Date: <date> Time: <time>
                                        // Venue: <venue>", keeping each field's text as the server
                                        // sent it.
                                        tvDateTimeVenue.setText("Date: "+response1.getResponse().getData().getSocial_event().get(i).getDate()+" Time: "+response1.getResponse().getData().getSocial_event().get(i).getTime()+" Venue: "+response1.getResponse().getData().getSocial_event().get(i).getVenue());
                                        tvDetails.setText(response1.getResponse().getData().getSocial_event().get(i).getDescription());
                                        // The image is skipped when it is null or "NA" in any
                                        // case, and the layer_11 placeholder is shown instead.
                                        if (response1.getResponse().getData().getSocial_event().get(i).getImage()!=null&&!response1.getResponse().getData().getSocial_event().get(i).getImage().equalsIgnoreCase("NA")){
                                        Picasso.with(SocialEventsDetailsPage.this).load(response1.getResponse().getData().getSocial_event().get(i).getImage()).into(imageTarget = new Target() {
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
                                                // The placeholder shows while the image loads; it is
                                                // replaced by the bitmap on success and shown again
                                                // on failure.
                                                imv.setImageDrawable(getResources().getDrawable(R.drawable.layer_11));
                                            }
                                        }); }
                                        else {
                                            imv.setImageDrawable(getResources().getDrawable(R.drawable.layer_11));
                                        }
                                    }
                                }
                                // Shown after any "Success" reply, even when no event in the list
                                // matched the id.
                                Toast.makeText(SocialEventsDetailsPage.this, "True", Toast.LENGTH_SHORT).show();

                            }
                            else {
                                Toast.makeText(SocialEventsDetailsPage.this, "False", Toast.LENGTH_SHORT).show();
                            }
                        }

                    } catch (Exception e) {
                        progressDialog.dismiss();
                        Toast.makeText(SocialEventsDetailsPage.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<SocialEventListResponse> call, Throwable t) {
                // A network failure only closes the dialog; the user gets no message and the views
                // stay empty.
                progressDialog.dismiss();
            }
        });

    }
}
