package lanratix.android;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import lanratix.android.text_style.ButtonTypeface;

/**
 * Shown after registration and for an account that is not yet activated: a message that the
 * account awaits activation, and a button back to the login screen.
 */
public class Login_Success_Activity extends AppCompatActivity {

    ButtonTypeface btn_back_login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_login_success);

        btn_back_login = (ButtonTypeface) findViewById(R.id.btn_back_login);
        btn_back_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh login screen on its own task, so Back does not return here.
                finish();
                Intent in_log = new Intent(Login_Success_Activity.this, Login_Activity.class);
                in_log.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(in_log);
                overridePendingTransition(R.anim.slide_out_left, R.anim.slide_in_right);
            }
        });
    }
}
