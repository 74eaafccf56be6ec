/*
 * Drives the home dashboard: it builds the view models, fetches an auth token and a push token,
 * and registers LiveData observers whose replies chain into further requests (location list, mess
 * types, user permissions, company config) and rebuild the module grids each time a permission
 * flag changes. It also manages attendance rows queued offline through ODOfflineMainViewModel:
 * when a stored check-in falls on an earlier local day than today, it writes a checkout dated to
 * that day and starts AttendanceSyncingClass. Network broadcasts restart syncing, or fetch
 * attendance details once both offline queues are empty. Shift times from the attendance details
 * schedule check-in or checkout reminder alarms, which are skipped on weekends and cancelled on
 * holidays coded NH. Intents carrying a called-from code load and open requisition, indent or PO
 * details, and logout paths clear app data, delete the stored image files and return to
 * LoginActivity.
 */
package com.gardavik.activities;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.CellInfoGsm;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.gardavik.R;
import com.gardavik.activities.odexpense.ApproveODListActivity;
import com.gardavik.activities.store.diesel.DieselsActivity;
import com.gardavik.activities.store.indent.IndentDetailsActivity;
import com.gardavik.activities.store.po.PoDetailsActivity;
import com.gardavik.activities.store.requisition.RequisitionDetailsActivity;
import com.gardavik.adapters.DashboardAdapter;
import com.gardavik.adapters.DashboardAdapterNew;
import com.gardavik.adapters.DashboardAdminAdapter;
import com.gardavik.adapters.imageSlider.SliderAdapter;
import com.gardavik.broadcasts.AttendanceReminderReceiver;
import com.gardavik.constants.Constants;
import com.gardavik.converters.DataConverter;
import com.gardavik.databinding.ActivityHomeBinding;
import com.gardavik.databinding.LayoutContentHomeBinding;
import com.gardavik.listeners.OnCompanyConfigListener;
import com.gardavik.listeners.OnPermissionChangeListener;
import com.gardavik.managers.ContentManager;
import com.gardavik.managers.RolesManager;
import com.gardavik.models.AttendanceSyncModel;
import com.gardavik.models.DashboardAdminModel;
import com.gardavik.models.HolidayModel;
import com.gardavik.models.UserModel;
import com.gardavik.models.companyConfig.CompanyConfigModel;
import com.gardavik.models.enums.ModuleModel;
import com.gardavik.models.hr.LocationModel;
import com.gardavik.models.loan.UserIdNameModel;
import com.gardavik.models.loginImage.IdNamePathModel;
import com.gardavik.models.mess.MessTypeModel;
import com.gardavik.models.mess.MessUserPermission;
import com.gardavik.models.odOffline.AttendanceDetailsModel;
import com.gardavik.models.odOffline.ODOfflineMainModel;
import com.gardavik.networks.VolleyRequestManager;
import com.gardavik.odSyncing.AttendanceImageSyncingClass;
import com.gardavik.odSyncing.AttendanceSyncingClass;
import com.gardavik.repos.AttendanceRepo;
import com.gardavik.repos.DashboardAdminCardRepo;
import com.gardavik.repos.HolidayListRepo;
import com.gardavik.repos.LoginRepo;
import com.gardavik.repos.daoRepos.AttendanceImageUploadRepo;
import com.gardavik.repos.daoRepos.AttendanceOfflineRepo;
import com.gardavik.repos.daoRepos.ODLocationTrackingRepo;
import com.gardavik.repos.daoRepos.ODMainOfflineModelRepo;
import com.gardavik.repos.store.requisition.DetailsRepo;
import com.gardavik.services.LocationUpdateServiceNew;
import com.gardavik.tasks.SyncTask;
import com.gardavik.utils.AppUtils;
import com.gardavik.utils.DateUtils;
import com.gardavik.utils.DialogUtils;
import com.gardavik.utils.LogUtils;
import com.gardavik.utils.NetworkUtils;
import com.gardavik.utils.OpenImageOrPdfUtils;
import com.gardavik.utils.PreferenceUtils;
import com.gardavik.utils.StringUtils;
import com.gardavik.utils.ViewUtils;
import com.gardavik.viewmodels.AppViewModel;
import com.gardavik.viewmodels.DashboardAdminCardViewModel;
import com.gardavik.viewmodels.HolidayListViewModel;
import com.gardavik.viewmodels.LoginViewModel;
import com.gardavik.viewmodels.MarkAttendanceViewModel;
import com.gardavik.viewmodels.ODOfflineMainViewModel;
import com.gardavik.widgets.CountDrawable;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

/**
 * Acts as its own date and time listener. onDateSet stores the picked date and opens a time
 * picker, and onTimeSet combines both into todaydatetime for the attendance details request. The
 * pending-attendance callbacks from both dashboard adapters only log.
 */
public class HomeActivity extends BaseBindingActivity
        implements DashboardAdapter.OnPendingAttendanceListener,
        DashboardAdapterNew.OnPendingAttendanceListener,
        DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    /**
     * The canonical class name prefixes each extra key below, so these keys cannot clash with
     * extras defined by other classes.
     */
    public static final  String TAG                  = HomeActivity.class.getCanonicalName();
    /**
     * handleNotification reads this int. 2465 opens a requisition, 2466 an indent and 2467 a PO.
     * Its default of 2464 matches no branch, so an intent without the extra does nothing.
     */
    public static final  String INTENT_EXTRA_CALLED_FROM =
            HomeActivity.TAG + ".extra_called_from";
    /**
     * INT_1 and INT_2 become the first two id arguments of every detail lookup in
     * handleNotification. INT_3 is read only for the PO lookup. Each id defaults to 0 when the
     * extra is missing.
     */
    public static final  String INTENT_EXTRA_INT_1       = HomeActivity.TAG + ".extra_int_1";
    public static final  String INTENT_EXTRA_INT_2       = HomeActivity.TAG + ".extra_int_2";
    public static final  String INTENT_EXTRA_INT_3       = HomeActivity.TAG + ".extra_int_3";
    /**
     * Holds the UTC string that onTimeSet builds from the picked date and time, and it is sent as
     * the last argument of every attendance details request. It starts empty, so the null checks
     * before hitAttendanceDetailsApi pass until onTimeSet stores something.
     */
    String todaydatetime = "";
    private ActivityHomeBinding             binding;
    private ContentManager                  contentManager;
    private AppViewModel                    appViewModel;
    private Snackbar                        gpsSnackbar;
    /**
     * Points to SINGLE_USER_IMAGE_FILE inside the app's external files directory named by
     * filePath. The attendance details request receives this file, and
     * deleteBioMetricFileFromStorage removes the same file on logout.
     */
    private File                            mySingleUserFile;
    /**
     * Used both as the external files subdirectory for mySingleUserFile and as the file path
     * copied into the checkout that createCheckOutObject builds.
     */
    private String                          filePath           = "RapidModel";
    private final String                    fileName           = Constants.SINGLE_USER_IMAGE_FILE;
    private AlertDialog                     alertDialog;
    private ProgressBar                     progressBar;
    private AttendanceRepo                  attendanceRepo;
    private DashboardAdminCardViewModel     dashboardAdminCardViewModel;
    private MarkAttendanceViewModel         markAttendanceViewModel;
    private ODOfflineMainViewModel          odOfflineMainViewModel;
    private HolidayListViewModel            holidayListViewModel;
    private AttendanceSyncingClass          attendanceSyncingClass;
    /**
     * One-shot gate for the attendance details call in onNetworkBroadcast. It is cleared just
     * before the call and set again only when the connection type changes or drops, so repeated
     * broadcasts on one connection trigger a single request.
     */
    private boolean                         hitDetailsApi      = true;
    /**
     * The shift start and end times and isCheckedIn below are copied from the latest attendance
     * details. setWorkFreaksNotification picks the start time while not checked in and the end
     * time once checked in.
     */
    private String                          shiftStartTime     = "";
    private String                          shiftEndTime       = "";
    private boolean                         isCheckedIn        = false;
    /**
     * Tracks the admin-card toggle from the options menu. It mirrors whether llDashboardAdmin is
     * visible and which toggle icon is shown.
     */
    private boolean                         switcherOn         = false;
    /**
     * Set from the diesel requisition pending count. pendingSlips and pendingFiles are OR'd into
     * the first argument of AppUtils.clearAppData on every logout path.
     */
    private boolean                         pendingSlips = false;
    private boolean                         pendingFiles = false;
    private DashboardAdminAdapter           dashboardAdminAdapter;
    /**
     * The admin adapter is created over this exact list in setUpRecycler. The admin card observer
     * therefore refills it in place rather than replacing the reference.
     */
    private ArrayList<DashboardAdminModel>  dashboardAdminModelArrayList;
    private DataConverter                   dataConverter;
    private String                          KEY_isManager      = "";
    /**
     * This flag, messUserPermissionList and the supervisor flag feed RolesManager and the
     * dashboard adapters. Every observer that changes one of them rebuilds both HR grids.
     */
    private boolean                         isMessListAvailable = false;
    private boolean                         isSupervisorAttendancePermissionAvailable = false;
    private ArrayList<MessUserPermission>   messUserPermissionList;
    private MenuItem                        switchDashboard;
    private LoginViewModel                  loginViewModel;
    private String                          deviceToken;
    /**
     * Assigned in onCreateOptionsMenu. setCount and saveRoleIdCredentials read it inside try
     * blocks, so calls that arrive before the menu exists fail there and are only logged.
     */
    private Menu                            menu;
    private ArrayList<Integer>              imageUrl;
    private SliderAdapter                   sliderAdapter;
    /**
     * Request codes identify the PendingIntents. The check-in and checkout reminders use separate
     * codes, so both alarms can exist together and each can be cancelled alone. The daily code is
     * shared by setAttendanceAlarmReminder and cancelReminder.
     */
    private int                             DAILY_REMINDER_REQUEST_CODE = 989;
    private int                             WORKFREAKS_REMINDER_REQUEST_CODE_CHECKIN = 998;
    private int                             WORKFREAKS_REMINDER_REQUEST_CODE_CHECKOUT = 999;
    /**
     * These hold the date and time chosen in the pickers. onDateSet fills the day, month and year,
     * and onTimeSet fills the hour and minute before building todaydatetime.
     */
    int myHour;
    int myMinute,
            myday, myYear, myMonth;
    /**
     * Current date and time used to seed the pickers. hour comes from Calendar.HOUR, so it is on
     * the 12-hour clock (0-11).
     */
    int year, month, day, hour, minute;

    /**
     * An intent delivered to a running instance goes through the same called-from routing as the
     * launch intent does in onCreate.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleNotification(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Roles are initialised before any binding callback runs, because setUpRecycler and the HR
        // grid builders query RolesManager for the dashboard modules.
        appViewModel = ViewModelProviders.of(this).get(AppViewModel.class);
        appViewModel.initialiseRoles();
        mySingleUserFile = new File(getExternalFilesDir(filePath), fileName);
        // Each view model gets a factory that hands it its repository. ViewModelProviders returns
        // the existing instance for this activity when one is already retained.
        markAttendanceViewModel = ViewModelProviders.of(this,
                new MarkAttendanceViewModel.Factory(
                        new AttendanceOfflineRepo(this)))
                .get(MarkAttendanceViewModel.class);

        holidayListViewModel = ViewModelProviders.of(this,
                new HolidayListViewModel.Factory(
                        new HolidayListRepo(this)))
                .get(HolidayListViewModel.class);

        dashboardAdminCardViewModel =
                ViewModelProviders.of(this,
                        new DashboardAdminCardViewModel.Factory(
                                new DashboardAdminCardRepo())).get(DashboardAdminCardViewModel.class);

        odOfflineMainViewModel= ViewModelProviders.of(this,
                new ODOfflineMainViewModel.Factory(
                        new ODMainOfflineModelRepo(this))).get(ODOfflineMainViewModel.class);

        dataConverter = new DataConverter();
        // bindingCreated must leave initUi done: the loader calls just below use contentManager,
        // and contentManager is only assigned in initUi.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home);
        bindingCreated();


        attendanceRepo = new AttendanceRepo(this);
        LogUtils.i(TAG, AppUtils.myDeviceDetails());
        // When online, the loader shows and a token request is sent. The location observer in
        // setData hides the loader again. When offline, only a toast appears and the loader is
        // hidden.
        if (NetworkUtils.isConnected(HomeActivity.this)) {
            contentManager.showLoader();
            appViewModel.getToken(HomeActivity.this);
        }else{
            Toast.makeText(this, getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
            contentManager.hideLoader();
        }
        // Routes the launch intent the same way onNewIntent routes later intents.
        handleNotification(getIntent());
        if (AppUtils.checkPermissions(this, true)) {
            startLocationUpdate();
        }

        // The is_trip_ongoing preference restarts the location service so an open trip keeps being
        // tracked after the screen is recreated.
        if(PreferenceUtils.getBoolean(this, "is_trip_ongoing"))
            startLocationUpdateNew();


        // On success, the push token is kept in deviceToken and sent to the server, and
        // requestLogout later clears it through clearDeviceToken. A failed task is logged and
        // nothing is sent.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(@NonNull Task<InstanceIdResult> task) {
                        if (!task.isSuccessful()) {
                            Log.w("HomeActivity", task.getException());
                            return;
                        }
                        deviceToken = task.getResult().getToken();
                        Log.d(TAG, "Device Token is " + deviceToken);

                        appViewModel.sendNotificationToken(deviceToken);
                    }
                });
        // Requests a fresh options menu so onCreateOptionsMenu runs and stores the menu field.
        supportInvalidateOptionsMenu();
        // Without a network, the cached attendance details are the only source, and they are used
        // to close a check-in left open from an earlier day.
        if (!NetworkUtils.isConnected(this)) {
            AttendanceDetailsModel markAttendanceDetailsModel = PreferenceUtils.getMarkAttendanceDetailsModel(
                    HomeActivity.this);
            if (markAttendanceDetailsModel != null) {
                checkForPreviousCheckInAndLastCheckInDay(
                        markAttendanceDetailsModel);

            }
        }
    }


    /**
     * Logs the current signal level. On mobile data it logs the dBm of the first reported cell,
     * read as a GSM cell. On Wi-Fi it logs the RSSI. It returns without logging when fine location
     * is not granted, since getAllCellInfo requires that permission.
     */
    private void checkSpeed() {

        if (NetworkUtils.getConnectivityStatusString(this) == NetworkUtils.TYPE_MOBILE){

            TelephonyManager mTelephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
            if (ActivityCompat.checkSelfPermission( this, android.Manifest.permission.ACCESS_FINE_LOCATION )
                    != PackageManager.PERMISSION_GRANTED) {

                return;
            }
            CellInfoGsm cellinfogsm = (CellInfoGsm) mTelephonyManager.getAllCellInfo().get(0);
            CellSignalStrengthGsm cellSignalStrengthGsm = cellinfogsm.getCellSignalStrength();
            Log.d(TAG + "mobile", String.valueOf(cellSignalStrengthGsm.getDbm() ));

        }else if  (NetworkUtils.getConnectivityStatusString(this) == NetworkUtils.TYPE_WIFI){
            WifiManager wmanager  = (WifiManager)getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo winfo =  wmanager.getConnectionInfo();
            int wifiSignalDb = winfo.getRssi();
            Log.d(TAG + "wifi", String.valueOf(wifiSignalDb));
        }



    }
    /**
     * Closes a check-in left open from an earlier day. The cached details must say checked in, the
     * offline queue must be empty, and the last check-in time must be present. When its local day
     * differs from today, a checkout for that day is queued, and syncing starts if the device is
     * online. Any exception is printed and the check-in stays open.
     */
    private void   checkForPreviousCheckInAndLastCheckInDay(AttendanceDetailsModel attendanceDetailsModel ) {
        try {

            if (attendanceDetailsModel != null &&
                    attendanceDetailsModel.isCheckedIn()) {
                // Requiring an empty queue stops a synthetic checkout being added while earlier
                // rows are still waiting to sync.
                if (new ArrayList<>(
                        odOfflineMainViewModel.getAttendanceOfflineObjects())
                        .size() == 0) {
                    // checkEmptyOrNull lets a null check-in time compare equal to the empty
                    // string, so a missing time skips the whole step.
                    if (!StringUtils.checkEmptyOrNull(attendanceDetailsModel.getLastCheckInTime())
                            .equalsIgnoreCase("")) {
                        // checkInDay and checkInlastDay are the local yyyy-MM-dd date of the last
                        // check-in; checkInlastDay becomes the checkout's attendance date.
                        String checkInDay = DateUtils.getFormattedDate(
                                DateUtils.uTCToLocal(
                                        "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
                                        "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
                                        attendanceDetailsModel.getLastCheckInTime())
                                , "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd");
                        String  checkInlastDay = DateUtils.getFormattedDate(
                                DateUtils.uTCToLocal(
                                        "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
                                        "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
                                        attendanceDetailsModel
                                .getLastCheckInTime())
                                , "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd");
                        // Both sides use the same yyyy-MM-dd pattern, so a plain string comparison
                        // detects a day change. A check-in made on the previous local evening
                        // gives a checkInDay unequal to currentDate.
                        String currentDate =
                                DateUtils.getDateFromMilli(System.currentTimeMillis(), "yyyy-MM-dd");
                        System.out.println("checkInDay" + checkInDay);
                        System.out.println("currentDate" + currentDate);
                        if (!currentDate.equals(checkInDay)) {

                            // createDummyCheckOutObject returns true on every path, so reaching
                            // this point always leads to the online check.
                            if (createDummyCheckOutObject(checkInlastDay, attendanceDetailsModel)) {

                                    if (NetworkUtils.isConnected(this)) {
                                        PreferenceUtils.getString(this, "TODAY_DATE_TIME");
                                        // A fresh syncing instance pushes the newly queued
                                        // checkout row without waiting for a network broadcast.
                                        new AttendanceSyncingClass(this).executePendingNormalAttendance();
                                    }

                            }}
                    }
                }

            }
        }
        catch (Exception e) {
            // Parse or database failures are swallowed here, and the cached model is left
            // unchanged.
            e.printStackTrace();
        }

    }
    /**
     * Starts the date-then-time chain: the date picker opens on today's date, and its onDateSet
     * callback opens the time picker.
     */
    private void setDateTimePicker(){
        // Get Current Date
        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,this ,year, month, day);
        datePickerDialog.show();
    }

    /**
     * Builds a checkout to close the check-in in prevModal. First it flips the cached details to
     * the opposite check-in state and clears the status id and work type. The sync model gets the
     * opposite check-in flag, a zero location, a fixed address and lastDate as its attendance
     * date. It is queued as a new attendance row carrying only a checkout payload.
     */
    private boolean createDummyCheckOutObject(String lastDate , AttendanceDetailsModel   prevModal) {

        if (PreferenceUtils.getMarkAttendanceDetailsModel(HomeActivity.this) !=
                null) {
            AttendanceDetailsModel attendanceDetailsModel = PreferenceUtils
                    .getMarkAttendanceDetailsModel(HomeActivity.this);
            // Saving the flipped state means the next call to
            // checkForPreviousCheckInAndLastCheckInDay sees the user as checked out and does not
            // queue a second checkout.
            attendanceDetailsModel.setCheckedIn(!prevModal.isCheckedIn());
            attendanceDetailsModel.setAttendanceStatusId("");
            attendanceDetailsModel.setWorkType(0);
            PreferenceUtils
                    .saveMarkAttendanceDetailsModel(HomeActivity.this,
                            attendanceDetailsModel);
        }
        AttendanceSyncModel attendanceSyncModelNew = new AttendanceSyncModel();
        attendanceSyncModelNew.setCheckIn(!prevModal.isCheckedIn());
        // No location fix is available for a checkout made after the fact, so it gets coordinates
        // 0,0 and a fixed address string.
        attendanceSyncModelNew.setLocation(new double[]{0,
                0});
        attendanceSyncModelNew.setAddress("Address Not Found");
        attendanceSyncModelNew.setRemark("");
        // Both branches leave forced checkout and add-details false. The non-2 branch also clears
        // the OD details.
        if (Constants.workingType == 2) {
            attendanceSyncModelNew.setForcedCheckout(false);
            attendanceSyncModelNew.setAddDetails(false);
        } else {
            attendanceSyncModelNew.setAddDetails(false);
            attendanceSyncModelNew.setForcedCheckout(false);
            attendanceSyncModelNew.setOdDetailsModel(null);
        }

        attendanceSyncModelNew.setFilePath("");
        attendanceSyncModelNew.setSupervisor(false);
        attendanceSyncModelNew.setEmpIdForAttendance(0);
        attendanceSyncModelNew.setShowDetails(false);
        attendanceSyncModelNew.setDistance(0.0);
        attendanceSyncModelNew.setWorkType(prevModal.getWorkType());
        // The outdoor-duty code follows the previous work type: work type 2 sends "7", and any
        // other value sends "1".
        if(prevModal.getWorkType() == 2){
            attendanceSyncModelNew.setOutdorDuty("7");
        }else{
            attendanceSyncModelNew.setOutdorDuty("1");
        }
        attendanceSyncModelNew.setEmpLocationId("");
        attendanceSyncModelNew
                .setAttendanceDate(lastDate);
        // Unlike createCheckOutObject, which fills the checkout into an existing row, this inserts
        // a new row whose check-in payload is never set.
        ODOfflineMainModel odOfflineMainModel = new ODOfflineMainModel();
        odOfflineMainModel.setAttendance(true);
        odOfflineMainModel
                .setAttendanceModelForCheckOut(
                        dataConverter.attendanceSyncModelToString(attendanceSyncModelNew));
        odOfflineMainViewModel
                .insertAttendanceOfflineObject(odOfflineMainModel);

            return true;



    }

    /**
     * Passes contentManager to OpenImageOrPdfUtils so the opener can show loading and messages on
     * this screen while it opens the given document.
     */
    public void openImageOrPdfClick(IdNamePathModel idNamePathModel){
        OpenImageOrPdfUtils openImageOrPdf = new OpenImageOrPdfUtils(contentManager);
        openImageOrPdf.openImageOrPdf(this,idNamePathModel);
    }

    /**
     * Starts image syncing only when the image table has rows and the offline attendance queue is
     * empty. Pending images therefore go out only after every queued attendance row has synced.
     */
    private void executePendingImageUpload(){


        AttendanceImageUploadRepo attendanceImageUploadRepo = new AttendanceImageUploadRepo(this);
        ODMainOfflineModelRepo  odMainOfflineModelRepo = new ODMainOfflineModelRepo(this);

        if (attendanceImageUploadRepo.getAllAttendanceImageTableList() != null && odMainOfflineModelRepo.getODOfflineObjectList() != null && attendanceImageUploadRepo.getAllAttendanceImageTableList().size() > 0 && odMainOfflineModelRepo.getODOfflineObjectList().size() ==0){
            AttendanceImageSyncingClass attendanceImageSyncingClass = new AttendanceImageSyncingClass(this);
            attendanceImageSyncingClass.executeAttendanceImageSyncing();
        }
    }

    /**
     * The called-from code chooses the lookup. Each branch shows loading, calls its repository
     * with the int extras and the stored employee id, and handles the reply on the UI thread. On
     * success it opens the matching details screen; otherwise it shows a failure dialog. For
     * example, code 2466 with INT_1 5 and INT_2 8 calls viewIndent with 5, 8 and the employee id.
     */
    private void handleNotification(Intent intent) {
        int calledFrom =
                intent.getIntExtra(HomeActivity.INTENT_EXTRA_CALLED_FROM,
                        2464);
        if (calledFrom == 2465) {
            contentManager.onContentLoading();
            DetailsRepo.viewRequisition(
                    this,
                    intent.getIntExtra(HomeActivity.INTENT_EXTRA_INT_1,
                            0),
                    intent.getIntExtra(HomeActivity.INTENT_EXTRA_INT_2,
                            0),
                    PreferenceUtils.getUserModel(this).getEmpId(),
                    (success, message) -> runOnUiThread(() -> {
                        if (success) {
                            contentManager.onLoadingFinished();
                            startActivity(new Intent(HomeActivity.this,
                                    RequisitionDetailsActivity.class));
                        } else {
                            DialogUtils.showFailureDialog(this, message);
                        }
                    }));
        } else if (calledFrom == 2466) {
            contentManager.onContentLoading();
            // Uses the indent package's DetailsRepo. Its simple name matches the requisition
            // DetailsRepo imported above, hence the full name.
            com.gardavik.repos.store.indent.DetailsRepo.viewIndent(
                    this,
                    intent.getIntExtra(HomeActivity.INTENT_EXTRA_INT_1, 0),
                    intent.getIntExtra(HomeActivity.INTENT_EXTRA_INT_2, 0),
                    PreferenceUtils.getUserModel(this).getEmpId(),
                    (success, message) -> runOnUiThread(() -> {
                        if (success) {
                            contentManager.onLoadingFinished();
                            startActivity(new Intent(HomeActivity.this,
                                    IndentDetailsActivity.class));
                        } else {
                            DialogUtils.showFailureDialog(this, message);
                        }
                    }));
        }else if(calledFrom == 2467)
        {
            contentManager.onContentLoading();
            // The PO lookup is the only one that takes a third id, read from INT_3.
            com.gardavik.repos.store.po.DetailsRepo.viewPo(
                    this,
                    intent.getIntExtra(HomeActivity.INTENT_EXTRA_INT_1, 0),
                    intent.getIntExtra(HomeActivity.INTENT_EXTRA_INT_2, 0),
                    intent.getIntExtra(HomeActivity.INTENT_EXTRA_INT_3, 0),
                    PreferenceUtils.getUserModel(this).getEmpId(),
                    (success, message) -> runOnUiThread(() -> {
                        if (success) {
                            contentManager.onLoadingFinished();
                            startActivity(new Intent(HomeActivity.this,
                                    PoDetailsActivity.class));
                        } else {
                            DialogUtils.showFailureDialog(this, message);
                        }
                    }));
        }
    }


    /**
     * Shows the site name in upper case as the toolbar subtitle when the user model has one, and
     * makes the navigation icon open the drawer from the start edge.
     */
    @Override
    public void setUpToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (getUserModel().getSiteName()!=null){
        toolbar.setSubtitle(getUserModel().getSiteName().toUpperCase());}
        toolbar.setSubtitleTextColor(getResources().getColor(R.color.subtitle_color));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> binding
                .drawerLayout
                .openDrawer(GravityCompat.START));

    }

    /**
     * Inflates the notification menu and keeps it in the menu field for setCount and for the admin
     * switcher that saveRoleIdCredentials reveals.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        super.onCreateOptionsMenu(menu);

            getMenuInflater().inflate(R.menu.menu_options_notification, menu);
            this.menu = menu;


        return true;
    }


    /**
     * Draws the unread count on the bell icon. The icon must be a LayerDrawable with an
     * ic_notification_count layer, and that layer is reused when it is already a CountDrawable.
     * Any failure is printed, including a call made before the menu exists.
     */
    public void setCount( int count) {
        try {
            LayerDrawable icon = (LayerDrawable) menu.findItem(R.id.item_notifications)
                    .getIcon();


            Drawable reuse = icon.findDrawableByLayerId(R.id.ic_notification_count);
            CountDrawable badge;

            // Reuse drawable if possible
            if (reuse != null && reuse instanceof CountDrawable) {
                badge = (CountDrawable) reuse;
            } else {
                badge = new CountDrawable(this);
            }

            // A zero count hides the badge, but its text is still set to "0".
            if (count == 0){
                badge.setVisible(false,false);
            }

            badge.setCount(StringUtils.asString(count));
            // mutate gives this icon its own drawable state, so replacing the layer does not
            // change other drawables loaded from the same resource.
            icon.mutate();
            icon.setDrawableByLayerId(R.id.ic_notification_count, badge);
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * The notification item opens HRMNotificationActivity, and the location item opens
     * ApproveODListActivity with argument 1. The switcher flips switcherOn, swaps the toggle icon
     * and shows or hides the admin card panel to match.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item_notifications:
                startActivity(new Intent(this, HRMNotificationActivity.class));
                return true;
            case R.id.item_switcher_admin_cards:
                if (!switcherOn) {
                    switcherOn = true;
                    item.setIcon(R.drawable.toggle_on_new);
                    binding.layoutContentHome.llDashboardAdmin.setVisibility(View.VISIBLE);
                }else {
                    switcherOn = false;
                    item.setIcon(R.drawable.toggle_off_new);
                    binding.layoutContentHome.llDashboardAdmin.setVisibility(View.GONE );
                }
                return true;
            case R.id.item_location:
                startActivity(ApproveODListActivity.Companion.getInstance(this,1));                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void initialiseListener() {

    }

    /**
     * Sets up the loader, the syncing helper, contentManager and the login view model before
     * setData and setUpRecycler use them. The banner slider is shown only when the stored company
     * config allows banners.
     */
    @Override
    public void initUi() {

            loader();
            // loader() must run first, because it creates alertDialog; the dialog it shows is
            // cancelled right away.
            alertDialog.cancel();
            attendanceSyncingClass = new AttendanceSyncingClass(HomeActivity.this);
            contentManager = new ContentManager(binding.layoutContentHome.getRoot());
            dashboardAdminModelArrayList = new ArrayList<>();
            loginViewModel = ViewModelProviders.of(this, new LoginViewModel.Factory(new LoginRepo(this)))
                    .get(LoginViewModel.class);

            // The stored company config must exist here, since isBannerAllowed is read without a
            // null check. Only "1" and "3" show the slider; any other value hides it.
            CompanyConfigModel companyConfig = PreferenceUtils.getCompanyConfig(this);
            if(companyConfig.isBannerAllowed().equals("1") || companyConfig.isBannerAllowed().equals("3"))
                binding.layoutContentHome.slider.setVisibility(View.VISIBLE);
            else
                binding.layoutContentHome.slider.setVisibility(View.GONE);


    }
    /**
     * Walks the permission list in order. A manager flag of "1" is saved, a "User" role is saved
     * as the user role model, and an "Admin" role is saved as both the admin and the user role
     * model, requests the admin cards and reveals the switcher. Later entries overwrite earlier
     * saves, so for [User A, Admin B] the stored user role model ends as B.
     */
    private void saveRoleIdCredentials(ArrayList<MessUserPermission> data) {
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                MessUserPermission dataItem = data.get(i);
                if (Objects.equals(dataItem.getIsManager(), "1")) {
                    PreferenceUtils.saveString(HomeActivity.this,
                            "isManager",
                            dataItem.getIsManager());
                }
                // checkEmptyOrNull turns a null role name into an empty string, so the "User"
                // comparison is simply false for it.
                if (StringUtils.checkEmptyOrNull(dataItem.getRoleName())
                        .equals("User")) {
                    PreferenceUtils.saveUserRoleIdModel(HomeActivity.this,
                            dataItem);
                } else if (dataItem.getRoleName().equalsIgnoreCase("Admin")) {

                    PreferenceUtils.saveAdminRoleIdModel(HomeActivity.this,
                            dataItem);
                    // The reply lands in the admin card observer in setData, which refills
                    // dashboardAdminModelArrayList.
                    dashboardAdminCardViewModel.hitDashboardAdminApi(this);

                    try {
                        // The switcher item exists only after onCreateOptionsMenu. If the menu is
                        // not built yet, the exception is caught and the item stays hidden.
                        menu.findItem(R.id.item_switcher_admin_cards).setVisible(true);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    PreferenceUtils.saveUserRoleIdModel(HomeActivity.this,
                            dataItem);
                }
            }
        }
    }
    /**
     * Registers every LiveData observer for this screen. Several replies trigger the next request,
     * forming the chain: location list, then mess types, then user permissions, then saved roles.
     * Each step rebuilds the HR grids with the latest flags.
     */
    @Override
    public void setData() {
        appViewModel.getLogoutStatusModelMutable()
                .observe(this, logoutStatusModel -> {
                    if (logoutStatusModel != null) {
                        // Status 161 is the only reply that completes logout: app data is cleared,
                        // the view model is reset, and the screen is replaced by LoginActivity.
                        // Any other status shows its message and marks loading as failed.
                        if (logoutStatusModel.getStatusCode() == 161) {
                            // The first argument tells clearAppData whether diesel slips or files
                            // are still pending.
                            AppUtils.clearAppData(pendingSlips||pendingFiles, true);
                            contentManager.showToast(logoutStatusModel.getStatusMessage());
                            contentManager.onLoadingSuccess();
                            appViewModel.reset();
                            Intent intent = new Intent(
                                    HomeActivity.this, LoginActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            contentManager.showToast(logoutStatusModel.getStatusMessage());
                            contentManager.onLoadingFailed();
                        }
                    }
                });



        // Copies the shift times and check-in flag from the attendance details, then asks for the
        // holiday list, closes any check-in left from an earlier day, and schedules a reminder
        // with no holiday data yet.
        markAttendanceViewModel.getAttendanceDetailsMutable()
                .observe(this,
                        markAttendanceDetailsModel -> {
                            if (markAttendanceDetailsModel != null) {
                                shiftStartTime =
                                        markAttendanceDetailsModel.getShiftStartTime();
                                shiftEndTime =
                                        markAttendanceDetailsModel.getShiftEndTime();
                                Log.d("s-date", markAttendanceDetailsModel.toString());
                                isCheckedIn = markAttendanceDetailsModel.isCheckedIn();
                                if (Constants.COMPANY_TOKEN.equalsIgnoreCase("COMPANY_TOKEN_PLACEHOLDER")){
                                    holidayListViewModel.hitHolidayListApi(this,true);
                                }
                                // The holiday reply arrives in the holiday observer below, which
                                // schedules again with the list so that a holiday can cancel
                                // today's reminders.
                                holidayListViewModel.hitHolidayListApi(this,true);
                                checkForPreviousCheckInAndLastCheckInDay(
                                        markAttendanceDetailsModel);
                                setWorkFreaksNotification(shiftStartTime,shiftEndTime,null);

                            }
                        });

        // A null or empty reply leaves the previous cards in place. Otherwise the shared list is
        // cleared and refilled, and the adapter is notified.
        dashboardAdminCardViewModel.getDashboardAdminApiMutableList()
                .observe(this, dashboardAdminModels -> {
                    if (dashboardAdminModels != null && dashboardAdminModels.size() > 0) {
                        dashboardAdminModelArrayList.clear();
                        dashboardAdminModelArrayList.addAll(dashboardAdminModels);
                        dashboardAdminAdapter.notifyDataSetChanged();
                    }
                });

        // Every reply, whether a list, an empty list or null, ends with the reminders being
        // rescheduled from the current shift times. The holiday check runs only when a non-empty
        // list is passed.
        holidayListViewModel.getHolidayListMutable()
                .observe(this, holidayModels -> {
                    if (holidayModels != null) {
                        if (holidayModels.size() > 0) {
                            Log.d("knjfgjd", "kjdbgjd");
                            if (Constants.COMPANY_TOKEN
                                    .equalsIgnoreCase(Constants.COMPANY_TOKEN)){
                                setWorkFreaksNotification(shiftStartTime,shiftEndTime,holidayModels);
                            }
                            setWorkFreaksNotification(shiftStartTime,shiftEndTime,holidayModels);

                        }else{
                            if (Constants.COMPANY_TOKEN
                                    .equalsIgnoreCase(Constants.COMPANY_TOKEN)){
                                setWorkFreaksNotification(shiftStartTime,shiftEndTime,holidayModels);
                            }
                            setWorkFreaksNotification(shiftStartTime,shiftEndTime,holidayModels);
                        }
                    }else {
                        if (Constants.COMPANY_TOKEN
                                .equalsIgnoreCase(Constants.COMPANY_TOKEN)){
                            setWorkFreaksNotification(shiftStartTime,shiftEndTime,null);
                        }
                        setWorkFreaksNotification(shiftStartTime,shiftEndTime,null);

                    }
                });

        // A positive count sets pendingSlips and starts slip syncing when it is idle. When it is
        // already syncing and shouldResetSyncStates reports true, the states are reset and syncing
        // restarts.
        appViewModel.dieselRequisitionsPendingCount()
                .observe(this, count -> {
                    if (count != null) {
                        pendingSlips = count > 0;
                        if (pendingSlips) {
                            if (!SyncTask.Diesel.isSyncing()) {
                                SyncTask.Diesel.startSyncingSlips();
                            } else if (SyncTask.Diesel.shouldResetSyncStates()) {
                                SyncTask.Diesel.resetSyncStates();
                                SyncTask.Diesel.startSyncingSlips();
                            }
                        }
                    }
                });

        // Any positive count of pending diesel files starts file syncing. A null or zero count
        // does nothing.
        appViewModel.dieselFilesPendingCount()
                .observe(this,
                        count -> {
                            if (count != null && count > 0) {
                                SyncTask.Diesel.startSyncingFiles();
                            }
                        });

        // The attendance_checkin preference becomes true only for a non-empty location list, and
        // false for an empty or null one. This reply then hides the loader, rebuilds the HR grids
        // and sends the follow-up requests that load the rest of the dashboard.
        appViewModel.getLocationMutable().observe(this, new Observer<ArrayList<LocationModel>>() {
            @Override
            public void onChanged(ArrayList<LocationModel> locationModels) {
               Log.d("test", String.valueOf(locationModels));
                if (locationModels !=null ){
                    PreferenceUtils.saveBoolean(HomeActivity.this,"attendance_checkin",
                            locationModels.size() > 0 ? true:false);

                }else{
                    PreferenceUtils.saveBoolean(HomeActivity.this,"attendance_checkin",
                            false);
                }
                contentManager.hideLoader();
                setHRMRecyclerAdapter();
                setHRMnewRecyclerAdapter();
                // The mess list reply reaches the mess type observer, which requests the
                // permission list. That in turn reaches the permission observer and
                // saveRoleIdCredentials.
                appViewModel.getMessList(HomeActivity.this);
                appViewModel.getAttendanceRoleAuthority();
                appViewModel.getSitesForFilterApi();
                appViewModel.sendForNotificationCount(AppUtils.myEmpId(), AppUtils.mySiteId(), AppUtils.myCompanyId());

                String currentTime = DateUtils.localToUTCNew("yyyy-MM-dd'T'HH:mm:ss.SSSZ" , "yyyy-MM-dd'T'HH:mm:ss.SSSZ", DateUtils.getDateFromMilli(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ"));
                loginViewModel.hitCompanyConfigVariablesApi(HomeActivity.this);
                requestCompanyConfig(Constants.COMPANY_TOKEN);
            }
        });

        // An authentication failure only hides the loader. The screen keeps whatever grids it
        // already has.
        appViewModel.getAuthFailedError().observe(this, new Observer<VolleyError>() {
            @Override
            public void onChanged(VolleyError volleyError) {
                contentManager.hideLoader();
            }
        });

        // isMessListAvailable is true only for a non-empty list. The permission request always
        // follows, so the chain continues even without a mess list.
        appViewModel.getMessTypeListMutable().observe(this, new Observer<ArrayList<MessTypeModel>>() {
            @Override
            public void onChanged(ArrayList<MessTypeModel> messUserTypeList) {
                contentManager.hideLoader();
                if (messUserTypeList!=null ){
                    isMessListAvailable = messUserTypeList.size() > 0 ? true:false;
                }else{
                    isMessListAvailable = false;
                }
                appViewModel.getUserPermissionList();


            }
        });

        // The list is kept even when null, because the adapters and RolesManager receive it as is.
        // Roles are saved only for a non-empty list, and the grids are rebuilt either way.
        appViewModel.getMessUserPermissionMutable().observe(this, new Observer<ArrayList<MessUserPermission>>() {
            @Override
            public void onChanged(ArrayList<MessUserPermission> messUserPermissions) {
                messUserPermissionList = messUserPermissions;
                if (messUserPermissionList!=null && messUserPermissionList.size() > 0 ){
                    saveRoleIdCredentials(messUserPermissionList);
                }


                contentManager.hideLoader();
                setHRMRecyclerAdapter();
                setHRMnewRecyclerAdapter();

            }
        });

        // Stores the supervisor permission flag and rebuilds both HR grids so that supervisor
        // modules appear or disappear.
        appViewModel.getSupervisorAttendancePermissionMutable().observe(this,  new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isPresent) {
                contentManager.hideLoader();
                Log.d("issupe", String.valueOf(isPresent));
                isSupervisorAttendancePermissionAvailable = isPresent;
                setHRMRecyclerAdapter();
                setHRMnewRecyclerAdapter();
            }
        });

        // On a true value the trial session ends: app data is cleared with a second argument of
        // false, the image files are deleted, and LoginActivity replaces this screen.
        appViewModel.getLogoutFromTrialMutable().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    AppUtils.clearAppData(pendingSlips||pendingFiles, false);
                    appViewModel.reset();
                    deleteBioMetricFileFromStorage();
                    startActivity(new Intent(HomeActivity.this, LoginActivity.class));
                    finish();
                }
            }
        });

        // Parses the unread count string to an int and hands it to setCount for the badge.
        appViewModel.getUnreadNotificationCount().observe(this,new Observer<String>() {
            @Override
            public void onChanged(String s) {
                System.out.println("unread Count" + s);
                setCount(Integer.parseInt(s));
            }
        });

        // A non-empty site list is saved for the site filters. An empty or null reply leaves the
        // saved list unchanged.
        appViewModel.getSitesFilterMutable().observe(this, new Observer<ArrayList<UserIdNameModel>>() {
            @Override
            public void onChanged(ArrayList<UserIdNameModel> userIdNameModels) {

                if (userIdNameModels != null && userIdNameModels.size() > 0) {

                    PreferenceUtils.setSelectSiteList(HomeActivity.this, userIdNameModels);
                }



            }
        });


    }


    /**
     * Looks at the newest queued row. If it is an attendance row with a check-in, no checkout, and
     * a check-in date that differs from today, a checkout is filled in for that day before
     * syncing. Every path shown returns true.
     */
    private boolean checkIfPreviousDayAttendanceSynced(){
        String currentDate = DateUtils.getDateFromMilli(System.currentTimeMillis(), "yyyy-MM-dd");
        System.out.println("currentDate "+  currentDate);
        if (odOfflineMainViewModel.getAttendanceOfflineObjects() != null
                && odOfflineMainViewModel.getAttendanceOfflineObjects().size() > 0){
            // The newest row is the one that may hold a check-in still waiting for its checkout.
            int tableId = odOfflineMainViewModel.getLastRowTableId();

            ODOfflineMainModel odOfflineMainModel = odOfflineMainViewModel
                    .getODOfflineObject(tableId);
            if (odOfflineMainModel != null) {
                AttendanceSyncModel attendanceSyncModelForCheckIn = dataConverter.stringToAttendanceSyncModel(
                        odOfflineMainModel.getAttendanceModelForCheckIn());
               AttendanceSyncModel attendanceSyncModelForCheckOut = dataConverter.stringToAttendanceSyncModel(
                       odOfflineMainModel.getAttendanceModelForCheckOut());
                if (odOfflineMainModel
                        .isAttendance()) {
                    // A row that already has both payloads is complete, so syncing can go ahead as
                    // it is.
                    if (attendanceSyncModelForCheckIn != null &&  attendanceSyncModelForCheckOut != null){
                        return true;
                    }else if (attendanceSyncModelForCheckIn != null && attendanceSyncModelForCheckOut == null) {
                        // createdOn is read as a UTC time ending in Z and turned into a local
                        // yyyy-MM-dd date. A check-in at 23:30 UTC read in a UTC+5:30 zone falls
                        // at 05:00 the next local day, so the comparison uses that local day.
                        String checkInDate = DateUtils.uTCToLocal("yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd",attendanceSyncModelForCheckIn.getCreatedOn());
                        String checkInDay =
                                DateUtils.getFormattedDate(checkInDate
                                        , "yyyy-MM-dd",
                                        "yyyy-MM-dd");
                        if (!currentDate.equals(checkInDay)) {
                            System.out.println("checkindate "+  checkInDay);
                            System.out.println("calen 2 "+  currentDate);
                            // The checkout is dated to the check-in's local day, not to today.
                            return   createCheckOutObject(tableId,attendanceSyncModelForCheckIn,checkInDate);
                        }
                    }
                }

            }
        }
        return true;
    }


    /**
     * Builds the checkout for the check-in in prevCheck by copying its location, address, remark,
     * flags, employee, distance, work type, outdoor duty and location id, with the check-in flag
     * flipped. The cached details model is flipped the same way. The checkout is attached to the
     * same table row and written back. The method always returns true.
     */
    private boolean createCheckOutObject(int lastTableId, AttendanceSyncModel prevCheck, String checkInDate) {

        if (PreferenceUtils.getMarkAttendanceDetailsModel(HomeActivity.this) !=
                null) {
            AttendanceDetailsModel attendanceDetailsModel = PreferenceUtils
                    .getMarkAttendanceDetailsModel(HomeActivity.this);
            attendanceDetailsModel.setCheckedIn(!prevCheck.isCheckIn());
            attendanceDetailsModel.setAttendanceStatusId("");
            attendanceDetailsModel.setWorkType(0);
            PreferenceUtils
                    .saveMarkAttendanceDetailsModel(HomeActivity.this,
                            attendanceDetailsModel);
        }
        AttendanceSyncModel attendanceSyncModelNew = new AttendanceSyncModel();
        attendanceSyncModelNew.setCheckIn(!prevCheck.isCheckIn());
        attendanceSyncModelNew.setLocation(prevCheck.getLocation());
        attendanceSyncModelNew.setAddress(prevCheck.getAddress());
        attendanceSyncModelNew.setRemark(prevCheck.getRemark());
        // For working type 2, forced checkout and add-details are set false and the OD details are
        // not copied. Other types copy all three from the check-in.
        if (Constants.workingType == 2) {
            attendanceSyncModelNew.setForcedCheckout(false);
            attendanceSyncModelNew.setAddDetails(false);
        } else {
            attendanceSyncModelNew.setAddDetails(prevCheck.isAddDetails());
            attendanceSyncModelNew.setForcedCheckout(prevCheck.isForcedCheckout());
            attendanceSyncModelNew.setOdDetailsModel(prevCheck.getOdDetailsModel());
        }

        // The file path is the directory name held in filePath, not the check-in's own path.
        attendanceSyncModelNew.setFilePath(filePath);
        attendanceSyncModelNew.setSupervisor(prevCheck.isSupervisor());
        attendanceSyncModelNew.setEmpIdForAttendance(prevCheck.getEmpIdForAttendance());
        attendanceSyncModelNew.setShowDetails(prevCheck.isShowDetails());
        attendanceSyncModelNew.setDistance(prevCheck.getDistance());
        attendanceSyncModelNew.setWorkType(prevCheck.getWorkType());
        attendanceSyncModelNew.setOutdorDuty(prevCheck.getOutdorDuty());
        attendanceSyncModelNew.setEmpLocationId(prevCheck.getEmpLocationId());
        attendanceSyncModelNew
                .setAttendanceDate(checkInDate);
        // The row is read again by its id, so the checkout lands on the same table entry that was
        // inspected in checkIfPreviousDayAttendanceSynced.
        ODOfflineMainModel offlineObject = odOfflineMainViewModel
                .getODOfflineObject(lastTableId);
        offlineObject
                .setAttendanceModelForCheckOut(
                        dataConverter.attendanceSyncModelToString(attendanceSyncModelNew));
        odOfflineMainViewModel
                .insertAttendanceOfflineObject(offlineObject);

        return true;
    }


    /**
     * Stops the syncing helper's scheduled handler callbacks while the screen is not visible. An
     * instance is created first if none exists, so the removal always has an instance to run on.
     * The field is then dropped.
     */
    @Override
    protected void onStop() {
        super.onStop();

        if (attendanceSyncingClass == null)
            attendanceSyncingClass = new AttendanceSyncingClass(HomeActivity.this);
        attendanceSyncingClass.removeHandlerCallbacks();
        attendanceSyncingClass = null;
    }

    /**
     * When the connection type differs from the saved one, or there is no connection, sync state
     * is reset and in-flight sync requests are cancelled. If no sync is marked as running, queued
     * rows are synced when online. Otherwise, with both queues empty and the gate open, attendance
     * details are fetched once. A broadcast that finds isSyncing set only clears it, so the
     * following broadcast can start syncing again.
     */
    @Override
    public void onNetworkBroadcast(boolean isNetworkAvailable) {
        super.onNetworkBroadcast(isNetworkAvailable);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            Log.d("Internet Status", String.valueOf(isNetworkAvailable));
        ODMainOfflineModelRepo odMainOfflineModelRepo = new ODMainOfflineModelRepo(this);
        ODLocationTrackingRepo odLocationTrackingRepo = new ODLocationTrackingRepo(this);
        if (NetworkUtils.getConnectivityStatusString(this)!=PreferenceUtils.getConnectionType(this, PreferenceUtils.KEY_CONNECTION_TYPE) || NetworkUtils.getConnectivityStatusString(this) == NetworkUtils.TYPE_NOT_CONNECTED) {

            Constants.SYNCING_COUNTER = 0;

            // Saving the new type means later broadcasts on the same connection skip this reset.
            PreferenceUtils.saveInt(this, PreferenceUtils.KEY_CONNECTION_TYPE, NetworkUtils.getConnectivityStatusString(this));
            // Cancels every queued Volley request tagged SYNCING_TAG, so uploads begun on the old
            // connection stop before syncing restarts.
            VolleyRequestManager.getInstance(this).getRequestQueue().cancelAll(Constants.SYNCING_TAG);
            Constants.isSyncing = false;
            hitDetailsApi = true;
        }


        if  (!Constants.isSyncing) {
            Log.d("CALL FOR SYNCING", String.valueOf(isNetworkAvailable));
            if (odMainOfflineModelRepo.getODOfflineObjectList() != null) {
                if (isNetworkAvailable && odMainOfflineModelRepo.getODOfflineObjectList().size() > 0) {
                    Log.d("CALL FOR SYNCING", String.valueOf(isNetworkAvailable));
                    AttendanceSyncingClass attendanceSyncingClass = new AttendanceSyncingClass(this);
                    // Any open check-in from an earlier day gets its checkout before syncing
                    // starts. The check returns true on every path, so syncing always starts here.
                    if(checkIfPreviousDayAttendanceSynced()){
                        attendanceSyncingClass.executePendingNormalAttendance();
                        Constants.isSyncing = true;
                    }

                } else {
                    // This branch runs when offline or when the queue is empty. An offline,
                    // non-empty queue can still get its previous-day checkout here, ready for the
                    // next sync.
                    checkIfPreviousDayAttendanceSynced();
                    Log.d("previousAttendanceCheck", String.valueOf(checkIfPreviousDayAttendanceSynced()));
                    // Both the location tracking table and the offline queue must be empty before
                    // details are fetched. hitDetailsApi is cleared first so later broadcasts do
                    // not repeat the call.
                    if (odLocationTrackingRepo.getAllODLocationTrackingArrayList() != null && odMainOfflineModelRepo.getODOfflineObjectList() != null && odLocationTrackingRepo.getAllODLocationTrackingArrayList().size() == 0 && odMainOfflineModelRepo.getODOfflineObjectList().size() == 0 && hitDetailsApi) {
                        hitDetailsApi = false;
                        if (todaydatetime != null) {
                            hitAttendanceDetailsApi();
                            Log.d("previousAttendanceCheck", String.valueOf(checkIfPreviousDayAttendanceSynced()));
                        }
                    }
                }
            }
        }else{
            Constants.isSyncing = false;
        }
    }

    /**
     * Runs only when online. It sends the current time converted from local to UTC, the
     * single-user image file, a flag of 1 and todaydatetime. Without a stored bearer token, it
     * first requests one and sends from the success callback. An authentication failure sends
     * nothing.
     */
    private void hitAttendanceDetailsApi() {
        if (NetworkUtils.isConnected(this)) {
            if (StringUtils.bearerToken != null && !StringUtils.bearerToken.isEmpty()) {
                String UTCTime =  DateUtils.localToUTCNew("yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd'T'HH:mm:ss.SSSZ" , DateUtils.getDateFromMilli(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ"));
                markAttendanceViewModel.hitAttendanceDetailsApi(this,String.valueOf(UTCTime),mySingleUserFile,1,todaydatetime);
            } else {
                AppUtils.requestToken(this, new AppUtils.OnAuthenticationResponseListener() {
                    @Override
                    public void onAuthenticationResponse(String token) {
                        String UTCTime =  DateUtils.localToUTCNew("yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd'T'HH:mm:ss.SSSZ" , DateUtils.getDateFromMilli(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ"));
                        markAttendanceViewModel.hitAttendanceDetailsApi(HomeActivity.this,String.valueOf(UTCTime),mySingleUserFile,1,todaydatetime);
                    }

                    @Override
                    public void onAuthenticationFailed(String errorMessage) {
                    }
                });
            }
        }
    }

    /**
     * Inflates the dashboard loader layout into a dialog and shows it. A ProgressBar filling its
     * parent is added to ll_progress_bar only when that view is found in the activity's layout.
     */
    private void loader() {

        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(this);
        View view = layoutInflaterAndroid.inflate(R.layout.layout_dahsboard_loader, null);
        progressBar = new ProgressBar(this);
        progressBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll_progress_bar);
        if (linearLayout != null) {
            linearLayout.addView(progressBar);
        }
        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(this, 5);
        alertDialogBuilderUserInput.setView(view);
        alertDialog = alertDialogBuilderUserInput.create();
        alertDialog.show();

    }


    /**
     * Each return from the stopped state restarts trip tracking when a trip is open, pushes
     * pending images, and fetches attendance details when both offline queues are empty. It then
     * refreshes the token, role authority, company config and unread count. COMPANY_TOKEN is
     * reloaded from preferences before the config request uses it.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        Log.d("HomeActivity", "onRestart");

        PreferenceUtils.getLoginBannerImageModel(this);

        if(PreferenceUtils.getBoolean(this, "is_trip_ongoing"))
            startLocationUpdateNew();


        ODLocationTrackingRepo odLocationTrackingRepo = new ODLocationTrackingRepo(this);
        ODMainOfflineModelRepo odMainOfflineModelRepo = new ODMainOfflineModelRepo(this);
        executePendingImageUpload();
        if (odLocationTrackingRepo.getAllODLocationTrackingArrayList() != null && odMainOfflineModelRepo.getODOfflineObjectList() != null && odLocationTrackingRepo.getAllODLocationTrackingArrayList().size() == 0 && odMainOfflineModelRepo.getODOfflineObjectList().size() == 0){
            if (todaydatetime != null) {
                hitAttendanceDetailsApi();
            }
        }


        if (NetworkUtils.isConnected(HomeActivity.this)) {
            contentManager.showLoader();
            appViewModel.getToken(HomeActivity.this);
            appViewModel.getAttendanceRoleAuthority();

        }else{
            Toast.makeText(this, getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
            contentManager.hideLoader();
        }

         Constants.COMPANY_TOKEN = PreferenceUtils.getCompanyToken(this);
         requestCompanyConfig(Constants.COMPANY_TOKEN);

        loginViewModel.hitCompanyConfigVariablesApi(HomeActivity.this);

        appViewModel.sendForNotificationCount(AppUtils.myEmpId(), AppUtils.mySiteId(), AppUtils.myCompanyId());
        // Empty or null counts are skipped, and a non-numeric count is caught, so the badge keeps
        // its last value in both cases.
        appViewModel.getUnreadNotificationCount().observe(this,new Observer<String>() {
            @Override
            public void onChanged(String s) {
                System.out.println("unread Count" + s);
                try {
                    if (!StringUtils.checkEmptyOrNull(s).equals("")) {
                        setCount(Integer.parseInt(s));
                    }
                }catch(Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }



    /**
     * Builds the admin, store and PNM grids, each inside its own try block so that a failure in
     * one section still lets the others build. The HR grids are rebuilt at the end. The admin grid
     * uses two columns over the shared admin list.
     */
    @Override
    public void setUpRecycler() {
        LayoutContentHomeBinding binded = binding.layoutContentHome;
        Log.d("test", String.valueOf(isSupervisorAttendancePermissionAvailable));
        try {
            dashboardAdminAdapter = new DashboardAdminAdapter(this,
                    dashboardAdminModelArrayList);
            binded.recyclerDashboardAdmin
                    .setLayoutManager(new GridLayoutManager(this, 2));
            binded.recyclerDashboardAdmin.setAdapter(dashboardAdminAdapter);
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
        UserModel userModel = PreferenceUtils.getUserModel(this);
        // withServer is true only when the stored user has at least one site, and it changes which
        // store modules RolesManager returns.
        boolean withServer = userModel != null &&
                userModel.getSiteModels() != null &&
                userModel.getSiteModels().size() > 0;
        ArrayList<ModuleModel> storeModulesForDashboard =
                RolesManager.getInstance()
                            .getStoreModulesForDashboard(withServer);
        if (storeModulesForDashboard == null)
            storeModulesForDashboard = new ArrayList<>();
        // The store section is hidden whatever the module count, though its grid is still filled
        // below.
        ViewUtils.toggleViewVisibility(false, binded.llStoreModules);
        DashboardAdapter adapter = new DashboardAdapter(this,
                storeModulesForDashboard, true, messUserPermissionList, isSupervisorAttendancePermissionAvailable, HomeActivity.this);
        // Any data change in a store or PNM adapter is reported to contentManager as a content
        // change.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                contentManager.notifyContentChanges(true);
            }
        });
        binded.recyclerStoreModules
                .setLayoutManager(new GridLayoutManager(this, 2));
        binded.recyclerStoreModules.setAdapter(adapter);}
        catch (Exception e){
            e.printStackTrace();
        }
        try {
        ArrayList<ModuleModel> pnmModules =
                RolesManager.getInstance().getPnmModulesForDashboard();
        if (pnmModules == null) pnmModules = new ArrayList<>();
        // The PNM section is shown only when at least one module is returned; a null list is
        // treated as empty.
        ViewUtils.toggleViewVisibility(pnmModules.size() != 0,
                binded.llPnmModules);
        DashboardAdapter adapter = new DashboardAdapter(this,
                pnmModules, true, messUserPermissionList, isSupervisorAttendancePermissionAvailable, HomeActivity.this);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                contentManager.notifyContentChanges(true);
            }
        });
        binded.recyclerPnmModules
                .setLayoutManager(new GridLayoutManager(this, 2));
        binded.recyclerPnmModules.setAdapter(adapter);

        }
        catch (Exception e){
            e.printStackTrace();
        }
        setHRMRecyclerAdapter();
        setHRMnewRecyclerAdapter();
    }


    /**
     * Creates a new four-column HR grid from RolesManager with the current mess, permission and
     * supervisor flags. It is called after each of those values changes, so the grid always
     * reflects the latest ones. The section is always made visible, and a null module list shows
     * an empty grid.
     */
    private void setHRMRecyclerAdapter() {
        LayoutContentHomeBinding binded = binding.layoutContentHome;
        try {
            ArrayList<ModuleModel> hrmModules =
                    RolesManager.getInstance().getHrModulesForDashboard(this,
                            isMessListAvailable, messUserPermissionList, isSupervisorAttendancePermissionAvailable);
            if (hrmModules == null) hrmModules = new ArrayList<>();
            ViewUtils.toggleViewVisibility(true,
                    binded.llHrModules);
            DashboardAdapter hrmAdapter = new DashboardAdapter(this,
                    hrmModules, false, messUserPermissionList, isSupervisorAttendancePermissionAvailable, HomeActivity.this);
            hrmAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                }
            });
            binded.recyclerHrModules
                    .setLayoutManager(new GridLayoutManager(this, 4));
            binded.recyclerHrModules.setAdapter(hrmAdapter);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same as setHRMRecyclerAdapter, but it uses the new HR module list and DashboardAdapterNew
     * for the second HR section.
     */
    private void setHRMnewRecyclerAdapter() {
        LayoutContentHomeBinding binded = binding.layoutContentHome;
        try {
            ArrayList<ModuleModel> hrmModules =
                    RolesManager.getInstance().getHrModulesnewForDashboard(this,
                            isMessListAvailable, messUserPermissionList, isSupervisorAttendancePermissionAvailable);
            if (hrmModules == null) hrmModules = new ArrayList<>();
            ViewUtils.toggleViewVisibility(true,
                    binded.llHrnewModules);
            DashboardAdapterNew hrmAdapter = new DashboardAdapterNew(this,
                    hrmModules, false, messUserPermissionList, isSupervisorAttendancePermissionAvailable, HomeActivity.this);
            hrmAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                }
            });
            binded.recyclerHrnewModules
                    .setLayoutManager(new GridLayoutManager(this, 4));
            binded.recyclerHrnewModules.setAdapter(hrmAdapter);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * If AppUtils.checkPermission passes for code 9, location updates start. Otherwise a dialog
     * offers to open this app's system settings page, and a denial there does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (AppUtils.checkPermission(this, 9)) {
            startLocationUpdate();
        } else {
            AppUtils.showAllowPermissionDialog(HomeActivity.this,
                    AppUtils.PERMISSIONS,
                    new OnPermissionChangeListener() {
                        @Override
                        public void onAllowPermission(String[] permissions) {
                            Intent intent =
                                    new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri =
                                    Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        }

                        @Override
                        public void onPermissionDenied() {
                        }
                    });
        }
    }

    /**
     * A cancelled result is only logged. Request codes 8 and 9 start location updates on
     * RESULT_OK, and any other code is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int responseCode,
                                    Intent data) {
        super.onActivityResult(requestCode, responseCode, data);
        if (responseCode == RESULT_CANCELED) {
            LogUtils.e(TAG, "onActivityResult: Request denied! " + data);
            return;
        }
        switch (requestCode) {
            case 8:
                if (responseCode == RESULT_OK) {
                    startLocationUpdate();
                }
                break;
            case 9:
                if (responseCode == RESULT_OK) {
                    startLocationUpdate();
                }
                break;
            default:
                break;
        }
    }

    private void startLocationUpdate() {

    }

    /**
     * Once GPS is back on, a GPS snackbar that is still showing is dismissed.
     */
    @Override
    public void onGpsBroadcast(boolean isGpsOn) {
        super.onGpsBroadcast(isGpsOn);
        if (isGpsOn) {
            if (gpsSnackbar != null && gpsSnackbar.isShown())
                gpsSnackbar.dismiss();
        }
    }

    /**
     * From Android O onward the service is started as a foreground service, which the platform
     * requires for starting a service that must keep running. The service then has to call
     * startForeground soon after. Any start failure is printed.
     */
    private void startLocationUpdateNew() {
        Intent fetchAddressIntent = new Intent(HomeActivity.this, LocationUpdateServiceNew.class);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ContextCompat.startForegroundService(this, fetchAddressIntent);
            } else {
                startService(fetchAddressIntent);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * Opens the diesel screen only for a user whose sole role is diesel. Everyone else just gets a
     * log line.
     */
    private void startDieselActivity() {
        if (appViewModel.isDieselUserOnly())
            startActivity(DieselsActivity.getIntent(this));
        else
            LogUtils.i(TAG, "startDieselActivity: Not a diesel only user!");
    }

    public void closeDrawer() {
        binding.drawerLayout.closeDrawer(GravityCompat.START);
    }

    /**
     * Runs only after the user confirms the logout dialog. It asks the server to clear the push
     * token, then clears local data, resets the view model, deletes the image files and opens
     * LoginActivity before finishing. The snackbar observer is tied to this activity's lifecycle.
     */
    public void requestLogout() {
        DialogUtils.showLogoutDialog(this, () -> {
            appViewModel.clearDeviceToken(deviceToken);
            appViewModel.getClearDeviceTokenResponse()
                    .observe(this,
                            s -> AppUtils.showLogoutSnackbar(binding.getRoot(),
                                    R.id.action_home,
                                    true));
            Intent logoutIntent =
                    new Intent(HomeActivity.this, LoginActivity.class);

            AppUtils.clearAppData((pendingSlips||pendingFiles),true);
            appViewModel.reset();
            deleteBioMetricFileFromStorage();
            startActivity(logoutIntent);
            finish();
            
        });
    }

    /**
     * onStart runs just before this on every return to the foreground, so the token and company
     * config requests go out from both. Each reloads COMPANY_TOKEN from preferences first.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.d("HomeActivity", "onResume");
        Constants.COMPANY_TOKEN = PreferenceUtils.getCompanyToken(this);
        Log.d("HomeActivity", "onStart");
        if (NetworkUtils.isConnected(HomeActivity.this)) {
            contentManager.hideLoader();
            Log.d("HomeActivity", "onStart");
            appViewModel.getToken(HomeActivity.this);
            requestCompanyConfig(Constants.COMPANY_TOKEN);
        }else{
            Toast.makeText(this, getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
            contentManager.hideLoader();
        }
    }

    /**
     * Mirrors onResume: it refreshes the company token and, when online, requests a token and the
     * company config. Offline it shows a toast.
     */
    @Override
    protected void onStart() {
        super.onStart();

        Constants.COMPANY_TOKEN = PreferenceUtils.getCompanyToken(this);
        Log.d("HomeActivity", "onStart");
        if (NetworkUtils.isConnected(HomeActivity.this)) {
            contentManager.hideLoader();
            Log.d("HomeActivity", "onStart");
            appViewModel.getToken(HomeActivity.this);
            requestCompanyConfig(Constants.COMPANY_TOKEN);
        }else{
            Toast.makeText(this, getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
            contentManager.hideLoader();
        }
    }

    @Override
    public void onPendingAttendanceClick() {
        Log.d(TAG, "onPendingAttendanceClick");
    }




/**
 * Deletes the bulk image file and the single-user image file from the RapidModel directory, but
 * only when permissions pass and external storage is mounted. If storage is unavailable it shows a
 * toast instead.
 */
private void deleteBioMetricFileFromStorage(){
        String CURRENT_IMAGE_FILE = Constants.BULK_IMAGE_FILE;
        if (AppUtils.checkPermissions(HomeActivity.this,true)){

            if (isExternalStorageAvailableForRW()){
                File   imagefile = new File(getExternalFilesDir("RapidModel"),CURRENT_IMAGE_FILE);
                File  singleUserImageFile = new File(getExternalFilesDir("RapidModel"),Constants.SINGLE_USER_IMAGE_FILE);

                if (imagefile.exists()){

                    imagefile.delete();
                }
                if (singleUserImageFile.exists()){

                    singleUserImageFile.delete();
                }


            }else {
                Toast.makeText(HomeActivity.this,"External Storage Not Available For RW",Toast.LENGTH_SHORT).show();
            }
        }

}

/**
 * MEDIA_MOUNTED means external storage is present with both read and write access.
 */
private boolean isExternalStorageAvailableForRW(){


        String state = Environment.getExternalStorageState();
        if (state.equalsIgnoreCase(Environment.MEDIA_MOUNTED))
        return true;
        else
        return false;


        }




    /**
     * Logs a label for the GSM signal level, which is reported in ASU steps from 0 to 31, with 99
     * meaning unknown. Values above 30, including 99, log Good, 21 to 29 Average, 4 to 19 Weak,
     * and 0 to 2 Very weak. The boundary values 3, 20 and 30 log no label.
     */
    static class PhoneCustomStateListener extends PhoneStateListener {

        public int signalSupport = 0;

        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);

            signalSupport = signalStrength.getGsmSignalStrength();

            Log.d( this.getClass().getCanonicalName() ,
                    "------ gsm signal --> " + signalSupport );


            if(signalSupport> 30) {

                Log.d( this.getClass().getCanonicalName() , "Signal GSM : Good");
            }
            else if(signalSupport > 20 && signalSupport < 30) {

                Log.d( this.getClass().getCanonicalName() , "Signal GSM : Avarage");
            }
            else if(signalSupport < 20 && signalSupport > 3) {

                Log.d( this.getClass().getCanonicalName() , "Signal GSM : Weak");
            }
            else if(signalSupport < 3) {

                Log.d( this.getClass().getCanonicalName() , "Signal GSM : Very weak");
            }
        }

    }
    
    /**
     * On Saturday or Sunday it returns without touching any alarm. If a holiday coded NH falls on
     * today, both reminders are cancelled. Otherwise one reminder is set: at shift start while not
     * checked in, at shift end once checked in. An empty time sets nothing, and "09:30" schedules
     * 9 hours 30 minutes.
     */
    private void setWorkFreaksNotification(String shiftStartTime,String shiftEndTime,ArrayList<HolidayModel> holidayModelList){
        Log.d("holidayDate",shiftStartTime);
        // Formatting today with this pattern and parsing it back strips the time of day, so both
        // sides of the comparison are local midnight.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

        Calendar calendar = Calendar.getInstance();
        if (calendar.get(Calendar.DAY_OF_WEEK) ==  Calendar.SATURDAY || calendar.get(Calendar.DAY_OF_WEEK) ==  Calendar.SUNDAY){
            return;
        } if (holidayModelList!=null && holidayModelList.size()>0) {
            for (int i = 0; i < holidayModelList.size(); i++) {
                if (StringUtils.checkEmptyOrNull(holidayModelList.get(i).getHolidayTypeCode()).equalsIgnoreCase("NH")) {
                     // Holiday dates arrive as full timestamps and are reduced to dd/MM/yyyy, so
                     // only the calendar day is compared.
                     String holidayDate = DateUtils.getFormattedDate(holidayModelList.get(i).getDate(),"yyyy-MM-dd'T'HH:mm:ss.SSSZ","dd/MM/yyyy");
                    Log.d("holidayDate"+i,holidayDate);
                    try {
                        if (Objects.equals(sdf.parse(sdf.format(new Date())),sdf.parse(holidayDate))){
                            cancelWorkFreaksReminder(WORKFREAKS_REMINDER_REQUEST_CODE_CHECKIN);
                            cancelWorkFreaksReminder(WORKFREAKS_REMINDER_REQUEST_CODE_CHECKOUT);
                            return;
                        }
                    } catch (Exception parseException) {
                        parseException.printStackTrace();
                    }
                }
            }
        }
        if (!isCheckedIn) {
            if (!StringUtils.checkEmptyOrNull(shiftStartTime).equalsIgnoreCase("")) {
                Log.d("shiftStartTime", shiftStartTime);
                // The time must be hour and minute separated by a colon. Only the first two parts
                // are used, so any seconds part is ignored.
                String[] split = shiftStartTime.split(":");
                String hour = split[0].trim();
                String minute = split[1].trim();
                Log.d("shiftStartHour", hour);
                Log.d("shiftStartMinute", minute);
                setWorkFreaksAlarmReminder(Integer.parseInt(hour), Integer.parseInt(minute), true, WORKFREAKS_REMINDER_REQUEST_CODE_CHECKIN);
            }
        }else{
            if (!StringUtils.checkEmptyOrNull(shiftEndTime).equalsIgnoreCase("")) {
                Log.d("shiftEndTime", shiftEndTime);
                String[] split = shiftEndTime.split(":");
                String hour = split[0].trim();
                String minute = split[1].trim();
                Log.d("shiftEndHour", hour);
                Log.d("shiftEndMinute", minute);
                setWorkFreaksAlarmReminder(Integer.parseInt(hour), Integer.parseInt(minute), false, WORKFREAKS_REMINDER_REQUEST_CODE_CHECKOUT);
            }
        }
    }

    /**
     * Rebuilds a PendingIntent with the same receiver and request code as the one scheduled.
     * Extras do not affect intent matching, so AlarmManager.cancel finds the alarm. Cancelling the
     * PendingIntent afterwards removes it from the system as well. From Android S on, a mutability
     * flag is required, hence FLAG_MUTABLE.
     */
    private void cancelWorkFreaksReminder(int request_code){
        Intent intent = new Intent(this, AttendanceReminderReceiver.class);
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getBroadcast(this, request_code, intent, PendingIntent.FLAG_MUTABLE);
        } else{
            pendingIntent = PendingIntent.getBroadcast(this, request_code, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        ((AlarmManager) getSystemService(Context.ALARM_SERVICE)).cancel(pendingIntent);
        pendingIntent.cancel();
    }

    /**
     * Targets today at the given hour and minute with zero seconds, moving to tomorrow if that
     * time has passed. At 10:00, a shift start of 09:30 schedules 09:30 the next day. The receiver
     * is enabled first, since cancelReminder can disable it. The CALLER extra tells the receiver
     * whether this is a check-in reminder.
     */
    private void setWorkFreaksAlarmReminder(int hour,int minute,boolean check_in , int request_code){
        Calendar currentDate = Calendar.getInstance();
        Calendar dueDate = Calendar.getInstance();
        dueDate.set(Calendar.HOUR_OF_DAY, hour);
        dueDate.set(Calendar.MINUTE, minute);
        dueDate.set(Calendar.SECOND, 0);
        if (dueDate.before(currentDate)) {
            dueDate.add(Calendar.DATE, 1);
        }
        ComponentName receiver = new ComponentName(this, AttendanceReminderReceiver.class);
        PackageManager pm = getPackageManager();

        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
        Intent intent = new Intent(this, AttendanceReminderReceiver.class);
        intent.putExtra("CALLER",check_in);
        if (Constants.COMPANY_TOKEN
                .equalsIgnoreCase(Constants.COMPANY_TOKEN)){
            intent.putExtra("CALLER",check_in);
        }
        PendingIntent pendingIntent;
        // Reusing a request code updates the existing PendingIntent, so each new call replaces the
        // earlier alarm for that code.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getBroadcast(this, request_code, intent, PendingIntent.FLAG_MUTABLE);
        } else{
            pendingIntent = PendingIntent.getBroadcast(this, request_code, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        AlarmManager manager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // From Android M, a one-shot alarm that may fire during doze is set, and
        // setWorkFreaksNotification schedules the next one. Older versions use an inexact alarm
        // that repeats daily.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            manager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, dueDate.getTimeInMillis(), pendingIntent);
        }else {
            manager.setInexactRepeating(AlarmManager.RTC_WAKEUP, dueDate.getTimeInMillis(),AlarmManager.INTERVAL_DAY,pendingIntent );
        }
        System.out.println("Alarm Started");
    }

    /**
     * Like setWorkFreaksAlarmReminder, but it uses the single daily request code and aims two
     * minutes early. Calendar is lenient, so minute 1 becomes -1 and rolls back to 59 of the
     * previous hour: hour 9, minute 1 gives 8:59.
     */
    private void setAttendanceAlarmReminder(int hour,int minute,boolean check_in){
        Calendar currentDate = Calendar.getInstance();
        Calendar dueDate = Calendar.getInstance();
        // Fire two minutes before the given time
        dueDate.set(Calendar.HOUR_OF_DAY, hour);
        dueDate.set(Calendar.MINUTE, minute-2);
        dueDate.set(Calendar.SECOND, 0);
        if (dueDate.before(currentDate)) {
            dueDate.add(Calendar.DATE, 1);
        }
        ComponentName receiver = new ComponentName(this, AttendanceReminderReceiver.class);
        PackageManager pm = getPackageManager();

        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
        Intent intent = new Intent(this, AttendanceReminderReceiver.class);
        if (Constants.COMPANY_TOKEN
                .equalsIgnoreCase(Constants.COMPANY_TOKEN)){
            intent.putExtra("CALLER",check_in);
        }
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getBroadcast(this, DAILY_REMINDER_REQUEST_CODE, intent, PendingIntent.FLAG_MUTABLE);
        } else{
            pendingIntent = PendingIntent.getBroadcast(this, DAILY_REMINDER_REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        AlarmManager manager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            manager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, dueDate.getTimeInMillis(), pendingIntent);
        }else {
            manager.setInexactRepeating(AlarmManager.RTC_WAKEUP, dueDate.getTimeInMillis(),AlarmManager.INTERVAL_DAY,pendingIntent );
                }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    /**
     * Disables the reminder receiver and cancels the alarm under the daily request code. While the
     * receiver is disabled, no reminder broadcast reaches it until setWorkFreaksAlarmReminder or
     * setAttendanceAlarmReminder enables it again.
     */
    public void cancelReminder(){
        ComponentName receiver = new ComponentName(this, AttendanceReminderReceiver.class);
        PackageManager pm = getPackageManager();

        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);

        Intent intent = new Intent(this, AttendanceReminderReceiver.class);
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getBroadcast(this, DAILY_REMINDER_REQUEST_CODE, intent, PendingIntent.FLAG_MUTABLE);
        } else{
            pendingIntent = PendingIntent.getBroadcast(this, DAILY_REMINDER_REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }


        AlarmManager alarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
        pendingIntent.cancel();
    }

    /**
     * Writes logcat output to a file in the first external files directory, named from name plus a
     * timestamp. The -r 100 option rotates the file at 100 KB, and only the listed tags and levels
     * are kept. exec starts the process without waiting for it.
     */
    private void printLog(String name) {

        try {
            File logcat = new File(getExternalFilesDirs(null)[0],
                    name + "-" + DateUtils.getDateFromMilli(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ss") + ".txt");

            String cmd = "logcat -r 100 -f " + logcat.getAbsolutePath() + " ActivityManager:I ClientERP:V";

            logcat.createNewFile();
            Runtime.getRuntime().exec(cmd);
        } catch (IOException e) {

            e.printStackTrace();
        }
    }

    /**
     * A config counts as accepted only when its status parses to 200. It is then stored together
     * with the company token and the attendance cycle start date. COMPANY_TOKEN is refreshed from
     * the stored value, role authority and config variables are requested again, and the HR grids
     * are rebuilt. Failures are only logged, and errors are ignored.
     */
    private void requestCompanyConfig(String companyToken) {
        loginViewModel.hitCompanyConfigApi(this,companyToken, new OnCompanyConfigListener() {
            @Override
            public void onCompanyConfigSuccess(CompanyConfigModel companyConfigModel) {
                LogUtils.i(TAG, "onCompanyConfigSuccess: ");
                LogUtils.i(TAG, "onCompanyConfigSuccess: "+companyConfigModel.getAttendanceCycleStartDate());
                if (companyConfigModel != null && Integer.parseInt(companyConfigModel.getStatus())==200) {
                    PreferenceUtils.setCompanyConfig(HomeActivity.this, companyConfigModel);
                    PreferenceUtils.setCompanyToken(HomeActivity.this, companyConfigModel.getCompanyToken());
                    PreferenceUtils.setAttendanceCycleStartDate(HomeActivity.this,companyConfigModel.getAttendanceCycleStartDate());
                    Constants.COMPANY_TOKEN = PreferenceUtils.getCompanyToken(HomeActivity.this);
                    appViewModel.getAttendanceRoleAuthority();
                    loginViewModel.hitCompanyConfigVariablesApi(HomeActivity.this);
                    setHRMRecyclerAdapter();
                    setHRMnewRecyclerAdapter();
                }
            }

            @Override
            public void onCompanyConfigFailed(String message) {

                LogUtils.i(TAG, "onLoginFailed: ");
            }

            @Override
            public void onCompanyConfigError(VolleyError volleyError) {

            }
        });
    }

    /**
     * The picker's month is zero-based and is stored as is, and onTimeSet adds one. The time
     * picker opens on the current time in 12-hour mode.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Store the user-selected date in the global variables
        myYear = year;
        myday = dayOfMonth;
        myMonth = monthOfYear;

        // Get Current Time
        final Calendar c = Calendar.getInstance();
        hour =c.get(Calendar.HOUR);
        minute = c.get(Calendar.MINUTE);

        // Launch time picker dialog
        TimePickerDialog timePickerDialog = new TimePickerDialog(this, this,hour, minute, false);
        timePickerDialog.show();

    }

    /**
     * Builds unpadded strings: 9:05 becomes "9:5", and day 7 with month index 2 becomes "7/3/"
     * followed by the year. These are converted to a UTC timestamp, kept in todaydatetime for the
     * next attendance details request, and saved as TODAY_DATE_TIME.
     */
    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minuteTime) {

        // Store the user-selected hour and minute in the global variables
        myHour = hourOfDay;
        myMinute = minuteTime;
        String date =myHour+":"+myMinute;
        String today_date=myday+"/"+(myMonth+1)+"/"+myYear;

        todaydatetime = DateUtils.getUTCTime( today_date +" " +date ,"dd/MM/yyyy hh:mm","yyyy-MM-dd'T'HH:mm:ss'Z'");

        String dateFormatedNew =  DateUtils.localToUTC("yyyy-MM-dd'T'HH:mm:ss.SSSZ",
                DateUtils.getDateFromMilli(DateUtils.getMilliFromDate(today_date,"yyyy-MM-dd"), date));

        Log.d("todaydate",todaydatetime);
        Log.d("todaydate",dateFormatedNew);
        PreferenceUtils.saveString(this,"TODAY_DATE_TIME",todaydatetime);



    }
}
