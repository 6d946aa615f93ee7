/*
 * Shows one forum question and its answers, loaded for the question id passed in the starting
 * intent, and lets the user post an answer. onCreate looks up the views, wires the listeners and
 * then runs getQuestions. Swipe-to-refresh and a successful answer both reload through
 * shuffleItems. The answer field, question label and submit button are fields assigned only when
 * show_popup builds its dialog, and submit_Answer reads the answer from that field. Both network
 * calls share one progress dialog, shown before each request and dismissed in its callbacks.
 */
package lanratix.android;

import android.app.Dialog;
import android.app.ProgressDialog;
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

import lanratix.android.Adapter.Forum_QA_Adapter;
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

public class Forum_QA_Activity extends AppCompatActivity {
    RecyclerView forum_QA_recyclerView;
    CustomEdittext_Regular et_user_ans;
    CustomTextview_Bold ques, btn_submit_ans,forum_ques;
    SwipeRefreshLayout forum_QA_Refresh_layout;
    ForumResponse forumResponse;
    ForumQA_Response forumQA_response;
    ProgressDialog progressDialog;
    SharedPref mSharedPref;
    String user_id, ques_id;
    QuestionData questionData;
    CustomTextview_Regular answer_tv;
    List<AnswerData> answerData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum_qa);
        // Looked up here rather than in init, but still before click_event, which attaches its
        // listener; init must also precede click_event and getQuestions, which use the views and
        // the progress dialog it assigns.
        answer_tv = findViewById(R.id.answer_tv);
        init_toolbar();
        init();
        click_event();
        getQuestions();
    }

    private void init_toolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar1);
        toolbar.setNavigationIcon(R.drawable.back_icon);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void init() {
        // One dialog instance serves both getQuestions and submit_Answer; each request shows it as
        // non-cancelable and each callback path dismisses it.
        progressDialog = Constant.progresdialog(progressDialog, Forum_QA_Activity.this);
        mSharedPref = new SharedPref(this);
        // The question id comes from the intent extra "id" and is sent unchanged to both the fetch
        // and the answer call; it is null when the extra is missing.
        ques_id = getIntent().getStringExtra("id");
        forum_ques = findViewById(R.id.forum_ques);
        forum_QA_Refresh_layout = findViewById(R.id.forum_QA_Refresh_layout);
        forum_QA_recyclerView = findViewById(R.id.forum_QA_recyclerView);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        forum_QA_recyclerView.setLayoutManager(mLayoutManager);
    }

    private void click_event() {
        forum_ques.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        forum_QA_Refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is hidden at once, leaving the progress dialog shown by the
                // reload as the only loading indicator.
                forum_QA_Refresh_layout.setRefreshing(false);
                shuffleItems();
            }
        });
        answer_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                show_popup("");
            }
        });
    }

    /**
     * Reloads the question and all its answers; called on swipe-to-refresh and after the server
     * accepts a new answer.
     */
    public void shuffleItems() {
        getQuestions();
    }

    private void getQuestions() {
        progressDialog.setCancelable(false);
        progressDialog.show();
        RetrofitAPIService api = RetrofitClient.getClient().create(RetrofitAPIService.class);
        Call<ForumResponse> call = api.getQusWitSnsResponse("YOUR_API_KEY", ques_id);
        call.enqueue(new Callback<ForumResponse>() {
            @Override
            public void onResponse(Call<ForumResponse> call, Response<ForumResponse> response) {
                try {
                    // An unsuccessful response is only logged and the code below still runs; any
                    // exception from the missing body ends in the catch, which tells the user.
                    if (!response.isSuccessful()) {
                        Log.d("main", response.errorBody().string());
                    }
                    progressDialog.dismiss();
                    // The body is serialized back to JSON and parsed again into a fresh
                    // ForumResponse; a null body becomes the JSON literal null, which parses to
                    // null, so the next call throws into the catch.
                    Gson gson = new Gson();
                    String json = gson.toJson(response.body());
                    forumResponse = gson.fromJson(json, ForumResponse.class);
                    String status;
                    String message;
                    status = forumResponse.getResponse().getStatus();
                    message = forumResponse.getResponse().getMessage();
                    // Only the status string "1" counts as success; any other status shows the
                    // server's message instead.
                    if (status.equals("1")) {
                        // The question text and user_id come from the first data entry only; an
                        // empty data list throws here and ends in the generic error toast.
                        forum_ques.setText(forumResponse.getResponse().getData().get(0).getQuestionData().getQuestion());
                        user_id = forumResponse.getResponse().getData().get(0).getQuestionData().getUserId();

                        // Each pass adds that entry's answers to a fresh list, so every entry's
                        // answers are kept.
                        answerData = new ArrayList<>();
                        for (int i = 0; i < forumResponse.getResponse().getData().size(); i++) {
                            answerData.addAll(forumResponse.getResponse().getData().get(i).getAnswerData());
                        }
                        // With no answers the list has no adapter, so answers from an earlier load
                        // don't stay visible.
                        if (answerData.size()!=0) {
                            Forum_QA_Adapter adapter = new Forum_QA_Adapter(Forum_QA_Activity.this, answerData);
                            forum_QA_recyclerView.setAdapter(adapter);
                        } else {
                            forum_QA_recyclerView.setAdapter(null);
                        }
                    } else {
                        Toast.makeText(Forum_QA_Activity.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(Forum_QA_Activity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ForumResponse> call, Throwable t) {
                // A network failure closes the dialog and tells the user.
                progressDialog.dismiss();
                Toast.makeText(Forum_QA_Activity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Posts the typed answer with the user id saved under "user_id" and the current question id;
     * it relies on show_popup having assigned et_user_ans, which holds because only that dialog's
     * submit button calls it.
     */
    private void submit_Answer() {
        String user_Id = mSharedPref.getString("user_id");
        String Answer = et_user_ans.getText().toString();
        progressDialog.setCancelable(false);
        progressDialog.show();
        RetrofitAPIService api = RetrofitClient.getClient().create(RetrofitAPIService.class);
        Call<ForumQA_Response> call = api.getAnsCreateResponse("YOUR_API_KEY", user_Id, ques_id, Answer);
        call.enqueue(new Callback<ForumQA_Response>() {
            @Override
            public void onResponse(Call<ForumQA_Response> call, Response<ForumQA_Response> response) {
                try {
                    if (!response.isSuccessful()) {
                        Log.d("main", response.errorBody().string());
                    }
                    progressDialog.dismiss();
                    Gson gson = new Gson();
                    String json = gson.toJson(response.body());
                    forumQA_response = gson.fromJson(json, ForumQA_Response.class);
                    String status;
                    String message;
                    status = forumQA_response.getResponse().getStatus();
                    message = forumQA_response.getResponse().getMessage();
                    // On success the whole thread is fetched again, so the new answer appears once
                    // the server includes it; a rejection only shows the server's message and
                    // leaves the list as it was.
                    if (status.equals("1")) {
                        shuffleItems();
                    } else {
                        Toast.makeText(Forum_QA_Activity.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(Forum_QA_Activity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ForumQA_Response> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(Forum_QA_Activity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds a new dialog on every call and points the ques, et_user_ans and btn_submit_ans fields
     * at its views, replacing those from any earlier popup; name is shown as the question text,
     * and the only caller here passes an empty string.
     */
    public void show_popup(String name) {
        final Dialog dialog = new Dialog(Forum_QA_Activity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_forum1);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // A colour value of 0 is fully transparent, so only the layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCancelable(true);
        // The current window attributes are copied first so that only width and height change,
        // making the dialog fill the screen while keeping the animation set above.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        ques = dialog.findViewById(R.id.ques);
        et_user_ans = dialog.findViewById(R.id.et_user_ans);
        et_user_ans.setText("");
        btn_submit_ans = dialog.findViewById(R.id.btn_submit_ans);
        ImageView back = dialog.findViewById(R.id.back_que);
        ques.setText(name);

        dialog.findViewById(R.id.btn_submit_ans).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // submit_Answer() reads the text synchronously, so dismissing the dialog straight
                // after is fine; after the empty-answer toast the dialog stays open for the answer.
                if (Validations.isEmptyString(et_user_ans.getText().toString())) {
                    Toast.makeText(Forum_QA_Activity.this, "Please Enter Your Answer", Toast.LENGTH_SHORT).show();
                } else {
                    submit_Answer();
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

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The slide animations are applied after super.onBackPressed so they replace the default
        // transition of the closing activity.
        overridePendingTransition(R.anim.slide_out_left, R.anim.slide_in_right);
    }
}
