/*
 * Declares an activity class with no members beyond those of AppCompatActivity.
 */
package lanratix.android;

import android.support.v7.app.AppCompatActivity;

public class JobApplyActivity extends AppCompatActivity {
}
