/*
 * Shows the forum's question list, a department spinner and a full-screen dialog for posting a new
 * entry. On creation the list and the departments are requested together over Retrofit. A reply
 * with status "1" fills the RecyclerView or the spinner; any other status shows the server's
 * message. Pulling to refresh and a successful post both call shuffleItems, which requests the
 * list again and replaces the adapter. The list and post requests share the progressDialog field,
 * while the department request uses a dialog of its own.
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

import lanratix.android.Adapter.Forum_list_Adapter;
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

public class ForumList_Activity extends AppCompatActivity {

    CustomEdittext_Regular et_user_ans;
    CustomTextview_Bold btn_submit_ans;
    ProgressDialog progressDialog;
    RecyclerView forum_recyclerView;
    Spinner depspinner;
    /**
     * Read for the stored department id in setSpinnerValue and for the user id sent with a new
     * post.
     */
    SharedPref mSharedPref;
    private DeptResponse responseDep;
    SwipeRefreshLayout forumRefresh_layout;
    LinearLayout head;
    RelativeLayout forum_list_layout_answer;
    /**
     * Each of these holds the parsed copy of the latest reply of its kind; only status, message
     * and data are read from it.
     */
    ForumQA_Response forumQA_response;
    private RegisterResponce registerResponce;
    /**
     * Replaced, not appended to, by each successful list reply, and handed to a new adapter each
     * time.
     */
    List<Questiondata> questiondata = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forumlist);
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar1);
        // The navigation click below is routed to onBackPressed, so the toolbar arrow and the
        // system back key share one exit animation.
        myToolbar.setNavigationIcon(R.drawable.back_icon);

        init();
        // click_event must follow init, because it attaches a listener to head, which init looks
        // up.
        click_event();

        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


    }

    private void init() {
        progressDialog = Constant.progresdialog(progressDialog, this);
        mSharedPref = new SharedPref(this);
        depspinner = findViewById(R.id.depSpinner);
        forumRefresh_layout = findViewById(R.id.forumRefresh_layout);
        forum_recyclerView = findViewById(R.id.forum_recyclerView);
        head = findViewById(R.id.head);

        // The layout manager is set before any list request starts, so it is already in place when
        // the reply attaches the adapter.
        RecyclerView.LayoutManager manager = new LinearLayoutManager(getApplicationContext());
        forum_recyclerView.setLayoutManager(manager);
        // The list request and getDept both start here and run at the same time, so their replies
        // may arrive in either order.
        shuffleItems();

        getDept();
        forumRefresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // The swipe indicator is stopped at once; the progress dialog shown by
                // getForumList takes its place while the list reloads.
                forumRefresh_layout.setRefreshing(false);
                shuffleItems();
            }
        });


    }


    private void click_event() {

        head.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                show_popup();
            }
        });


    }

    /**
     * Builds the spinner from the department names in server order, then preselects the user's
     * stored department by its id. A stored id of "0" leaves the spinner on its default first
     * item. An empty department list gives an empty spinner.
     */
    private void setSpinnerValue(DeptResponse responseDep) {
        ArrayAdapter adapter;
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < responseDep.getResponse().getData().getDepartments().size(); i++) {
            list.add(responseDep.getResponse().getData().getDepartments().get(i).getName());
        }

        adapter = new ArrayAdapter(this, R.layout.spinner_item, list);
        adapter.setDropDownViewResource(R.layout.spinner_checked);
        depspinner.setAdapter(adapter);

        int position;
        String desname = "0";
        String dept_id = mSharedPref.getString("departmentid");
        if (dept_id.equals("0")) {

        } else {
            // Preselect the department stored for the user
            for (int i = 0; i < responseDep.getResponse().getData().getDepartments().size(); i++) {
                // Departments are matched by id, but the position is then looked up by name.
                // Example: for [{id "3", name "Sales"}, {id "5", name "HR"}] with stored id "5",
                // desname becomes "HR" and getPosition gives 1. If no id matches, desname keeps
                // "0" and that string is what gets searched for.
                if (responseDep.getResponse().getData().getDepartments().get(i).getId().equals(mSharedPref.getString("departmentid"))) {

                    desname = "" + responseDep.getResponse().getData().getDepartments().get(i).getName();
                }
            }
            position = adapter.getPosition(desname);
            depspinner.setSelection(position);

        }

    }


    /**
     * The single entry point for reloading: init, pull-to-refresh and a successful post all go
     * through it.
     */
    public void shuffleItems() {

        getForumList();

    }

    /**
     * The shared dialog is made non-cancelable here; onResponse dismisses it before parsing, and
     * onFailure dismisses it directly.
     */
    private void getForumList() {

        progressDialog.setCancelable(false);
        progressDialog.show();
        Call<RegisterResponce> call = RetrofitClient.getClient()
                .create(RetrofitAPIService.class).getquesListResponse("YOUR_API_KEY");

        call.enqueue(new Callback<RegisterResponce>() {
            @Override
            public void onResponse(final Call<RegisterResponce> call, Response<RegisterResponce> response) {
                try {
                    if (!response.isSuccessful()) {
                        Log.d("main", response.errorBody().string());
                    }
                    progressDialog.dismiss();
                    Gson g = new Gson();
                    String jsonStr = g.toJson(response.body());
                    registerResponce = g.fromJson(jsonStr, RegisterResponce.class);
                    String status = registerResponce.getResponse().getStatus();
                    String msg = registerResponce.getResponse().getMessage();

                    if (status.equals("1")) {
                        // A new Forum_list_Adapter is built on every successful reply, so a reload
                        // replaces whatever the previous adapter showed.
                        questiondata = registerResponce.getResponse().getData().getQuestiondata();
                        Forum_list_Adapter mForumListAdapter = new Forum_list_Adapter(ForumList_Activity.this, questiondata);
                        forum_recyclerView.setAdapter(mForumListAdapter);
                    } else {
                        Toast.makeText(ForumList_Activity.this, msg, Toast.LENGTH_SHORT).show();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(ForumList_Activity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<RegisterResponce> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(ForumList_Activity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getDept() {
        // The departments have a progress dialog of their own, so the forum list's reply doesn't
        // hide it while they still load, nor theirs the list's.
        final ProgressDialog progressDialog = Constant.progresdialog(null, this);
        progressDialog.setCancelable(false);
        progressDialog.show();
        Call<DeptResponse> call = RetrofitClient.getClient()
                .create(RetrofitAPIService.class).getDepartment("");

        call.enqueue(new Callback<DeptResponse>() {
            @Override
            public void onResponse(final Call<DeptResponse> call, Response<DeptResponse> response) {
                try {
                    if (!response.isSuccessful()) {
                        Log.d("main", response.errorBody().string());
                    }
                    progressDialog.dismiss();
                    Gson g = new Gson();
                    String jsonStr = g.toJson(response.body());
                    // On status "1" the reply stored in responseDep goes straight to
                    // setSpinnerValue.
                    responseDep = g.fromJson(jsonStr, DeptResponse.class);
                    String status = responseDep.getResponse().getStatus();
                    String msg = responseDep.getResponse().getMessage();

                    if (status.equals("1")) {

                        setSpinnerValue(responseDep);
                    } else {
                        Toast.makeText(ForumList_Activity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(ForumList_Activity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DeptResponse> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(ForumList_Activity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends the popup's text together with the stored user id. et_user_ans must already point at
     * the popup's field; show_popup sets it before the submit button can call this.
     */
    private void create_question() {

        String user_id = mSharedPref.getString("user_id");
        // The text is read here, synchronously, before the submit handler dismisses the dialog.
        String ausername = et_user_ans.getText().toString();
        progressDialog.setCancelable(false);
        progressDialog.show();
        Call<ForumQA_Response> call = RetrofitClient.getClient()
                .create(RetrofitAPIService.class).getQusCreateResponse("YOUR_API_KEY", user_id, ausername);

        call.enqueue(new Callback<ForumQA_Response>() {
            @Override
            public void onResponse(final Call<ForumQA_Response> call, Response<ForumQA_Response> response) {
                try {
                    if (!response.isSuccessful()) {
                        Log.d("main", response.errorBody().string());
                    }
                    progressDialog.dismiss();
                    Gson g = new Gson();
                    String jsonStr = g.toJson(response.body());
                    forumQA_response = g.fromJson(jsonStr, ForumQA_Response.class);
                    String status = forumQA_response.getResponse().getStatus();
                    String msg = forumQA_response.getResponse().getMessage();

                    if (status.equals("1")) {
                        // A successful post reloads the whole list so the new entry shows up; a
                        // refusal shows msg and leaves the list as it was.
                        shuffleItems();

                    } else {
                        Toast.makeText(ForumList_Activity.this, msg, Toast.LENGTH_SHORT).show();

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(ForumList_Activity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ForumQA_Response> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(ForumList_Activity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Each call builds a new Dialog and rebinds et_user_ans and btn_submit_ans to its views, so
     * these fields always point at the dialog shown most recently.
     */
    public void show_popup() {
        final Dialog dialog = new Dialog(ForumList_Activity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_forum);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);

        // The current attributes are copied first, so the animation style set above is kept; only
        // width and height are then changed so the dialog fills the screen.
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();

        Window window = dialog.getWindow();
        wmlp.copyFrom(window.getAttributes());
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wmlp);

        et_user_ans = dialog.findViewById(R.id.et_user_ans);
        et_user_ans.setText("");
        btn_submit_ans = dialog.findViewById(R.id.btn_submit_ans);
        dialog.findViewById(R.id.btn_submit_ans).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty answer keeps the dialog open and shows a toast. Otherwise the request
                // starts and the dialog closes at once, without waiting for the reply.
                if (Validations.isEmptyString(et_user_ans.getText().toString())) {
                    Toast.makeText(ForumList_Activity.this, "Please Enter Your Answer", Toast.LENGTH_SHORT).show();
                } else {
                    create_question();
                    dialog.dismiss();
                }
            }
        });

        dialog.findViewById(R.id.back_que).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing through back_que sends nothing; the next popup is a new dialog, and its
                // field is cleared when it is built.
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This is the same slide pair the sign-in screens use when going back; the toolbar arrow
        // also ends up here.
        overridePendingTransition(R.anim.slide_out_left, R.anim.slide_in_right);
    }
}
