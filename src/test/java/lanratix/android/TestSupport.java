package lanratix.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import lanratix.android.util.SharedPref;
import lanratix.backend.BackendServer;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the tests share: the backend stand-in in this process, waiting on the main looper, and reading screens. */
final class TestSupport {

    private TestSupport() {
    }

    /** Starts the backend stand-in on a free port once, and points the app's client at it. */
    static void startBackend() throws IOException {
        System.setProperty("backend.url", "http://127.0.0.1:" + BackendServer.start(0) + "/");
    }

    /** Points the app's client at a path the backend stand-in doesn't serve: each call gets 404, no body. */
    static void backendAnswersErrors() {
        System.setProperty("backend.url", System.getProperty("backend.url") + "missing/");
    }

    /** Points the app's client at a closed port on this machine: each call fails. */
    static void backendUnreachable() {
        System.setProperty("backend.url", "http://127.0.0.1:1/");
    }

    /** Runs the main looper while the HTTP calls finish, until the condition holds (10 s at most). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The next screen the activity started, passing over runtime permission requests. */
    static Intent nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    /** Saves the seeded doctor's login (user 1, Asha Rao) in SharedPref, with this department. */
    static void saveLogin(String departmentId) {
        SharedPref pref = new SharedPref(RuntimeEnvironment.getApplication());
        pref.putString("user_id", "1");
        pref.putString("username", "Asha Rao");
        pref.putString("email", "doctor@example.com");
        pref.putString("usertype", "0");
        pref.putString("departmentid", departmentId);
    }

    /** The text of the TextView with this id under the view. */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the TextView with this id on the screen. */
    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The number of rows in the screen's list, -1 while it has no adapter. */
    static int rows(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The row's view at the position, once the list is laid out on a 1080 x 1920 screen. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Pulls the list down far enough to refresh, as a finger would. */
    static void swipeDown(SwipeRefreshLayout swipe) throws Exception {
        long t = SystemClock.uptimeMillis();
        for (int y = 0; y <= 600; y += 20) {
            int action = y == 0 ? MotionEvent.ACTION_DOWN : y == 600 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100, 10 + y, 0));
        }
        assertTrue(swipe.isRefreshing());
        // Robolectric runs the spinner's animation but never tells the spinner view it ended,
        // which is what asks the list to refresh: tell it, as the last drawn frame would.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        for (int i = 0; i < swipe.getChildCount(); i++) {
            if (!(swipe.getChildAt(i) instanceof RecyclerView)) {
                animationEnd.invoke(swipe.getChildAt(i));
            }
        }
    }
}
