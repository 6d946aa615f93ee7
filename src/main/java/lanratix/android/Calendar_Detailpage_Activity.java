/*
 * Shows the details of one calendar event, fetched from the server using the event id passed in
 * the launching Intent, and lets the user set a reminder and an attending status. onCreate sets up
 * the toolbar, looks up views, attaches click handlers and then calls getCalDetail; when that
 * succeeds it fills the views and stores calenderdata and the check code. The reminder popup
 * shares date_time, time, txt_date and txt_time with the date-picker listener and timePicker,
 * which fill them in before setReminder sends them. Picking a status in the second popup calls
 * AttendingStaus, which reloads the details when it succeeds. Every request shows the shared
 * progressDialog and dismisses it from its callbacks.
 */
package lanratix.android;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TimePicker;
import android.widget.Toast;

import com.google.gson.Gson;

import lanratix.android.Adapter.Attending_Adapter;
import lanratix.android.Medical_Indemnity.Insurance_webview_page;
import lanratix.android.modelClasses.Calender.CalResponse;
import lanratix.android.modelClasses.Calender.Calenderdata;
import lanratix.android.retrofit.RetrofitAPIService;
import lanratix.android.retrofit.RetrofitClient;
import lanratix.android.text_style.ButtonTypeface;
import lanratix.android.text_style.CustomTextview_Bold;
import lanratix.android.text_style.CustomTextview_Regular;
import lanratix.android.util.Constant;
import lanratix.android.util.SharedPref;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Calendar_Detailpage_Activity extends AppCompatActivity {
    ProgressDialog progressDialog;
    SharedPref mSharedPref;
    ButtonTypeface btn_remindme_detail, btn_reg_detail;
    CustomTextview_Bold cal_d_event_name;
    CustomTextview_Regular cal_d_city, cal_d_date, cal_d_fee, cal_d_desc;
    private CalResponse calResponse;
    /**
     * status holds the attending status text from the last successful load, and calender_id
     * identifies the event in every request this screen sends.
     */
    String user_id, calender_id, status, city;
    private ImageView cal_pic;
    /**
     * Status code used to preselect a radio button: 1 for "yes", 2 for "maybe", 3 for anything
     * else. It stays 0 until the first load succeeds, which falls into the "not attending" branch
     * of show_popupStatus.
     */
    int check;
    Calenderdata calenderdata;
    private Attending_Adapter spin_adapter = null;
    //popup Style
    CustomTextview_Regular txt_date, txt_time;
    CustomTextview_Bold btn_submit_ans;
    LinearLayout date_layout, time_layout;
    /**
     * The date_layout click sets these to today with a zero-based month, and onDateSet overwrites
     * them with the picked date and a one-based month.
     */
    private int year;
    private int month;
    private int day;
    /**
     * Starting date of the date picker, captured when onCreateDialog builds it.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    /**
     * Picked reminder date as "dd-MM-yyyy". It is empty when nothing valid has been picked, and
     * setReminder sends it as it is.
     */
    String date_time = "";
    private int mHour;
    private int mMinute;
    String url_org = "";
    /**
     * Picked reminder time as zero-padded 24-hour "HH:mm", or empty. setReminder sends it next to
     * date_time.
     */
    String time = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_calendar_detailpage);

        // Order matters: init must assign the views and progressDialog before click_event uses the
        // buttons and getCalDetail shows the dialog and reads user_id and calender_id.
        init_toolbar();
        init();
        click_event();
        getCalDetail();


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

        // One progress dialog is created here and reused by all three network calls.
        progressDialog = Constant.progresdialog(progressDialog, this);
        mSharedPref = new SharedPref(this);
        calender_id = getIntent().getStringExtra("id");
        city = getIntent().getStringExtra("city");
        // The same preference key is read again inside setReminder.
        user_id = mSharedPref.getString("user_id");
        cal_pic = (ImageView) findViewById(R.id.cal_pic);

        btn_remindme_detail = (ButtonTypeface) findViewById(R.id.btn_remindme_detail);
        btn_reg_detail = (ButtonTypeface) findViewById(R.id.btn_reg_detail);
        cal_d_event_name = (CustomTextview_Bold) findViewById(R.id.cal_d_event_name);
        cal_d_city = (CustomTextview_Regular) findViewById(R.id.cal_d_city);
        cal_d_date = (CustomTextview_Regular) findViewById(R.id.cal_d_date);
        cal_d_fee = (CustomTextview_Regular) findViewById(R.id.cal_d_fee);
        cal_d_desc = (CustomTextview_Regular) findViewById(R.id.cal_d_desc);
    }

    private void click_event() {
        btn_remindme_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show_popup();

            }
        });
        // The attending button is looked up here only to attach its listener; it is not kept in a
        // field.
        findViewById(R.id.btn_attending).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show_popupStatus();
            }
        });
        btn_reg_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Calendar_Detailpage_Activity.this, Insurance_webview_page.class);
                // calenderdata is assigned only when getCalDetail gets a status of "1", so the
                // register URL exists only after a successful load; until then the tap does nothing.
                if (calenderdata == null)
                    return;
                intent.putExtra("link_url", calenderdata.getRegisterUrl());
                intent.putExtra("title","Calender");
                startActivity(intent);


            }
        });
    }

    @SuppressWarnings("deprecation")
    @Override
    protected Dialog onCreateDialog(int id) {
        final Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH);
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
        return new DatePickerDialog(this, R.style.MyDialogTheme, DateOfBirthDateListener, mYear, mMonth, mDay);
    }

    /**
     * Validates the picked date against today. Only today or a later day is stored in date_time
     * and shown in txt_date; a past day clears both.
     */
    private DatePickerDialog.OnDateSetListener DateOfBirthDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker arg0, int arg1, int arg2, int arg3) {

            year = arg1;
            // DatePicker months are zero-based, so add 1 before formatting. For example, month
            // index 2 and day 7 give month 3 and the strings "03" and "07".
            month = arg2 + 1;
            day = arg3;
            String cur_mont = month + "", m_d = day + "";
            if (month < 10)
                cur_mont = "0" + month;
            if (day < 10)
                m_d = "0" + day;


            // Built as yyyy-MM-dd so it can be parsed with sdf and compared as text with
            // curr_date1.
            String first = year + "-" + cur_mont + "-" + m_d;

            Calendar cal = Calendar.getInstance();
            int cur_year = cal.get(Calendar.YEAR);
            int cur_month = cal.get(Calendar.MONTH);
            cur_month = cur_month + 1;
            int cur_date = cal.get(Calendar.DATE);

            // Today in the same padded yyyy-MM-dd form. The plain string check is needed because
            // strDate parses to midnight, which is before the current instant, so today would
            // otherwise land in the past-date branch.
            String curr_date1 = cur_year + "-" + ((cur_month < 10) ? "0" + cur_month : "" + cur_month) + "-" + ((cur_date < 10) ? "0" + cur_date : "" + cur_date);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date strDate = sdf.parse(first);

                // The current instant, time of day included, used for the before and after checks.
                Date d = Calendar.getInstance().getTime();
                if (first.equals(curr_date1)) {

                    // Stored and shown day-first ("07-03-" plus the year), unlike the year-first
                    // string used for comparing.
                    date_time = m_d + "-" + cur_mont + "-" + year;
                    txt_date.setText(date_time);
                } else if (strDate.after(d)) {
                    date_time = m_d + "-" + cur_mont + "-" + year;
                    txt_date.setText(date_time);
                } else if (strDate.before(d)) {
                    date_time = "";
                    txt_date.setText("Select Date");
                    Toast.makeText(Calendar_Detailpage_Activity.this, "Please select future date from current date", Toast.LENGTH_LONG).show();
                }


            } catch (Exception e1) {
                e1.printStackTrace();
            }

        }


    };

    /**
     * Opens a time picker at the current time each time it is called. The false flag selects a
     * 12-hour dial, but hourOfDay still arrives as 0–23, so 2:05 pm is stored as "14:05".
     */
    private void timePicker() {
        Calendar mcurrentTime = Calendar.getInstance();
        mHour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        mMinute = mcurrentTime.get(Calendar.MINUTE);

        TimePickerDialog mTimePicker;
        mTimePicker = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                mHour = hourOfDay;
                mMinute = minute;
                String min = getCurrectMin(minute);
                // The two-digit padding helper is reused for the hour, so 9 becomes "09".
                String hour = getCurrectMin(hourOfDay);
                time = hour + ":" + min;
                txt_time.setText(hour + ":" + min);

            }
        }, mHour, mMinute, false);
        mTimePicker.show();
    }

    /**
     * Pads a value from 0 to 9 with a leading zero, so 5 becomes "05" and 12 stays "12".
     */
    private String getCurrectMin(int min) {
        if (min < 10)
            return "0" + min;
        return min + "";
    }


    /**
     * Sends the reminder with the current date_time and time, which are empty strings if the user
     * submitted without picking. Status "1" relabels the button "REMINDED"; any other status or
     * error only shows a toast.
     */
    private void setReminder() {
        String user_id = mSharedPref.getString("user_id");
        RetrofitAPIService service = RetrofitClient.getClient().create(RetrofitAPIService.class);
        progressDialog.setCancelable(false);
        progressDialog.show();

        service.getReminderResponse("soiGGJbgfsgsFFHHJSVYfgdggfjnfgFGGSbzyeklNor79nKDGffffffsbvhlttasSGGKNVRTELOGSBC==", user_id, calender_id, date_time, time).enqueue(new Callback<CalResponse>() {
            @Override
            public void onResponse(Call<CalResponse> call, Response<CalResponse> response) {
                try {
                    // An unsuccessful response is logged but not returned from. Its body is null,
                    // Gson turns that into the text "null" and back into a null CalResponse, and
                    // getResponse() then throws into the catch, which shows "Something went
                    // wrong".
                    if (!response.isSuccessful()) {
                        Log.d("main", response.errorBody().string());
                    }
                    progressDialog.dismiss();
                    Gson gson = new Gson();
                    String temp_response = gson.toJson(response.body());
                    calResponse = gson.fromJson(temp_response, CalResponse.class);

                    String status = calResponse.getResponse().getStatus();
                    String message = calResponse.getResponse().getMessage();
                    if (status.equals("1")) {
                        btn_remindme_detail.setText("REMINDED");
                        btn_remindme_detail.setTextColor(getResources().getColor(R.color.white));
                        Toast.makeText(Calendar_Detailpage_Activity.this, message, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(Calendar_Detailpage_Activity.this, message, Toast.LENGTH_SHORT).show();
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(Calendar_Detailpage_Activity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CalResponse> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(Calendar_Detailpage_Activity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Loads the event for user_id and calender_id. It is called from onCreate and again after a
     * successful attending-status change.
     */
    private void getCalDetail() {

        RetrofitAPIService service = RetrofitClient.getClient().create(RetrofitAPIService.class);
        progressDialog.setCancelable(false);
        progressDialog.show();

        service.getCalDetResponse("soiGGJbgfsgsFFHHJSVYfgdggfjnfgFGGSbzyeklNor79nKDGffffffsbvhlttasSGGKNVRTELOGSBC==", user_id, calender_id).enqueue(new Callback<CalResponse>() {
            @Override
            public void onResponse(Call<CalResponse> call, Response<CalResponse> response) {
                try {
                    if (!response.isSuccessful()) {
                        Log.d("main", response.errorBody().string());
                    }
                    progressDialog.dismiss();
                    Gson gson = new Gson();
                    String temp_response = gson.toJson(response.body());
                    calResponse = gson.fromJson(temp_response, CalResponse.class);

                    String status = calResponse.getResponse().getStatus();
                    String message = calResponse.getResponse().getMessage();
                    if (status.equals("1")) {
                        // Setting this field enables the register button, which reads its register
                        // URL.
                        calenderdata = calResponse.getResponse().getData().getCalenderdata();

                        setResponseDate(calenderdata);


                    } else {

                        Toast.makeText(Calendar_Detailpage_Activity.this, message, Toast.LENGTH_SHORT).show();
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(Calendar_Detailpage_Activity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CalResponse> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(Calendar_Detailpage_Activity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Fills the detail views from a loaded event and derives the check code from its attending
     * status.
     */
    private void setResponseDate(Calenderdata d) {

        cal_d_event_name.setText(d.getEventName());
        cal_d_city.setText(d.getLocation());
        // The start and end values are shown exactly as the server sends them, joined by " to ".
        cal_d_date.setText(d.getStartDate() + " to " + d.getEndDate());
        cal_d_fee.setText("Fee : " + d.getFees() + " Rs");
        cal_d_desc.setText(d.getDescription());
        // A missing image URL shows the bundled placeholder instead of loading.
        if (d.getImageUrl() != null) {
            Constant.Loadimageproduct(d.getImageUrl(), Calendar_Detailpage_Activity.this, cal_pic);
        } else {
            cal_pic.setImageResource(R.drawable.noimage);
        }
        status=d.getAttendingStatus();
        // Calling equals on the literals means a null status is safe and maps to 3, just like "no"
        // or any unknown value.
        check = "yes".equals(status) ? 1 : "maybe".equals(status) ? 2 : 3;


    }


    /**
     * Converts the popup code back to the server's word, so 1 is "yes", 2 is "maybe", and 3 or any
     * other number is "no", and sends it.
     */
    private void AttendingStaus(int status) {
        String finalstatus=null;
        if (status==1)
           finalstatus="yes";
        else if (status==2)
            finalstatus="maybe";
        else
           finalstatus="no";
        progressDialog.setCancelable(false);
        progressDialog.show();
        RetrofitAPIService service = RetrofitClient.getClient().create(RetrofitAPIService.class);
        service.getAttendingResponse("soiGGJbgfsgsFFHHJSVYfgdggfjnfgFGGSbzyeklNor79nKDGffffffsbvhlttasSGGKNVRTELOGSBC==", user_id, calender_id, finalstatus).enqueue(new Callback<CalResponse>() {
            @Override
            public void onResponse(Call<CalResponse> call, Response<CalResponse> response) {
                try {
                    if (!response.isSuccessful()) {
                        Log.d("main", response.errorBody().string());
                    }
                    progressDialog.dismiss();
                    Gson gson = new Gson();
                    String temp_response = gson.toJson(response.body());
                    calResponse = gson.fromJson(temp_response, CalResponse.class);

                    String status = calResponse.getResponse().getStatus();
                    String message = calResponse.getResponse().getMessage();
                    if (status.equals("1")) {
                        // A success does not update the screen directly. It reloads the event, so
                        // status, check and the views all come from the server's new state.
                        getCalDetail();

                    } else {

                        Toast.makeText(Calendar_Detailpage_Activity.this, message, Toast.LENGTH_SHORT).show();
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(Calendar_Detailpage_Activity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CalResponse> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(Calendar_Detailpage_Activity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Full-screen reminder popup. Its views are stored in fields because onDateSet and the time
     * picker write into txt_date and txt_time. Each call points those fields at the new dialog's
     * views and starts with no date or time picked.
     */
    private void show_popup() {
        date_time = "";
        time = "";
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_calender);

        ((Window) dialog.getWindow()).getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(true);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);


        // Rebinding these fields on each call keeps onDateSet and timePicker writing into the
        // popup that is open now.
        txt_date = (CustomTextview_Regular) dialog.findViewById(R.id.txt_date);
        txt_time = (CustomTextview_Regular) dialog.findViewById(R.id.txt_time);
        btn_submit_ans = (CustomTextview_Bold) dialog.findViewById(R.id.btn_submit_ans);
        date_layout = (LinearLayout) dialog.findViewById(R.id.date);
        time_layout = (LinearLayout) dialog.findViewById(R.id.time);


        dialog.findViewById(R.id.btn_submit_ans).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog closes right away, and the request reports back through the
                // activity's fields and toasts, not through the dialog.
                setReminder();
                dialog.dismiss();

            }
        });

        dialog.findViewById(R.id.cal_back_det).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

            }
        });


        date_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar calendar = Calendar.getInstance();
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                day = calendar.get(Calendar.DAY_OF_MONTH);

                // Goes through the Activity's managed-dialog mechanism, which calls onCreateDialog
                // only for the first showing.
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

    /**
     * Attending-status popup, sized to its content height. It opens with the radio button for the
     * current check value selected, and any tap on a radio button or on its label sends that
     * status right away and closes the popup.
     */
    public void show_popupStatus() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_status);

        ((Window) dialog.getWindow()).getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(true);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

      CustomTextview_Regular et_attend = (CustomTextview_Regular) dialog.findViewById(R.id.et_attend);
      CustomTextview_Regular  et_maybe = (CustomTextview_Regular) dialog.findViewById(R.id.et_maybe);
      CustomTextview_Regular et_na = (CustomTextview_Regular) dialog.findViewById(R.id.et_na);

        RadioButton et_attend1 = (RadioButton) dialog.findViewById(R.id.et_attend1);
        RadioButton et_maybe1 = (RadioButton) dialog.findViewById(R.id.et_maybe1);
        RadioButton et_na1 = (RadioButton) dialog.findViewById(R.id.et_na1);

          // Chooses the preselected option from check; 0 (not yet loaded) and 3 both select "not
          // attending".
          if (check==1)
        et_attend1.setChecked(true);
          else if (check==2)
        et_maybe1.setChecked(true);
          else
        et_na1.setChecked(true);

        et_attend1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AttendingStaus(1);
                dialog.dismiss();

            }
        });
        et_maybe1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AttendingStaus(2);
                dialog.dismiss();

            }
        });
        et_na1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AttendingStaus(3);
                dialog.dismiss();

            }
        });
        // The text labels repeat the radio buttons' actions, so tapping either the label or the
        // button sends the same code.
        et_attend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AttendingStaus(1);
                dialog.dismiss();

            }
        });
        et_maybe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AttendingStaus(2);
                dialog.dismiss();

            }
        });
        et_na.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AttendingStaus(3);
                dialog.dismiss();

            }
        });


        dialog.show();


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Runs after super.onBackPressed finishes the activity, so the slide animation replaces
        // the default exit transition; the toolbar's back arrow also comes through here.
        overridePendingTransition(R.anim.slide_out_left, R.anim.slide_in_right);
    }
}
