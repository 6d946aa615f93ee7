/*
 * Detail screen for one insurance entry that fills a name and description from the launching
 * Intent's extras and keeps a link for later. The back arrow closes the screen, and the button
 * opens Insurance_webview_page with that link and the title "Insurance". init must run before
 * click_event because the listeners use the views it looks up.
 */
package lanratix.android.Medical_Indemnity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import lanratix.android.R;
import lanratix.android.text_style.ButtonTypeface;
import lanratix.android.text_style.CustomTextview_Bold;
import lanratix.android.text_style.CustomTextview_Regular;

public class Insurance_Detailpage_Activity extends AppCompatActivity {
    // declaration
    private ImageView title_back, title_plus;
    private TextView normal_title;
    CustomTextview_Bold txt_ins_name;
    CustomTextview_Regular txt_ins_detail;
    ButtonTypeface ins_btn;
    String link_url;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the action bar; the layout's own title bar with back and plus icons takes its
        // place.
        getSupportActionBar().hide();
        setContentView(R.layout.activity_insurance_detail);
        init();
        click_event();
    }

    // Declaration & Initialization
    private void init() {
        title_back = (ImageView)findViewById(R.id.title_back);
        title_plus = (ImageView)findViewById(R.id.title_plus);
        // Hidden and taking no space, since this screen gives the plus icon no action.
        title_plus.setVisibility(View.GONE);
        normal_title = (TextView)findViewById(R.id.normal_title);
        normal_title.setText("Insurance");
        txt_ins_name = (CustomTextview_Bold)findViewById(R.id.txt_ins_name);
        txt_ins_detail = (CustomTextview_Regular)findViewById(R.id.txt_ins_detail);
        ins_btn =(ButtonTypeface)findViewById(R.id.ins_btn);

        // A missing extra yields null, which leaves the text view empty.
        txt_ins_name.setText(getIntent().getStringExtra("ins_name"));
        txt_ins_detail.setText(getIntent().getStringExtra("ins_detail"));
        // Stored rather than shown; it is passed on when the button is tapped.
        link_url =getIntent().getStringExtra("ins_url");
    }
    // Click Event
    private void click_event() {
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });

        ins_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Insurance_Detailpage_Activity.this, Insurance_webview_page.class);
                // The web page reads its extras under these exact keys, "link_url" and "title".
                intent.putExtra("link_url", link_url);
                intent.putExtra("title", "Insurance");
                startActivity(intent);
            }
        });
    }
    // Animation
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Sets the slide animation for the closing transition that super.onBackPressed has just
        // started.
        overridePendingTransition(R.anim.slide_out_left, R.anim.slide_in_right);
    }
}
