/*
 * Shows a fixed contact layout whose toolbar navigation icon calls onBackPressed, so the arrow and
 * the system Back key leave the screen the same way and with the same slide animation.
 */
package lanratix.android;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * Contact details (mail and phone), opened from the drawer.
 */
public class ContactUs_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar1);
        toolbar.setNavigationIcon(R.drawable.back_icon);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed finishes the activity, so this slide pair replaces the
        // default exit animation.
        overridePendingTransition(R.anim.slide_out_left, R.anim.slide_in_right);
    }
}
