/*
 * Robolectric tests for the calendar list, the reminder popup with its date and time pickers, the
 * event detail page, the attending popup and the register link. They run against a backend started
 * before each test with saved login "1". The events the tests expect fall in the current month.
 * Dates are built from today, so a reminder day can always be picked as today or later. The
 * helpers open the list or the detail page and wait for their data. They also drive the pickers
 * through the latest dialog and read reminders or attendance the server keeps for user 1.
 */
package lanratix.android;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;

import lanratix.android.Medical_Indemnity.Insurance_webview_page;
import lanratix.backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.Map;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static lanratix.android.TestSupport.row;
import static lanratix.android.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The month's events, reminders, the event page, attending and the register link. */
@RunWith(RobolectricTestRunner.class)
public class CalendarJobsTest {

    /**
     * The day-month-year form, with zero-padded day and month, that the reminder popup shows and
     * the server stores; day 5 of month 3 begins "05-03-".
     */
    private static final DateTimeFormatter SENT = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    /**
     * YearMonth.toString gives "yyyy-MM", so adding "-10" forms the event dates the screens are
     * expected to show this month.
     */
    private final String month = YearMonth.now().toString();

    @Before
    public void setUp() throws Exception {
        TestSupport.startBackend();
        TestSupport.saveLogin("1");
    }

    @Test
    public void listShowsThisMonthsEventsOfTheUsersDepartment() throws Exception {
        Calendar_Activity calendar = listed();
        // Only the two events of the user's department are listed, in the order shown.
        assertEquals(2, list(calendar).getAdapter().getItemCount());
        View row = row(list(calendar), 0);
        assertEquals("Annual Anaesthesia Conference", text(row, R.id.cal_event_name));
        assertEquals("Venue : Chennai", text(row, R.id.cal_city));
        assertEquals("Start Date to End Date : " + month + "-10 to " + month + "-12", text(row, R.id.cal_date));
        assertEquals("Last Date for Registration : " + month + "-12", text(row, R.id.cal_event_last_date));
        assertEquals("Cost : INR 2500", text(row, R.id.cal_fee));
        assertEquals("Three days of talks, panels and hands-on workshops.", text(row, R.id.cal_desc));
        assertEquals("Airway Management Workshop", text(row(list(calendar), 1), R.id.cal_event_name));
    }

    @Test
    public void remindMeSendsThePickedDateAndTimeForTheRowsEvent() throws Exception {
        Calendar_Activity calendar = listed();
        row(list(calendar), 1).findViewById(R.id.btn_remindme).performClick();
        // Tapping a row's remind button records that row's event id; row 1 is event "2".
        assertEquals("2", calendar.cal_id);
        // Three days ahead is safely in the future, so the date check cannot refuse it.
        LocalDate day = LocalDate.now().plusDays(3);
        Dialog popup = remind(day, 9, 5);
        assertEquals(day.format(SENT), text(popup.getWindow().getDecorView(), R.id.txt_date));
        popup.findViewById(R.id.btn_submit_ans).performClick();

        TestSupport.waitFor(() -> "Reminder set successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(day.format(SENT), kept("reminders", "2").get("reminder_date"));
        // Hour 9 and minute 5 are sent zero-padded as "09:05".
        assertEquals("09:05", kept("reminders", "2").get("reminder_time"));
    }

    @Test
    public void reminderDateMustNotBeInThePast() throws Exception {
        row(list(listed()), 0).findViewById(R.id.btn_remindme).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        // Yesterday is refused with a toast, and the date text stays "Select Date".
        pickDate(popup, LocalDate.now().minusDays(1));
        assertEquals("Please select future date from current date", ShadowToast.getTextOfLatestToast());
        assertEquals("Select Date", text(popup.getWindow().getDecorView(), R.id.txt_date));
        // Today is accepted, so the check refuses only days before the current one.
        pickDate(popup, LocalDate.now());
        assertEquals(LocalDate.now().format(SENT), text(popup.getWindow().getDecorView(), R.id.txt_date));
    }

    @Test
    public void rowOpensTheEventPageWhoseReminderTurnsTheButtonToReminded() throws Exception {
        Calendar_Activity calendar = listed();
        row(list(calendar), 0).performClick();
        Intent intent = shadowOf(calendar).getNextStartedActivity();
        assertEquals(Calendar_Detailpage_Activity.class.getName(), intent.getComponent().getClassName());
        View page = detail(intent).getWindow().getDecorView();
        assertEquals("Annual Anaesthesia Conference", text(page, R.id.cal_d_event_name));
        assertEquals("Chennai Trade Centre, Nandambakkam", text(page, R.id.cal_d_city));
        assertEquals(month + "-10 to " + month + "-12", text(page, R.id.cal_d_date));
        assertEquals("Fee : 2500 Rs", text(page, R.id.cal_d_fee));
        assertEquals("Three days of talks, panels and hands-on workshops.", text(page, R.id.cal_d_desc));

        page.findViewById(R.id.btn_remindme_detail).performClick();
        LocalDate day = LocalDate.now();
        Dialog popup = remind(day, 18, 30);
        assertEquals(day.format(SENT), text(popup.getWindow().getDecorView(), R.id.txt_date));
        popup.findViewById(R.id.btn_submit_ans).performClick();
        // After the server saves the reminder, the detail button's text becomes REMINDED.
        TestSupport.waitFor(() -> "REMINDED".equals(text(page, R.id.btn_remindme_detail)));
        assertEquals(day.format(SENT), kept("reminders", "1").get("reminder_date"));
        assertEquals("18:30", kept("reminders", "1").get("reminder_time"));
    }

    @Test
    public void attendingSendsEachAnswerAndTheReloadedPagePreChecksIt() throws Exception {
        Calendar_Detailpage_Activity detail = detail(new Intent().putExtra("id", "2"));
        Dialog popup = attending(detail);
        // Before any answer is sent, the label of the "no" choice is the one checked.
        assertTrue(((CompoundButton) popup.findViewById(R.id.et_na1)).isChecked());
        // A choice is its radio button or its label.
        int[][] choices = {{R.id.et_maybe, R.id.et_maybe1}, {R.id.et_attend1, R.id.et_attend1},
                {R.id.et_na, R.id.et_na1}};
        String[] sent = {"maybe", "yes", "no"};
        for (int i = 0; i < sent.length; i++) {
            popup.findViewById(choices[i][0]).performClick();
            String status = sent[i];
            // Waits until the server holds the new status and the page's progress dialog has
            // closed, so the popup reopened next reflects the reloaded page.
            TestSupport.waitFor(() -> status.equals(kept("attendance", "2").get("attending_status"))
                    && !detail.progressDialog.isShowing());
            popup = attending(detail);
            // The checked control may be the other one of the pair, as each row of choices lists
            // what is clicked and then what must end up checked.
            assertTrue(((CompoundButton) popup.findViewById(choices[i][1])).isChecked());
        }
    }

    @Test
    public void registerOpensTheEventsRegisterPage() throws Exception {
        Calendar_Detailpage_Activity detail = detail(new Intent().putExtra("id", "1"));
        detail.findViewById(R.id.btn_reg_detail).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(Insurance_webview_page.class.getName(), intent.getComponent().getClassName());
        Insurance_webview_page web = Robolectric.buildActivity(Insurance_webview_page.class, intent).setup().get();
        assertEquals("Calender", text(web, R.id.normal_title));
        // The register page opens in a web view titled "Calender", with the event id at the end of
        // its address.
        assertEquals("https://example.org/register/1",
                shadowOf((WebView) web.findViewById(R.id.webView1)).getLastLoadedUrl());
    }

    @Test
    public void registerOnAnEventPageThatFailedToLoadOpensNothing() throws Exception {
        TestSupport.backendAnswersErrors();
        Calendar_Detailpage_Activity detail = Robolectric.buildActivity(Calendar_Detailpage_Activity.class,
                new Intent().putExtra("id", "1")).setup().get();
        // Waits for the failed load to end, so the click below happens on a page that has no event
        // data.
        TestSupport.waitFor(() -> !detail.progressDialog.isShowing());
        detail.findViewById(R.id.btn_reg_detail).performClick();
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    /** Calendar_Activity with its rows loaded. */
    private static Calendar_Activity listed() throws InterruptedException {
        Calendar_Activity calendar = Robolectric.buildActivity(Calendar_Activity.class).setup().get();
        // The rows come from the server, so the test waits for at least one row before using the
        // list.
        TestSupport.waitFor(() -> list(calendar).getAdapter().getItemCount() > 0);
        return calendar;
    }

    private static RecyclerView list(Calendar_Activity calendar) {
        return (RecyclerView) calendar.findViewById(R.id.cal_recyclerView);
    }

    /** The event page, once its details are shown. */
    private static Calendar_Detailpage_Activity detail(Intent intent) throws InterruptedException {
        Calendar_Detailpage_Activity detail = Robolectric.buildActivity(Calendar_Detailpage_Activity.class, intent)
                .setup().get();
        // An event name shows the page's details have arrived from the server.
        TestSupport.waitFor(() -> !text(detail, R.id.cal_d_event_name).isEmpty());
        return detail;
    }

    private static Dialog attending(Calendar_Detailpage_Activity detail) {
        detail.findViewById(R.id.btn_attending).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** Picks the day and time in the reminder popup just opened, and returns the popup. */
    private static Dialog remind(LocalDate day, int hour, int minute) {
        Dialog popup = ShadowDialog.getLatestDialog();
        pickDate(popup, day);
        popup.findViewById(R.id.time).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The time picker's positive button passes the updated hour and minute back to the popup.
        picker.updateTime(hour, minute);
        picker.getButton(BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the callbacks the picker posted, so the popup shows the
        // choice before it is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return popup;
    }

    private static void pickDate(Dialog popup, LocalDate day) {
        popup.findViewById(R.id.date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from 0, so the LocalDate month is lowered by one.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the server keeps in the named store for user 1 and this event (empty if nothing). */
    private static Map<String, Object> kept(String store, String event) {
        // Returns the first entry for user 1 and this event; returning an empty map rather than
        // null lets callers call get inside a wait while nothing is stored yet.
        for (Map<String, Object> entry : BackendServer.kept(store)) {
            if ("1".equals(entry.get("user_id")) && event.equals(entry.get("calender_id"))) {
                return entry;
            }
        }
        return Collections.emptyMap();
    }
}
