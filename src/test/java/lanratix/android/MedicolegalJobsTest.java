/*
 * Robolectric tests drive the medicolegal section opened from Home's fourth tile, against the test
 * backend with user "1" logged in. The section shows a three-tile grid. Tiles 0 and 1 swap
 * fragments into medic_container, listing insurance plans and legal advisers, while tile 2 starts
 * the SOS screen as its own activity. Insurance rows expand, then lead to a detail page and a web
 * page. Adviser rows start call and mail intents, the call only once CALL_PHONE is granted. The
 * SOS screen picks a state and city from dialog pickers and posts an alert. Helpers follow tiles
 * into screens, pick dialog entries, and wait for a screen's progress dialog to close.
 */
package lanratix.android;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import lanratix.android.Medical_Indemnity.Insurance_Activity;
import lanratix.android.Medical_Indemnity.Insurance_Detailpage_Activity;
import lanratix.android.Medical_Indemnity.Insurance_webview_page;
import lanratix.android.Medical_Indemnity.Legal_Advice_Activty;
import lanratix.android.Medical_Indemnity.Medical_Indemnity_Acivity;
import lanratix.android.Medical_Indemnity.SOS_Activity;
import lanratix.backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static lanratix.android.TestSupport.row;
import static lanratix.android.TestSupport.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Medicolegal Adda: insurance, legal advice and SOS. */
@RunWith(RobolectricTestRunner.class)
public class MedicolegalJobsTest {

    @Before
    public void setUp() throws Exception {
        // Logging in as "1" is why a kept alert carries user_id "1".
        TestSupport.startBackend();
        TestSupport.saveLogin("1");
    }

    @Test
    public void insuranceRowExpandsAndRegisterOpensItsPage() throws Exception {
        Medical_Indemnity_Acivity medic = openMedicolegal();
        assertEquals(3, ((RecyclerView) medic.findViewById(R.id.medic_grid)).getAdapter().getItemCount());
        // Tile 0 shows the insurance fragment, whose adapter is only set once the plans arrive,
        // hence the wait.
        final RecyclerView list = (RecyclerView) tile(medic, 0, Insurance_Activity.class).findViewById(R.id.ins_recyclerView);
        TestSupport.waitFor(() -> list.getAdapter() != null);
        View row = row(list, 0);
        assertEquals("Professional Indemnity Plan A", text(row, R.id.name));
        // A collapsed row hides its register button.
        assertEquals(View.GONE, row.findViewById(R.id.register).getVisibility());

        // Tapping the row's image expands it, showing the description and register button.
        row.findViewById(R.id.image).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.desc).getVisibility());
        assertEquals("Cover up to 50 lakh for individual practitioners.", text(row, R.id.desc));
        // The fragment starts the detail page through its host activity, so the started intent is
        // read from medic.
        row.findViewById(R.id.register).performClick();
        Intent next = shadowOf(medic).getNextStartedActivity();
        assertEquals(Insurance_Detailpage_Activity.class.getName(), next.getComponent().getClassName());

        // Building with the started intent lets the plan's name and description extras reach the
        // detail page.
        Insurance_Detailpage_Activity detail = Robolectric.buildActivity(Insurance_Detailpage_Activity.class, next).setup().get();
        assertEquals("Professional Indemnity Plan A", text(detail, R.id.txt_ins_name));
        assertEquals("Cover up to 50 lakh for individual practitioners.", text(detail, R.id.txt_ins_detail));
        detail.findViewById(R.id.ins_btn).performClick();
        next = shadowOf(detail).getNextStartedActivity();
        assertEquals(Insurance_webview_page.class.getName(), next.getComponent().getClassName());
        Insurance_webview_page web = Robolectric.buildActivity(Insurance_webview_page.class, next).setup().get();
        // The web page loads the plan's link passed on from the detail page.
        assertEquals("https://example.org/insurance/plan-a", shadowOf((WebView) web.findViewById(R.id.webView1)).getLastLoadedUrl());
    }

    @Test
    public void insuranceRowBoundToAnotherEntryStartsCollapsed() throws Exception {
        final RecyclerView list = (RecyclerView) tile(openMedicolegal(), 0, Insurance_Activity.class).findViewById(R.id.ins_recyclerView);
        TestSupport.waitFor(() -> list.getAdapter() != null);
        View row = row(list, 0);
        // Expands row 0 before its holder is reused.
        row.findViewById(R.id.image).performClick();
        // What a scroll does when it hands the row over to another entry.
        list.getAdapter().bindViewHolder(list.findViewHolderForAdapterPosition(0), 1);
        assertEquals("Hospital Indemnity Plan", text(row, R.id.name));
        // The expanded state of the previous entry is not carried over, so the description and
        // register button are hidden again.
        assertEquals(View.GONE, row.findViewById(R.id.desc).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.register).getVisibility());
    }

    @Test
    public void insurancePageThatTimesOutShowsError() {
        String url = "https://example.org/insurance/plan-a";
        // The page takes its address from the "link_url" extra, so the test builds it directly.
        WebView page = Robolectric.buildActivity(Insurance_webview_page.class, new Intent().putExtra("link_url", url))
                .setup().get().findViewById(R.id.webView1);
        // Calls the page's own client with a timeout error, as a failed load would.
        shadowOf(page).getWebViewClient().onReceivedError(page, WebViewClient.ERROR_TIMEOUT, "timeout", url);
        // The error is shown in a support-library AlertDialog, which is still open.
        assertTrue(ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void legalAdviserIsCalledOnceCallPermissionIsGranted() throws Exception {
        Medical_Indemnity_Acivity medic = openMedicolegal();
        // Tile 1 shows the legal-advice fragment, whose adapter is set once the advisers arrive.
        final RecyclerView list = (RecyclerView) tile(medic, 1, Legal_Advice_Activty.class).findViewById(R.id.advice_recyclerView);
        TestSupport.waitFor(() -> list.getAdapter() != null);
        row(list, 1).findViewById(R.id.img_cl).performClick();
        // Without CALL_PHONE the tap starts nothing and instead asks for the permission.
        assertNull(TestSupport.nextScreen(medic));

        ShadowActivity.PermissionsRequest asked = shadowOf(medic).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, asked.requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The grant is followed by the result callback, with the same request code and permission,
        // so the activity goes on to place the call.
        medic.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // The call goes to the number of the adviser in row 1.
        assertEquals("tel:9847054321", TestSupport.nextScreen(medic).getDataString());
    }

    @Test
    public void legalAdviserIsCalledAndMailed() throws Exception {
        // Granted before the tap, so the call is placed at once with no permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Medical_Indemnity_Acivity medic = openMedicolegal();
        final RecyclerView list = (RecyclerView) tile(medic, 1, Legal_Advice_Activty.class).findViewById(R.id.advice_recyclerView);
        TestSupport.waitFor(() -> list.getAdapter() != null);
        View row = row(list, 1);
        assertEquals("Adv. S. Thomas", text(row, R.id.legal_name));

        row.findViewById(R.id.img_cl).performClick();
        Intent call = shadowOf(medic).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9847054321", call.getDataString());

        row.findViewById(R.id.img_mail).performClick();
        // The mail icon starts a chooser that wraps the email intent.
        Intent chooser = shadowOf(medic).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The wrapped intent addresses only the adviser of row 1.
        assertArrayEquals(new String[]{"sthomas@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void sosAlertIsSentForChosenStateAndCity() throws Exception {
        Medical_Indemnity_Acivity medic = openMedicolegal();
        // Unlike tiles 0 and 1, tile 2 starts a separate screen.
        row((RecyclerView) medic.findViewById(R.id.medic_grid), 2).performClick();
        Intent next = shadowOf(medic).getNextStartedActivity();
        assertEquals(SOS_Activity.class.getName(), next.getComponent().getClassName());
        SOS_Activity sos = Robolectric.buildActivity(SOS_Activity.class, next).setup().get();
        // Waits for the state list to load before the first picker opens.
        loaded();

        // txt_city holds the state and txt_area holds the city.
        choose(sos, R.id.txt_city, "Karnataka");
        // Choosing a state loads its cities, which must finish before the second picker opens.
        loaded();
        choose(sos, R.id.txt_area, "Mysuru");
        int alerts = BackendServer.kept("alerts").size();
        sos.findViewById(R.id.alret_board).performClick();
        // A sent alert finishes the SOS screen and starts Home.
        TestSupport.waitFor(sos::isFinishing);
        assertEquals(Home_Activity.class.getName(), shadowOf(sos).getNextStartedActivity().getComponent().getClassName());
        List<Map<String, Object>> kept = BackendServer.kept("alerts");
        assertEquals(alerts + 1, kept.size());
        // The new alert sits at the old count's index, after any kept before.
        assertEquals("1", kept.get(alerts).get("user_id"));
        assertEquals("Karnataka", kept.get(alerts).get("state"));
        assertEquals("Mysuru", kept.get(alerts).get("city"));
    }

    @Test
    public void sosNeedsStateAndCity() throws Exception {
        // Built without an intent, as the tile's intent carries nothing the screen needs.
        SOS_Activity sos = Robolectric.buildActivity(SOS_Activity.class).setup().get();
        loaded();
        int alerts = BackendServer.kept("alerts").size();
        sos.findViewById(R.id.alret_board).performClick();
        // With no state chosen, the refusal asks for the "City" field, txt_city.
        assertEquals("Please Select City", ShadowToast.getTextOfLatestToast());
        choose(sos, R.id.txt_city, "Kerala");
        loaded();
        sos.findViewById(R.id.alret_board).performClick();
        // With a state but no city, the refusal names the area field.
        assertEquals("Please Select Area", ShadowToast.getTextOfLatestToast());
        loaded();
        // Neither refused tap sent an alert.
        assertEquals(alerts, BackendServer.kept("alerts").size());
    }

    @Test
    public void sosNotSentIsTold() throws Exception {
        SOS_Activity sos = Robolectric.buildActivity(SOS_Activity.class).setup().get();
        loaded();
        choose(sos, R.id.txt_city, "Karnataka");
        loaded();
        choose(sos, R.id.txt_area, "Mysuru");
        // With the backend unreachable the request fails before any answer comes.
        TestSupport.backendUnreachable();
        sos.findViewById(R.id.alret_board).performClick();
        loaded();
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());

        // Clearing toasts makes sure the next check sees a toast from the second attempt, not the
        // first.
        ShadowToast.reset();
        TestSupport.startBackend();
        // The backend is reachable again but answers errors, which the screen reports the same
        // way.
        TestSupport.backendAnswersErrors();
        sos.findViewById(R.id.alret_board).performClick();
        loaded();
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        // After failures the screen stays open for another try.
        assertFalse(sos.isFinishing());
    }

    /** Home's "Medicolegal Adda" tile, followed into its screen. */
    private static Medical_Indemnity_Acivity openMedicolegal() {
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        // Row 3 of Home's grid is the Medicolegal Adda tile.
        View tile = row((RecyclerView) home.findViewById(R.id.home_grid), 3);
        assertEquals("Medicolegal Adda", text(tile, R.id.txt_dr_name));
        tile.performClick();
        // Builds the section with the intent the tile started.
        return Robolectric.buildActivity(Medical_Indemnity_Acivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /** Taps a tile and returns the view of the fragment it shows in medic_container. */
    private static View tile(Medical_Indemnity_Acivity medic, int position, Class<? extends Fragment> shown) {
        row((RecyclerView) medic.findViewById(R.id.medic_grid), position).performClick();
        // Running the main looper commits the fragment transaction, so the lookup below finds the
        // new fragment.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = medic.getSupportFragmentManager().findFragmentById(R.id.medic_container);
        // Fails if the tile showed a different fragment than the test expects.
        assertEquals(shown, fragment.getClass());
        return fragment.getView();
    }

    /** Opens the picker under the field and picks the entry. */
    private static void choose(SOS_Activity sos, int field, String entry) {
        sos.findViewById(field).performClick();
        // The field's tap opens an AlertDialog listing the entries, taken as the latest one.
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Scans every entry and clicks the ones equal to entry; if none matches, the check below
        // fails.
        for (int i = 0; i < picker.getListView().getCount(); i++) {
            if (entry.equals(picker.getListView().getItemAtPosition(i))) {
                shadowOf(picker).clickOnItem(i);
            }
        }
        // The chosen entry is copied into the field's text.
        assertEquals(entry, text(sos, field));
    }

    /** Waits for the screen's request to finish (its progress dialog closes). */
    private static void loaded() throws InterruptedException {
        // Relies on the screen's progress dialog being the latest dialog; the wait ends once it is
        // no longer showing.
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
