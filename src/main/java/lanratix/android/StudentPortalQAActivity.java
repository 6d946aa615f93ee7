/*
 * Shows a single question, chosen by the "quesid" intent extra, together with all its answers, and
 * lets the user post a new answer. getQuestions fills the question heading and the answer list.
 * Tapping answer_tv opens show_popup, whose submit button calls submit_Answer. A successful post,
 * like a swipe refresh, goes through shuffleItems back to getQuestions. One shared progress dialog
 * is shown by each request and dismissed by its callbacks.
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
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;

import lanratix.android.Adapter.StudentPortalQAAdapter;
import lanratix.android.modelClasses.Forum.AnswerData;
import lanratix.android.modelClasses.Forum.ForumResponse;
import lanratix.android.modelClasses.Forum.QuestionData;
import lanratix.android.modelClasses.ForumQA.ForumQA_Response;
import lanratix.android.retrofit.RetrofitAPIService;
import lanratix.android.retrofit.RetrofitClient;
import lanratix.android.text_style.CustomEdittext_Regular;
import lanratix.android.text_style.CustomTextview_Bold;
import lanratix.android.text_style.CustomTextview_Regular;
import lanratix.android.util.Constant;
import lanratix.android.util.SharedPref;
import lanratix.android.util.Validations;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentPortalQAActivity extends AppCompatActivity {

    CustomTextview_Regular answer_tv;
    /**
     * These point into the most recently opened popup and are rebound each time show_popup runs;
     * submit_Answer reads the answer text from et_user_ans.
     */
    CustomEdittext_Regular et_user_ans;
    CustomTextview_Bold ques, btn_submit_ans;
    CustomTextview_Bold forum_ques;
    RecyclerView forum_QA_recyclerView;
    SwipeRefreshLayout forum_QA_Refresh_layout;
    SharedPref mSharedPref;
    /**
     * Shared by getQuestions and submit_Answer: each request shows it, and its callbacks dismiss
     * it.
     */
    ProgressDialog progressDialog;
    ForumQA_Response forumQA_response;
    ForumResponse forumResponse;
    /**
     * ques_id comes from the launching intent and is sent with every load and answer post. user_id
     * is the question owner, taken from the first data entry of each successful load.
     */
    String ques_id, user_id;
    QuestionData questionData;
    /**
     * Replaced by a new list on each successful load, holding the answers of every data entry in
     * order.
     */
    List<AnswerData> answerData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_portal_qa);
        // answer_tv is bound before click_event runs below, because that method attaches its
        // listener.
        answer_tv = (CustomTextview_Regular) findViewById(R.id.answer_tv);
        init_toolbar();
        // init has to run before click_event and getQuestions, because it binds the views they
        // use, creates the progress dialog and reads ques_id.
        init();
        click_event();
        getQuestions();
    }

    private void init_toolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar1);
        toolbar.setNavigationIcon(R.drawable.back_icon);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void init() {
        progressDialog = Constant.progresdialog(progressDialog, this);
        mSharedPref = new SharedPref(this);
        // getStringExtra returns null when the launching intent has no "quesid" extra, and that
        // null is then sent as the question id.
        ques_id = getIntent().getStringExtra("quesid");
        forum_ques = (CustomTextview_Bold) findViewById(R.id.forum_ques);
        forum_QA_Refresh_layout = (SwipeRefreshLayout) findViewById(R.id.forum_QA_Refresh_layout);
        forum_QA_recyclerView = (RecyclerView) findViewById(R.id.forum_QA_recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        forum_QA_recyclerView.setLayoutManager(linearLayoutManager);
    }

    private void click_event() {
        forum_ques.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        forum_QA_Refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe indicator stops at once; the shared progress dialog shown by
                // getQuestions marks the reload instead.
                forum_QA_Refresh_layout.setRefreshing(false);
                shuffleItems();
            }
        });

        answer_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup opens with an empty heading, because this string goes straight into
                // its ques view.
                show_popup("");

            }
        });
    }

    /**
     * Only reloads the screen; both the swipe refresh and a successful answer post arrive here.
     */
    public void shuffleItems() {
        getQuestions();
    }

    /*retrieve question with answer*/
    private void getQuestions() {

        // Loads the question and its answers by ques_id into forum_ques and the RecyclerView,
        // behind a dialog the user cannot cancel.
        progressDialog.setCancelable(false);
        progressDialog.show();

        RetrofitClient
                .getClient()
                .create(RetrofitAPIService.class)
                .getQusWitSnsResponseStudentPortal("YOUR_SECURITY_KEY", ques_id)
                .enqueue(new Callback<ForumResponse>() {
                    @Override
                    public void onResponse(Call<ForumResponse> call, Response<ForumResponse> response) {
                        try {
                            if(!response.isSuccessful()){
                                Log.d("main",response.errorBody().string());
                            }
                            progressDialog.dismiss();
                            Gson gson = new Gson();
                            String json = gson.toJson(response.body());
                            // The Gson round trip builds a new ForumResponse from the body's JSON
                            // form and keeps it in the field.
                            forumResponse = gson.fromJson(json, ForumResponse.class);
                            String old_status = forumResponse.getResponse().getStatus();
                            String message = forumResponse.getResponse().getMessage();

                            if (old_status.equals("1")) {
                                // The question text and owner come from the first data entry only.
                                // An empty data list throws here, and the catch leaves the screen
                                // as it was and tells the user.
                                forum_ques.setText(forumResponse.getResponse().getData().get(0).getQuestionData().getQuestion());
                                user_id = forumResponse.getResponse().getData().get(0).getQuestionData().getUserId();

                                // Each pass adds that entry's answers to a fresh list. For example,
                                // with two entries holding 3 and 5 answers, the list shows all 8.
                                answerData = new ArrayList<>();
                                for (int j = 0; j < forumResponse.getResponse().getData().size(); j++) {
                                    answerData.addAll(forumResponse.getResponse().getData().get(j).getAnswerData());
                                }
                                // With no answers the list has no adapter, so answers from an
                                // earlier load don't remain visible.
                                if (answerData.size() != 0) {
                                    StudentPortalQAAdapter adapter = new StudentPortalQAAdapter(StudentPortalQAActivity.this, answerData);
                                    forum_QA_recyclerView.setAdapter(adapter);
                                } else {
                                    forum_QA_recyclerView.setAdapter(null);
                                }
                            } else {
                                Toast.makeText(StudentPortalQAActivity.this, message, Toast.LENGTH_SHORT).show();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            Toast.makeText(StudentPortalQAActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ForumResponse> call, Throwable t) {
                        progressDialog.dismiss();
                        Toast.makeText(StudentPortalQAActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /*Submit Answer api call*/
    private void submit_Answer() {

        // Sends the stored user id, the question id from the intent and the popup text. On status
        // "1" the screen reloads through shuffleItems so the new answer shows.
        String userId = mSharedPref.getString("user_id");
        String ans = et_user_ans.getText().toString();

        // Not cancelable, so the back key cannot close the dialog while the post is pending; only
        // the callbacks below dismiss it.
        progressDialog.setCancelable(false);
        progressDialog.show();

        RetrofitClient
                .getClient()
                .create(RetrofitAPIService.class)
                .getAnsCreateResponseStudentPortal("YOUR_SECURITY_KEY", userId, ques_id, ans)
                .enqueue(new Callback<ForumQA_Response>() {
                    @Override
                    public void onResponse(Call<ForumQA_Response> call, Response<ForumQA_Response> response) {
                        try {
                            if(!response.isSuccessful()){
                                Log.d("main",response.errorBody().string());
                            }
                            progressDialog.dismiss();
                            Gson gson = new Gson();
                            String json = gson.toJson(response.body());
                            forumQA_response = gson.fromJson(json, ForumQA_Response.class);
                            String old_status = forumQA_response.getResponse().getStatus();
                            String message = forumQA_response.getResponse().getMessage();
                            if (old_status.equals("1")) {
                                shuffleItems();
                            } else {
                                Toast.makeText(StudentPortalQAActivity.this, message, Toast.LENGTH_SHORT).show();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            Toast.makeText(StudentPortalQAActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ForumQA_Response> call, Throwable t) {
                        progressDialog.dismiss();
                        Toast.makeText(StudentPortalQAActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This runs after super so the slide animations replace the default exit transition. The
        // toolbar back arrow also calls this method, so it animates the same way.
        overridePendingTransition(R.anim.slide_out_left, R.anim.slide_in_right);
    }

    /**
     * Opens a full-screen, title-less answer dialog whose heading shows ques_sh. Submit posts
     * through submit_Answer and closes the dialog, while the back view only closes it.
     */
    public void show_popup(String ques_sh) {
        final Dialog dialog = new Dialog(this);
        // FEATURE_NO_TITLE is the static Window constant reached through the instance. It must be
        // requested before setContentView, or Android rejects the request.
        dialog.requestWindowFeature(dialog.getWindow().FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_forum1);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        ques = (CustomTextview_Bold) dialog.findViewById(R.id.ques);
        et_user_ans = (CustomEdittext_Regular) dialog.findViewById(R.id.et_user_ans);
        et_user_ans.setText("");
        btn_submit_ans = (CustomTextview_Bold) dialog.findViewById(R.id.btn_submit_ans);
        ImageView back = dialog.findViewById(R.id.back_que);

        ques.setText(ques_sh);

        dialog.findViewById(R.id.btn_submit_ans).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text keeps the dialog open with a toast. Otherwise submit_Answer reads the
                // text before dismiss runs.
                if (Validations.isEmptyString(et_user_ans.getText().toString())) {
                    Toast.makeText(StudentPortalQAActivity.this, "Please Enter Your Answer", Toast.LENGTH_SHORT).show();
                } else {
                    submit_Answer();
                    dialog.dismiss();
                }
            }
        });
        // Closing here discards the typed answer, because the next popup clears et_user_ans.
        dialog.findViewById(R.id.back_que).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
