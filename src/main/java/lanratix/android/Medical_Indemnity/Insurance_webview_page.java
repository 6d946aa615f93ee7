/*
 * Shows a web page inside the app. It takes a title and a URL from the launching Intent, enables
 * JavaScript and loads the URL into a WebView. A non-cancelable progress dialog is shown before
 * loading and is cancelled when a page finishes, and load errors raise an alert dialog with an OK
 * button. All setup in onCreate sits in one try whose catch does nothing, so the later steps are
 * skipped if an earlier one throws.
 */
package lanratix.android.Medical_Indemnity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import lanratix.android.R;
import lanratix.android.util.Constant;

/**
 * Insurance WebView Page
 */
public class Insurance_webview_page extends AppCompatActivity {
    private ImageView title_back, title_plus;
    private TextView normal_title;
    ProgressDialog progressDialog;
    WebView webView1;
    String title,link_url;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_webview);
        try {
            title_back = (ImageView)findViewById(R.id.title_back);
            title_plus = (ImageView)findViewById(R.id.title_plus);
            title_plus.setVisibility(View.GONE);
            normal_title = (TextView)findViewById(R.id.normal_title);
            title =getIntent().getStringExtra("title");
            normal_title.setText(title);
            title_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // The dialog must exist before the WebViewClient below refers to it.
            progressDialog = Constant.progresdialog(progressDialog,this);
            link_url =getIntent().getStringExtra("link_url");
            webView1 =(WebView)findViewById(R.id.webView1);
            webView1.getSettings().setJavaScriptEnabled(true);
            webView1.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
            // Built once and reused by every error callback, so repeated errors update and reshow
            // the same dialog.
            final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            progressDialog.setCancelable(false);
            progressDialog.show();
            // Progress bar start
            webView1.setWebViewClient(new WebViewClient() {
                // Each tapped link loads into this same WebView instead of being handed to another
                // app; returning true tells WebView the load was handled here.
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    if (progressDialog != null) {
                        // onPageFinished can fire for every page, including ones after a link tap;
                        // later calls act on a dialog that is already hidden.
                        progressDialog.cancel();
                    }
                }

                // The older error callback with an int code; the alert uses string resources and
                // ignores the description passed in.
                public void onReceivedError(WebView view, int errorCode,
                                            String description, String failingUrl) {
                    try {
                        alertDialog.setTitle(getResources().getString(R.string.error));
                        alertDialog.setMessage(getResources().getString(R.string.something_went_wrong_please_try_again));
                        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // OK only closes the dialog; the page is not reloaded.
                                return;
                            }
                        });
                        alertDialog.show();
                    } catch (Exception ex) {
                    }
                }
            });
            // Loading starts only after the client is set, so its callbacks cover this first load
            // too.
            webView1.loadUrl(link_url);
        } catch (Exception ex) {
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_out_left, R.anim.slide_in_right);
    }
    // Consume touch events that no view has handled
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
