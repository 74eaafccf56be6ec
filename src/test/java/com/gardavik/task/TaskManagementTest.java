/*
 * Robolectric tests that log in through AppDriver, open a hub from the home screen's card, and
 * walk the task and week-off screens as a user would, asserting only on shown texts. A screen is
 * reached by tapping a visible text; tap climbs to the nearest clickable ancestor and idles, then
 * AppDriver.next opens whatever activity the tap started. Bottom sheets are looked up by fragment
 * tag, dropdowns are filled once their adapters exist, and dates go through the date picker
 * dialog. Multi-line expected strings depend on visibleTexts writing one shown text per line in
 * view-tree order, so they also check the order and adjacency of those texts.
 */
package com.gardavik.task;

import static com.gardavik.support.AppDriver.idleUntil;
import static com.gardavik.support.AppDriver.next;
import static com.gardavik.support.AppDriver.visibleTexts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.gardavik.R;
import com.gardavik.activities.taskmanagement.TaskManagementMainActivity;
import com.gardavik.activities.taskmanagement.admin.AdminAddTaskActivity;
import com.gardavik.activities.taskmanagement.admin.AdminTaskListActivity;
import com.gardavik.activities.taskmanagement.user.TaskDetailsActivity;
import com.gardavik.activities.taskmanagement.user.UserTaskListActivity;
import com.gardavik.activities.weekOff.ApproverWeekOffMainActivity;
import com.gardavik.activities.weekOff.UserWeekOffMainActivity;
import com.gardavik.activities.weekOff.WeekOffMainSelectionActivity;
import com.gardavik.support.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TaskManagementTest {

    @Before
    public void setUp() {
        // Resets the server and the static session before each test, so a task or week-off change
        // made by one test is not seen by the next.
        AppDriver.startServer();
    }

    @Test
    public void userOpensTheirTaskFromTheHubAndPausesItForADependency() {
        TaskManagementMainActivity hub = openTaskHub("EMP001", "User@123");
        String tiles = visibleTexts(hub);
        // Because texts are joined with newlines in tree order, this checks that the four tiles
        // appear in this order with nothing between them.
        assertTrue(tiles, tiles.contains("My Task\nManage Task\nProject Management\nFollow Up"));

        tap(hub, "My Task");
        UserTaskListActivity list = next(hub, UserTaskListActivity.class);
        // The list is filled from a request, so the test polls until project, list, task and
        // status show in that order.
        waitFor(list, "Plant Maintenance\nWeekly Checks\nInspect cooling pumps\nNot Started");
        tap(list, "Inspect cooling pumps");
        TaskDetailsActivity task = next(list, TaskDetailsActivity.class);
        waitFor(task, "Not Started");
        String details = visibleTexts(task);
        // The note, person and policy lines must be adjacent and in that order; the attachment
        // name may be anywhere on the screen.
        assertTrue(details, details.contains("Read before opening the pumps\nMeena Joshi\nSafety policy") && details.contains("receipt.png"));
        tap(task, "Start");
        // The new status shows only after the server answers the Start request, hence the wait
        // instead of a direct read.
        waitFor(task, "In Progress");

        tap(task, "Pause");
        // The pause sheet is a dialog fragment found by its tag. sheet waits for the fragment and
        // idles once more so its view exists before fields are read.
        View sheet = sheet(task, "pause_task");
        pick(sheet.findViewById(R.id.tv_auto_complete_dependency), "Waiting for material");
        ((EditText) sheet.findViewById(R.id.et_comment)).setText("Pump seals not delivered");
        sheet.findViewById(R.id.btn_submit).performClick();
        // After submitting, the screen must show the paused status and offer Resume in place of
        // Pause.
        waitFor(task, "Paused");
        assertTrue(visibleTexts(task).contains("Resume"));

        // The hub activity is still alive under the task screen, so tapping it opens a fresh list
        // that must show the status the server now holds.
        tap(hub, "My Task");
        waitFor(next(hub, UserTaskListActivity.class), "Inspect cooling pumps\nPaused");
    }

    @Test
    public void adminAddsATaskListAndATaskThroughTheWizardThenEditsIt() {
        TaskManagementMainActivity hub = openTaskHub("ADM001", "Admin@123");
        tap(hub, "Manage Task");
        AdminTaskListActivity list = next(hub, AdminTaskListActivity.class);
        // The seeded list must be shown before a new one is added.
        waitFor(list, "Weekly Checks");

        tap(list, "Add Task List");
        View sheet = sheet(list, "add_task_list");
        ((EditText) sheet.findViewById(R.id.et_task_list_name)).setText("Safety Audits");
        pick(sheet.findViewById(R.id.tv_auto_complete_task_project), "Plant Maintenance");
        ((EditText) sheet.findViewById(R.id.et_description)).setText("Monthly audits");
        sheet.findViewById(R.id.btn_submit).performClick();
        // The new list shows its own Add Task button right after its name. The next step finds
        // that button inside the card two parents above the name, because every list has one.
        waitFor(list, "Safety Audits\nAdd Task");

        ((View) AppDriver.withText(list.getWindow().getDecorView(), "Safety Audits").getParent().getParent())
                .findViewById(R.id.btn_add_task).performClick();
        AdminAddTaskActivity wizard = next(list, AdminAddTaskActivity.class);
        AppDriver.type(wizard, R.id.et_task_title, "Audit fire exits");
        AppDriver.type(wizard, R.id.et_task_description, "All floors");
        // The wizard moves forward with Next: first title and description, then assignee and
        // priority, then dates and repetition, then a summary.
        tap(wizard, "Next");
        pick(wizard.findViewById(R.id.tv_auto_complete_assignee), "Meena Joshi");
        pick(wizard.findViewById(R.id.tv_auto_complete_priority), "High");
        tap(wizard, "Next");
        // Months are zero-based in DatePickerDialog.updateDate, so month 0 appears as 01 in the
        // summary checked below.
        pickDate(wizard, R.id.et_start_date, 2030, 0, 10);
        pickDate(wizard, R.id.et_due_date, 2030, 0, 12);
        pick(wizard.findViewById(R.id.tv_auto_complete_repetition), "Once");
        tap(wizard, "Next");
        assertTrue(visibleTexts(wizard).contains("Audit fire exits\nAll floors\n2030-01-10 to 2030-01-12"));
        tap(wizard, "Save Task");
        // The test waits until the wizard is finishing before it reopens the list from the hub.
        idleUntil(wizard::isFinishing);

        tap(hub, "Manage Task");
        AdminTaskListActivity reopened = next(hub, AdminTaskListActivity.class);
        // The reopened list must show the new task under the new list, with its status and
        // assignee, in that order.
        waitFor(reopened, "Safety Audits\nAdd Task\nAudit fire exits\nNot Started\nMeena Joshi");

        tap(reopened, "Audit fire exits");
        // Tapping an existing task opens the same wizard, filled with the task's saved values.
        AdminAddTaskActivity edit = next(reopened, AdminAddTaskActivity.class);
        assertTrue(visibleTexts(edit).contains("Audit fire exits"));
        AppDriver.type(edit, R.id.et_task_title, "Audit fire exits and alarms");
        tap(edit, "Next");
        // The waits on the second and third pages check that the saved assignee, priority and
        // repetition are loaded back into the form.
        waitFor(edit, "Meena Joshi\nHigh");
        tap(edit, "Next");
        waitFor(edit, "Once");
        tap(edit, "Next");
        tap(edit, "Update Task");
        idleUntil(edit::isFinishing);
        tap(hub, "Manage Task");
        // A fresh list must show the edited title, which shows the update reached the server.
        waitFor(next(hub, AdminTaskListActivity.class), "Audit fire exits and alarms");
    }

    @Test
    public void weekOffHubShowsTheApproverTileToAnAdmin() {
        WeekOffMainSelectionActivity weekOff = openWeekOffHub("ADM001", "Admin@123");
        tap(weekOff, "Approve week off");
        // The approver screen lists pending requests by employee name followed by the code in
        // brackets.
        waitFor(next(weekOff, ApproverWeekOffMainActivity.class), "Meena Joshi (EMP001)");
        tap(weekOff, "My week off");
        waitFor(next(weekOff, UserWeekOffMainActivity.class), "No week-off requests");
    }

    @Test
    public void weekOffHubHidesTheApproverTileFromAUser() {
        WeekOffMainSelectionActivity weekOff = openWeekOffHub("EMP001", "User@123");
        // For a plain user the approver tile is not shown at all.
        assertFalse(visibleTexts(weekOff).contains("Approve week off"));
        tap(weekOff, "My week off");
        // The two spaces lie inside a single TextView's text, since visibleTexts puts separate
        // views on separate lines.
        waitFor(next(weekOff, UserWeekOffMainActivity.class), "Pending  Swap for Sunday duty");
    }

    private static Activity home(String user, String password) {
        return AppDriver.loginAs(user, password);
    }

    /**
     * The home screen's cards appear after login, so the card text is awaited before it is tapped.
     */
    private static TaskManagementMainActivity openTaskHub(String user, String password) {
        Activity home = home(user, password);
        waitFor(home, "Task Management");
        tap(home, "Task Management");
        return next(home, TaskManagementMainActivity.class);
    }

    private static WeekOffMainSelectionActivity openWeekOffHub(String user, String password) {
        Activity home = home(user, password);
        waitFor(home, "Week Off");
        tap(home, "Week Off");
        return next(home, WeekOffMainSelectionActivity.class);
    }

    /**
     * Polls the whole screen's joined text, so a match can span several views in order; it fails
     * after idleUntil's 15 s limit.
     */
    private static void waitFor(Activity activity, String text) {
        idleUntil(() -> visibleTexts(activity).contains(text));
    }

    /** Taps the shown text, or the row or card that holds it. */
    private static void tap(Activity activity, String text) {
        View view = AppDriver.withText(activity.getWindow().getDecorView(), text);
        // On failure the message lists everything shown, to help see which text was missing.
        assertTrue("no " + text + " in\n" + visibleTexts(activity), view != null);
        // The matched label is often not clickable itself, so this climbs to the first clickable
        // ancestor, such as a tile or card row.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Idles once so work posted by the click, such as starting an activity or showing a sheet,
        // has run before the caller looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View sheet(AppCompatActivity activity, String tag) {
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        shadowOf(Looper.getMainLooper()).idle();
        // requireView works here because the idle above let the fragment create its view.
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).requireView();
    }

    /** Opens the dropdown once its choices have arrived and picks the named one. */
    private static void pick(AutoCompleteTextView field, String name) {
        // Choices come from a request, so the adapter is awaited before the dropdown is opened.
        idleUntil(() -> field.getAdapter() != null);
        field.showDropDown();
        shadowOf(Looper.getMainLooper()).idle();
        // Every item is compared; if several match, the last one stays selected. If none match,
        // performCompletion runs with no list selection.
        for (int i = 0; i < field.getAdapter().getCount(); i++) {
            if (field.getAdapter().getItem(i).toString().equals(name)) {
                field.setListSelection(i);
            }
        }
        field.performCompletion();
    }

    private static void pickDate(Activity activity, int field, int year, int month, int day) {
        // The dialog is read straight after the click, so the field must show its DatePickerDialog
        // synchronously. Pressing the positive button delivers the updated date to the app's
        // listener.
        activity.findViewById(field).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
