/*
 * Shows an emergency screen: a state list is loaded from the server on start, a city list is
 * loaded each time a state is chosen, and both choices are posted with the stored user id.
 * onCreate runs init, then click_event, then getStateList. The listeners and the first request use
 * the views and progress dialog that init sets up, so that order matters. ListData shows whichever
 * list list_items names and, on a pick, records the server id at the same index. The chosen ids
 * stay in city_value and area_value until submitSos sends them; a reply status of "1" closes the
 * screen and opens Home_Activity.
 */
package lanratix.android.Medical_Indemnity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import lanratix.android.Home_Activity;
import lanratix.android.R;
import lanratix.android.modelClasses.Religien.Religien_response;
import lanratix.android.retrofit.RetrofitAPIService;
import lanratix.android.retrofit.RetrofitClient;
import lanratix.android.text_style.ButtonTypeface;
import lanratix.android.text_style.CustomTextview_Regular;
import lanratix.android.util.Constant;
import lanratix.android.util.SharedPref;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen for sending an SOS: the user picks a state, then a city of that state, both from server
 * lists, and submits them with the logged-in user's id (SharedPref "user_id").
 */
public class SOS_Activity extends AppCompatActivity {

    private ImageView title_back, title_plus;
    private TextView normal_title;
    CustomTextview_Regular txt_city, txt_area;
    ButtonTypeface alret_board;
    /**
     * Shared by all three server callbacks; each one overwrites it with the reply it just parsed.
     */
    Religien_response religien_response;
    SharedPref mSharedPref;
    /**
     * id is the stored user id sent with the SOS. list_items is "city" or "area" and tells
     * ListData which list to show and which id to record.
     */
    String id, list_items;
    /**
     * city_Id holds state ids in the same order as the names in cities, so a row index from the
     * picker finds the matching id.
     */
    List<String> city_Id = new ArrayList<>();
    /**
     * area and area_Id hold the city names and ids of the last chosen state, filled in parallel by
     * getCityList.
     */
    List<String> area = new ArrayList<>();
    List<String> area_Id = new ArrayList<>();
    List<String> cities = new ArrayList<>();
    /**
     * Server ids of the picked city and state, set in ListData and read by submitSos.
     */
    String area_value, city_value;
    LinearLayout city_lay, area_lay, state_lay;
    ProgressDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().hide();
        setContentView(R.layout.activity_sos);

        // init must run first: click_event attaches listeners to the views it finds, and
        // getStateList shows the progress dialog it creates.
        init();
        click_event();
        getStateList();


    }

    private void init() {
        progressDialog = Constant.progresdialog(progressDialog, SOS_Activity.this);

        mSharedPref = new SharedPref(SOS_Activity.this);
        id = mSharedPref.getString("user_id");
        title_back = findViewById(R.id.title_back);
        title_plus = findViewById(R.id.title_plus);
        title_plus.setVisibility(View.GONE);
        normal_title = findViewById(R.id.normal_title);
        normal_title.setText("Emergency");
        title_plus.setVisibility(View.GONE);
        txt_city = findViewById(R.id.txt_city);
        txt_area = findViewById(R.id.txt_area);
        alret_board = findViewById(R.id.alret_board);
    }

    private void click_event() {

        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        txt_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The city label opens the state list; the mode is set before ListData reads it.
                list_items = "city";
                ListData();
            }
        });
        txt_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Until a state is picked the label still reads "Select State", and getCityList
                // has not yet filled the city list, so the picker is not opened.
                if (txt_city.getText().toString().equals("Select State")) {
                    Toast.makeText(SOS_Activity.this, "Please select City", Toast.LENGTH_SHORT).show();
                } else {
                    list_items = "area";
                    ListData();
                }

            }
        });
        alret_board.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both labels are checked against their placeholder texts. getCityList resets the
                // city label to "Select City" on every state pick, so a new state needs a new city
                // before this passes.
                if (txt_city.getText().toString().equals("Select State")) {
                    Toast.makeText(SOS_Activity.this, "Please Select City", Toast.LENGTH_SHORT).show();
                } else if (txt_area.getText().toString().equals("Select City")) {
                    Toast.makeText(SOS_Activity.this, "Please Select Area", Toast.LENGTH_SHORT).show();
                } else {
                    submitSos();
                }
            }
        });


    }

    private void getStateList() {
        // Non-cancelable, so the spinner stays until one of the callbacks dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();
        RetrofitAPIService retrofitAPIService =
                RetrofitClient.getClient().create(RetrofitAPIService.class);

        Call<Religien_response> call = retrofitAPIService.getStateResponse("101");
        call.enqueue(new Callback<Religien_response>() {
            @Override
            public void onResponse(Call<Religien_response> call, Response<Religien_response> response) {
                try {
                    // An unsuccessful status is only logged and not handled on its own; the body
                    // read below then follows the null-body path.
                    if (!response.isSuccessful()) {
                        Log.d("main", response.errorBody().string());
                    }
                    progressDialog.dismiss();

                    Gson gson = new Gson();
                    // Gson turns a null body into "null", which parses back to null. The loop
                    // below then throws, the catch prints it and tells the user, and the lists
                    // stay empty.
                    String json = gson.toJson(response.body());
                    religien_response = gson.fromJson(json, Religien_response.class);
                    // Names and ids are appended in the same loop, so index i of cities and
                    // city_Id refers to the same state. The lists are not cleared first;
                    // getStateList runs once, from onCreate.
                    for (int i = 0; i < religien_response.getResponse().getData().getStates().size(); i++) {
                        cities.add(religien_response.getResponse().getData().getStates().get(i).getName());
                        city_Id.add(religien_response.getResponse().getData().getStates().get(i).getId());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // A reply that cannot be read shows the same message as a network failure.
                    Toast.makeText(SOS_Activity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<Religien_response> call, Throwable t) {
                // The state list stays empty here, so the picker later opens with no rows.
                progressDialog.dismiss();
                Toast.makeText(SOS_Activity.this, "Something went wrong", Toast.LENGTH_SHORT).show();

            }
        });

    }

    private void getCityList(String cityIn) {
        // Calling removeAll with the list itself empties it, so the previous state's cities and
        // ids are gone before the new request.
        area.removeAll(area);
        area_Id.removeAll(area_Id);
        txt_area.setText("Select City");

        progressDialog.setCancelable(false);
        progressDialog.show();
        RetrofitAPIService retrofitAPIService =
                RetrofitClient.getClient().create(RetrofitAPIService.class);

        Call<Religien_response> call = retrofitAPIService.getCityResponse(cityIn);
        call.enqueue(new Callback<Religien_response>() {
            @Override
            public void onResponse(Call<Religien_response> call, Response<Religien_response> response) {
                try {
                    if (!response.isSuccessful()) {
                        Log.d("main", response.errorBody().string());
                    }
                    progressDialog.dismiss();

                    Gson gson = new Gson();
                    String json = gson.toJson(response.body());
                    religien_response = gson.fromJson(json, Religien_response.class);

                    String status = religien_response.getResponse().getStatus();
                    String message = religien_response.getResponse().getMessage();

                    // Status "1" means the cities came back. Any other status shows the server's
                    // message and leaves both lists empty.
                    if (status.equals("1")) {
                        for (int i = 0; i < religien_response.getResponse().getData().getCities().size(); i++) {
                            area.add(religien_response.getResponse().getData().getCities().get(i).getName());
                            area_Id.add(religien_response.getResponse().getData().getCities().get(i).getId());
                        }
                    } else {
                        Toast.makeText(SOS_Activity.this, message, Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(SOS_Activity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<Religien_response> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(SOS_Activity.this, "Something went wrong", Toast.LENGTH_SHORT).show();

            }
        });

    }

    private void submitSos() {
        progressDialog.setCancelable(false);
        progressDialog.show();
        RetrofitAPIService retrofitAPIService =
                RetrofitClient.getClient().create(RetrofitAPIService.class);

        // city_value and area_value are the server ids of the state and city picked in ListData().
        Call<Religien_response> call = retrofitAPIService.getSubmiitSosResponse("YOUR_API_KEY", id, city_value, area_value);
        call.enqueue(new Callback<Religien_response>() {
            @Override
            public void onResponse(Call<Religien_response> call, Response<Religien_response> response) {
                try {
                    if (!response.isSuccessful()) {
                        Log.d("main", response.errorBody().string());
                    }
                    progressDialog.dismiss();

                    Gson gson = new Gson();
                    String json = gson.toJson(response.body());
                    religien_response = gson.fromJson(json, Religien_response.class);

                    String status = religien_response.getResponse().getStatus();
                    String message = religien_response.getResponse().getMessage();
                    // On status "1" the screen closes and Home_Activity starts. Otherwise the
                    // server message is shown and the choices stay for another try.
                    if (status.equals("1")) {
                        finish();
                        Intent intent1 = new Intent(SOS_Activity.this, Home_Activity.class);
                        startActivity(intent1);
                    } else {
                        Toast.makeText(SOS_Activity.this, message, Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(SOS_Activity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<Religien_response> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(SOS_Activity.this, "Something went wrong", Toast.LENGTH_SHORT).show();

            }
        });

    }

    /**
     * Builds the picker from cities when list_items is "city" and from area otherwise. Example:
     * with states A, B and C loaded, tapping row 1 sets the label to B, calls getCityList with
     * city_Id.get(1) and stores that id in city_value. With an empty list the dialog shows only
     * its title and cancel button.
     */
    private void ListData() {
        try {
            String[] list;
            if (list_items.equals("city")) {
                list = new String[cities.size()];

            } else {
                list = new String[area.size()];
            }
            if (list_items.equals("city")) {
                for (int i = 0; i < cities.size(); i++) {
                    list[i] = cities.get(i);
                }
            } else {
                for (int i = 0; i < area.size(); i++) {
                    list[i] = area.get(i);
                }

            }
            AlertDialog.Builder builder = new AlertDialog.Builder(SOS_Activity.this);

            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.cancel();
                }
            });

            // The same title is used for both lists.
            builder.setTitle(R.string.select_city);
            builder.setItems(list, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, final int item) {

                    String text = list[item];
                    // A null or empty name shows a message instead of updating the label.
                    if (text == null || text.equals("")) {
                        Toast.makeText(SOS_Activity.this, " Categorylist Not found", Toast.LENGTH_LONG).show();
                    }

                    else {
                        if (list_items.equals("city")) {
                            txt_city.setText(text);
                            // Sends the state's server id, kept at the same index in city_Id.
                            getCityList(city_Id.get(item));
                        } else {
                            txt_area.setText(text);
                        }
                    }

                    // This runs whether or not the entry above was empty. The row's server id is
                    // recorded, from city_Id or area_Id.
                    if (list_items.equals("city")) {
                        city_value = city_Id.get(item);
                    } else {
                        area_value = area_Id.get(item);
                    }
                }
            });

            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        } catch (Exception e) {
            // Any exception while building or showing the dialog is only printed, and no picker
            // appears.
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applies the slide animation to the transition started by the back press.
        overridePendingTransition(R.anim.slide_out_left, R.anim.slide_in_right);
    }

}
