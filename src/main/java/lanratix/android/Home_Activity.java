/*
 * Acts as the home screen: a two-column grid of module names, a greeting built from values kept in
 * SharedPref, and a navigation drawer fragment stretched to the full screen width. init wires the
 * grid and the drawer and registers this activity as the drawer's listener. click_event lets the
 * title_navi image open or close the drawer, and set_Value fills the greeting and profile picture.
 * Drawer selections arrive in onDrawerItemSelected and are turned into navigation or logout by
 * displayView.
 */
package lanratix.android;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import lanratix.android.Adapter.Home_Adapter;
import lanratix.android.Fragments.FragmentDrawer;
import lanratix.android.roundedimageview.CircleImageView;
import lanratix.android.util.Constant;
import lanratix.android.util.SharedPref;
import lanratix.android.util.SpaceItemDecaration;

import java.util.ArrayList;
import java.util.Arrays;

public class Home_Activity extends AppCompatActivity implements FragmentDrawer.FragmentDrawerListener {
    RecyclerView home_grid;
    ImageView imgRightMenu;
    DrawerLayout mDrawerlayout;
    FragmentDrawer drawerFragment;
    private ImageView title_navi;
    ArrayList moduleNames = new ArrayList<>(Arrays.asList(
            "Calendar", "Association", "Forum","Medicolegal Adda", "JOB Portal","E-Portal", "Student Portal", "Social Community", "Live Streaming", "Medical News", "Doc Trade"));

    ArrayList navi_list = new ArrayList<>(Arrays.asList("Profile", "Contact Us", "About Us", "Log out"));
    SharedPref mSharedPref;
    TextView home_title, home_desi;
    Typeface tfr, tfl, tfb;
    ActionBarDrawerToggle mDrawerToggle;
    ArrayList<String> dataArray_right = new ArrayList<>();
    ArrayList<Object> objectArray_right = new ArrayList<>();
    CircleImageView iv_receiver_profile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_home);
        init();
        click_event();
        set_Value();
    }

    private void init() {
        mSharedPref = new SharedPref(this);
        // Copies the stored username into the "User_Logintype" key every time the screen is
        // created, overwriting any earlier value.
        mSharedPref.putString("User_Logintype", mSharedPref.getString("username"));
        home_grid = (RecyclerView) findViewById(R.id.home_grid);
        // Two spans: with one span per item, the 11 module names would fill five rows of two and
        // leave a single cell in the sixth row.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        home_grid.setLayoutManager(mLayoutManager);
        int largePadding = getResources().getDimensionPixelSize(R.dimen.grid_space);
        home_grid.addItemDecoration(new SpaceItemDecaration(largePadding));
        Home_Adapter adapter = new Home_Adapter(this, moduleNames);
        home_grid.setAdapter(adapter);


        mDrawerlayout = findViewById(R.id.drawer_layout);
        imgRightMenu = (ImageView) findViewById(R.id.title_navi);
        home_title = (TextView) findViewById(R.id.home_title);
        home_desi = (TextView) findViewById(R.id.home_desi);
        iv_receiver_profile = (CircleImageView) findViewById(R.id.iv_receiver_profile);

        // The drawer's width is set before the fragment is set up and given its listener.
        setfullwidth();
        drawerFragment = (FragmentDrawer) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_navigation_drawer);
        drawerFragment.setUp(R.id.fragment_navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout));
        drawerFragment.setDrawerListener(this);

    }

    /**
     * Sets the drawer fragment's width to the display width in pixels, so on a 1080-pixel-wide
     * screen the opened drawer is 1080 pixels wide and covers the whole screen.
     */
    private void setfullwidth() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        DrawerLayout.LayoutParams params = (DrawerLayout.LayoutParams) findViewById(R.id.fragment_navigation_drawer).getLayoutParams();
        params.width = displayMetrics.widthPixels;
        findViewById(R.id.fragment_navigation_drawer).setLayoutParams(params);
    }

    private void click_event() {
        imgRightMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerFragment.openclose();
            }
        });
    }

    private void set_Value() {
        // A usertype of "0" adds the "Dr" prefix; both branches set the same designation text and
        // hide it, and INVISIBLE, unlike GONE, still keeps its space in the layout.
        if (mSharedPref.getString("usertype").equals("0")) {
            home_title.setText("Hello Dr " + mSharedPref.getString("username"));
            home_desi.setText("Anesthesia");
            home_desi.setVisibility(View.INVISIBLE);
        } else {
            home_title.setText("Hello  " + mSharedPref.getString("username"));
            home_desi.setText("Anesthesia");
            home_desi.setVisibility(View.INVISIBLE);
        }
        try {
            // A null photo value shows the bundled placeholder; any exception while loading is
            // only printed, leaving the image view as it was.
            if (mSharedPref.getString("photo_user") != null) {
                Constant.Loadimage(mSharedPref.getString("photo_user"), this, iv_receiver_profile);
            } else {
                iv_receiver_profile.setImageResource(R.drawable.noimage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDrawerItemSelected(View view, int position) {
        displayView(position);
    }

    private void displayView(int position) {

        // Only positions 0, 1, 2 and 3 act; every other position does nothing.
        switch (position) {
            // Positions map as 0 About Us, 1 Profile, 2 Contact Us and 3 log out; each screen
            // opens on top of this one with the same slide animation, so back returns here.
            case 0:
                Intent about_us = new Intent(Home_Activity.this, AboutUs_Activity.class);
                startActivity(about_us);
                overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_left);
                break;
            case 1:
                Intent i = new Intent(Home_Activity.this, Profile_Activity.class);
                startActivity(i);
                overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_left);
                break;
            case 2:
                Intent contactus = new Intent(Home_Activity.this, ContactUs_Activity.class);
                startActivity(contactus);
                overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_left);
                break;
            case 3:
                // Logging out erases every stored preference before the login screen opens.
                mSharedPref.clear();
                Intent in_log = new Intent(this, Login_Activity.class);
                in_log.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // addFlags ORs into the flags already set, so the intent ends with NEW_TASK,
                // CLEAR_TOP and CLEAR_TASK; CLEAR_TASK with NEW_TASK empties the task, so back
                // cannot return to this screen.
                in_log.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(in_log);
                overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_left);
                break;
            default:
                break;
        }
    }

    public void close() {
        finish();
    }
}
