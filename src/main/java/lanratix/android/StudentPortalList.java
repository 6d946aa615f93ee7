/*
 * Shows a list of student portal questions, lets the user post a new question and fills a
 * department spinner. onCreate binds the views and starts two requests at once:
 * getStudentPortalList, whose reply becomes a StudentPortalListAdapter on the RecyclerView, and
 * getDept, whose reply goes to setSpinnerValue. Tapping the head view opens show_popup, whose
 * submit button calls create_question. A successful post calls getStudentPortalList again, and so
 * does a swipe refresh. Each reply is judged by its status string: "1" means success, and any
 * other value shows the server's message in a toast.
 */
package lanratix.android;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.gson.Gson;

import lanratix.android.Adapter.StudentPortalListAdapter;
import lanratix.android.modelClasses.Department.DeptResponse;
import lanratix.android.modelClasses.ForumQA.ForumQA_Response;
import lanratix.android.modelClasses.Registration.Questiondata;
import lanratix.android.modelClasses.Registration.RegisterResponce;
import lanratix.android.retrofit.RetrofitAPIService;
import lanratix.android.retrofit.RetrofitClient;
import lanratix.android.text_style.CustomEdittext_Regular;
import lanratix.android.text_style.CustomTextview_Bold;
import lanratix.android.util.Constant;
import lanratix.android.util.SharedPref;
import lanratix.android.util.Validations;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentPortalList extends AppCompatActivity {

    LinearLayout head;
    CustomEdittext_Regular et_user_ans;
    CustomTextview_Bold btn_submit_ans;
    SwipeRefreshLayout forumRefresh_layout;
    RecyclerView forum_recyclerView;

    ProgressDialog progressDialog;
    SharedPref mSharedPref;

    Spinner depspinner;

    /**
     * Holds the last parsed list reply and is overwritten by each load that gets as far as
     * parsing.
     */
    private RegisterResponce registerResponce;
    /**
     * Starts empty and is replaced, not appended to, by the question list of each successful load.
     */
    List<Questiondata> questiondata = new ArrayList<>();

    /**
     * Last parsed reply to a question post, read only inside the create_question callback.
     */
    ForumQA_Response forumQA_response;
    RelativeLayout forum_list_layout_answer;
    /**
     * Last parsed department reply, which is handed to setSpinnerValue when its status is "1".
     */
    private DeptResponse responseDep;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_portal_list);

        Toolbar toolbar = findViewById(R.id.toolbar1);
        toolbar.setNavigationIcon(R.drawable.back_icon);

        mSharedPref = new SharedPref(this);

        // The list and question requests use this one progress dialog. Each call shows it and its
        // own callback hides it.
        progressDialog = Constant.progresdialog(progressDialog,this);
        forumRefresh_layout = findViewById(R.id.forumRefresh_layout);
        forum_recyclerView = findViewById(R.id.forum_recyclerView);
        head = findViewById(R.id.head);
        depspinner = findViewById(R.id.depSpinner);

        // The layout manager is set before the first load so that rows can be laid out when the
        // adapter arrives, because a RecyclerView lays out no rows without one.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        forum_recyclerView.setLayoutManager(linearLayoutManager);
        // Starts the first list load; its reply arrives later through the callback on the main
        // thread.
        getStudentPortalList();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        forumRefresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe indicator stops at once because the shared progress dialog shown by
                // getStudentPortalList marks the reload instead.
                forumRefresh_layout.setRefreshing(false);
                getStudentPortalList();
            }
        });

        // Tapping the header opens the form for posting a new question.
        head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show_popup();
            }
        });
        // This runs alongside the list request started above, with a progress dialog of its own,
        // so neither reply hides the other's.
        getDept();
    }

    /**
     * Opens a full-screen, title-less dialog with one text field. Submit posts the text through
     * create_question and closes the dialog, while the back view closes it without posting. Each
     * call rebinds et_user_ans and btn_submit_ans to the new dialog's views, so create_question
     * reads the field of the most recently opened popup.
     */
    public  void show_popup(){
        final Dialog dialog = new Dialog(this);
        // The no-title feature has to be requested before setContentView, because Android refuses
        // feature requests once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_forum);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        // Copying the current attributes first keeps the animation and other settings, and only
        // widens the window to fill the screen in both directions.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        et_user_ans = dialog.findViewById(R.id.et_user_ans);
        et_user_ans.setText("");
        btn_submit_ans = dialog.findViewById(R.id.btn_submit_ans);

        dialog.findViewById(R.id.btn_submit_ans).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text, as judged by Validations.isEmptyString, keeps the dialog open with a
                // toast. Otherwise create_question reads the text before dismiss runs, so closing
                // the dialog cannot lose the input.
                if (Validations.isEmptyString(et_user_ans.getText().toString())) {
                    Toast.makeText(StudentPortalList.this, "Please Enter Your Answer", Toast.LENGTH_SHORT).show();
                } else {
                    create_question();
                    dialog.dismiss();
                }
            }
        });

        dialog.findViewById(R.id.back_que).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /*Add Forum Questions*/
    private void create_question() {

        // Posts the popup's text as a new question under the stored user id. Both values are read
        // here, synchronously, before show_popup dismisses the dialog.
        String userId = mSharedPref.getString("user_id");
        String ques_ans_ = et_user_ans.getText().toString();

        // Not cancelable, so the back key cannot close the dialog while the post is pending; only
        // the callbacks below dismiss it.
        progressDialog.setCancelable(false);
        progressDialog.show();

        RetrofitClient
                .getClient()
                .create(RetrofitAPIService.class)
                .postStudentPortalQuestions("YOUR_SECURITY_KEY", userId, ques_ans_)
                .enqueue(new Callback<ForumQA_Response>() {
                    @Override
                    public void onResponse(Call<ForumQA_Response> call, Response<ForumQA_Response> response) {
                        try {
                            if(!response.isSuccessful()){
                                // On a non-2xx reply Retrofit leaves body() null. Gson writes that
                                // as "null" and reads it back as null, so the status read below
                                // throws and ends in the catch, which tells the user.
                                Log.d("main",response.errorBody().string());
                            }
                            progressDialog.dismiss();
                            Gson gson = new Gson();
                            String json = gson.toJson(response.body());
                            forumQA_response = gson.fromJson(json, ForumQA_Response.class);

                            String old_status = forumQA_response.getResponse().getStatus();
                            String message = forumQA_response.getResponse().getMessage();
                            // Status "1" reloads the whole list so the new question appears, and
                            // that reload shows the shared dialog again.
                            if (old_status.equals("1")) {
                                getStudentPortalList();
                            } else {
                                Toast.makeText(StudentPortalList.this, message, Toast.LENGTH_SHORT).show();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            Toast.makeText(StudentPortalList.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ForumQA_Response> call, Throwable t) {
                        // Network or conversion failure: the dialog is hidden and a generic toast
                        // is shown, with no retry.
                        progressDialog.dismiss();
                        Toast.makeText(StudentPortalList.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void getStudentPortalList() {

        // Fetches every question and shows it in the RecyclerView. The shared dialog shown here is
        // dismissed on both the response path and the failure path below.
        progressDialog.setCancelable(false);
        progressDialog.show();

        RetrofitClient
                .getClient()
                .create(RetrofitAPIService.class)
                .getStudentPortalQuesList("YOUR_SECURITY_KEY")
                .enqueue(new Callback<RegisterResponce>() {
                    @Override
                    public void onResponse(Call<RegisterResponce> call, Response<RegisterResponce> response) {
                        try {
                            if(!response.isSuccessful()){
                                Log.d("main",response.errorBody().string());
                            }
                            progressDialog.dismiss();

                                // The Gson round trip turns the body into JSON and back, storing a
                                // newly built RegisterResponce in the field.
                                Gson gson = new Gson();
                                String json = gson.toJson(response.body());
                                registerResponce = gson.fromJson(json, RegisterResponce.class);

                                String old_status = registerResponce.getResponse().getStatus();
                                String message = registerResponce.getResponse().getMessage();
                                if (old_status.equals("1")) {
                                    // A new adapter is built on each success and replaces any
                                    // earlier one, so a reload shows the fresh list instead of
                                    // adding to the old one.
                                    questiondata = registerResponce.getResponse().getData().getQuestiondata();

                                    StudentPortalListAdapter adapter =
                                            new StudentPortalListAdapter(StudentPortalList.this, questiondata);
                                    forum_recyclerView.setAdapter(adapter);
                                } else {
                                    Toast.makeText(StudentPortalList.this, message, Toast.LENGTH_SHORT).show();
                                }
                        }catch (Exception e){
                            e.printStackTrace();
                            Toast.makeText(StudentPortalList.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<RegisterResponce> call, Throwable t) {
                        progressDialog.dismiss();
                        Toast.makeText(StudentPortalList.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /*retrieve Department api call*/
    private void getDept() {
        // This local dialog shadows the shared field, so the callbacks below dismiss only this one
        // and leave the dialog of the list request untouched.
        final ProgressDialog progressDialog = Constant.progresdialog(null, this);
        progressDialog.setCancelable(false);
        progressDialog.show();

        RetrofitClient
                .getClient()
                .create(RetrofitAPIService.class)
                .getDepartment("")
                .enqueue(new Callback<DeptResponse>() {
                    @Override
                    public void onResponse(Call<DeptResponse> call, Response<DeptResponse> response) {
                        try {
                            if(!response.isSuccessful()){
                                Log.d("main",response.errorBody().string());
                            }
                            progressDialog.dismiss();

                            Gson gson = new Gson();
                            String json = gson.toJson(response.body());
                            responseDep = gson.fromJson(json, DeptResponse.class);

                            String old_status = responseDep.getResponse().getStatus();
                            String message = responseDep.getResponse().getMessage();
                            if (old_status.equals("1")) {
                                setSpinnerValue(responseDep);
                            } else {
                                Toast.makeText(StudentPortalList.this, message, Toast.LENGTH_SHORT).show();
                            }

                        }catch (Exception e){
                            e.printStackTrace();
                            Toast.makeText(StudentPortalList.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                        }
                    }
                    @Override
                    public void onFailure(Call<DeptResponse> call, Throwable t) {
                        progressDialog.dismiss();
                        Toast.makeText(StudentPortalList.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * Lists each department name in reply order as the spinner entries, then preselects the user's
     * stored department.
     */
    private void setSpinnerValue(DeptResponse responseDep) {
        ArrayList<String> items = new ArrayList<>();
        for (int i = 0; i < responseDep.getResponse().getData().getDepartments().size(); i++) {
            items.add(responseDep.getResponse().getData().getDepartments().get(i).getName());
        }
        ArrayAdapter aa = new ArrayAdapter(this, R.layout.spinner_item, items);
        aa.setDropDownViewResource(R.layout.spinner_checked);
        //Setting the ArrayAdapter data on the Spinner
        depspinner.setAdapter(aa);

        // A stored id of "0" means nothing is preselected; any other id is looked up by id and
        // then selected by its name.
        String dept_id = mSharedPref.getString("departmentid");
        if (!dept_id.equals("0")) {
            // For example, with departments {id "3", name "Physics"} and {id "7", name "Math"} and
            // a stored id of "7", the loop sets DeptName to "Math", getPosition returns 1 and the
            // spinner shows Math.
            String DeptName = "0";
            for (int i = 0; i < responseDep.getResponse().getData().getDepartments().size(); i++) {
                // The preference is read again on every pass, and when several departments share
                // the id, the name of the last one wins.
                if (responseDep.getResponse().getData().getDepartments().get(i).getId().equals(mSharedPref.getString("departmentid"))) {
                    DeptName = String.valueOf(responseDep.getResponse().getData().getDepartments().get(i).getName());
                }
            }
            // getPosition compares the adapter's names with equals, so a name that appears twice
            // selects its first occurrence.
            int sp2 = aa.getPosition(DeptName);
            depspinner.setSelection(sp2);

        }
    }
}
