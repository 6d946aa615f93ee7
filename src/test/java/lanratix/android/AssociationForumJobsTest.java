/*
 * Robolectric tests for the association doctor grid and detail, and for the forum and
 * student-portal question and answer screens, against a backend started before each test with a
 * saved login. askOpenAndAnswer runs the whole ask, reload, open and answer path for either
 * question screen, given its list screen, backend store, answer screen and id extra. submit fills
 * in and sends whichever popup dialog is latest. refusesEmpty and refused check how that popup
 * deals with blank text and with server errors. posts counts what a store holds, so a test can
 * show that nothing was sent.
 */
package lanratix.android;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import lanratix.android.Adapter.ISA_Grid_Adapter;
import lanratix.android.modelClasses.Registration.Doctorsdata;
import lanratix.backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import static lanratix.android.TestSupport.row;
import static lanratix.android.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Association, Forum and Student portal. */
@RunWith(RobolectricTestRunner.class)
public class AssociationForumJobsTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startBackend();
        TestSupport.saveLogin("2");
    }

    @Test
    public void associationGridRefreshesAndOpensDoctor() throws Exception {
        ISA_Chapter_Activity isa = Robolectric.buildActivity(ISA_Chapter_Activity.class).setup().get();
        final RecyclerView grid = (RecyclerView) isa.findViewById(R.id.isagrid);
        final Spinner spinner = (Spinner) isa.findViewById(R.id.assSpinner);
        // Both adapters are set only after the server has answered, so rows and spinner items can
        // be read once both exist.
        TestSupport.waitFor(() -> grid.getAdapter() != null && spinner.getAdapter() != null);
        // Position 0 is the prompt and the departments start at 1.
        assertEquals("Choose your department", spinner.getAdapter().getItem(0));
        assertEquals("Anaesthesiology", spinner.getAdapter().getItem(1));
        assertEquals("Dr. Meena Iyer", text(row(grid, 0), R.id.txt_dr_name));

        // A refresh puts in a new adapter instead of updating the old one, so a change in adapter
        // identity shows the reload finished; after it, five doctors are listed.
        final RecyclerView.Adapter before = grid.getAdapter();
        TestSupport.swipeDown((SwipeRefreshLayout) isa.findViewById(R.id.isaRefresh_layout));
        TestSupport.waitFor(() -> grid.getAdapter() != before);
        assertEquals(5, grid.getAdapter().getItemCount());

        row(grid, 0).performClick();
        Intent next = shadowOf(isa).getNextStartedActivity();
        assertEquals(ISA_Deatail_Activity.class.getName(), next.getComponent().getClassName());
        final ISA_Deatail_Activity detail = Robolectric.buildActivity(ISA_Deatail_Activity.class, next).setup().get();
        // The detail screen fills its fields from the server, so the test waits for the name
        // before checking the labelled lines.
        TestSupport.waitFor(() -> text(detail, R.id.doc_name).length() > 0);
        assertEquals("Dr. Meena Iyer", text(detail, R.id.doc_name));
        assertEquals("Consultant Anaesthesiologist", text(detail, R.id.doc_desi));
        assertEquals("ISA Designation : Chapter Secretary", text(detail, R.id.doc_isa_desi));
        assertEquals("Email : meena@example.com", text(detail, R.id.doc_email));
        assertEquals("Phone : 9841100000", text(detail, R.id.doc_phone));
        assertEquals("State : Tamil Nadu", text(detail, R.id.doc_state));
        assertEquals("City : Chennai", text(detail, R.id.doc_city));
    }

    @Test
    public void forumQuestionIsAskedOpenedAndAnswered() throws Exception {
        // The forum keeps questions in "questions" and passes the question id to its answer screen
        // as "id".
        askOpenAndAnswer(ForumList_Activity.class, "questions", Forum_QA_Activity.class, "id");
    }

    @Test
    public void studentPortalQuestionIsAskedOpenedAndAnswered() throws Exception {
        // The student portal uses its own store and the extra "quesid", so the same helper can
        // check that the two screens stay apart.
        askOpenAndAnswer(StudentPortalList.class, "student_questions", StudentPortalQAActivity.class, "quesid");
    }

    @Test
    public void emptyQuestionOrAnswerIsRefused() throws Exception {
        // List screens open the question popup from head, and answer screens open the answer popup
        // from answer_tv with an existing question id.
        refusesEmpty(Robolectric.buildActivity(ForumList_Activity.class).setup().get(), R.id.head, "questions");
        refusesEmpty(Robolectric.buildActivity(StudentPortalList.class).setup().get(), R.id.head, "student_questions");
        refusesEmpty(Robolectric.buildActivity(Forum_QA_Activity.class,
                new Intent().putExtra("id", "1")).setup().get(), R.id.answer_tv, "questions");
        refusesEmpty(Robolectric.buildActivity(StudentPortalQAActivity.class,
                new Intent().putExtra("quesid", "1")).setup().get(), R.id.answer_tv, "student_questions");
    }

    @Test
    public void unknownIdShowsServerMessage() throws Exception {
        Robolectric.buildActivity(ISA_Deatail_Activity.class, new Intent().putExtra("id", "999")).setup();
        Robolectric.buildActivity(Forum_QA_Activity.class, new Intent().putExtra("id", "999")).setup();
        Robolectric.buildActivity(StudentPortalQAActivity.class, new Intent().putExtra("quesid", "999")).setup();
        // Waiting for three toasts, one for each screen, makes sure every screen has heard back
        // from the server before the messages are checked.
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() == 3);
        assertTrue(ShadowToast.showedToast("Doctor not found"));
        assertTrue(ShadowToast.showedToast("Question not found"));
    }

    @Test
    public void answerOrQuestionTheServerRefusesIsReported() throws Exception {
        final Activity qa = Robolectric.buildActivity(Forum_QA_Activity.class,
                new Intent().putExtra("id", "1")).setup().get();
        // Waits for the question to load first, so the error mode that refused() switches on only
        // affects posting the answer.
        TestSupport.waitFor(() -> text(qa, R.id.forum_ques).length() > 0);
        refused(qa, R.id.answer_tv);
        // Started again so the next screen's list and departments load normally; refused()
        // switches to errors only once both are shown.
        TestSupport.startBackend();
        final Activity list = Robolectric.buildActivity(StudentPortalList.class).setup().get();
        TestSupport.waitFor(() -> TestSupport.rows(list, R.id.forum_recyclerView) > 0
                && ((Spinner) list.findViewById(R.id.depSpinner)).getAdapter() != null);
        refused(list, R.id.head);
    }

    @Test
    public void recycledRowOfADoctorWithoutPhotoKeepsThePlaceholder() throws Exception {
        ISA_Chapter_Activity isa = Robolectric.buildActivity(ISA_Chapter_Activity.class).setup().get();
        String photo = "android.resource://lanratix.android/" + R.drawable.back_icon;
        // Two doctors: the first has a local picture, the second has no photo at all.
        List<Doctorsdata> doctors = new Gson().fromJson("[{\"photo1\": \"" + photo + "\"}, {}]",
                new TypeToken<List<Doctorsdata>>() { }.getType());
        ISA_Grid_Adapter adapter = new ISA_Grid_Adapter(isa, doctors);
        ISA_Grid_Adapter.MyViewHolder holder =
                adapter.onCreateViewHolder((RecyclerView) isa.findViewById(R.id.isagrid), 0);
        // Binding one holder to row 0 and then to row 1 is what recycling does; row 1 has no
        // photo, so the holder must end on the placeholder even if row 0's picture finishes
        // loading later.
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        // The same picture into another view, past the cache: once it shows, the row's load is done too.
        final ImageView other = new ImageView(isa);
        Picasso.with(isa).load(photo).resize(70, 70).memoryPolicy(MemoryPolicy.NO_CACHE).into(other);
        TestSupport.waitFor(() -> {
            // Each poll moves the clock on by 100 ms so that work scheduled on the clock can run.
            ShadowSystemClock.advanceBy(Duration.ofMillis(100));
            return other.getDrawable() != null;
        });
        ImageView image = holder.itemView.findViewById(R.id.image);
        // The row image still shows the placeholder, so the finished load of row 0's picture did
        // not overwrite the recycled row.
        assertEquals(R.drawable.noimage, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    /** With the server answering errors, a text posted from the screen's popup is reported as not saved. */
    private static void refused(Activity screen, int opener) throws Exception {
        TestSupport.backendAnswersErrors();
        // Counting toasts first makes the wait below react only to a toast from this post, not one
        // shown earlier.
        int toasts = ShadowToast.shownToastCount();
        screen.findViewById(opener).performClick();
        // The text is not blank, so the popup closes, and the failure is shown only after the
        // server answers.
        submit("Not saved");
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
    }

    /** Asks a question from the list screen, opens it from the reloaded list and answers it. */
    private static void askOpenAndAnswer(Class<? extends Activity> listScreen, String store,
                                         Class<? extends Activity> qaScreen, String idExtra) throws Exception {
        Activity list = Robolectric.buildActivity(listScreen).setup().get();
        final RecyclerView questions = (RecyclerView) list.findViewById(R.id.forum_recyclerView);
        final Spinner spinner = (Spinner) list.findViewById(R.id.depSpinner);
        // The question list and the department spinner are filled by separate answers from the
        // server, and both must be there before asking.
        TestSupport.waitFor(() -> questions.getAdapter() != null && spinner.getAdapter() != null);
        assertEquals("Cardiology", spinner.getSelectedItem());

        // A nanosecond stamp makes the question unique, so it can be told apart from anything
        // already in the store.
        String question = "Question " + System.nanoTime();
        final RecyclerView.Adapter before = questions.getAdapter();
        list.findViewById(R.id.head).performClick();
        submit(question);
        // Posting reloads the list with a new adapter, and the new question must be its first row.
        TestSupport.waitFor(() -> questions.getAdapter() != before);
        assertEquals(question, text(row(questions, 0), R.id.name));
        // The store's last entry is the newest, so it is the question just posted.
        Map<String, Object> kept = BackendServer.kept(store).get(BackendServer.kept(store).size() - 1);
        assertEquals(question, kept.get("question"));
        assertEquals("1", kept.get("user_id"));

        row(questions, 0).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(qaScreen.getName(), next.getComponent().getClassName());
        // The row must pass the stored id under the screen's own extra name, or the answer screen
        // would load a different question.
        assertEquals(kept.get("id"), next.getStringExtra(idExtra));
        final Activity qa = Robolectric.buildActivity(qaScreen, next).setup().get();
        TestSupport.waitFor(() -> text(qa, R.id.forum_ques).length() > 0);
        assertEquals(question, text(qa, R.id.forum_ques));
        final RecyclerView answers = (RecyclerView) qa.findViewById(R.id.forum_QA_recyclerView);
        // A new question has no answers, and its answer list gets an adapter only once the first
        // answer comes back.
        assertNull(answers.getAdapter());

        qa.findViewById(R.id.answer_tv).performClick();
        submit("My answer");
        TestSupport.waitFor(() -> answers.getAdapter() != null);
        assertEquals("My answer", text(row(answers, 0), R.id.txt_ans_forum));
    }

    /** An empty popup shows the message and stays open, and the server gets no question or answer. */
    private static void refusesEmpty(Activity screen, int opener, String store) throws Exception {
        // Waits until the latest dialog is closed, so the dialog that submit picks up afterwards
        // is the popup just opened.
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        int posts = posts(store);
        int toasts = ShadowToast.shownToastCount();
        screen.findViewById(opener).performClick();
        // Two spaces are blank once trimmed, so the popup has to refuse them and stay open.
        submit("  ");
        // Exactly one new toast, so the message was shown once for the single tap.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("Please Enter Your Answer", ShadowToast.getTextOfLatestToast());
        ShadowDialog.getLatestDialog().findViewById(R.id.back_que).performClick();
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The same count before and after shows that nothing was posted to the store.
        assertEquals(posts, posts(store));
    }

    /** Questions and answers the server keeps in the store. */
    @SuppressWarnings("unchecked")
    private static int posts(String store) {
        // Each stored question counts one plus its answers, so two questions with 0 and 3 answers
        // count 5.
        int posts = 0;
        for (Map<String, Object> question : BackendServer.kept(store)) {
            posts += 1 + ((List<Object>) question.get("answers")).size();
        }
        return posts;
    }

    /** Types into the open popup and taps its submit button; the popup closes unless the text is blank. */
    private static void submit(String typed) {
        Dialog popup = ShadowDialog.getLatestDialog();
        ((EditText) popup.findViewById(R.id.et_user_ans)).setText(typed);
        popup.findViewById(R.id.btn_submit_ans).performClick();
        // The popup should still be showing only when the typed text is blank after trimming.
        assertEquals(typed.trim().isEmpty(), popup.isShowing());
    }
}
