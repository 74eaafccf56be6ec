/*
 * Robolectric tests of the manager's outdoor-duty approval screens, plus one loan screen. They
 * cover listing open ODs and filtering by state, approving and rejecting from the list, partial
 * approval with edited hours, and approving expense bills one by one with a receipt photo. They
 * also cover approvals refused by the server, which must end the wait dialog with a message, and
 * the approve dialog surviving a recreated screen. The field home holds the logged-in dashboard,
 * which approverList reads, so each test logs in first. In the refusal tests,
 * expenseWithTravelApproved prepares the screen, an HrServer switch is set, and refusedApproval
 * then sends the approval.
 */
package com.gardavik.hr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardavik.R;
import com.gardavik.activities.loan.LoanSelectionMainActivity;
import com.gardavik.activities.odexpense.ApproveExpenseActivity;
import com.gardavik.activities.odexpense.ApproveODListActivity;
import com.gardavik.activities.odexpense.ODApprovalDetailActivity;
import com.gardavik.activities.odexpense.UserODSelectionActivity;
import com.gardavik.support.AppDriver;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import stubserver.HrServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class OdApprovalTest {

    /**
     * Each test sets this field by logging in before calling approverList.
     */
    private Activity home;

    @Before
    public void setUp() {
        AppDriver.startServer();
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** The approver's OD list (caller 2): the home card "Outdoor Duty", then its tile "Approver". */
    private ApproveODListActivity approverList() {
        // This route goes through the Outdoor Duty card and its Approver tile, unlike the menu
        // item used at the start of the first test.
        AppDriver.tapCard(home, "Outdoor Duty");
        UserODSelectionActivity od = AppDriver.next(home, UserODSelectionActivity.class);
        AppDriver.tapCard(od, "Approver");
        ApproveODListActivity list = AppDriver.next(od, ApproveODListActivity.class);
        // EMP002's entry appearing is taken as the sign that the list has loaded.
        HrUi.waitFor(list, "Arjun Singh (EMP002)");
        return list;
    }

    private static RecyclerView rows(Activity list) {
        return list.findViewById(R.id.rv_od_request);
    }

    private static void filter(ApproveODListActivity list, int item, String... shown) {
        AppDriver.idleUntilAnswered();
        list.findViewById(R.id.iv_menu).performClick();
        // The menu item is taken from the popup the iv_menu click opened and passed straight to
        // the list's own listener; item is a menu id such as R.id.item_approved.
        MenuItem menuItem = ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(item);
        list.onMenuItemClick(menuItem);
        HrUi.waitFor(list, shown);
    }

    @Test
    public void approverApprovesOneOdRejectsAnotherAndFiltersByState() {
        home = AppDriver.loginAs("MGR001", "Manager@123");
        // This menu item opens the approver list directly; the assertions below show it lists only
        // today's open OD.
        shadowOf(home).clickMenuItem(R.id.item_location);
        ApproveODListActivity open = AppDriver.next(home, ApproveODListActivity.class);
        HrUi.waitFor(open, "Today", "Arjun Singh (EMP002)");
        assertFalse(AppDriver.visibleTexts(open).contains("Meena Joshi"));
        // the closed ODs of other days leave no date header behind: only today's header and its open OD
        assertFalse(AppDriver.visibleTexts(open).contains("Yesterday"));
        assertEquals(2, rows(open).getAdapter().getItemCount());
        // The live-tracking icon shows on the open OD's row.
        assertEquals(View.VISIBLE, HrUi.row(rows(open), "Arjun Singh").findViewById(R.id.iv_live_track).getVisibility());

        ApproveODListActivity list = approverList();
        HrUi.waitFor(list, "Today", "Meena Joshi (EMP001)", "Expense: INR 1650.0 (Pending)");
        HrUi.row(rows(list), "Meena Joshi").findViewById(R.id.tv_approve).performClick();
        HrUi.confirmWithRemarks("Audit done");
        assertEquals("OD Request has been approved.", HrUi.okTheAnswer());
        // Also matching "Pending" picks EMP002's request that is still pending.
        HrUi.row(rows(list), "Arjun Singh", "Pending").findViewById(R.id.tv_reject).performClick();
        HrUi.confirmWithRemarks("No work order");
        assertEquals("OD Request has been rejected.", HrUi.okTheAnswer());

        filter(list, R.id.item_approved, "Meena Joshi (EMP001)", "Approved");
        filter(list, R.id.item_rejected, "Arjun Singh (EMP002)", "Rejected");
        // Under the rejected filter, EMP001's approved OD is no longer listed.
        assertFalse(AppDriver.visibleTexts(list).contains("Meena Joshi"));
    }

    @Test
    public void partialApprovalStoresTheEditedHours() {
        home = AppDriver.loginAs("MGR001", "Manager@123");
        ApproveODListActivity list = approverList();
        HrUi.waitFor(list, "Meena Joshi (EMP001)");
        HrUi.row(rows(list), "Meena Joshi").findViewById(R.id.main_card).performClick();
        ODApprovalDetailActivity details = AppDriver.next(list, ODApprovalDetailActivity.class);
        HrUi.waitFor(details, "Working Hours(7 hrs 30 mins)");

        details.findViewById(R.id.iv_edit_working_hours).performClick();
        Dialog hours = ShadowDialog.getLatestDialog();
        // Tapping "6" on the hour wheel picks 6 hours, and the partial-approve button appears
        // right away.
        HrUi.child(hours.findViewById(R.id.hour_wheel), "6").performClick();
        assertEquals(View.VISIBLE, details.findViewById(R.id.tv_partially_approve).getVisibility());
        // Cancel drops the change: the full hours and the plain approve come back
        ((android.app.AlertDialog) hours).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The idle runs the dismissal that Cancel posts before the checks below.
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, details.findViewById(R.id.tv_partially_approve).getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.tv_approve).getVisibility());
        assertEquals("7 hrs 30 mins", ((TextView) details.findViewById(R.id.tv_working_hours)).getText().toString());

        details.findViewById(R.id.iv_edit_working_hours).performClick();
        hours = ShadowDialog.getLatestDialog();
        HrUi.child(hours.findViewById(R.id.hour_wheel), "6").performClick();
        // Dismissing the dialog, unlike Cancel, keeps the picked hour, so partial approval is
        // offered.
        hours.dismiss();
        details.findViewById(R.id.tv_partially_approve).performClick();
        HrUi.confirmWithRemarks("Left the client at 4");
        assertEquals("OD Request has been partially approved.", HrUi.okTheAnswer());

        filter(list, R.id.item_partially_approved, "Meena Joshi (EMP001)", "PartiallyApproved");
        HrUi.row(rows(list), "Meena Joshi").findViewById(R.id.main_card).performClick();
        // Only the hour changed: 7 hrs 30 mins became 6 hrs 30 mins, with the minutes kept.
        HrUi.waitFor(AppDriver.next(list, ODApprovalDetailActivity.class), "Approved Hours: ", "6 hrs 30 mins");
    }

    @Test
    public void expenseApprovedBillByBillStoresTheApprovedAmounts() throws Exception {
        home = AppDriver.loginAs("MGR001", "Manager@123");
        ApproveODListActivity list = approverList();
        HrUi.waitFor(list, "Meena Joshi (EMP001)");
        HrUi.row(rows(list), "Meena Joshi").findViewById(R.id.main_card).performClick();
        ODApprovalDetailActivity details = AppDriver.next(list, ODApprovalDetailActivity.class);
        // Two bills totalling 1650.0 are awaiting approval.
        HrUi.waitFor(details, "No. of Bills : 2", "Total Bill Amount : INR 1650.0", "Pending");
        details.findViewById(R.id.tv_view_more).performClick();
        ApproveExpenseActivity expense = AppDriver.next(details, ApproveExpenseActivity.class);
        HrUi.waitFor(expense, "Travel", "Food");

        approveBill(HrUi.row(expense.findViewById(R.id.rv_bills), "Travel"), "1200");
        View food = HrUi.row(expense.findViewById(R.id.rv_bills), "Food");
        approveBill(food, "300");
        // The approved total is 1200 + 300 = 1500.0 of the 1650.0 claimed.
        HrUi.waitFor(expense, "Approved Amount : INR 1500.0");

        food.findViewById(R.id.ivApproverBillPhoto).performClick();
        // A three-byte temp file serves as the receipt, delivered as the picker's result through
        // receiveResult.
        File photo = File.createTempFile("receipt", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // getNextStartedActivityForResult returns the picker started by the photo tap; its intent
        // is what the result is matched against.
        Intent pick = shadowOf(expense).getNextStartedActivityForResult().intent;
        shadowOf(expense).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        HrUi.waitFor(expense, photo.getName());

        expense.findViewById(R.id.tv_approve).performClick();
        View dialog = HrUi.dialogView(expense, "ApproveReimbursement");
        // The dialog comes pre-filled with the sum of the amounts approved per bill.
        assertEquals("1500.0", ((EditText) dialog.findViewById(R.id.et_approved_amount)).getText().toString());
        ((EditText) dialog.findViewById(R.id.et_remark)).setText("Food above the daily limit");
        dialog.findViewById(R.id.tv_approve).performClick();
        // A successful approval finishes the expense screen.
        AppDriver.idleUntil(expense::isFinishing);

        // Under the pending filter the expense now reads PartiallyApproved, since 1500.0 of 1650.0
        // was approved.
        filter(list, R.id.item_pending, "Meena Joshi (EMP001)", "Expense: INR 1650.0 (PartiallyApproved)");
        HrUi.row(rows(list), "Meena Joshi").findViewById(R.id.main_card).performClick();
        HrUi.waitFor(AppDriver.next(list, ODApprovalDetailActivity.class), "Approved Amount : INR 1500.0");
    }

    /** MGR001 approves EMP001's Travel bill (with a receipt, when one is given) on the expense screen. */
    private ApproveExpenseActivity expenseWithTravelApproved(byte[] receipt) throws Exception {
        home = AppDriver.loginAs("MGR001", "Manager@123");
        ApproveODListActivity list = approverList();
        HrUi.waitFor(list, "Meena Joshi (EMP001)");
        HrUi.row(rows(list), "Meena Joshi").findViewById(R.id.main_card).performClick();
        ODApprovalDetailActivity details = AppDriver.next(list, ODApprovalDetailActivity.class);
        HrUi.waitFor(details, "Pending");
        details.findViewById(R.id.tv_view_more).performClick();
        ApproveExpenseActivity expense = AppDriver.next(details, ApproveExpenseActivity.class);
        HrUi.waitFor(expense, "Travel");
        View travel = HrUi.row(expense.findViewById(R.id.rv_bills), "Travel");
        approveBill(travel, "1200");
        // A null receipt leaves the bill without a photo; given bytes are written to a temp file
        // and picked for the Travel bill, as in the bill-by-bill test.
        if (receipt != null) {
            travel.findViewById(R.id.ivApproverBillPhoto).performClick();
            File photo = File.createTempFile("receipt", ".jpg");
            Files.write(photo.toPath(), receipt);
            Intent pick = shadowOf(expense).getNextStartedActivityForResult().intent;
            shadowOf(expense).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        }
        return expense;
    }

    /** Sends the approve dialog; once its wait is hidden, returns the message shown and keeps the screen open. */
    private static String refusedApproval(ApproveExpenseActivity expense) {
        expense.findViewById(R.id.tv_approve).performClick();
        View dialog = HrUi.dialogView(expense, "ApproveReimbursement");
        ((EditText) dialog.findViewById(R.id.et_remark)).setText("Food not covered");
        dialog.findViewById(R.id.tv_approve).performClick();
        // The latest dialog just after sending is the wait dialog; the wait ends when a different
        // dialog takes its place.
        Dialog wait = ShadowDialog.getLatestDialog();
        AppDriver.idleUntil(() -> ShadowDialog.getLatestDialog() != wait);
        // The wait dialog's window must be hidden, and the screen must stay open for the answer.
        assertEquals(View.GONE, wait.getWindow().getDecorView().getVisibility());
        assertFalse(expense.isFinishing());
        return HrUi.okTheAnswer();
    }

    @Test
    public void anApprovalRefusedForAnExpiredSessionEndsTheWaitWithAMessage() throws Exception {
        ApproveExpenseActivity expense = expenseWithTravelApproved(null);
        // Sessions expire after the screen is ready, so the approval request is the one refused.
        HrServer.expireSessions();
        assertEquals("Something went wrong!", refusedApproval(expense));
    }

    @Test
    public void aReceiptUploadRefusedForAnExpiredSessionEndsTheWaitWithAMessage() throws Exception {
        ApproveExpenseActivity expense = expenseWithTravelApproved(new byte[]{1, 2, 3});
        HrServer.expireSessions();
        assertEquals("Something went wrong!", refusedApproval(expense));
    }

    @Test
    public void aReceiptUploadAnsweredWithNoBodyEndsTheWaitWithAMessage() throws Exception {
        ApproveExpenseActivity expense = expenseWithTravelApproved(new byte[]{1, 2, 3});
        // The next answer for the files path comes back with no body.
        HrServer.answerNextEmpty("/api/hrm_master/files");
        assertEquals("Something went wrong!", refusedApproval(expense));
    }

    @Test
    public void theApproveDialogOutlivesARecreatedScreenAndRefusesAnAmountThatIsNoNumber() throws Exception {
        // A separate controller is built from the same intent, so the screen can be recreated.
        ActivityController<ApproveExpenseActivity> screen = Robolectric.buildActivity(ApproveExpenseActivity.class,
                expenseWithTravelApproved(null).getIntent()).setup();
        screen.get().findViewById(R.id.tv_approve).performClick();
        HrUi.dialogView(screen.get(), "ApproveReimbursement");
        // recreate destroys the activity and builds a new one, so the second dialogView lookup
        // must find the dialog again under its tag on the new instance.
        screen.recreate();
        View dialog = HrUi.dialogView(screen.get(), "ApproveReimbursement");
        ((EditText) dialog.findViewById(R.id.et_approved_amount)).setText(".");
        dialog.findViewById(R.id.tv_approve).performClick();
        assertEquals("Amount should be greater than 0", ShadowToast.getTextOfLatestToast());
    }

    private static void approveBill(View bill, String amount) {
        // The bill is ticked first, then its approved amount typed.
        bill.findViewById(R.id.cb_select).performClick();
        ((EditText) bill.findViewById(R.id.et_approved_amount)).setText(amount);
    }

    @Test
    public void loanTrailListsTheStoredTransitions() {
        home = AppDriver.loginAs("EMP001", "User@123");
        AppDriver.tapCard(home, "Loans");
        LoanSelectionMainActivity loans = AppDriver.next(home, LoanSelectionMainActivity.class);
        HrUi.waitFor(loans, "Personal Loan: INR 60000 (Disbursed)");
        // Only the disbursed personal loan is listed; no salary advance appears.
        assertFalse(AppDriver.visibleTexts(loans).contains("Salary Advance"));
        ListView list = loans.findViewById(R.id.lv_list);
        // Clicking the first item opens the LoanTrail dialog, which dialogView waits for.
        list.performItemClick(list.getChildAt(0), 0, 0);
        String shown = HrUi.texts(HrUi.dialogView(loans, "LoanTrail"));
        // (?s) lets . match newlines. The trail must list Applied, then Approved and Disbursed,
        // each followed by a line with a person's name.
        assertTrue(shown, shown.matches("(?s)Loan Trail\n.*Applied\n.*Approved\nRavi Kumar.*Disbursed\nAsha Verma.*"));
    }
}
