/*
 * Lets the user pick a doctor or a student sign-up, then opens Registration_Activity with that
 * choice as the "from" extra, "Doctor" or "Student". onCreate hides the action bar and wires both
 * buttons. init must run before click_event, because the listeners are set on the fields that init
 * fills.
 */
package lanratix.android;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import lanratix.android.text_style.ButtonTypeface;

public class PreRegistration_Activity extends AppCompatActivity {


    ButtonTypeface btn_doc, btn_stud;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_preregister);

        init();
        click_event();
    }

    private void init() {
        btn_doc = (ButtonTypeface) findViewById(R.id.btn_doc);
        btn_stud = (ButtonTypeface) findViewById(R.id.btn_stud);
    }

    private void click_event() {
        btn_doc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen is not finished, so backing out of registration returns here.
                Intent i = new Intent(PreRegistration_Activity.this, Registration_Activity.class);
                i.putExtra("from","Doctor");
                startActivity(i);
            }
        });

        btn_stud.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(PreRegistration_Activity.this, Registration_Activity.class);
                i.putExtra("from","Student");
                startActivity(i);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity, and overridePendingTransition must follow it
        // so the given slide animations replace the default closing transition.
        super.onBackPressed();

        overridePendingTransition(R.anim.slide_out_left, R.anim.slide_in_right);
    }
}
