/*
 * Checks that a splash screen with no saved login starts nothing within 4.9 s of main-looper time
 * and opens Login_Activity at 5 s, with TestSupport.nextScreen passing over permission-request
 * intents.
 */
package lanratix.android;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void withoutSavedLoginOpensLoginAfterFiveSeconds() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertNull(TestSupport.nextScreen(splash));

        // Another 100 ms brings the looper to exactly 5000 ms, when the login intent must be
        // there.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = TestSupport.nextScreen(splash);
        assertEquals(Login_Activity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(Login_Activity.class, next).setup();
    }
}
