/*
 * Robolectric tests that drive the start, sign-in, registration, forgot-password, home and drawer
 * screens against a backend started before each test. Each test builds real activities, types into
 * their fields and clicks their buttons. It then checks the screen they start next, the toasts
 * they show, the preferences they save, or the users the backend keeps. The helpers at the end
 * open screens, wait for the next started screen and look up stored users by email. The
 * forgot-password test puts the seeded password back in a finally block.
 */
package lanratix.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.google.gson.Gson;

import lanratix.android.Medical_Indemnity.Medical_Indemnity_Acivity;
import lanratix.android.modelClasses.Registration.RegisterResponce;
import lanratix.android.retrofit.RetrofitAPIService;
import lanratix.android.retrofit.RetrofitClient;
import lanratix.android.util.Constant;
import lanratix.android.util.SharedPref;
import lanratix.android.util.Validations;
import lanratix.backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import static lanratix.android.TestSupport.row;
import static lanratix.android.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start, sign in, register, forgot password, home and drawer. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Bound to the application context, so it reads and writes the same private preferences file
     * as any SharedPref built on the app; a key that was never saved reads as an empty string.
     */
    private SharedPref pref;

    @Before
    public void setUp() throws Exception {
        // Runs before any screen is built, so requests a screen makes while being created already
        // have a server to answer them.
        TestSupport.startBackend();
        pref = new SharedPref(RuntimeEnvironment.getApplication());
    }

    @Test
    public void startSignsInAgainWithTheSavedLoginAndOpensHome() throws Exception {
        // Seeding email and dummy before start() makes the start screen sign in again with them;
        // dummy holds the password, as the sign-in test later asserts.
        pref.putString("email", "doctor@example.com");
        pref.putString("dummy", "doctor123");
        assertEquals(Home_Activity.class.getName(), screenName(start()));
    }

    @Test
    public void startSendsAPendingAccountToActivationAndClosesWithoutNetwork() throws Exception {
        pref.putString("email", "pending@example.com");
        pref.putString("dummy", "pending123");
        // The pending account's saved login still reaches the server, which answers with the
        // activation screen instead of home.
        assertEquals(Login_Success_Activity.class.getName(), screenName(start()));

        // With no active network, NetworkConnection.isConnected returns false because a null
        // NetworkInfo counts as disconnected; the start screen must then toast, finish and start
        // nothing.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SplashActivity offline = start();
        assertEquals("No Internet", ShadowToast.getTextOfLatestToast());
        assertTrue(offline.isFinishing());
        assertNull(TestSupport.nextScreen(offline));
    }

    @Test
    public void startFallsBackToLoginWhenTheServerAnswersAnError() throws Exception {
        pref.putString("email", "doctor@example.com");
        pref.putString("dummy", "doctor123");
        // Switched on after seeding a valid login, so only the server's error answer can send the
        // start screen back to login.
        TestSupport.backendAnswersErrors();
        assertEquals(Login_Activity.class.getName(), screenName(start()));
    }

    @Test
    public void stateAndTimeChecksRefuseASpinnerWithNothingSelected() {
        Activity activity = open(Login_Activity.class);
        // A Spinner built here has no adapter and so nothing selected; both checks must refuse it.
        assertFalse(Validations.validateStateSpin(new Spinner(activity), activity));
        assertFalse(Validations.validateTime(new Spinner(activity), activity));
    }

    @Test
    public void signInSavesTheUserAndOpensHome() throws Exception {
        Login_Activity login = open(Login_Activity.class);
        signIn(login, "doctor@example.com", "doctor123");
        assertEquals(Home_Activity.class.getName(), screenName(login));
        // The seeded doctor is user 1, and the password typed at sign-in is kept under dummy so
        // the start screen can sign in again later.
        assertEquals("1", pref.getString("user_id"));
        assertEquals("doctor123", pref.getString("dummy"));
    }

    @Test
    public void signInRefusesMissingOrWrongCredentials() throws Exception {
        Login_Activity login = open(Login_Activity.class);
        // These three are checked on the device, so each toast is asserted at once: empty
        // password, then "doc1" (4 characters, under the 6 needed), then empty email or phone.
        signIn(login, "doctor@example.com", "");
        assertEquals("Please enter password", ShadowToast.getTextOfLatestToast());
        signIn(login, "doctor@example.com", "doc1");
        assertEquals("Password must be at least 6 characters", ShadowToast.getTextOfLatestToast());
        signIn(login, "", "doctor123");
        assertEquals("Please Enter Email or Phone Number", ShadowToast.getTextOfLatestToast());
        signIn(login, "doctor@example.com", "wrong123");
        // A wrong password is only refused by the server, so the toast arrives later and no next
        // screen may have been started.
        TestSupport.waitFor(() -> "Invalid email/phone or password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(TestSupport.nextScreen(login));
    }

    @Test
    public void registerADoctorThroughTheRegistrationLinks() throws Exception {
        Forget_pwd_Activity forget = open(Forget_pwd_Activity.class);
        // The forgot-password screen has its own registration link, which must reach the same
        // pre-registration screen as the one on login.
        forget.findViewById(R.id.registration).performClick();
        assertEquals(PreRegistration_Activity.class.getName(), screenName(forget));

        Login_Activity login = open(Login_Activity.class);
        login.findViewById(R.id.registration).performClick();
        PreRegistration_Activity pre = follow(login, PreRegistration_Activity.class);
        pre.findViewById(R.id.btn_doc).performClick();
        Registration_Activity reg = follow(pre, Registration_Activity.class);
        fillRegistration(reg, "Meera Das", "meera@example.com", "meera123");
        // The department list holds a prompt at 0 and then four departments, and the backend
        // stores the position picked as department_id, so position 2 is saved as "2".
        departments(reg).setSelection(2);
        reg.findViewById(R.id.btn_register).performClick();

        assertEquals(Login_Success_Activity.class.getName(), screenName(reg));
        // A registration begun with the doctor button is stored as user_type "0".
        assertEquals("0", user("meera@example.com").get("user_type"));
        assertEquals("2", user("meera@example.com").get("department_id"));
    }

    @Test
    public void registrationChecksTheFieldsAndSendsAStudentAsType1() throws Exception {
        Registration_Activity reg = Robolectric.buildActivity(Registration_Activity.class,
                new Intent().putExtra("from", "Student")).setup().get();
        // Each row is name, email and expected toast; the passwords match throughout, and the
        // third row leaves the department at its prompt so only the department check fails.
        String[][] steps = {{"", "ravi@example.com", "Please enter user name"},
                {"Ravi Das", "ravi@", "Please enter a valid email"},
                {"Ravi Das", "ravi@example.com", "Please select your department"}};
        for (String[] step : steps) {
            fillRegistration(reg, step[0], step[1], "ravi1234");
            reg.findViewById(R.id.btn_register).performClick();
            assertEquals(step[2], ShadowToast.getTextOfLatestToast());
        }
        // The department is still unpicked here, so getting the mismatch message shows the
        // password check runs before the department check.
        type(reg, R.id.et_cpwd, "ravi4321");
        reg.findViewById(R.id.btn_register).performClick();
        assertEquals("Passwords do not match", ShadowToast.getTextOfLatestToast());
        assertNull(TestSupport.nextScreen(reg));

        type(reg, R.id.et_cpwd, "ravi1234");
        // Position 1 is a real department; with the passwords matching again this registration
        // must go through.
        departments(reg).setSelection(1);
        reg.findViewById(R.id.btn_register).performClick();
        assertEquals(Login_Success_Activity.class.getName(), screenName(reg));
        // Opening the screen with "from" set to "Student" makes the account be stored as user_type
        // "1".
        assertEquals("1", user("ravi@example.com").get("user_type"));
    }

    @Test
    public void forgotPasswordSetsANewPasswordThatSignsIn() throws Exception {
        String email = "student@example.com";
        try {
            Forget_pwd_Activity forget = open(Forget_pwd_Activity.class);
            type(forget, R.id.et_email, email);
            forget.findViewById(R.id.btn_reset).performClick();
            // The code field appears only after the server has answered the reset request, so the
            // test waits for it before typing a code.
            TestSupport.waitFor(() -> forget.findViewById(R.id.code_layout).getVisibility() == View.VISIBLE);

            // The server checks the code: a wrong one is refused when the password is sent, and
            // typed again.
            type(forget, R.id.et_otp, "0000");
            // The confirmation differs only in the case of its first letter, so the local match
            // must be case-sensitive and refuse it before anything is sent.
            type(forget, R.id.et_forget_pwd, "student456");
            type(forget, R.id.et_re_pwd, "Student456");
            forget.findViewById(R.id.btn_reset).performClick();
            assertEquals("Passwords do not match", ShadowToast.getTextOfLatestToast());
            type(forget, R.id.et_re_pwd, "student456");
            forget.findViewById(R.id.btn_reset).performClick();
            // The wrong code "0000" passes the local checks and is refused by the server, and the
            // first layout must stay visible so the code can be typed again.
            TestSupport.waitFor(() -> "Invalid verification code".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(View.VISIBLE, forget.findViewById(R.id.forget_layout1).getVisibility());
            // The correct code is read from the user the backend keeps, so the test never has to
            // know how the server makes it.
            type(forget, R.id.et_otp, (String) user(email).get("verifycode"));
            assertEquals(View.VISIBLE, forget.findViewById(R.id.forget_layout2).getVisibility());
            forget.findViewById(R.id.btn_reset).performClick();
            // A successful reset finishes the screen, and the new password must then sign in.
            TestSupport.waitFor(forget::isFinishing);

            Login_Activity login = open(Login_Activity.class);
            signIn(login, email, "student456");
            assertEquals(Home_Activity.class.getName(), screenName(login));
        } finally {
            // Back to the seeded password, which other tests use.
            RetrofitAPIService api = RetrofitClient.getClient().create(RetrofitAPIService.class);
            // A fresh code is asked for first, because the reset is checked against the code the
            // server currently holds for this user.
            api.getForgotPwdResponse("", email).execute();
            String code = (String) user(email).get("verifycode");
            api.getResetPwdResponse("", email, code, "student123", "student123").execute();
        }
    }

    @Test
    public void homeGreetsTheUserAndEachTileOpensItsScreen() throws Exception {
        // Saved login "1" is the seeded doctor, named Asha Rao and without a photo, which is why
        // the placeholder image is expected.
        TestSupport.saveLogin("1");
        Home_Activity home = open(Home_Activity.class);
        assertEquals("Hello Dr Asha Rao", text(home, R.id.home_title));
        ImageView photo = (ImageView) home.findViewById(R.id.iv_receiver_profile);
        assertEquals(R.drawable.noimage, shadowOf(photo.getDrawable()).getCreatedFromResId());

        RecyclerView grid = (RecyclerView) home.findViewById(R.id.home_grid);
        // Laid out tall enough to hold all eleven tiles, because findViewHolderForAdapterPosition
        // only returns holders for rows that have been laid out.
        grid.layout(0, 0, 1080, 20000);
        Class<?>[] screens = {Calendar_Activity.class, ISA_Chapter_Activity.class, ForumList_Activity.class,
                Medical_Indemnity_Acivity.class, JobPortalListActicvity.class, EportalActivity.class,
                StudentPortalList.class, SocialStreamingActivity.class, LiveStreamingListActivity.class,
                MedicalNewsList.class, DOctTradeListActivity.class};
        assertEquals(screens.length, grid.getAdapter().getItemCount());
        for (int i = 0; i < screens.length; i++) {
            // Tiles are clicked in adapter order, and each screenName call takes the one screen
            // that click started, so the array order must match the grid order.
            grid.findViewHolderForAdapterPosition(i).itemView.performClick();
            assertEquals(screens[i].getName(), screenName(home));
        }

        // With usertype "1" the greeting drops "Dr" but keeps both spaces around it, which gives
        // the double space expected.
        pref.putString("usertype", "1");
        Home_Activity student = open(Home_Activity.class);
        assertEquals("Hello  Asha Rao", text(student, R.id.home_title));
    }

    @Test
    public void drawerOpensAboutProfileContactAndLogsOut() throws Exception {
        TestSupport.saveLogin("1");
        Home_Activity home = open(Home_Activity.class);
        home.findViewById(R.id.title_navi).performClick();
        // Idling the main looper runs the work the drawer toggle posted, so the drawer rows exist
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView drawer = (RecyclerView) home.findViewById(R.id.drawerList);
        String[] items = {"About Us", "Profile", "Contact Us", "Log out"};
        for (int i = 0; i < items.length; i++) {
            assertEquals(items[i], text(row(drawer, i), R.id.title));
        }
        // Rows are clicked as 0, 2, 1, and follow takes each started intent straight away, so
        // every check sees only the screen its own click opened.
        row(drawer, 0).performClick();
        follow(home, AboutUs_Activity.class);
        row(drawer, 2).performClick();
        follow(home, ContactUs_Activity.class);
        row(drawer, 1).performClick();
        Profile_Activity profile = follow(home, Profile_Activity.class);
        assertEquals("Asha Rao", text(profile, R.id.profile_name));
        assertEquals("doctor@example.com", text(profile, R.id.profile_email));
        assertEquals("Doctor", text(profile, R.id.profile_type));
        // Name, email and type come from the saved login, while the department name arrives from
        // the server later and has to be waited for.
        TestSupport.waitFor(() -> "Department : Anaesthesiology".equals(text(profile, R.id.profile_dept)));

        row(drawer, 3).performClick();
        // Logging out must return to login and clear the saved password and user id, so the next
        // start has no login to sign in again with.
        assertEquals(Login_Activity.class.getName(), screenName(home));
        assertEquals("", pref.getString("dummy"));
        assertEquals("", pref.getString("user_id"));
    }

    @Test
    public void saveUserdetailsStoresTheLoginInSharedPref() {
        // Gson reads single-quoted JSON like this leniently, which keeps the test data readable
        // inside a Java string.
        String login = "{'response':{'status':'1','data':{'userdata':{'id':'7','username':'Asha Rao','email':"
                + "'a@example.com','user_type':'0','department_id':'3','photo':'p.png'}}}}";
        // Passing false saves nothing and returns false, even with complete user data.
        assertFalse(Constant.saveUserdetails(response(login), pref, false));
        assertEquals("", pref.getString("user_id"));
        // With the flag true but no userdata, it still returns false.
        assertFalse(Constant.saveUserdetails(response("{'response':{'status':'1','data':{}}}"), pref, true));

        assertTrue(Constant.saveUserdetails(response(login), pref, true));
        // Each response field has its own key: id as user_id, user_type as usertype, department_id
        // as departmentid, and photo as photo_user.
        String[] keys = {"user_id", "username", "email", "usertype", "departmentid", "photo_user"};
        String[] values = {"7", "Asha Rao", "a@example.com", "0", "3", "p.png"};
        for (int i = 0; i < keys.length; i++) {
            assertEquals(values[i], pref.getString(keys[i]));
        }
        pref.clear();
        assertEquals("", pref.getString("username"));
    }

    /**
     * Parses the test JSON into the same response type the login call yields, so saveUserdetails
     * sees exactly what a real login gives it.
     */
    private static RegisterResponce response(String json) {
        return new Gson().fromJson(json, RegisterResponce.class);
    }

    /**
     * setup() takes the activity through create, start and resume, so any request the screen makes
     * on creation has already been sent.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static SplashActivity start() {
        SplashActivity splash = open(SplashActivity.class);
        // Moves the main looper on by five seconds, so delayed work the start screen posts within
        // that time runs before its next screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return splash;
    }

    /** The class name of the next screen the activity starts, waiting for the backend. */
    private static String screenName(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent it found; once it is set, the
        // short-circuit stops any further nextScreen calls on later polls.
        TestSupport.waitFor(() -> next[0] != null || (next[0] = TestSupport.nextScreen(activity)) != null);
        return next[0].getComponent().getClassName();
    }

    /** Builds the next screen the activity started, once checked to be the expected one. */
    private static <T extends Activity> T follow(Activity activity, Class<T> screen) {
        Intent next = TestSupport.nextScreen(activity);
        // Unlike screenName this does not wait, so it is only used where the click starts the
        // screen at once; a different screen fails the test here.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // The screen is built from the very intent that was started, so any extras it carries
        // reach it just as on a device.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static void signIn(Login_Activity login, String email, String password) {
        type(login, R.id.et_uname, email);
        type(login, R.id.et_pwd, password);
        login.findViewById(R.id.btn_signin).performClick();
    }

    private static void fillRegistration(Activity reg, String name, String email, String password) {
        type(reg, R.id.et_name, name);
        type(reg, R.id.et_email, email);
        type(reg, R.id.et_phone, "9876512345");
        type(reg, R.id.et_pwd, password);
        type(reg, R.id.et_cpwd, password);
    }

    /** The department spinner once the list has come: a prompt and the four departments. */
    private static Spinner departments(Activity reg) throws InterruptedException {
        Spinner spinner = (Spinner) reg.findViewById(R.id.dept_spinner);
        // Five entries means the server's four departments have been added after the prompt;
        // setting a selection before that would point at the wrong list.
        TestSupport.waitFor(() -> spinner.getCount() == 5);
        return spinner;
    }

    private static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    private static Map<String, Object> user(String email) {
        // Reads the users the backend keeps and returns the first with this email; a missing user
        // fails the test with its email named.
        for (Map<String, Object> user : BackendServer.kept("users")) {
            if (email.equals(user.get("email"))) {
                return user;
            }
        }
        throw new AssertionError("no user " + email);
    }
}
