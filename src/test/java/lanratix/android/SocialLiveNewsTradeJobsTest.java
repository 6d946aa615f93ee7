/*
 * Drives the social event, live streaming, medical news and doc trade screens under Robolectric
 * against local HTTP servers, and checks their lists, details and reloads. setUp points the app at
 * the in-process backend and saves a login with department "2". switchServerTo starts a second
 * server that answers every path with one fixed body and repoints the "backend.url" property to
 * it, and tearDown stops that server. list builds a screen and waits for its row count, open
 * builds the screen a list started from that same intent, and placeholder tells whether an image
 * view shows the layer_11 drawable. Where a test reloads, it loads its lists from the backend
 * first and switches servers just before the swipe, so only the reload reads the new answer.
 */
package lanratix.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import com.google.android.youtube.player.YouTubePlayerView;
import com.sun.net.httpserver.HttpServer;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import static lanratix.android.TestSupport.row;
import static lanratix.android.TestSupport.rows;
import static lanratix.android.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Social events, live streaming, medical news and doc trade lists and details. */
@RunWith(RobolectricTestRunner.class)
public class SocialLiveNewsTradeJobsTest {

    /** Items without an image, as a second server answers them. */
    private static final String FOUR_ITEMS = "[{\"id\": \"7\", \"title\": \"Seven\", \"description\": \"Seventh\"},"
            + " {\"id\": \"8\", \"title\": \"Eight\", \"description\": \"Eighth\"},"
            + " {\"id\": \"9\", \"title\": \"Nine\", \"description\": \"Ninth\"}, {\"id\": \"10\", \"title\": \"Ten\"}]";

    /**
     * The server of the latest switchServerTo call, kept so tearDown can stop it; null in tests
     * that never switch.
     */
    private HttpServer other;

    @Before
    public void setUp() throws Exception {
        // Runs before each test and sets "backend.url" back to the backend's port, which undoes
        // the previous test's switchServerTo; the backend is started only on the first call, and
        // later calls reuse it.
        TestSupport.startBackend();
        // The login is user 1 with department "2", which is the department assertSavedDepartment
        // expects the spinner to select.
        TestSupport.saveLogin("2");
    }

    @After
    public void tearDown() {
        if (other != null) {
            // A delay of 0 closes the listener at once, without waiting for open exchanges.
            other.stop(0);
        }
    }

    /** From now on the app talks to a server answering every call with these items. */
    private void switchServerTo(String items) throws Exception {
        // The same items go under all four data keys, so whichever screen reads this answer, list
        // or details, finds them there; with "[]" every key holds an empty array.
        byte[] body = ("{\"response\": {\"status\": \"1\", \"message\": \"Success\", \"data\": {\"social_event\": " + items
                + ", \"live_streaming\": " + items + ", \"medical_news\": " + items + ", \"doctrade\": " + items + "}}}")
                .getBytes("UTF-8");
        // Port 0 lets the system pick a free port, which is read back when the property is set.
        other = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        other.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        other.start();
        // The tests rely on the app's calls made after this point going to the new server, while
        // screens already loaded keep their rows until they reload.
        System.setProperty("backend.url", "http://127.0.0.1:" + other.getAddress().getPort() + "/");
    }

    private static boolean placeholder(View parent, int id) {
        ImageView image = parent.findViewById(id);
        // Gives false when the view has no drawable; otherwise it compares the resource id that
        // Robolectric's shadow recorded when the drawable was created, so any drawable not built
        // from layer_11 fails.
        return image.getDrawable() != null && shadowOf(image.getDrawable()).getCreatedFromResId() == R.drawable.layer_11;
    }

    private static <T extends Activity> T list(Class<T> type, int listId, int rows) throws Exception {
        T activity = Robolectric.buildActivity(type).setup().get();
        // rows gives -1 until an adapter is set, so this waits for an adapter holding exactly the
        // expected count; TestSupport.waitFor fails with "timed out" after 10 s.
        TestSupport.waitFor(() -> rows(activity, listId) == rows);
        return activity;
    }

    /** The spinner shows the saved department (id "2"). */
    private static void assertSavedDepartment(Activity activity) throws Exception {
        Spinner spinner = activity.findViewById(R.id.depSpinner);
        // The spinner gets its adapter only once its data has arrived, so the selection is read
        // after that.
        TestSupport.waitFor(() -> spinner.getAdapter() != null);
        // String.equals is false for any non-String, so this also requires the adapter's items to
        // be the department names themselves.
        assertEquals("Cardiology", spinner.getSelectedItem());
    }

    /** The next screen's content, once its title is filled. */
    private static View open(Activity from, Class<? extends Activity> type) throws Exception {
        // This takes the intent out of the shadow's queue, so a second call would give the next
        // intent or null.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // Building from the same intent passes on its extras, such as the chosen item's id.
        View page = Robolectric.buildActivity(type, next).setup().get().getWindow().getDecorView();
        // The details screen fills its title only after its own call has answered.
        TestSupport.waitFor(() -> !text(page, R.id.tvTitle).isEmpty());
        return page;
    }

    @Test
    public void socialEventRowOpensItsDetails() throws Exception {
        SocialStreamingActivity list = list(SocialStreamingActivity.class, R.id.rcv, 3);
        assertSavedDepartment(list);
        View second = row(list.findViewById(R.id.rcv), 1);
        assertEquals("Charity Walkathon", text(second, R.id.social_title));
        assertTrue(placeholder(second, R.id.social_imv));
        // The whole social row is clickable, while stream and doc trade rows open through their
        // tvBtn and news rows through container.
        second.performClick();

        View page = open(list, SocialEventsDetailsPage.class);
        assertEquals("Charity Walkathon", text(page, R.id.tvTitle));
        assertEquals("Date: 2025-08-10 Time: 06:00 Venue: Marina Beach, Chennai", text(page, R.id.tvDateTimeVenue));
        assertEquals("A 5 km walk to raise funds for the blood bank.", text(page, R.id.tvDetails));
        assertTrue(placeholder(page, R.id.imv));
    }

    @Test
    public void liveStreamButtonPlaysTheChosenVideo() throws Exception {
        LiveStreamingListActivity list = list(LiveStreamingListActivity.class, R.id.forum_recyclerView, 2);
        assertSavedDepartment(list);
        View second = row(list.findViewById(R.id.forum_recyclerView), 1);
        assertTrue(placeholder(second, R.id.imv));
        second.findViewById(R.id.tvBtn).performClick();

        View page = open(list, LiveStreamingDetailsActivity.class);
        assertEquals("Ultrasound-Guided Blocks", text(page, R.id.tvTitle));
        assertEquals("Live demonstration of upper limb blocks.", text(page, R.id.tvDetails));
        assertEquals("aqz-KE-bpKQ", ((YouTubePlayerView) page.findViewById(R.id.player)).getVideoId());
    }

    @Test
    public void medicalNewsItemOpensItsDetails() throws Exception {
        MedicalNewsList list = list(MedicalNewsList.class, R.id.rcv, 3);
        View third = row(list.findViewById(R.id.rcv), 2);
        assertTrue(placeholder(third, R.id.imv));
        third.findViewById(R.id.container).performClick();

        View page = open(list, MedicalNewsDetails.class);
        assertEquals("Sugammadex now on the essential drugs list", text(page, R.id.tvTitle));
        assertEquals("2025-07-02", text(page, R.id.tvDate));
        assertEquals("The reversal agent has been added to the state essential drugs list.", text(page, R.id.tvDetails));
        assertTrue(placeholder(page, R.id.imv));
    }

    @Test
    public void docTradeGridButtonOpensItsDetails() throws Exception {
        DOctTradeListActivity list = list(DOctTradeListActivity.class, R.id.forum_recyclerView, 3);
        assertSavedDepartment(list);
        RecyclerView grid = list.findViewById(R.id.forum_recyclerView);
        // Doc trades are laid out as a two-column grid, so row 0 is the top-left cell.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        View first = row(grid, 0);
        assertTrue(placeholder(first, R.id.imv));
        first.findViewById(R.id.tvBtn).performClick();

        View page = open(list, DocTradeDetailsActivity.class);
        assertEquals("Used Anaesthesia Workstation", text(page, R.id.tvTitle));
        assertEquals("Good condition, 2019 model", text(page, R.id.tvDateTimeVenue));
        assertEquals("Serviced last month; ventilator and two vaporisers included.", text(page, R.id.tvDetails));
        assertTrue(placeholder(page, R.id.imv));
    }

    @Test
    public void swipeReloadsEachListAndNullImagesShowThePlaceholder() throws Exception {
        // All four lists load from the backend before the switch, so only the swipes below read
        // FOUR_ITEMS.
        Activity[] lists = {list(SocialStreamingActivity.class, R.id.rcv, 3),
                list(LiveStreamingListActivity.class, R.id.forum_recyclerView, 2),
                list(MedicalNewsList.class, R.id.rcv, 3), list(DOctTradeListActivity.class, R.id.forum_recyclerView, 3)};
        // These arrays line up with lists by index: the social events list keeps its image in
        // social_imv, and the other three lists in imv.
        int[] listIds = {R.id.rcv, R.id.forum_recyclerView, R.id.rcv, R.id.forum_recyclerView};
        int[] imageIds = {R.id.social_imv, R.id.imv, R.id.imv, R.id.imv};
        switchServerTo(FOUR_ITEMS);
        for (int i = 0; i < lists.length; i++) {
            Activity activity = lists[i];
            int listId = listIds[i];
            TestSupport.swipeDown(activity.findViewById(R.id.forumRefresh_layout));
            // FOUR_ITEMS holds four items, which replace the three or two rows loaded before.
            TestSupport.waitFor(() -> rows(activity, listId) == 4);
            // No item in FOUR_ITEMS has an image key, so row 1 ("Eight") must fall back to the
            // placeholder.
            assertTrue(placeholder(row(activity.findViewById(listId), 1), imageIds[i]));
        }
    }

    @Test
    public void emptyAnswerKeepsTheEventsAndNewsShownAndSaysNoDataFound() throws Exception {
        Activity[] lists = {list(SocialStreamingActivity.class, R.id.rcv, 3), list(MedicalNewsList.class, R.id.rcv, 3)};
        switchServerTo("[]");
        for (Activity activity : lists) {
            // Clears earlier toasts, so only this list's reload can satisfy the wait below.
            ShadowToast.reset();
            TestSupport.swipeDown(activity.findViewById(R.id.forumRefresh_layout));
            TestSupport.waitFor(() -> "No Data Found".equals(ShadowToast.getTextOfLatestToast()));
            // The three rows from the first load must still be shown after the empty answer.
            assertEquals(3, rows(activity, R.id.rcv));
        }
    }

    /** A row's image that arrives only after the list reloaded without images leaves the reused row alone. */
    @Test
    public void anImageArrivingAfterAReloadStaysOffTheReusedRow() throws Exception {
        // Holds every image reply until all three lists have reloaded; it is counted down once,
        // further below.
        CountDownLatch reloaded = new CountDownLatch(1);
        HttpServer images = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // HttpServer's default executor runs handlers on one thread, so the first held request
        // would block the rest; the pool gives each request its own thread.
        images.setExecutor(Executors.newCachedThreadPool());
        images.createContext("/", exchange -> {
            byte[] png = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
            try {
                reloaded.await();
            } catch (InterruptedException e) {
                // Rethrown unchecked, because the handler may throw only IOException.
                throw new IllegalStateException(e);
            }
            exchange.sendResponseHeaders(200, png.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(png);
            }
        });
        images.start();
        List<Class<? extends Activity>> types = Arrays.asList(SocialStreamingActivity.class, LiveStreamingListActivity.class, MedicalNewsList.class);
        int[] listIds = {R.id.rcv, R.id.forum_recyclerView, R.id.rcv};
        int[] imageIds = {R.id.social_imv, R.id.imv, R.id.imv};
        Activity[] lists = new Activity[3];
        for (int i = 0; i < lists.length; i++) {
            // Each list gets its own one-item server, whose image URL ends in the list's index,
            // e.g. "/0" for the social events.
            switchServerTo("[{\"id\": \"7\", \"title\": \"Seven\", \"image\": \"http://127.0.0.1:" + images.getAddress().getPort() + "/" + i + "\"}]");
            lists[i] = list(types.get(i), listIds[i], 1);
            // Laying the list out binds row 0, which is what sends its image request to the held
            // server.
            row(lists[i].findViewById(listIds[i]), 0);
            // Stopped now, since the list has loaded and the next switchServerTo replaces other.
            other.stop(0);
        }
        switchServerTo(FOUR_ITEMS);
        for (int i = 0; i < lists.length; i++) {
            Activity activity = lists[i];
            int listId = listIds[i];
            TestSupport.swipeDown(activity.findViewById(R.id.forumRefresh_layout));
            TestSupport.waitFor(() -> rows(activity, listId) == 4);
            // Lays the list out again, so row 0's holder is rebound to the image-less "Seven"
            // while the old image request is still held.
            row(activity.findViewById(listId), 0);
        }
        reloaded.countDown();
        // Twenty rounds of 50 ms real sleep and 100 ms of looper time give the late images about 1
        // s to arrive and 2 s of looper time to run their callbacks.
        for (int t = 0; t < 20; t++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        images.stop(0);
        for (int i = 0; i < lists.length; i++) {
            // A failure names the screen class; row 0 must keep the placeholder and not take the
            // image meant for the item it showed before.
            assertTrue(types.get(i).getName(), placeholder(row(lists[i].findViewById(listIds[i]), 0), imageIds[i]));
        }
    }

    @Test
    public void detailsShowTheItemWhoseIdMatches() throws Exception {
        // The server sends all four items to each details screen, so each screen must pick out the
        // item whose id is "8".
        switchServerTo(FOUR_ITEMS);
        Activity[] details = {Robolectric.buildActivity(SocialEventsDetailsPage.class,
                new Intent().putExtra("socialMediaId", "8")).setup().get(),
                Robolectric.buildActivity(MedicalNewsDetails.class, new Intent().putExtra("medicalNewsId", "8")).setup().get(),
                Robolectric.buildActivity(DocTradeDetailsActivity.class, new Intent().putExtra("docTradeId", "8")).setup().get()};
        for (Activity activity : details) {
            View page = activity.getWindow().getDecorView();
            TestSupport.waitFor(() -> !text(page, R.id.tvTitle).isEmpty());
            assertEquals("Eight", text(page, R.id.tvTitle));
            assertEquals("Eighth", text(page, R.id.tvDetails));
            // Item "8" has no image, so each details screen falls back to the placeholder.
            assertTrue(placeholder(page, R.id.imv));
        }
    }
}
