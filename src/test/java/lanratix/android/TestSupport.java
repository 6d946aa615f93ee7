package lanratix.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import lanratix.backend.BackendServer;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the tests share: the backend stand-in in this process, and waiting on the main looper. */
final class TestSupport {

    private TestSupport() {
    }

    /** Starts the backend stand-in on a free port once, and points the app's client at it. */
    static void startBackend() throws IOException {
        System.setProperty("backend.url", "http://127.0.0.1:" + BackendServer.start(0) + "/");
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
}
