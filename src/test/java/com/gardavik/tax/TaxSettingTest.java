/*
 * Drives the admin's declaration and proof setting screens and then the employee's form, using the
 * shared steps in TaxScreens. Both from-dates are moved back two days and saved, and a fresh
 * setting screen must show the new from-date with the to-date unchanged. The lock switch is then
 * tapped twice: the first question is cancelled and the second is confirmed. Finally, a new
 * employee session must see the House Rent form read-only. openSetting, pickDate and tap are local
 * helpers that each idle the main looper or wait as the screens need.
 */
package com.gardavik.tax;

import static com.gardavik.support.AppDriver.idleUntil;
import static com.gardavik.support.AppDriver.visibleTexts;
import static com.gardavik.tax.TaxScreens.category;
import static com.gardavik.tax.TaxScreens.confirm;
import static com.gardavik.tax.TaxScreens.declarations;
import static com.gardavik.tax.TaxScreens.dialogTexts;
import static com.gardavik.tax.TaxScreens.hub;
import static com.gardavik.support.AppDriver.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gardavik.R;
import com.gardavik.activities.tax.admin.ITDeclarationProofSettingActivity;
import com.gardavik.activities.tax.admin.ITDeclarationSettingActivity;
import com.gardavik.activities.tax.itDeclration.HouseRentDetailsActivity;
import com.gardavik.activities.tax.itDeclration.TaxActivity;
import com.gardavik.support.AppDriver;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class TaxSettingTest {

    @Before
    public void setUp() {
        AppDriver.startServer();
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @Test
    public void adminChangesOnlyTheFromDatesThenLocksTheWindowAndTheEmployeeFormIsReadOnly() {
        TaxActivity admin = hub("ADM001", "Admin@123", "Declaration Settings");
        ITDeclarationSettingActivity setting = openSetting(admin);
        assertTrue(visibleTexts(setting).contains("UNLOCKED"));
        // Kept from before any change, so the check after saving proves that only the from-date
        // was edited.
        String to = setting.binding.toDate.getText().toString();

        // Calendar.add carries across month and year ends, so two days back from the 1st lands
        // near the end of the previous month.
        Calendar from = Calendar.getInstance();
        from.add(Calendar.DATE, -2);
        pickDate(setting.binding.fromDate, from);
        setting.binding.saveBtn.performClick();
        confirm("Setting has been Unlocked!");

        // Waits for the loaded from-date before picking, so the picked day is set after the
        // screen's own values have arrived.
        tapRow(admin, "Proof Settings");
        ITDeclarationProofSettingActivity proof = AppDriver.next(admin, ITDeclarationProofSettingActivity.class);
        idleUntil(() -> proof.binding.fromDate.getText().length() > 0);
        pickDate(proof.binding.fromDate, from);
        proof.binding.saveBtn.performClick();
        confirm("Setting has been Unlocked!");

        // A new screen reloads the saved values; the from-date is compared in the shown two-digit
        // day, two-digit month and four-digit year form.
        ITDeclarationSettingActivity saved = openSetting(admin);
        SimpleDateFormat shown = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        idleUntil(() -> shown.format(from.getTime()).contentEquals(saved.binding.fromDate.getText()));
        assertEquals(to, saved.binding.toDate.getText().toString());
        // Unchecked means the window is still unlocked at this point.
        assertFalse(saved.binding.switchRepaying.isChecked());

        tap(saved.binding.switchRepaying);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && dialogTexts(ShadowDialog.getLatestDialog()).contains("Are you sure to Lock the IT Declaration"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(saved.binding.switchRepaying.isChecked());   // Cancel leaves the window unlocked

        // Confirming takes two dialogs in this order: the lock question, then the result message.
        tap(saved.binding.switchRepaying);
        confirm("Are you sure to Lock the IT Declaration");
        confirm("Setting has been Locked!");

        // hub() cancels the admin's pending requests and clears preferences before the employee
        // logs in; declarations() also waits until the lock state reads true.
        HouseRentDetailsActivity rent = category(declarations(hub("EMP001", "User@123", "My Declaration"), true),
                "House Rent", HouseRentDetailsActivity.class);
        RecyclerView rows = rent.findViewById(R.id.rv_houserental);
        idleUntil(() -> rows.getChildCount() > 0 && !rows.getChildAt(0).findViewById(R.id.etAmount).isEnabled());
        assertEquals(View.GONE, rent.findViewById(R.id.submit).getVisibility());
    }

    /**
     * Waits for a non-empty from-date because the screen fills the field only after its data
     * arrives.
     */
    private static ITDeclarationSettingActivity openSetting(TaxActivity admin) {
        tapRow(admin, "Declaration Settings");
        ITDeclarationSettingActivity setting = AppDriver.next(admin, ITDeclarationSettingActivity.class);
        idleUntil(() -> setting.binding.fromDate.getText().length() > 0);
        return setting;
    }

    /**
     * Clicking the field opens the picker, taken as the latest dialog. Calendar.MONTH is
     * zero-based just as updateDate expects, so no adjustment is made. Idling after the positive
     * button lets the date callback run.
     */
    private static void pickDate(TextView field, Calendar day) {
        field.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The switch reports isPressed() as true only while performClick runs, and it is released
     * afterwards so the next tap starts from the same state.
     */
    private static void tap(SwitchCompat toggle) {
        toggle.setPressed(true);
        toggle.performClick();
        toggle.setPressed(false);
    }
}
