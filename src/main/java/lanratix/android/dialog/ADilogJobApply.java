/*
 * Runs as a screen for applying to a job: it takes a name and email, lets the user pick a PDF or
 * Word file, and uploads them as a multipart request with the stored user id and the job id from
 * the starting intent. Tapping the upload field opens a file chooser. onActivityResult turns the
 * returned Uri into resumeFile and shows its name. On submit the file part is built from
 * resumeFile, the fields are checked, and applyForJob sends everything, closing the screen only on
 * a successful status.
 */
package lanratix.android.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;

import lanratix.android.R;
import lanratix.android.retrofit.RetrofitAPIService;
import lanratix.android.retrofit.RetrofitClient;
import lanratix.android.util.Constant;
import lanratix.android.util.FilePath;
import lanratix.android.util.SharedPref;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ADilogJobApply extends Activity {

    EditText name, email;
    SharedPref mSharedPref;
    String UserId;
    Button submit_bt;
    EditText upload;

    public int i = 0;
    public String smsg = "";
    public String spos = "";
    public String sneg = "";
    ProgressDialog progressDialog;
    /**
     * Job id read from the "JOBID" intent extra in onCreate.
     */
    int jobID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.a_dialog_apply_job);

        progressDialog = Constant.progresdialog(progressDialog,this);
        mSharedPref = new SharedPref(getApplicationContext());
        UserId = mSharedPref.getString("user_id");
        // jobID is -1 when the "JOBID" extra is missing, and -1 is then sent as "-1".
        jobID = getIntent().getIntExtra("JOBID", -1);

        name = findViewById(R.id.name_et);
        email = findViewById(R.id.email_et);
        ImageView cross = findViewById(R.id.close_iv);
        upload = findViewById(R.id.upload_et);
        submit_bt = findViewById(R.id.submit_bt);

        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        submit_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The upload part is rebuilt on every submit from the last chosen file.
                // resumeBody stays null until a file has been picked.
                if (resumeFile != null) {
                    resumeBody =
                            RequestBody.create(
                                    MediaType.parse("application/doc"),
                                    resumeFile);
                    resumePart =
                            MultipartBody.Part.createFormData("resume", resumeFile.getName(), resumeBody);
                }
                // Email must be present and valid, and a file must be chosen; the name is sent as
                // typed without a check.
                if(email.getText().toString().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Please Phone number", Toast.LENGTH_SHORT).show();
                }else if(!isValidEmail(email.getText().toString())){
                    Toast.makeText(getApplicationContext(), "Please Enter Valid Email ID", Toast.LENGTH_SHORT).show();
                }else if(resumeBody == null){
                    Toast.makeText(getApplicationContext(), "Please select file", Toast.LENGTH_SHORT).show();
                }else{
                    applyForJob();
                }
            }
        });

        upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openFileChooser();

            }
        });

    }
    /**
     * Returns false for null or empty text; otherwise the whole text must match Android's email
     * address pattern.
     */
    public static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }


    private void applyForJob() {
        progressDialog.setCancelable(false);
        progressDialog.show();


        // Each text value goes as its own form part. UserId is sent as read from SharedPref, and
        // jobID as its decimal text.
        RequestBody userIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(UserId));
        RequestBody jobIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(jobID));
        RequestBody nameBody = RequestBody.create(MediaType.parse("multipart/form-data"), name.getText().toString());
        RequestBody emailBody = RequestBody.create(MediaType.parse("multipart/form-data"), email.getText().toString());

        RetrofitAPIService retrofitAPIService =
                RetrofitClient.getClient().create(RetrofitAPIService.class);
        // resumePart is the part built in the submit listener under the form name "resume".
        Call<ResponseBody> call = retrofitAPIService.applyJob(userIdBody, jobIdBody, nameBody, emailBody, resumePart);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both log lines run before the status check, so error replies are logged too.
                Log.v("mainAA", "ApllyJOb::" + new Gson().toJson(response.body()));
                Log.v("ahah", "assd" + String.valueOf(response.body()));
                progressDialog.dismiss();
                // An error code is told as a failure, and the screen stays open.
                if (!response.isSuccessful()) {
                    Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(getApplicationContext(), "Job Submitted", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void openFileChooser() {
        // Only these two document types are offered.
        String[] mimeTypes = {"application/pdf", "application/msword"};

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent.setType(mimeTypes.length == 1 ? mimeTypes[0] : "*/*");
            if (mimeTypes.length > 0) {
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            }
        } else  {
            // Older versions get one type string joined by "|": the loop builds
            // "application/pdf|application/msword|" and the substring drops the trailing bar.
            String mimeTypesStr = "";
            for (String mimeType : mimeTypes) {
                mimeTypesStr += mimeType + "|";
            }
            intent.setType(mimeTypesStr.substring(0, (mimeTypesStr.length() - 1)));
        }
        // The pick comes back in onActivityResult under SELECT_FILE.
        startActivityForResult(Intent.createChooser(intent, "Choose a file"), SELECT_FILE);
    }

    /**
     * Request code matched in onActivityResult. It is set when the activity is constructed, before
     * any chooser opens.
     */
    int SELECT_FILE = 101;
    File source;
    /**
     * File from the last successful pick; the submit listener reads it to build resumeBody and
     * resumePart.
     */
    File resumeFile;
    public RequestBody resumeBody;
    public MultipartBody.Part resumePart;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //Detects request codes
        if (requestCode == SELECT_FILE && resultCode == RESULT_OK && data != null) {
            // Canceled picks, other request codes and null data skip this block and leave the
            // previous file in place.
            Uri selectedfile = data.getData();
            String rawPath = selectedfile.getPath();
            System.out.println(FilePath.getPath(this, selectedfile) + "----------xxxxx--------");


            // Only resumeFile, built from the path FilePath resolves, is uploaded. source, built
            // from the raw Uri path, is only logged.
            resumeFile = new File(FilePath.getPath(this, selectedfile));
            System.out.println(rawPath + "---------------data----------" + data);
            source = new File(rawPath);
            Log.d("src is ", source.toString());

            // The field shows the chosen file's name.
            upload.setText(resumeFile.getName());
            selectedfile.getLastPathSegment();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
