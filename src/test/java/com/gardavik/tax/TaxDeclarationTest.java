/*
 * Robolectric tests of the income-tax declaration screens. Each test logs in, opens the tax hub
 * and the declaration form through the TaxScreens helpers, fills one category's rows, submits, and
 * waits for the confirmation text. It then either reopens the category to see the saved values or
 * asks the server directly over HTTP with the session's bearer token, so it checks what was stored
 * rather than what the screen kept. Validation cases check the toast text, wait one second of real
 * time, and then confirm the server stored nothing. The last test follows a declaration through
 * the submit workflow and into the admin's employee lists.
 */
package com.gardavik.tax;

import static com.gardavik.support.AppDriver.idleUntil;
import static com.gardavik.support.AppDriver.visibleTexts;
import static com.gardavik.tax.TaxScreens.category;
import static com.gardavik.tax.TaxScreens.confirm;
import static com.gardavik.tax.TaxScreens.declarations;
import static com.gardavik.tax.TaxScreens.hub;
import static com.gardavik.tax.TaxScreens.pick;
import static com.gardavik.tax.TaxScreens.row;
import static com.gardavik.support.AppDriver.tapRow;
import static com.gardavik.tax.TaxScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gardavik.R;
import com.gardavik.activities.tax.admin.ITTaxDeclarationsEmployeeListActivity;
import com.gardavik.activities.tax.itDeclration.HomeLoanRepaymentActivity;
import com.gardavik.activities.tax.itDeclration.HouseRentDetailsActivity;
import com.gardavik.activities.tax.itDeclration.OtherSourceOfIncomeActivity;
import com.gardavik.activities.tax.itDeclration.OtherSrcOfIncomeNew;
import com.gardavik.activities.tax.itDeclration.RentallncomeActivity;
import com.gardavik.activities.tax.itDeclration.TaxActivity;
import com.gardavik.activities.tax.itDeclration.TaxDeclarationsFormActivity;
import com.gardavik.activities.tax.itDeclration.attachemnet.FileAttachmentProofActivity;
import com.gardavik.support.AppDriver;
import com.gardavik.utils.AppUtils;
import com.gardavik.utils.StringUtils;
import com.squareup.picasso.PicassoProvider;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import stubserver.HrServer;

@RunWith(RobolectricTestRunner.class)
public class TaxDeclarationTest {

    @Before
    public void setUp() {
        // Resets the server and the static session so each test starts from the seeded
        // declarations.
        AppDriver.startServer();
        // Picasso's default instance takes its context from PicassoProvider, so the provider is
        // created before any screen loads images.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @Test
    public void houseRentWithTwoRowsIsStoredAndShownAgain() {
        TaxActivity hub = hub("EMP001", "User@123", "My Declaration");
        // The user's tax hub shows the proofs tile beside the declaration tile that was opened.
        assertTrue(visibleTexts(hub).contains("My Proofs"));
        TaxDeclarationsFormActivity form = declarations(hub, false);
        HouseRentDetailsActivity rent = category(form, "House Rent", HouseRentDetailsActivity.class);
        RecyclerView rows = rent.findViewById(R.id.rv_houserental);
        View first = row(rows, 0);
        rent.findViewById(R.id.submit).performClick();
        // Submitting the untouched first row is refused at once with a toast naming the empty
        // address field.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("addressLine1 not be Empty"));
        first.findViewById(R.id.etFrom).performClick();
        DatePicker picker = ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker();
        SimpleDateFormat day = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        // Formatting the bounds in UTC keeps them on the intended days; a local zone behind UTC
        // would show each bound one day earlier.
        day.setTimeZone(TimeZone.getTimeZone("UTC"));   // the year's bounds come as UTC times
        assertEquals("01/04/2026 - 31/03/2027", day.format(picker.getMinDate()) + " - " + day.format(picker.getMaxDate()));
        // Dismissed without choosing, so the first row is filled below with no date picked.
        ShadowDialog.getLatestDialog().dismiss();

        fillRent(first, "Kiran Rao", "ABCDE1234F", "Pune");
        rent.findViewById(R.id.add_button).performClick();
        // The added row is filled only once the adapter reports two items, so the second row is
        // bound before fields are typed into it.
        idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        fillRent(row(rows, 1), "Lata Shah", "PQRSX6789K", "Mumbai");
        rent.findViewById(R.id.submit).performClick();
        // confirm waits for the success message; the double space is part of the expected text.
        confirm("House Rent  has Updated!");

        // Reopening the category loads the rows from the server, so names and city matching in
        // both positions show both rows were stored and mapped back in order.
        HouseRentDetailsActivity again = category(form, "House Rent", HouseRentDetailsActivity.class);
        RecyclerView shown = again.findViewById(R.id.rv_houserental);
        idleUntil(() -> shown.getAdapter() != null && shown.getAdapter().getItemCount() == 2);
        assertEquals("Kiran Rao", ((TextView) row(shown, 0).findViewById(R.id.etFamilyName)).getText().toString());
        View second = row(shown, 1);
        assertEquals("Lata Shah", ((TextView) second.findViewById(R.id.etFamilyName)).getText().toString());
        assertEquals("Mumbai", ((TextView) second.findViewById(R.id.tvCity)).getText().toString());
    }

    @Test
    public void eachRentRowKeepsItsOwnEditsAndPeriodAndARowWithoutAPanIsNotSent() throws Exception {
        TaxDeclarationsFormActivity form = declarations(hub("EMP002", "User@123", "My Declaration"), false);
        HouseRentDetailsActivity rent = category(form, "House Rent", HouseRentDetailsActivity.class);
        RecyclerView rows = rent.findViewById(R.id.rv_houserental);
        fillRent(row(rows, 0), "Kiran Rao", "ABCDE1234F", "Pune");
        row(rows, 0).findViewById(R.id.etFrom).performClick();
        DatePickerDialog from = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 4 is zero-based, so the field shows month 05; the check below expects that text.
        from.updateDate(2026, 4, 1);
        from.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waiting for the dialog to close makes sure the picked date was applied before a row is
        // added.
        idleUntil(() -> !from.isShowing());
        rent.findViewById(R.id.add_button).performClick();
        idleUntil(() -> rows.getAdapter().getItemCount() == 2);
        // After a second row is added and bound, row one must still show its picked date.
        assertEquals("01/05/2026", ((TextView) row(rows, 0).findViewById(R.id.etFrom)).getText().toString());
        // The second row is filled with an empty PAN, which the submit below must refuse.
        fillRent(row(rows, 1), "Lata Shah", "", "Mumbai");

        rent.findViewById(R.id.submit).performClick();
        // The missing PAN is refused with a toast that names the field.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("landlordPan not be empty Or invalid"));
        timeToArrive();
        // After the wait the server holds no rent rows at all, so the valid first row was not sent
        // on its own either.
        assertEquals(0, storedRent().length());

        type(row(rows, 1), R.id.etPanNumber, "PQRSX6789K");
        // The saved 18000 below shows this late edit reached row one's data, while row two keeps
        // fillRent's 15000 from its own edits.
        type(row(rows, 0), R.id.etAmount, "18000");   // row 1 edited after row 2 was bound
        rent.findViewById(R.id.submit).performClick();
        confirm("House Rent  has Updated!");
        JSONArray stored = storedRent();
        assertEquals(2, stored.length());
        // declaredAmount is read with get, so a numeric value still joins into the expected
        // string; the order of the array matches the order of the rows.
        assertEquals("Kiran Rao 18000", stored.getJSONObject(0).getString("landlordName") + " " + stored.getJSONObject(0).get("declaredAmount"));
        assertEquals("Lata Shah 15000", stored.getJSONObject(1).getString("landlordName") + " " + stored.getJSONObject(1).get("declaredAmount"));
    }

    /** The signed-in user's house rent rows for 2026-2027, as the stand-in lists them. */
    private static JSONArray storedRent() throws Exception {
        // An empty array here means nothing was saved for rent.
        return declared().getJSONArray("houseRentDetails");
    }

    /** The signed-in user's declaration for 2026-2027, as the stand-in shows it. */
    private static JSONObject declared() throws Exception {
        // Calls the server's get endpoint for the current employee id with the fixed last path
        // segment 4, authorised with the static bearer token, so it reads as the signed-in user.
        HttpURLConnection http = (HttpURLConnection) new URL("https://hrm.example:81/api/taxation2/employee-declaration/v1/get/"
                + AppUtils.myEmpId() + "/4").openConnection();
        http.setRequestProperty("Authorization", "Bearer " + StringUtils.bearerToken);
        // HttpURLConnection.getInputStream throws for an error status, which would fail the test
        // instead of returning an empty declaration.
        String body = new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        return new JSONObject(body).getJSONObject("data");
    }

    /** Waits long enough for a request, had one been sent, to reach the stand-in. */
    private static void timeToArrive() {
        // One second of real time with the looper running. A later empty result means no request
        // was sent only if a sent one would arrive within that time.
        long sent = System.currentTimeMillis() + 1000;
        idleUntil(() -> System.currentTimeMillis() > sent);
    }

    private static void fillRent(View row, String landlord, String pan, String city) {
        // Every row gets the same 15000 amount, which the stored-amount checks rely on; the other
        // fields are filled so only the landlord, PAN and city vary.
        type(row, R.id.etAmount, "15000");
        type(row, R.id.etFamilyName, landlord);
        type(row, R.id.etPanNumber, pan);
        type(row, R.id.etAdress, "12 Park Road");
        type(row, R.id.etPermanentAddress, "Near the market");
        type(row, R.id.etPincode, "411001");
        pick(row, R.id.tvCountry, "India");
        pick(row, R.id.tvstate, "Maharashtra");
        // Country, state and city are picked in that order through TaxScreens.pick.
        pick(row, R.id.tvCity, city);
    }

    @Test
    public void homeLoanWithAnAttachmentAndALoanAddedAfterItAreStored() {
        TaxDeclarationsFormActivity form = declarations(hub("EMP001", "User@123", "My Declaration"), false);
        HomeLoanRepaymentActivity loan = category(form, "Home Loan Repayment", HomeLoanRepaymentActivity.class);
        View row = row(loan.findViewById(R.id.rv_houserental), 0);
        type(row, R.id.etPricipalAmount, "50000");
        type(row, R.id.etActual_interest, "120000");
        type(row, R.id.etName_Lender, "HDFC Bank");
        type(row, R.id.etLenderPan, "AAACH2702H");

        row.findViewById(R.id.btn_add_files).performClick();
        // Peeking leaves the started intent in the queue, so AppDriver.next can still open the
        // attachment screen; the peeked request is kept to deliver the result back later.
        ShadowActivity.IntentForResult attach = shadowOf(loan).peekNextStartedActivityForResult();
        FileAttachmentProofActivity files = AppDriver.next(loan, FileAttachmentProofActivity.class);
        files.findViewById(R.id.btn_add_file).performClick();
        // No chooser runs. The test registers bytes for a content URI and returns that URI as the
        // chooser's result, so the screen reads the file through the content resolver.
        ShadowActivity.IntentForResult chooser = shadowOf(files).getNextStartedActivityForResult();
        Uri picked = Uri.parse("content://com.example.docs/loan-statement.pdf");
        shadowOf(files.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream("%PDF-1.4 statement".getBytes()));
        shadowOf(files).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // The attachment screen shows the file name once it has read the file.
        idleUntil(() -> visibleTexts(files).contains("loan-statement.pdf"));
        files.findViewById(R.id.btn_done).performClick();
        // Robolectric does not pass a finished activity's result back, so the attachment screen's
        // result code and intent are delivered to the loan screen against the original request.
        shadowOf(loan).receiveResult(attach.intent, shadowOf(files).getResultCode(), shadowOf(files).getResultIntent());
        RecyclerView rows = loan.findViewById(R.id.rv_houserental);
        // After one attached file, the row's fileSize text reads 1.
        assertEquals("1", ((TextView) row(rows, 0).findViewById(R.id.fileSize)).getText().toString());

        loan.findViewById(R.id.add_button).performClick();
        // The second loan is added after the attachment, so the checks below show that adding a
        // row keeps the first row's attachment.
        idleUntil(() -> rows.getAdapter().getItemCount() == 2);
        View second = row(rows, 1);
        type(second, R.id.etPricipalAmount, "30000");
        type(second, R.id.etActual_interest, "60000");
        type(second, R.id.etName_Lender, "Canara Bank");
        type(second, R.id.etLenderPan, "AAACC1322H");
        loan.findViewById(R.id.submit).performClick();
        confirm("Home Loan Repayment  has Updated!");

        HomeLoanRepaymentActivity again = category(form, "Home Loan Repayment", HomeLoanRepaymentActivity.class);
        idleUntil(() -> visibleTexts(again).contains("HDFC Bank"));
        RecyclerView shownRows = again.findViewById(R.id.rv_houserental);
        View shown = row(shownRows, 0);
        // The reopened first row keeps its attachment count and interest; the second row keeps its
        // own lender.
        assertEquals("1", ((TextView) shown.findViewById(R.id.fileSize)).getText().toString());
        assertEquals("120000", ((TextView) shown.findViewById(R.id.etActual_interest)).getText().toString());
        assertEquals(2, shownRows.getAdapter().getItemCount());
        assertEquals("Canara Bank", ((TextView) row(shownRows, 1).findViewById(R.id.etName_Lender)).getText().toString());
    }

    @Test
    public void letOutPropertyWithAHomeLoanAndFixedComponentAmountsAreStored() {
        TaxDeclarationsFormActivity form = declarations(hub("EMP001", "User@123", "My Declaration"), false);
        RentallncomeActivity letOut = category(form, "Let-out Property", RentallncomeActivity.class);
        View row = row(letOut.findViewById(R.id.rv_houserental), 0);
        type(row, R.id.etactualAnnualRentReceived, "120000");
        type(row, R.id.etActualMunicipalTaxesPaid, "20000");
        // The repaying switch is turned on before the loan fields are typed.
        row.findViewById(R.id.switchRepaying).performClick();
        type(row, R.id.etActual_Principal, "40000");
        type(row, R.id.etActual_interest, "50000");
        type(row, R.id.etName_Lender, "Axis Bank");
        type(row, R.id.et_LenderPan, "AAACU2414K");
        // The deduction follows from the typed amounts: (120000 - 20000) × 30% = 30000. The
        // percentage comes from the server's year settings; the next test sets it to 40 and
        // expects 40000 from the same amounts.
        assertEquals("30000", ((TextView) row.findViewById(R.id.etStanderddeclartion)).getText().toString());
        letOut.findViewById(R.id.submit).performClick();
        confirm("Let-out Property  has Updated!");

        RentallncomeActivity letOutAgain = category(form, "Let-out Property", RentallncomeActivity.class);
        // Values arrive after the screen opens, so the test waits for the rent before checking the
        // deduction and the lender.
        idleUntil(() -> visibleTexts(letOutAgain).contains("120000"));
        assertTrue(visibleTexts(letOutAgain).contains("30000"));
        assertTrue(visibleTexts(letOutAgain).contains("Axis Bank"));

        OtherSrcOfIncomeNew other = category(form, "Other Sources of Income", OtherSrcOfIncomeNew.class);
        RecyclerView amounts = other.findViewById(R.id.otherRecycler);
        // The server supplies two fixed component rows, and only the second gets an amount; this
        // confirmation has a single space, unlike the other categories.
        idleUntil(() -> amounts.getAdapter() != null && amounts.getAdapter().getItemCount() == 2);
        type(row(amounts, 1), R.id.tv_other_income, "8500");
        other.findViewById(R.id.btn_submit).performClick();
        confirm("Other Sources of Income has Updated!");

        OtherSrcOfIncomeNew otherAgain = category(form, "Other Sources of Income", OtherSrcOfIncomeNew.class);
        RecyclerView shown = otherAgain.findViewById(R.id.otherRecycler);
        // Polls until the reopened second row shows 8500, because both the rows and their values
        // load after the screen opens.
        idleUntil(() -> shown.getAdapter() != null && shown.getAdapter().getItemCount() == 2
                && "8500".contentEquals(((TextView) row(shown, 1).findViewById(R.id.tv_other_income)).getText()));
    }

    @Test
    public void theLetOutDeductionUsesTheYearsPercentageWhicheverAmountIsTypedLast() {
        // Sets entry 2 of the server's taxVariables to 40 before login, so the screen loads that
        // percentage.
        HrServer.update("taxVariables", 2, "value", 40);
        TaxDeclarationsFormActivity form = declarations(hub("EMP002", "User@123", "My Declaration"), false);
        RentallncomeActivity letOut = category(form, "Let-out Property", RentallncomeActivity.class);
        View row = row(letOut.findViewById(R.id.rv_houserental), 0);
        type(row, R.id.etactualAnnualRentReceived, "120000");
        type(row, R.id.etActualMunicipalTaxesPaid, "20000");
        // Rent is typed before municipal taxes, so the shown value must be recomputed when the
        // last amount is typed.
        assertEquals("40000", ((TextView) row.findViewById(R.id.etStanderddeclartion)).getText().toString());
    }

    @Test
    public void aFirstLetOutFormWithoutMunicipalTaxesIsNamedAndNoFormIsSent() throws Exception {
        TaxDeclarationsFormActivity form = declarations(hub("EMP002", "User@123", "My Declaration"), false);
        RentallncomeActivity letOut = category(form, "Let-out Property", RentallncomeActivity.class);
        RecyclerView rows = letOut.findViewById(R.id.rv_houserental);
        // Row one lacks municipal taxes while row two is complete; the toast must name form 1 as
        // the one at fault.
        fillLetOut(row(rows, 0), "");
        letOut.findViewById(R.id.add_button).performClick();
        idleUntil(() -> rows.getAdapter().getItemCount() == 2);
        fillLetOut(row(rows, 1), "20000");
        letOut.findViewById(R.id.submit).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Form no - 1  actualMunicipalTaxesPaid Amount not be empty"));
        timeToArrive();
        // No let-out rows are stored, so the complete second row was not sent on its own.
        assertEquals(0, declared().getJSONArray("letOutPropertyDetails").length());
    }

    private static void fillLetOut(View row, String municipalTaxes) {
        // Fills the rent and principal amounts, with the municipal taxes given by the caller, so a
        // test can leave that one field empty.
        type(row, R.id.etactualAnnualRentReceived, "120000");
        type(row, R.id.etActualMunicipalTaxesPaid, municipalTaxes);
        type(row, R.id.etActual_Principal, "40000");
    }

    @Test
    public void anInvestmentWithoutAnAmountIsRefusedAndNotSent() throws Exception {
        TaxDeclarationsFormActivity form = declarations(hub("EMP002", "User@123", "My Declaration"), false);
        OtherSourceOfIncomeActivity std = category(form, "Section 80C", OtherSourceOfIncomeActivity.class);
        pick(row(std.findViewById(R.id.rv_houserental), 0), R.id.tvComp, "Public Provident Fund");
        // A component picked without an amount is refused with a toast naming form 1.
        std.findViewById(R.id.submit).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Form no - 1  declared Amount not be empty"));
        timeToArrive();
        // The server's category map stays empty, so nothing was sent for the refused row.
        assertEquals(0, declared().getJSONObject("standardDeclarationDetailsCategoryMap").length());
    }

    @Test
    public void dropdownAmountIsSubmittedThroughTheWorkflowAndListedForTheAdmin() {
        TaxActivity hub = hub("EMP001", "User@123", "My Declaration");
        TaxDeclarationsFormActivity form = declarations(hub, false);
        OtherSourceOfIncomeActivity std = category(form, "Section 80C", OtherSourceOfIncomeActivity.class);
        View row = row(std.findViewById(R.id.rv_houserental), 0);
        pick(row, R.id.tvComp, "Public Provident Fund");
        type(row, R.id.etAcualIncome, "40000");
        std.findViewById(R.id.submit).performClick();
        confirm("Section 80C  has Updated!");

        // Opening the form again loads the saved declaration, which now shows Draft status and the
        // action button.
        TaxDeclarationsFormActivity draft = declarations(hub, false);
        idleUntil(() -> draft.binding.tvProofsubAction.isShown() && visibleTexts(draft).contains("Draft"));
        // The click is repeated on every poll until a popup menu has been shown, so an early click
        // that opens nothing is retried.
        idleUntil(() -> {
            draft.binding.tvProofsubAction.performClick();
            return ShadowPopupMenu.getLatestPopupMenu() != null;
        });
        // The first item must be Submit; its click is delivered straight to the menu's listener
        // through the shadow.
        ShadowPopupMenu menu = shadowOf(ShadowPopupMenu.getLatestPopupMenu());
        assertEquals("Submit", ShadowPopupMenu.getLatestPopupMenu().getMenu().getItem(0).getTitle().toString());
        menu.getOnMenuItemClickListener().onMenuItemClick(ShadowPopupMenu.getLatestPopupMenu().getMenu().getItem(0));
        // Submit opens a dialog fragment tagged Draft; its submit view sends the workflow step,
        // then the form confirms and finishes.
        idleUntil(() -> draft.getSupportFragmentManager().findFragmentByTag("Draft") != null);
        DialogFragment action = (DialogFragment) draft.getSupportFragmentManager().findFragmentByTag("Draft");
        idleUntil(() -> action.getDialog() != null && action.getDialog().isShowing());
        action.getDialog().findViewById(R.id.tv_submit).performClick();
        confirm("Submit done");
        assertTrue(draft.isFinishing());

        TaxDeclarationsFormActivity submitted = declarations(hub, false);
        // A freshly opened form shows the Submitted status from the server.
        idleUntil(() -> visibleTexts(submitted).contains("Submitted"));

        // Logging in as the admin replaces the static session, so all later requests in this test
        // run as the admin.
        TaxActivity admin = hub("ADM001", "Admin@123", "Employee Declarations");
        tapRow(admin, "Employee Declarations");
        ITTaxDeclarationsEmployeeListActivity declared = AppDriver.next(admin, ITTaxDeclarationsEmployeeListActivity.class);
        idleUntil(() -> visibleTexts(declared).contains("Meena Joshi"));
        assertTrue(visibleTexts(declared).contains("Employee IT Declaration\n"));
        // The declarations list shows only the employee who submitted here, not the employee
        // listed under proofs.
        assertFalse(visibleTexts(declared).contains("Ravi Kumar"));

        tapRow(admin, "Employee Proofs");
        ITTaxDeclarationsEmployeeListActivity proofs = AppDriver.next(admin, ITTaxDeclarationsEmployeeListActivity.class);
        idleUntil(() -> visibleTexts(proofs).contains("Ravi Kumar"));
        assertTrue(visibleTexts(proofs).contains("Employee IT Declaration Proof"));
        // The proofs list is the mirror case: it shows the other employee under a proof heading
        // and leaves out the one who submitted.
        assertFalse(visibleTexts(proofs).contains("Meena Joshi"));

        tapRow(declared, "Meena Joshi");
        TaxDeclarationsFormActivity meena = AppDriver.next(declared, TaxDeclarationsFormActivity.class);
        // Opening the submitted employee from the admin list shows the same form with its
        // Submitted status and the Section 80C category.
        idleUntil(() -> visibleTexts(meena).contains("Submitted") && visibleTexts(meena).contains("Section 80C"));
    }
}
