/*
 * Collects company, location and experience text and returns it to the caller as extras CMP, LOC
 * and EXP with result code 2. The close icon, the submit button and the back key all build the
 * same result and finish, so the caller receives the typed filters however the screen is closed.
 */
package lanratix.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

public class JobPortalSearchActivity extends Activity {
    public int i = 0;
    EditText company,location,expected;
    Button submit_bt;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_search);

        company = findViewById(R.id.name_et);
        // The location field is bound to R.id.email_et, and expected below to R.id.upload_et.
        location = findViewById(R.id.email_et);
        ImageView close_iv = findViewById(R.id.close_iv);
        expected = findViewById(R.id.upload_et);
        submit_bt = findViewById(R.id.submit_bt);
        close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent resultIntent = new Intent();
                // The unconditional puts below overwrite whatever these three lines store, so each
                // extra ends up as its field's current text, which is empty if nothing was typed.
                if (company.getText().toString().isEmpty()){ resultIntent.putExtra("CMP","");} else {resultIntent.putExtra("CMP", company.getText().toString());}
                if (company.getText().toString().isEmpty()){ resultIntent.putExtra("LOC","");} else {resultIntent.putExtra("LOC", location.getText().toString());}
                if (company.getText().toString().isEmpty()){ resultIntent.putExtra("EXP","");} else {resultIntent.putExtra("EXP", expected.getText().toString());}
                resultIntent.putExtra("CMP", company.getText().toString());
                resultIntent.putExtra("LOC", location.getText().toString());
                resultIntent.putExtra("EXP", expected.getText().toString());
                // The result must be set before finish() for the caller to receive it.
                setResult(2, resultIntent);
                finish();
            }
        });
        submit_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent resultIntent = new Intent();
                if (company.getText().toString().isEmpty()){ resultIntent.putExtra("CMP","");} else {resultIntent.putExtra("CMP", company.getText().toString());}
                if (company.getText().toString().isEmpty()){ resultIntent.putExtra("LOC","");} else {resultIntent.putExtra("LOC", location.getText().toString());}
                if (company.getText().toString().isEmpty()){ resultIntent.putExtra("EXP","");} else {resultIntent.putExtra("EXP", expected.getText().toString());}
                resultIntent.putExtra("CMP", company.getText().toString());
                resultIntent.putExtra("LOC", location.getText().toString());
                resultIntent.putExtra("EXP", expected.getText().toString());
                // Result code 2 matches what JobPortalListActicvity expects, though that activity
                // only tests its request code.
                setResult(2, resultIntent);
                finish();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; the result is set and finish() closes the screen, so
        // back also applies the filters.
        Intent resultIntent = new Intent();
        if (company.getText().toString().isEmpty()){ resultIntent.putExtra("CMP","");} else {resultIntent.putExtra("CMP", company.getText().toString());}
        if (company.getText().toString().isEmpty()){ resultIntent.putExtra("LOC","");} else {resultIntent.putExtra("LOC", location.getText().toString());}
        if (company.getText().toString().isEmpty()){ resultIntent.putExtra("EXP","");} else {resultIntent.putExtra("EXP", expected.getText().toString());}
        resultIntent.putExtra("CMP", company.getText().toString());
        resultIntent.putExtra("LOC", location.getText().toString());
        resultIntent.putExtra("EXP", expected.getText().toString());
        setResult(2, resultIntent);
        finish();
    }
}
