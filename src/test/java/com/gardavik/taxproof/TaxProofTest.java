/*
 * Drives the employee's and the admin's tax-proof screens from a home screen reached by logging
 * in. Each test opens the Taxation hub, picks an option and, for the admin, an employee, then
 * waits until the categories are listed and the lock state is known. It opens a category, fills
 * its first row, saves through pressOk, finishes the hub and opens everything again to read back
 * what was kept. Rows are found by searching the rendered children of a RecyclerView for a
 * TextView with exactly that text. Files are attached by moving intents and results between
 * activities by hand. The lock test posts its setting over HTTP outside the app.
 */
package com.gardavik.taxproof;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.gardavik.R;
import com.gardavik.activities.tax.itDeclration.TaxActivity;
import com.gardavik.activities.tax.itDeclration.attachemnet.FileAttachmentProofActivity;
import com.gardavik.activities.tax.itDeclrationproof.HomeLoanRepaymentProofActivity;
import com.gardavik.activities.tax.itDeclrationproof.HouseRentDetailsProofActivity;
import com.gardavik.activities.tax.itDeclrationproof.OtherDynamicFormProofActivity;
import com.gardavik.activities.tax.itDeclrationproof.RentallncomeProofActivity;
import com.gardavik.activities.tax.itDeclrationproof.TaxDeclarationsProofFormActivity;
import com.gardavik.support.AppDriver;
import com.gardavik.utils.PreferenceUtils;
import com.gardavik.utils.StringUtils;
import com.squareup.picasso.PicassoProvider;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.ByteArrayInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * NAME_ASCENDING runs the methods alphabetically, so the admin test runs first and
 * lockedProofWindowShowsTheFormsLocked runs last, after every save.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TaxProofTest {

    /**
     * Runs before each test, in this order: the server first, then the image provider.
     */
    @Before
    public void startServer() {
        AppDriver.startServer();
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @Test
    public void employeeSavesHouseRentProofWithFileAndSubmitsIt() {
        Activity home = AppDriver.loginAs("EMP001", "User@123");
        TaxDeclarationsProofFormActivity hub = openProofs(home, "My Proofs", null);
        HouseRentDetailsProofActivity rent = openCategory(hub, "House Rent", HouseRentDetailsProofActivity.class);

        // The three drop-downs are filled in the order country, state, city, and each one waits
        // until its own list has entries.
        View row = firstRow(rent.binding.rvHouserental);
        type(row, R.id.etFamilyName, "R K Sharma");
        type(row, R.id.etPanNumber, "ABCPS1234K");
        type(row, R.id.etAdress, "12 Park Street");
        type(row, R.id.etPermanentAddress, "Connaught Place");
        type(row, R.id.etAmount, "15000");
        type(row, R.id.etPincode, "110001");
        choose(row, R.id.tvCountry);
        choose(row, R.id.tvstate);
        choose(row, R.id.tvCity);

        // This button starts the attachment screen, and attachFile picks up the intent it left
        // behind.
        row.findViewById(R.id.btn_add_files).performClick();
        attachFile(rent, "rent-receipt.pdf");
        // The row is looked up again on every poll because the list may rebind it; "1" is the
        // count of the single file attached.
        AppDriver.idleUntil(() -> "1".equals(text(firstRow(rent.binding.rvHouserental), R.id.fileSize)));

        // The screen must be finishing once OK is pressed. The hub is finished so the next
        // openProofs starts again from the home screen.
        pressOk(() -> rent.binding.submit.performClick());
        assertTrue(rent.isFinishing());
        hub.finish();

        TaxDeclarationsProofFormActivity reopened = openProofs(home, "My Proofs", null);
        // "Draft" means the proof is saved but not yet submitted.
        AppDriver.idleUntil(() -> "Draft".contentEquals(reopened.binding.fileName.getText()));
        HouseRentDetailsProofActivity savedRent = openCategory(reopened, "House Rent", HouseRentDetailsProofActivity.class);
        AppDriver.idleUntil(() -> "R K Sharma".equals(text(firstRow(savedRent.binding.rvHouserental), R.id.etFamilyName)));
        View saved = firstRow(savedRent.binding.rvHouserental);
        assertEquals("15000", text(saved, R.id.etAmount));
        // The city chosen as the first entry is read back by its name, and the attachment count
        // survives the reload.
        assertEquals("New Delhi", text(saved, R.id.tvCity));
        assertEquals("1", text(saved, R.id.fileSize));
        savedRent.finish();

        // The popup's item 0 must be Submit; its listener is invoked through the shadow instead of
        // a tap on the menu.
        reopened.binding.tvProofsubAction.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals("Submit", menu.getMenu().getItem(0).getTitle().toString());
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        AppDriver.idleUntil(() -> reopened.getSupportFragmentManager().findFragmentByTag("Draft") != null);
        // The remark dialog is the DialogFragment tagged "Draft", and its view holds the remark
        // field and the submit action.
        View dialog = ((DialogFragment) reopened.getSupportFragmentManager().findFragmentByTag("Draft")).requireView();
        ((EditText) dialog.findViewById(R.id.et_remark)).setText("All receipts attached");
        pressOk(() -> dialog.findViewById(R.id.tv_submit).performClick());

        TaxDeclarationsProofFormActivity after = openProofs(home, "My Proofs", null);
        // After the remark is submitted, a fresh hub reports the status as Submitted.
        AppDriver.idleUntil(() -> "Submitted".contentEquals(after.binding.fileName.getText()));
    }

    @Test
    public void employeeKeepsTheSavedFixedComponentRowsAndSavesNewAmounts() {
        Activity home = AppDriver.loginAs("EMP001", "User@123");
        TaxDeclarationsProofFormActivity hub = openProofs(home, "My Proofs", null);
        OtherDynamicFormProofActivity other = openCategory(hub, "Other Sources of Income", OtherDynamicFormProofActivity.class);
        // Exactly two fixed component rows are expected before anything is typed.
        AppDriver.idleUntil(() -> other.binding.otherRecycler.getAdapter() != null && other.binding.otherRecycler.getAdapter().getItemCount() == 2);
        type(firstRow(other.binding.otherRecycler), R.id.tv_other_income, "4200");
        pressOk(() -> other.binding.btnSubmit.performClick());
        hub.finish();

        // A saved amount is edited and saved again, so the second save must replace 4200 with 5100
        // and must not add rows.
        OtherDynamicFormProofActivity saved = reopen(home, "4200");
        type(firstRow(saved.binding.otherRecycler), R.id.tv_other_income, "5100");
        pressOk(() -> saved.binding.btnSubmit.performClick());
        reopen(home, "5100");
    }

    /** Opens the fixed-component proof again and waits for its saved first amount, with no row added. */
    private static OtherDynamicFormProofActivity reopen(Activity home, String amount) {
        // Only the hub is finished here; the category screen is returned still open so the caller
        // can edit it and save again.
        TaxDeclarationsProofFormActivity hub = openProofs(home, "My Proofs", null);
        OtherDynamicFormProofActivity other = openCategory(hub, "Other Sources of Income", OtherDynamicFormProofActivity.class);
        RecyclerView rows = other.binding.otherRecycler;
        AppDriver.idleUntil(() -> rows.getAdapter() != null && amount.equals(text(firstRow(rows), R.id.tv_other_income)));
        // After reopening, the count must still be 2, which shows the saved rows are merged into
        // the fixed ones and are not appended.
        assertEquals(2, rows.getAdapter().getItemCount());
        hub.finish();
        return other;
    }

    @Test
    public void employeeSavesALetOutProofWithItsHomeLoanAndSeesTheLoanOnReopening() {
        Activity home = AppDriver.loginAs("EMP001", "User@123");
        TaxDeclarationsProofFormActivity hub = openProofs(home, "My Proofs", null);
        RentallncomeProofActivity letOut = openCategory(hub, "Let-out Property", RentallncomeProofActivity.class);
        View row = firstRow(letOut.binding.rvHouserental);
        type(row, R.id.etactualAnnualRentReceived, "240000");
        type(row, R.id.etActualMunicipalTaxesPaid, "12000");
        // The repaying switch is turned on before the loan fields are typed, and on reopening it
        // must come back checked with the lender restored.
        row.findViewById(R.id.switchRepaying).performClick();
        type(row, R.id.etActual_Principal, "60000");
        type(row, R.id.etActual_interest, "90000");
        type(row, R.id.etName_Lender, "HDFC Bank");
        type(row, R.id.et_LenderPan, "AAACH2702H");
        pressOk(() -> letOut.binding.submit.performClick());
        hub.finish();

        TaxDeclarationsProofFormActivity reopened = openProofs(home, "My Proofs", null);
        RentallncomeProofActivity saved = openCategory(reopened, "Let-out Property", RentallncomeProofActivity.class);
        AppDriver.idleUntil(() -> "HDFC Bank".equals(text(firstRow(saved.binding.rvHouserental), R.id.etName_Lender)));
        assertTrue(((SwitchCompat) firstRow(saved.binding.rvHouserental).findViewById(R.id.switchRepaying)).isChecked());
    }

    @Test
    public void adminEntersApprovedHomeLoanAmounts() {
        Activity home = AppDriver.loginAs("ADM001", "Admin@123");
        // The hub is opened only after the admin role model has been stored in preferences.
        AppDriver.idleUntil(() -> PreferenceUtils.getAdminRoleIdModel(home) != null);
        TaxDeclarationsProofFormActivity hub = openProofs(home, "Employee Proofs", "Ravi Kumar");
        HomeLoanRepaymentProofActivity loan = openCategory(hub, "Home Loan Repayment", HomeLoanRepaymentProofActivity.class);
        AppDriver.idleUntil(() -> "State Bank".equals(text(firstRow(loan.binding.rvHouserental), R.id.etName_Lender)));
        View row = firstRow(loan.binding.rvHouserental);
        // On the admin's view, the employee's lender field is read-only while the approved-amount
        // fields can be edited.
        assertFalse(row.findViewById(R.id.etName_Lender).isEnabled());
        assertTrue(row.findViewById(R.id.etPricipalAmountApproved).isEnabled());
        type(row, R.id.etPricipalAmountApproved, "80000");
        type(row, R.id.etActual_interestApprovd, "140000");
        pressOk(() -> loan.binding.submit.performClick());
        hub.finish();

        TaxDeclarationsProofFormActivity again = openProofs(home, "Employee Proofs", "Ravi Kumar");
        HomeLoanRepaymentProofActivity approved = openCategory(again, "Home Loan Repayment", HomeLoanRepaymentProofActivity.class);
        AppDriver.idleUntil(() -> "80000".equals(text(firstRow(approved.binding.rvHouserental), R.id.etPricipalAmountApproved)));
        assertEquals("140000", text(firstRow(approved.binding.rvHouserental), R.id.etActual_interestApprovd));
    }

    @Test
    public void lockedProofWindowShowsTheFormsLocked() throws Exception {
        // The lock is set as the admin directly over HTTP, with an MD5-hashed password, before the
        // employee logs in within the app.
        JSONObject admin = call("/authenticate", null, new JSONObject().put("username", "ADM001")
                .put("password", StringUtils.getMD5Encrypted("Admin@123")).put("isHrm", true).put("companyToken", "GRDV-7Q2K-HR"));
        call("/api/taxation2/declaration-setting/v1/add-update", admin.getString("token"),
                new JSONObject().put("financialYearId", 4).put("settingOptionId", 2).put("lockEnabled", true));

        Activity home = AppDriver.loginAs("EMP001", "User@123");
        TaxDeclarationsProofFormActivity hub = openProofs(home, "My Proofs", null);
        // isLocked() returns here without throwing because openProofs has already waited for
        // lockKnown.
        assertTrue(hub.isLocked());
        HouseRentDetailsProofActivity rent = openCategory(hub, "House Rent", HouseRentDetailsProofActivity.class);
        View row = firstRow(rent.binding.rvHouserental);
        assertEquals(View.GONE, rent.binding.submit.getVisibility());
        assertFalse(row.findViewById(R.id.etFamilyName).isEnabled());
        assertFalse(row.findViewById(R.id.btn_add_files).isEnabled());
    }

    /** A call to the stand-in outside the app, for what another user sets up. */
    private static JSONObject call(String path, String token, JSONObject body) throws Exception {
        // Posts JSON and adds a bearer token only when one is given. HttpURLConnection throws on
        // error status codes when the body is read. A body carrying a status other than 200 fails
        // the assertion, which shows the whole answer.
        HttpURLConnection http = (HttpURLConnection) new URL("https://hrm.example:81" + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        if (token != null) http.setRequestProperty("Authorization", "Bearer " + token);
        http.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        JSONObject answer = new JSONObject(new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        assertTrue(answer.toString(), !answer.has("status") || answer.getInt("status") == 200);
        return answer;
    }

    /**
     * The form has only started the attachment screen, so it is paused, the attachment screen is
     * launched with a parcel copy of that intent, and one registered file is fed back as the
     * picker's result. The result is then delivered to the form, also as a parcel copy, before the
     * form is resumed, as a device would order it.
     */
    private static void attachFile(Activity form, String name) {
        Intent[] started = new Intent[1];
        // A one-element array lets the lambda store the intent it found.
        AppDriver.idleUntil(() -> (started[0] = shadowOf(form).getNextStartedActivity()) != null);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(form);
        FileAttachmentProofActivity attach = AppDriver.launch(FileAttachmentProofActivity.class, parceled(started[0]));
        attach.findViewById(R.id.btn_add_file).performClick();
        Uri uri = Uri.parse("content://com.gardavik.test.files/" + name);
        shadowOf(attach.getContentResolver()).registerInputStream(uri,
                new ByteArrayInputStream("%PDF-1.4 proof".getBytes(StandardCharsets.UTF_8)));
        Intent pick = shadowOf(attach).getNextStartedActivityForResult().intent;
        shadowOf(attach).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        RecyclerView files = attach.findViewById(R.id.rv_files);
        // One registered URI gives one file in the list before Done is pressed.
        AppDriver.idleUntil(() -> files.getAdapter().getItemCount() == 1);
        attach.findViewById(R.id.btn_done).performClick();
        shadowOf(form).receiveResult(new Intent(form, FileAttachmentProofActivity.class),
                shadowOf(attach).getResultCode(), parceled(shadowOf(attach).getResultIntent()));
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(form);
    }

    /** The intent as the other activity gets it on a device: a copy, not the same lists. */
    private static Intent parceled(Intent intent) {
        // The position is reset to 0 so the intent is read back from the start; the parcel is
        // recycled only after the copy has been made.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    /** The tax hub from the home screen's Taxation card, its option, then the proofs of the employee named, if any. */
    static TaxDeclarationsProofFormActivity openProofs(Activity home, String option, String employee) {
        // With an employee given, the option opens a list screen first and the proof hub is
        // expected from that screen; without one, it comes straight from the tax hub.
        tapRow((RecyclerView) home.findViewById(R.id.recyclerHrnewModules), "Taxation");
        TaxActivity tax = AppDriver.next(home, TaxActivity.class);
        tapRow(tax.binding.incomeTaxOptionRV, option);
        Activity from = tax;
        if (employee != null) {
            Activity list = AppDriver.nextAny(tax);
            tapRow((RecyclerView) list.findViewById(R.id.employeeListRV), employee);
            from = list;
        }
        TaxDeclarationsProofFormActivity hub = AppDriver.next(from, TaxDeclarationsProofFormActivity.class);
        AppDriver.idleUntil(() -> hub.binding.incomeTaxCategoryRV.getChildCount() > 0 && lockKnown(hub));
        return hub;
    }

    /**
     * isLocked() throws IllegalStateException until the lock state has loaded, so a throw means
     * "not yet".
     */
    private static boolean lockKnown(TaxDeclarationsProofFormActivity hub) {
        try {
            hub.isLocked();
            return true;
        } catch (IllegalStateException notYet) {
            return false;
        }
    }

    static <T extends Activity> T openCategory(TaxDeclarationsProofFormActivity hub, String category, Class<T> screen) {
        tapRow(hub.binding.incomeTaxCategoryRV, category);
        T opened = AppDriver.next(hub, screen);
        // Waits for the category's answers, so callers read rows filled from the server.
        AppDriver.idleUntilAnswered();
        return opened;
    }

    /**
     * Only rendered rows are searched, so it idles until a row showing the text appears; the row
     * is looked up again before the click.
     */
    static void tapRow(RecyclerView list, String text) {
        AppDriver.idleUntil(() -> rowWith(list, text) != null);
        rowWith(list, text).performClick();
    }

    private static View rowWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    /**
     * Searches depth-first and needs an exact match of the whole text, so "Rent" does not match
     * "House Rent".
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Child 0 is the first laid-out row, which is adapter position 0 only while the list is
     * scrolled to the top.
     */
    static View firstRow(RecyclerView list) {
        AppDriver.idleUntil(() -> list.getChildCount() > 0);
        return list.getChildAt(0);
    }

    static void type(View row, int id, String text) {
        ((EditText) row.findViewById(id)).setText(text);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Picks the first entry the dropdown offers once the stand-in has filled it. */
    private static void choose(View row, int id) {
        // Selects position 0 by calling the item listener directly with a null parent, once the
        // adapter has at least one entry.
        AutoCompleteTextView field = row.findViewById(id);
        AppDriver.idleUntil(() -> field.getAdapter() != null && field.getAdapter().getCount() > 0);
        field.getOnItemClickListener().onItemClick(null, field, 0, 0);
    }

    /** Does the action, then presses OK on the message it brings up. */
    static void pressOk(Runnable action) {
        // The dialog already recorded is kept, so a leftover message from an earlier step is not
        // mistaken for the new one. It waits for a different, showing AndroidX AlertDialog,
        // presses its positive button, then waits until that dialog closes.
        Dialog before = ShadowDialog.getLatestDialog();
        action.run();
        AppDriver.idleUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog shown = ShadowDialog.getLatestDialog();
        ((AlertDialog) shown).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idleUntil(() -> !shown.isShowing());
    }
}
