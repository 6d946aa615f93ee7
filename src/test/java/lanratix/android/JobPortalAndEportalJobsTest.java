/*
 * Robolectric tests drive the job portal and e-portal screens against a local test backend,
 * started before each test with login saved as user "1". Helpers build a list activity and wait
 * for its rows. They click a row, follow the intent it started into the next activity, and wait
 * until that screen has loaded its text. The apply and quote flows fill the shared name and email
 * fields, submit, wait for a toast, and then read the last record BackendServer kept. Error cases
 * switch the backend to answering errors and check that the form stays open.
 */
package lanratix.android;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import lanratix.android.dialog.ADialog;
import lanratix.android.dialog.ADilogJobApply;
import lanratix.backend.BackendServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import static lanratix.android.TestSupport.row;
import static lanratix.android.TestSupport.rows;
import static lanratix.android.TestSupport.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job portal (list, search, detail, apply) and e-portal (list, search, detail, quote). */
@RunWith(RobolectricTestRunner.class)
public class JobPortalAndEportalJobsTest {

    /**
     * Gives each test fresh files, which the fake picker hands to the apply screen as the chosen
     * resume.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        // Every test starts from a running backend, so each list request finds data;
        // saveLogin("1") is why kept applications and quotes carry user_id "1".
        TestSupport.startBackend();
        TestSupport.saveLogin("1");
    }

    private static <T extends Activity> T open(Activity from, Class<T> type) {
        // Takes the intent the previous screen started and asserts it targets type, so a click
        // that opens the wrong screen fails here rather than later.
        Intent next = TestSupport.nextScreen(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        // Building with that same intent lets its extras, such as the chosen job's id, reach the
        // new activity.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static <T extends Activity> T list(Class<T> type, int listId) throws Exception {
        T list = Robolectric.buildActivity(type).setup().get();
        // Rows come from the backend after setup, so the wait ends once at least one row is bound.
        TestSupport.waitFor(() -> rows(list, listId) > 0);
        return list;
    }

    private static JobPortalDetailActivity jobDetail(int position) throws Exception {
        // The position counts from zero in the job list as the backend returns it.
        return jobDetail(list(JobPortalListActicvity.class, R.id.job_rv), position);
    }

    private static JobPortalDetailActivity jobDetail(JobPortalListActicvity list, int position) throws Exception {
        // The click goes to the card inside the row, which carries the listener, not to the row
        // view itself.
        row(list.findViewById(R.id.job_rv), position).findViewById(R.id.job_portal_card).performClick();
        JobPortalDetailActivity detail = open(list, JobPortalDetailActivity.class);
        // The detail screen fetches its job after it opens; the wait for a non-empty title keeps
        // assertions from reading empty fields.
        TestSupport.waitFor(() -> !text(detail, R.id.textViewTitle).isEmpty());
        return detail;
    }

    /** Apply, and the user grants the storage permission asked for. */
    private static ADilogJobApply apply(JobPortalDetailActivity detail) {
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The grant comes first, so the permission check passes when the screen asks again after
        // the result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        detail.findViewById(R.id.apply_bt).performClick();
        // The apply click starts the permission-request activity; answering it with RESULT_OK and
        // a result of 0 (PERMISSION_GRANTED) for the storage permission plays the user tapping
        // allow.
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", storage)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{0}));
        // Only after the granted result does the detail screen start the apply screen.
        return open(detail, ADilogJobApply.class);
    }

    /** The file picker answers with this uri. */
    private static void chooseFile(ADilogJobApply apply, Uri uri) {
        // Clicking the upload field starts the picker; receiveResult returns an intent whose data
        // is the uri, as a real picker would.
        apply.findViewById(R.id.upload_et).performClick();
        shadowOf(apply).receiveResult(shadowOf(apply).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** Fills the name and email of the apply screen or the quote dialog and submits. */
    private static void submit(View form, String name, String email) {
        ((EditText) form.findViewById(R.id.name_et)).setText(name);
        ((EditText) form.findViewById(R.id.email_et)).setText(email);
        // The apply screen and the quote dialog use the same ids for name, email and submit, which
        // is why one helper serves both forms.
        form.findViewById(R.id.submit_bt).performClick();
    }

    /** A picker's content provider whose _data column gives the picked file's path. */
    public static class PickedFiles extends ContentProvider {
        /**
         * Shared through a static field because Robolectric creates the provider instance; a test
         * sets it before the apply screen queries the uri.
         */
        static String path;

        /**
         * Ignores the uri, columns, selection and order, so every uri under the registered
         * authority resolves to the single row holding path.
         */
        @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            cursor.addRow(new Object[]{path});
            return cursor;
        }
        /**
         * onCreate returns true so the provider is usable; the other operations are stubs that the
         * apply flow does not reach.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    @Test
    public void jobListShowsTheJobsFound() throws Exception {
        JobPortalListActicvity list = list(JobPortalListActicvity.class, R.id.job_rv);
        // The backend holds five jobs, and the header counts them with the text "Jobs found".
        assertEquals("5 Jobs found", text(list, R.id.header));
        assertEquals(5, rows(list, R.id.job_rv));
        assertEquals("Consultant Anaesthetist", text(row(list.findViewById(R.id.job_rv), 0), R.id.textViewTitle));
    }

    @Test
    public void searchReloadsTheListWhoseRowOpensAndAppliesForThatJob() throws Exception {
        JobPortalListActicvity list = list(JobPortalListActicvity.class, R.id.job_rv);
        list.findViewById(R.id.fab_search).performClick();
        // peek leaves the intent queued for open to consume, while the copy is kept to route the
        // search result back to the list.
        Intent searchIntent = shadowOf(list).peekNextStartedActivity();
        JobPortalSearchActivity search = open(list, JobPortalSearchActivity.class);
        ((EditText) search.findViewById(R.id.name_et)).setText("city hospital");
        ((EditText) search.findViewById(R.id.email_et)).setText("Mumbai");
        // name_et and email_et on the search screen hold the hospital and the place, reusing the
        // form's ids.
        search.findViewById(R.id.submit_bt).performClick();
        // Submitting finishes the search screen with a result rather than starting a new screen.
        assertTrue(search.isFinishing());
        // Robolectric does not return results between activities on its own, so the list is handed
        // the search screen's result code and intent.
        shadowOf(list).receiveResult(searchIntent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());

        // The list reloads with the search results, in which only one job matches both fields.
        TestSupport.waitFor(() -> rows(list, R.id.job_rv) == 1);
        assertEquals("1 Jobs found", text(list, R.id.header));
        assertEquals("Pain Physician", text(row(list.findViewById(R.id.job_rv), 0), R.id.textViewTitle));
        JobPortalDetailActivity detail = jobDetail(list, 0);
        assertEquals("Pain Physician", text(detail, R.id.textViewTitle));
        // The chosen job's id, 4, travels from the filtered row through the detail screen to the
        // apply screen as the "JOBID" extra.
        assertEquals(4, apply(detail).getIntent().getIntExtra("JOBID", -1));
    }

    @Test
    public void jobDetailShowsTheChosenJob() throws Exception {
        // Position 1 is the second job in the backend's list.
        JobPortalDetailActivity detail = jobDetail(1);
        assertEquals("Senior Resident, Anaesthesia", text(detail, R.id.textViewTitle));
        assertEquals("1 Years", text(detail, R.id.yearexp_tv));
        assertEquals("Lakeside Medical College, Kochi", text(detail, R.id.place_tv));
        assertEquals("Three-year senior residency with teaching duties.", text(detail, R.id.job_desc_tv));
        assertEquals("2025-06-05", text(detail, R.id.posted_date_tv));
        assertEquals("General anaesthesia, obstetric anaesthesia", text(detail, R.id.role_tv));
    }

    @Test
    public void applyUploadsTheChosenResumeForTheJob() throws Exception {
        File resume = folder.newFile("cv-apply.pdf");
        // Known content lets the uploaded bytes be compared exactly.
        Files.write(resume.toPath(), "my resume".getBytes("UTF-8"));
        PickedFiles.path = resume.getAbsolutePath();
        // The authority matches the uri passed to chooseFile, so the apply screen's query reaches
        // PickedFiles and gets the resume's path.
        Robolectric.setupContentProvider(PickedFiles.class, "lanratix.test.files");

        // Position 2 is the job whose job_portal_id is 3.
        ADilogJobApply apply = apply(jobDetail(2));
        chooseFile(apply, Uri.parse("content://lanratix.test.files/document/7"));
        submit(apply.getWindow().getDecorView(), "Asha Rao", "asha@example.com");
        // The upload runs off the main thread, so the test waits for the success toast before
        // checking that the screen closes.
        TestSupport.waitFor(() -> "Job Submitted".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(apply.isFinishing());

        List<Map<String, Object>> kept = BackendServer.kept("applications");
        // The last kept application is the one this test just sent.
        Map<String, Object> application = kept.get(kept.size() - 1);
        // The app sends the name in the part "email" and the email in "mobile".
        assertEquals("Asha Rao", application.get("email"));
        assertEquals("asha@example.com", application.get("mobile"));
        assertEquals("1", application.get("user_id"));
        assertEquals("3", application.get("job_portal_id"));
        // The file name comes from the path the provider returned, not from the content uri.
        assertEquals("cv-apply.pdf", application.get("resume_name"));
        assertArrayEquals("my resume".getBytes("UTF-8"), (byte[]) application.get("resume"));
    }

    @Test
    public void applyRefusesAMissingOrInvalidEmailAndAMissingFile() throws Exception {
        ADilogJobApply apply = apply(jobDetail(0));
        // The count before submitting shows at the end that none of the refused attempts reached
        // the server.
        int before = BackendServer.kept("applications").size();
        submit(apply.getWindow().getDecorView(), "Asha Rao", "");
        // An empty email field is refused with this toast text.
        assertEquals("Please Phone number", ShadowToast.getTextOfLatestToast());
        // "asha@" has no domain, so it fails the email check.
        submit(apply.getWindow().getDecorView(), "Asha Rao", "asha@");
        assertEquals("Please Enter Valid Email ID", ShadowToast.getTextOfLatestToast());
        submit(apply.getWindow().getDecorView(), "Asha Rao", "asha@example.com");
        // With a valid name and email, the missing file is the last thing checked before sending.
        assertEquals("Please select file", ShadowToast.getTextOfLatestToast());
        assertEquals(before, BackendServer.kept("applications").size());

        // A file: uri from the picker is a chosen file too. A server error is told, and the
        // screen stays for another try.
        chooseFile(apply, Uri.fromFile(folder.newFile("cv-file.pdf")));
        // From here the backend answers every request with an error.
        TestSupport.backendAnswersErrors();
        submit(apply.getWindow().getDecorView(), "Asha Rao", "asha@example.com");
        TestSupport.waitFor(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
        // After the error the apply screen stays, keeping the chosen file and fields for another
        // try.
        assertFalse(apply.isFinishing());
        // Restarting the backend restores normal answers, so the same screen can resend with no
        // new choice of file.
        TestSupport.startBackend();
        submit(apply.getWindow().getDecorView(), "Asha Rao", "asha@example.com");
        TestSupport.waitFor(() -> "Job Submitted".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Types into the search box; the filter runs on its own thread and posts the rows back. */
    private static void search(EportalActivity eportal, String typed) throws Exception {
        // The wait ends only when the row count changes, so callers pick texts that change the
        // count.
        int before = rows(eportal, R.id.eportal_rv);
        ((EditText) eportal.findViewById(R.id.search_et)).setText(typed);
        // The filter posts its rows back asynchronously, so the count is polled rather than read
        // right after setText.
        TestSupport.waitFor(() -> rows(eportal, R.id.eportal_rv) != before);
    }

    @Test
    public void eportalListsProductsAndTheSearchBoxFiltersThem() throws Exception {
        EportalActivity eportal = list(EportalActivity.class, R.id.eportal_rv);
        // The backend holds four products.
        assertEquals(4, rows(eportal, R.id.eportal_rv));
        // "oxi" matches only the pulse oximeter.
        search(eportal, "oxi");
        assertEquals(1, rows(eportal, R.id.eportal_rv));
        assertEquals("Pulse Oximeter", text(row(eportal.findViewById(R.id.eportal_rv), 0), R.id.info_text));
    }

    @Test
    public void eportalFilterIgnoresCaseAndAnEmptyTextRestoresAll() throws Exception {
        EportalActivity eportal = list(EportalActivity.class, R.id.eportal_rv);
        // Upper-case "MASK" still matches "Surgical Mask", showing the filter ignores case.
        search(eportal, "MASK");
        assertEquals(1, rows(eportal, R.id.eportal_rv));
        assertEquals("Surgical Mask (Box of 50)", text(row(eportal.findViewById(R.id.eportal_rv), 0), R.id.info_text));
        // No product matches, so the list empties.
        search(eportal, "stethoscope");
        assertEquals(0, rows(eportal, R.id.eportal_rv));
        // Clearing the box brings back all four rows, which also changes the count the helper
        // waits on.
        search(eportal, "");
        assertEquals(4, rows(eportal, R.id.eportal_rv));
    }

    private static EportalProductDetailActivity productDetail(int position) throws Exception {
        return productDetail(list(EportalActivity.class, R.id.eportal_rv), position);
    }

    private static EportalProductDetailActivity productDetail(EportalActivity eportal, int position) throws Exception {
        // eportl_ll is the clickable layout inside the product row.
        row(eportal.findViewById(R.id.eportal_rv), position).findViewById(R.id.eportl_ll).performClick();
        EportalProductDetailActivity detail = open(eportal, EportalProductDetailActivity.class);
        // The product is fetched after the screen opens, so the wait is for its name.
        TestSupport.waitFor(() -> !text(detail, R.id.product_name_tv).isEmpty());
        return detail;
    }

    @Test
    public void productDetailShowsTheChosenProduct() throws Exception {
        EportalProductDetailActivity detail = productDetail(1);
        assertEquals("Laryngoscope Set", text(detail, R.id.product_name_tv));
        assertEquals("Macintosh blades 2, 3 and 4 with a fibre-optic handle.", text(detail, R.id.detail_tv));
        // The product has no image: the placeholder shows once Picasso's batch delay has passed.
        ImageView image = detail.findViewById(R.id.product_iv);
        // Each poll moves the clock 100 ms forward so Picasso's delayed batch can deliver; the
        // check passes once the drawable comes from R.drawable.noimage.
        TestSupport.waitFor(() -> {
            ShadowSystemClock.advanceBy(Duration.ofMillis(100));
            return image.getDrawable() != null && shadowOf(image.getDrawable()).getCreatedFromResId() == R.drawable.noimage;
        });
    }

    @Test
    public void counterCountsUpAndDownButNeverBelowZero() throws Exception {
        EportalProductDetailActivity detail = productDetail(0);
        // At zero, minus leaves the count at "0".
        detail.findViewById(R.id.minus_tv).performClick();
        assertEquals("0", text(detail, R.id.total_num_tv));
        detail.findViewById(R.id.plus_tv).performClick();
        detail.findViewById(R.id.plus_tv).performClick();
        // Two taps on plus from zero give "2", and one minus then gives "1".
        assertEquals("2", text(detail, R.id.total_num_tv));
        detail.findViewById(R.id.minus_tv).performClick();
        assertEquals("1", text(detail, R.id.total_num_tv));
    }

    @Test
    public void quoteFromTheListIsSentAndKept() throws Exception {
        EportalActivity eportal = list(EportalActivity.class, R.id.eportal_rv);
        // Row 2 holds the product with eportal_id 3; its quote link opens an ADialog over the
        // list.
        row(eportal.findViewById(R.id.eportal_rv), 2).findViewById(R.id.get_quote_tv).performClick();
        Dialog quote = ShadowDialog.getLatestDialog();
        assertTrue(quote instanceof ADialog);
        Map<String, Object> kept = sendQuote(quote);
        // A successful send closes the dialog.
        assertFalse(quote.isShowing());
        // The kept quote holds the saved user, the row's product, and the three form fields.
        assertEquals("{user_id=1, eportal_id=3, name=Quote Buyer, email=buyer@example.com, mobile=9876543210}",
                kept.toString());
    }

    /** Fills and sends the quote dialog; returns the quote the server kept last. */
    private static Map<String, Object> sendQuote(Dialog quote) throws Exception {
        ((EditText) quote.findViewById(R.id.phone_number_et)).setText("9876543210");
        // The phone field is set first because the shared submit helper only fills name and email.
        submit(quote.getWindow().getDecorView(), "Quote Buyer", "buyer@example.com");
        TestSupport.waitFor(() -> "Quote Submitted".equals(ShadowToast.getTextOfLatestToast()));
        List<Map<String, Object>> quotes = BackendServer.kept("quotes");
        // The last kept quote is the one just sent.
        return quotes.get(quotes.size() - 1);
    }

    @Test
    public void filteredRowQuotesAndOpensThatProduct() throws Exception {
        EportalActivity eportal = list(EportalActivity.class, R.id.eportal_rv);
        // "glove" leaves one row, whose product is the nitrile gloves with eportal_id 4.
        search(eportal, "glove");
        row(eportal.findViewById(R.id.eportal_rv), 0).findViewById(R.id.get_quote_tv).performClick();
        // The quote goes to product 4, not to the unfiltered first product, so filtered positions
        // map to filtered items.
        assertEquals("4", sendQuote(ShadowDialog.getLatestDialog()).get("eportal_id"));
        // The same filtered row 0 opens the gloves, not the first product of the full list.
        assertEquals("Nitrile Gloves (Box of 100)", text(productDetail(eportal, 0), R.id.product_name_tv));
    }

    @Test
    public void serverErrorsKeepTheQuoteOpenAndTheProductHidden() throws Exception {
        EportalActivity eportal = list(EportalActivity.class, R.id.eportal_rv);
        row(eportal.findViewById(R.id.eportal_rv), 2).findViewById(R.id.get_quote_tv).performClick();
        Dialog quote = ShadowDialog.getLatestDialog();
        // The backend switches to errors after the dialog opens, so only the send fails.
        TestSupport.backendAnswersErrors();
        submit(quote.getWindow().getDecorView(), "Quote Buyer", "buyer@example.com");
        TestSupport.waitFor(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
        // The dialog stays open after the failure, keeping the entered fields.
        assertTrue(quote.isShowing());

        // Without the product the content, and with it the quote button, stays hidden.
        int toasts = ShadowToast.shownToastCount();
        // The backend still answers errors, so the detail screen cannot load its product.
        row(eportal.findViewById(R.id.eportal_rv), 0).findViewById(R.id.eportl_ll).performClick();
        EportalProductDetailActivity detail = open(eportal, EportalProductDetailActivity.class);
        // The failure toast's text is not fixed here, so the wait is for any new toast by count.
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        // scrol_main holds the product content and its quote button.
        assertEquals(View.GONE, detail.findViewById(R.id.scrol_main).getVisibility());
    }

    @Test
    public void quoteFromTheDetailRefusesNoNameAndAnInvalidEmail() throws Exception {
        // Position 3 is the fourth product, opened through its detail screen.
        EportalProductDetailActivity detail = productDetail(3);
        // The detail screen's quote button opens the same ADialog as the list rows.
        detail.findViewById(R.id.get_quote_bt).performClick();
        Dialog quote = ShadowDialog.getLatestDialog();
        assertTrue(quote instanceof ADialog);
        int before = BackendServer.kept("quotes").size();
        // An empty name is refused before the email is checked.
        submit(quote.getWindow().getDecorView(), "", "buyer@example.com");
        assertEquals("Please Enter Name", ShadowToast.getTextOfLatestToast());
        // "buyer.example.com" has no @, so it fails the email check.
        submit(quote.getWindow().getDecorView(), "Quote Buyer", "buyer.example.com");
        assertEquals("Please Enter Valid Email ID", ShadowToast.getTextOfLatestToast());
        assertTrue(quote.isShowing());
        // Both refusals sent nothing, so the kept quote count is unchanged.
        assertEquals(before, BackendServer.kept("quotes").size());
    }
}
