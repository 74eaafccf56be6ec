/*
 * Drives the app from the supervisor attendance screen through adding an employee by Aadhaar
 * number and a one-time code. The setup starts the server, logs in as a manager and opens the
 * screen. Each test then goes through requestOtp and otpDialog, and checks the dialogs that result
 * with dialogSaying. The first test follows the whole path to a saved member, including the photo
 * choices and the upload. The other two tests check the messages for a wrong code and for a
 * refused resend. HrServer supplies the issued code.
 */
package com.gardavik.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.gardavik.R;
import com.gardavik.activities.AddMember.AadharValidateActivity;
import com.gardavik.activities.AddMember.AddMemberActivity;
import com.gardavik.activities.hr.attendance.AttendanceMainActivity;
import com.gardavik.activities.hr.attendance.SupervisorAttendanceActivity;
import com.gardavik.support.AppDriver;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.HrServer;

@RunWith(RobolectricTestRunner.class)
public class LiteEmployeeTest {

    /**
     * Typed into the Aadhaar field by requestOtp; HrServer.lastOtp looks up the issued code by
     * this same number.
     */
    private static final String AADHAAR = "234567890123";
    private SupervisorAttendanceActivity supervisor;
    private MediaStoreStandIn gallery;

    @Before
    public void openSupervisorAttendance() {
        AppDriver.startServer();
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Registered under MediaStore.AUTHORITY so that media-store URIs the app writes to reach
        // MediaStoreStandIn, whose lastId the first test reads.
        gallery = Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        Activity home = AppDriver.loginAs("MGR001", "Manager@123");
        AppDriver.tapCard(home, "Attendance");
        AttendanceMainActivity attendance = AppDriver.next(home, AttendanceMainActivity.class);
        attendance.findViewById(R.id.btnSupervisorAttendance).performClick();
        // Every test starts on this screen.
        supervisor = AppDriver.next(attendance, SupervisorAttendanceActivity.class);
    }

    @Test
    public void anEmployeeAddedFromAadhaarThroughOtpIsSavedAndJoinsTheTeam() {
        AadharValidateActivity aadhaar = requestOtp();
        DialogFragment otp = otpDialog(aadhaar);
        enterOtp(otp, HrServer.lastOtp(AADHAAR));

        AddMemberActivity member = AppDriver.next(aadhaar, AddMemberActivity.class);
        assertEquals("Suresh Patil", ((EditText) member.findViewById(R.id.etName)).getText().toString());
        // An empty upload id means the Aadhaar photo upload has not finished, so the test waits
        // for it before checking the gallery.
        AppDriver.idleUntil(() -> !member.getDoc_upload_id().isEmpty());
        // MediaStoreStandIn.insert raises lastId before returning a URI, so 0 means nothing was
        // inserted into the media store.
        assertEquals("the Aadhaar photo is uploaded without a copy in the gallery", 0, gallery.lastId);
        // the photo offers the camera and the gallery once the app may use them
        shadowOf(member.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        member.findViewById(R.id.ivProfile).performClick();
        // The photo chooser is a framework AlertDialog, not the androidx one dialogSaying looks
        // for.
        android.app.AlertDialog photo = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(member.getString(R.string.takePhoto), photo.getListView().getAdapter().getItem(0).toString());
        photo.getListView().performItemClick(null, 0, 0);
        // Item 0 starts the camera for a capture whose output URI has the content scheme.
        android.content.Intent camera = shadowOf(member).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        assertEquals("content", ((android.net.Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());
        AppDriver.type(member, R.id.etMobNumber, "9812345678");
        member.findViewById(R.id.btnUpdate).performClick();
        AlertDialog saved = dialogSaying("added with code");
        saved.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Confirming the saved dialog returns to the supervisor screen, whose list refreshes in
        // the background, hence the wait.
        SupervisorAttendanceActivity team = AppDriver.next(member, SupervisorAttendanceActivity.class);
        AppDriver.idleUntil(() -> AppDriver.visibleTexts(team).contains("Suresh Patil"));
    }

    @Test
    public void aWrongOtpShowsTheStandInsMessage() {
        DialogFragment otp = otpDialog(requestOtp());
        // Picks a code that differs from the issued one: if the server issued 000000 the test
        // enters 111111, otherwise it enters 000000.
        enterOtp(otp, "000000".equals(HrServer.lastOtp(AADHAAR)) ? "111111" : "000000");
        dialogSaying("Wrong OTP");
    }

    @Test
    public void aResendTheStandInRefusesShowsTheMessage() {
        DialogFragment otp = otpDialog(requestOtp());
        View resend = otp.requireView().findViewById(R.id.tv_resendOtp);
        // The dialog does not enable the resend link at once, so the test waits for it before
        // clicking.
        AppDriver.idleUntil(resend::isEnabled);
        // within a minute of real time the stand-in answers 429 with no data
        resend.performClick();
        dialogSaying("Something went Wrong!!");
    }

    /**
     * Returns as soon as Send OTP is clicked; the OTP dialog shows only after the server answers,
     * which otpDialog waits for.
     */
    private AadharValidateActivity requestOtp() {
        View add = supervisor.findViewById(R.id.iv_toolbar_add_NewEmp);
        // The add icon is not visible straight away, so the test waits until it is shown.
        AppDriver.idleUntil(add::isShown);
        add.performClick();
        AadharValidateActivity aadhaar = AppDriver.next(supervisor, AadharValidateActivity.class);
        AppDriver.type(aadhaar, R.id.etAdhaarNumber, AADHAAR);
        aadhaar.findViewById(R.id.sendOtp).performClick();
        return aadhaar;
    }

    /**
     * Polls the fragment manager until the dialog added under tag OTP exists.
     */
    private static DialogFragment otpDialog(AadharValidateActivity aadhaar) {
        AppDriver.idleUntil(() -> aadhaar.getSupportFragmentManager().findFragmentByTag("OTP") != null);
        return (DialogFragment) aadhaar.getSupportFragmentManager().findFragmentByTag("OTP");
    }

    /**
     * The cast works because the pin view is an EditText subclass.
     */
    private static void enterOtp(DialogFragment otp, String code) {
        ((EditText) otp.requireView().findViewById(R.id.pin_view)).setText(code);
        otp.requireView().findViewById(R.id.verify).performClick();
    }

    /**
     * The instanceof check skips framework dialogs such as the photo chooser and any dialog not
     * yet replaced, so the wait ends only on an androidx dialog whose message contains text.
     */
    private static AlertDialog dialogSaying(String text) {
        AppDriver.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && message((AlertDialog) ShadowDialog.getLatestDialog()).contains(text));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * A dialog without a message view gives an empty string, which never contains a non-empty
     * text.
     */
    private static String message(AlertDialog dialog) {
        TextView message = dialog.findViewById(android.R.id.message);
        return message == null ? "" : message.getText().toString();
    }
}
