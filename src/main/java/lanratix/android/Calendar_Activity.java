/*
 * Loads the current month's calendar entries for the stored user and department into
 * Calendar_Adapter and lets the user set a reminder for one entry. The reminder flow starts in
 * show_popup, which clears date_time and time and wires the date row to showDialog(1), handled by
 * onCreateDialog and DateListener, and the time row to timePicker. Submitting calls setReminder,
 * which sends cal_id together with whatever date_time and time hold at that moment. Both network
 * calls share one ProgressDialog and turn the Retrofit body into a model by writing it to JSON and
 * parsing it back with Gson.
 */
package lanratix.android;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;
import android.widget.Toast;

import com.google.gson.Gson;

import lanratix.android.Adapter.Calendar_Adapter;
import lanratix.android.modelClasses.Calender.CalResponse;
import lanratix.android.modelClasses.Registration.Calenderdata;
import lanratix.android.modelClasses.Registration.RegisterResponce;
import lanratix.android.retrofit.RetrofitAPIService;
import lanratix.android.retrofit.RetrofitClient;
import lanratix.android.text_style.CustomTextview_Bold;
import lanratix.android.text_style.CustomTextview_Regular;
import lanratix.android.util.Constant;
import lanratix.android.util.SharedPref;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists this month's events of the user's department. Each row's remind-me button sets cal_id and
 * opens the reminder popup (show_popup), which sends a date and time for that event.
 */
public class Calendar_Activity extends AppCompatActivity {

    RecyclerView cal_recyclerView;
    ProgressDialog progressDialog;
    SharedPref mSharedPref;
    Calendar_Adapter adapter;
    /**
     * Starts empty so the adapter has a list before the response arrives; getCalList later points
     * this field at the server's list.
     */
    List<Calenderdata> calenderdata = new ArrayList<>();
    private RegisterResponce registerResponce;
    private CalResponse calResponse;
    /**
     * Event the reminder popup is for. Calendar_Adapter sets it just before calling show_popup.
     */
    public String cal_id;
    //popup Style
    CustomTextview_Regular txt_date, txt_time;
    CustomTextview_Bold btn_submit_ans;
    LinearLayout date_layout, time_layout;
    /**
     * Year, month and day only seed the date picker and are reset to today in onCreateDialog.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    /**
     * Hour and minute are seeded with the current time before the time picker opens and then keep
     * the last picked values.
     */
    private int mHour;
    private int mMinute;
    // dd-MM-yyyy and HH:mm, the forms the detail page sends for a reminder.
    String date_time = "";
    String time = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);

        init_toolbar();
        // init must run before getCalList, which uses mSharedPref, progressDialog and adapter.
        init();
        getCalList();
    }

    private void init_toolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar1);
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
        cal_recyclerView = (RecyclerView) findViewById(R.id.cal_recyclerView);
        cal_recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // The adapter casts its context to this activity for the remind-me button.
        adapter = new Calendar_Adapter(this, calenderdata);
        cal_recyclerView.setAdapter(adapter);
    }

    /**
     * The month is sent as "yyyy-MM", e.g. "2024-03" for March 2024.
     */
    private void getCalList() {
        String user_id = mSharedPref.getString("user_id");
        String dept_id = mSharedPref.getString("departmentid");
        // Formatted with the device's default time zone and locale, so the month is the local one.
        String month = new SimpleDateFormat("yyyy-MM").format(Calendar.getInstance().getTime());

        progressDialog.setCancelable(false);
        progressDialog.show();
        RetrofitAPIService service = RetrofitClient.getClient().create(RetrofitAPIService.class);
        service.getCalListResponse("YOUR_API_KEY", user_id, dept_id, month).enqueue(new Callback<RegisterResponce>() {
            @Override
            public void onResponse(Call<RegisterResponce> call, Response<RegisterResponce> response) {
                try {
                    // A non-2xx response only logs its error body; body() is then null, Gson gives
                    // back a null registerResponce, and the next dereference throws into the
                    // catch, which shows the generic toast.
                    if (!response.isSuccessful()) {
                        Log.d("main", response.errorBody().string());
                    }
                    progressDialog.dismiss();
                    Gson gson = new Gson();
                    // Round-tripping through JSON gives a fresh RegisterResponce built from the
                    // body.
                    String temp_response = gson.toJson(response.body());
                    registerResponce = gson.fromJson(temp_response, RegisterResponce.class);
                    String status = registerResponce.getResponse().getStatus();
                    String message = registerResponce.getResponse().getMessage();
                    // "1" is the success status; any other value shows the server's message
                    // instead of updating the list.
                    if (status.equals("1")) {
                        // The field is reassigned to the new list as well, so it refers to the
                        // same data the adapter now shows.
                        calenderdata = registerResponce.getResponse().getData().getCalenderdata();
                        adapter.updateList(calenderdata);
                    } else {
                        Toast.makeText(Calendar_Activity.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(Calendar_Activity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<RegisterResponce> call, Throwable t) {
                // Reached for transport errors such as no network; the list keeps its previous
                // contents.
                progressDialog.dismiss();
                Toast.makeText(Calendar_Activity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Under the managed-dialog API this runs the first time an id is shown; later showDialog calls
     * with that id reuse the dialog it returned. The id is not checked, so every id builds this
     * date picker.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected Dialog onCreateDialog(int id) {
        // showDialog(1) lands here; the picker opens on today.
        final Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH);
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
        return new DatePickerDialog(this, R.style.MyDialogTheme, DateListener, mYear, mMonth, mDay);
    }

    private DatePickerDialog.OnDateSetListener DateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // DatePicker months are zero-based.
            int month = monthOfYear + 1;
            // Padding makes the text match yyyy-MM-dd for both the parse and the equals check,
            // e.g. 2024, month 3, day 5 give "2024-03-05".
            String cur_mont = getCurrectMin(month);
            String m_d = getCurrectMin(dayOfMonth);
            String first = year + "-" + cur_mont + "-" + m_d;

            Calendar cal = Calendar.getInstance();
            // Today in the same yyyy-MM-dd form, for the text comparison below.
            String curr_date1 = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                // Parsing gives midnight of the picked day, e.g. tomorrow's midnight is after now
                // and passes, yesterday's fails.
                Date strDate = sdf.parse(first);
                Date d = cal.getTime();
                // Today is compared as text first: its midnight lies before the current instant.
                if (first.equals(curr_date1) || strDate.after(d)) {
                    // Accepted dates are stored day first, e.g. "2024-03-05" becomes "05-03-2024".
                    date_time = m_d + "-" + cur_mont + "-" + year;
                    txt_date.setText(date_time);
                } else {
                    // Clearing date_time means a submit after a rejected pick sends an empty date.
                    date_time = "";
                    txt_date.setText("Select Date");
                    Toast.makeText(Calendar_Activity.this, "Please select future date from current date", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    };

    private void timePicker() {
        Calendar mcurrentTime = Calendar.getInstance();
        mHour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        mMinute = mcurrentTime.get(Calendar.MINUTE);

        TimePickerDialog mTimePicker = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                mHour = hourOfDay;
                mMinute = minute;
                // Stored in 24-hour form, e.g. hour 9 and minute 5 give "09:05", and 21:30 stays
                // "21:30".
                time = getCurrectMin(hourOfDay) + ":" + getCurrectMin(minute);
                txt_time.setText(time);
            }
        }, mHour, mMinute, false);
        mTimePicker.show();
    }

    /**
     * Pads a value below 10 with one leading zero, so 7 gives "07".
     */
    private String getCurrectMin(int min) {
        if (min < 10)
            return "0" + min;
        return min + "";
    }

    /**
     * Sends the reminder for cal_id with the picked date and time.
     */
    private void setReminder() {
        String user_id = mSharedPref.getString("user_id");
        progressDialog.setCancelable(false);
        progressDialog.show();
        RetrofitAPIService service = RetrofitClient.getClient().create(RetrofitAPIService.class);
        // date_time and time are sent as they are, so either is an empty string when the user
        // submits without picking it.
        service.getReminderResponse("YOUR_API_KEY", user_id, cal_id, date_time, time).enqueue(new Callback<CalResponse>() {
            @Override
            public void onResponse(Call<CalResponse> call, Response<CalResponse> response) {
                try {
                    if (!response.isSuccessful()) {
                        Log.d("main", response.errorBody().string());
                    }
                    progressDialog.dismiss();
                    Gson gson = new Gson();
                    String temp_response = gson.toJson(response.body());
                    // A null body on an unsuccessful response makes the next line throw, which
                    // lands in the catch toast.
                    calResponse = gson.fromJson(temp_response, CalResponse.class);
                    // The server's message is shown for success and failure alike.
                    String message = calResponse.getResponse().getMessage();
                    Toast.makeText(Calendar_Activity.this, message, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(Calendar_Activity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CalResponse> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(Calendar_Activity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Full-screen reminder popup for the event in cal_id. Each call starts with no date or time
     * picked.
     */
    public void show_popup() {
        // Clearing both prevents picks from an earlier popup being sent for a different event.
        date_time = "";
        time = "";
        // A new dialog is built on each call; the popup fields below are pointed at this dialog's
        // views, and DateListener and the time listener write into them.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_calender);

        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(true);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // Copying the current attributes first keeps the window's other settings while only width
        // and height change to fill the screen.
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        // These fields always refer to the popup opened last, which is the one the pickers update.
        txt_date = (CustomTextview_Regular) dialog.findViewById(R.id.txt_date);
        txt_time = (CustomTextview_Regular) dialog.findViewById(R.id.txt_time);
        btn_submit_ans = (CustomTextview_Bold) dialog.findViewById(R.id.btn_submit_ans);
        date_layout = (LinearLayout) dialog.findViewById(R.id.date);
        time_layout = (LinearLayout) dialog.findViewById(R.id.time);

        btn_submit_ans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setReminder shows its own progress dialog, so this popup can close right away.
                setReminder();
                // Dismissing right after the call is fine because the request runs asynchronously
                // and reports through a toast.
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.cal_back_det).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without sending anything; the picked values stay in the fields until the
                // next show_popup clears them.
                dialog.dismiss();
            }
        });

        date_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Id 1 goes to onCreateDialog through the activity's managed dialogs.
                showDialog(1);
            }
        });

        time_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timePicker();
            }
        });

        dialog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applied after super.onBackPressed so the slide pair replaces the default exit animation.
        overridePendingTransition(R.anim.slide_out_left, R.anim.slide_in_right);
    }
}
