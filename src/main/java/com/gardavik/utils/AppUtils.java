/*
 * Static helpers shared across the app: device details, runtime permission checks and rationale
 * dialogs, cached access to the database and network managers, reads of the stored user, screen
 * routing, session teardown and restart, change detection for sites and roles, in-app update
 * checks and token authentication. Most state sits in preferences through PreferenceUtils, and a
 * few lazily cached statics (database, request managers, user model) live here until
 * resetAppStaticReferences drops some of them. Session teardown runs in a fixed order:
 * clearAppData wipes data while keeping company tokens and config, and restartApp then schedules
 * SplashActivity and kills the process. Permission checks pair a request code with a permission
 * group, so the same code returns in the activity's permission result.
 */
package com.gardavik.utils;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.VolleyError;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.gardavik.MyApplication;
import com.gardavik.R;
import com.gardavik.activities.FilterActivity;
import com.gardavik.activities.HomeActivity;
import com.gardavik.activities.LoginActivity;
import com.gardavik.activities.SitesActivity;
import com.gardavik.activities.SplashActivity;
import com.gardavik.constants.Constants;
import com.gardavik.listeners.OnPermissionChangeListener;
import com.gardavik.managers.RolesManager;
import com.gardavik.models.FilterModel;
import com.gardavik.models.UserModel;
import com.gardavik.models.companyConfig.CompanyConfigModel;
import com.gardavik.models.loginImage.LoginImageBannerModel;
import com.gardavik.models.odOffline.AttendanceDetailsModel;
import com.gardavik.models.store.StoreRoleModel;
import com.gardavik.models.store.StoreSiteModel;
import com.gardavik.networks.HttpRequestManager;
import com.gardavik.networks.VolleyRequestManager;
import com.gardavik.repos.AppRepo;
import com.gardavik.repos.store.diesel.DieselIssueRepo;
import com.gardavik.room.Database;
import com.gardavik.room.DatabaseProvider;
import com.gardavik.services.LocationUpdateService;
import com.gardavik.tasks.AppStateTask;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Non-instantiable holder of static helpers; every method reads the application context through
 * context() unless given one.
 */
public final class AppUtils {
    private static final String TAG = AppUtils.class.getName();
    public static final String APP_ID = "com.gardavik.example_app";
    public static final boolean IS_DEBUG_BUILD = false;
    public static final boolean IS_SITE_MANAGER_APP = true;
    /**
     * Request managers and database are cached lazily on first use by http(), volley() and
     * database().
     */
    private static HttpRequestManager httpRequestManager;
    private static VolleyRequestManager volleyRequestManager;
    private static Database database;
    /**
     * Written on every userModel() call, so it holds the latest user read from preferences;
     * resetAppStaticReferences clears it.
     */
    private static UserModel userModel;


    public static String myDeviceDetails() {
        // Joins brand, model and the secure Android id with colons, e.g. "BRAND:MODEL:id".
        return Build.BRAND + ":" + Build.MODEL + ":" + myDeviceId();
    }

    public static String myDeviceId() {
        return getUniqueDeviceId();
    }

    public static double[] myRamInfo() {
        ActivityManager activityManager = (ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        // Both values are long byte counts divided by 0x100000 (1,048,576), so they become whole
        // mebibytes before being widened to double; 1,610,612,736 available bytes yields 1536.0.
        // Index 0 is available memory, index 1 is total.
        return new double[]{memoryInfo.availMem / 0x100000L, memoryInfo.totalMem / 0x100000L};
    }

    public static void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            // The parent of the cache directory is the app's private data directory, so the loop
            // below clears the whole app data area, not just the cache.
            File appDir = new File(dir.getParent());
            File webView = new File(appDir, "s");
            deleteDir(webView);
            if (appDir.exists()) {
                for (String s : appDir.list()) {
                    // Every top-level entry except "lib" is deleted recursively; any exception
                    // aborts the remaining entries and is only printed.
                    if (!s.equals("lib")) {
                        deleteDir(new File(appDir, s));
                        Log.i("TAG", "File /data/data/APP_PACKAGE/" + s + " DELETED");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();


        }

    }

    /**
     * Deletes depth first: children must go before a directory can be removed. It returns false on
     * the first child that cannot be deleted, leaving later siblings in place, and also returns
     * false for null or a path that is neither file nor directory.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    /**
     * Full set requested by checkPermissions and used by checkPermission when the code matches no
     * group.
     */
    public static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.ACCESS_NETWORK_STATE
    };

    private static final String ACCESS_FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    private static final String ACCESS_COARSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;
    private static final String CAMERA = Manifest.permission.CAMERA;
    private static final String READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
    private static final String WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private static final String CALL_PHONE = Manifest.permission.CALL_PHONE;
    private static final String ACCESS_NETWORK_STATE = Manifest.permission.ACCESS_NETWORK_STATE;

    /**
     * Per-feature groups used by checkPermission; each pairs with one request code (9 location, 10
     * camera, 11 gallery, 13 storage, 14 call, 15 network state).
     */
    private static final String[] LOCATION_PERMISSIONS = {
            ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION
    };

    private static final String[] CAMERA_PERMISSIONS = {
            CAMERA
    };

    private static final String[] GALLERY_PERMISSIONS = {
            READ_EXTERNAL_STORAGE
    };

    private static final String[] STORAGE_PERMISSIONS = {
            WRITE_EXTERNAL_STORAGE
    };

    private static final String[] CALL_PERMISSIONS = {
            CALL_PHONE
    };

    private static final String[] ACCESS_NETWORK_STATES = {
            ACCESS_NETWORK_STATE
    };


    private AppUtils() {
    }

    /**
     * Returns true only when all six checks pass; for location, coarse or fine alone is enough.
     * Otherwise it returns false at once, and when showDialog is true it first shows a dialog
     * whose button requests the whole PERMISSIONS set with request code 8, delivered later to the
     * activity's permission callback.
     */
    @SuppressWarnings("deprecation")
    public static boolean checkPermissions(Activity context, boolean showDialog) {

        boolean isLocationReady = (ContextCompat.checkSelfPermission(context, ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                || (ContextCompat.checkSelfPermission(context, ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);

        boolean isCameraReady = ContextCompat.checkSelfPermission(context, CAMERA) == PackageManager.PERMISSION_GRANTED;

        boolean isReadExternalReady = ContextCompat.checkSelfPermission(context, READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

        boolean isWriteExternalReady = ContextCompat.checkSelfPermission(context, WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

        boolean isCallReady = ContextCompat.checkSelfPermission(context, CALL_PHONE) == PackageManager.PERMISSION_GRANTED;

        boolean isNetworkReady = ContextCompat.checkSelfPermission(context, ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED;


        if (isLocationReady && isCameraReady && isReadExternalReady && isWriteExternalReady && isCallReady && isNetworkReady) {
            return true;
        } else {
            if (!showDialog) {
                return false;
            }

            try {
                new MaterialAlertDialogBuilder(context)
                        .setTitle("Usage Needed")
                        .setMessage("App uses these permissions to provide better experience.")
                        .setPositiveButton("Ok, Show Permissions", (dialog, which) -> {
                            ActivityCompat.requestPermissions(context, PERMISSIONS, 8);
                        }).create().show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    }

    /**
     * Java picks this overload when the argument's static type is Activity, so it may prompt; with
     * a plain Context the other overload only checks.
     */
    public static boolean checkPermission(Activity context, int code) {
        return checkPermission(context, code, true);
    }

    public static boolean checkPermission(Context context, int code) {
        return checkPermission(context, code, false);
    }

    @SuppressWarnings("deprecation")
    private static boolean checkPermission(Context context, int code, boolean keepAsking) {
        String[] permissions = PERMISSIONS;
        String checkPermission = permissions[0];
        Runnable run = () -> {
        };
        if (code == 9) {
            permissions = LOCATION_PERMISSIONS;
            run = () -> showLocationRationaleDialog(context);
            // Only coarse location decides readiness for code 9, even though both location
            // permissions are requested.
            checkPermission = ACCESS_COARSE_LOCATION;
        } else if (code == 10) {
            permissions = CAMERA_PERMISSIONS;
            run = () -> showCameraRationaleDialog(context);
            checkPermission = CAMERA;
        } else if (code == 11) {
            permissions = GALLERY_PERMISSIONS;
            run = () -> showGalleryRationaleDialog(context);
            checkPermission = READ_EXTERNAL_STORAGE;
        } else if (code == 13) {
            permissions = STORAGE_PERMISSIONS;
            run = () -> showStorageRationaleDialog(context);
            checkPermission = WRITE_EXTERNAL_STORAGE;
        } else if (code == 14) {
            permissions = CALL_PERMISSIONS;
            run = () -> showCallRationaleDialog(context);
            checkPermission = CALL_PHONE;
        } else if (code == 15) {
            permissions = ACCESS_NETWORK_STATES;
            run = () -> showNetworkStateRationaleDialog(context);
            checkPermission = ACCESS_NETWORK_STATE;
        }

        boolean isReady = ContextCompat.checkSelfPermission(context, checkPermission) == PackageManager.PERMISSION_GRANTED;

        if (isReady) {
            return true;
        } else {
            if (!keepAsking) {
                return false;
            }
            try {
                // When the system says a rationale should be shown, the dialog's button makes the
                // request later; otherwise the request is made straight away. Either way the
                // result is false, and the outcome comes through the activity's permission
                // callback.
                if (isRationale((Activity) context, checkPermission)) {
                    run.run();
                } else {
                    ActivityCompat.requestPermissions(((Activity) context), permissions, code);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    }

    private static boolean isRationale(Activity context, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(context, permission);
    }

    private static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static void showLocationRationaleDialog(Context context) {
        showRationalePermissionDialog(context
                , "Location Permission Needed"
                , "App accesses location to help navigate to vehicles on site."
                , LOCATION_PERMISSIONS
                , 9);
    }

    private static void showCameraRationaleDialog(Context context) {
        showRationalePermissionDialog(context
                , "Camera Permission Needed"
                , "App uses camera feature capture document images."
                , CAMERA_PERMISSIONS
                , 10);
    }

    private static void showGalleryRationaleDialog(Context context) {
        showRationalePermissionDialog(context
                , "Gallery Permission Needed"
                , "App uses gallery to choose files from."
                , GALLERY_PERMISSIONS
                , 11);
    }

    private static void showStorageRationaleDialog(Context context) {
        showRationalePermissionDialog(context
                , "Storage Permission Needed"
                , "App uses storage to download files."
                , STORAGE_PERMISSIONS
                , 13);
    }

    private static void showCallRationaleDialog(Context context) {
        showRationalePermissionDialog(context
                , "Call Permission Needed"
                , "App uses calling feature to call to concerned persons/authorities."
                , CALL_PERMISSIONS
                , 14);
    }

    private static void showNetworkStateRationaleDialog(Context context) {
        showRationalePermissionDialog(context
                , "Network State Read Permission Needed"
                , "App accesses network state to sync pending slips to server."
                , ACCESS_NETWORK_STATES
                , 15);
    }

    /**
     * The context must be an Activity, because the positive button casts it to request permissions
     * with the given code.
     */
    private static void showRationalePermissionDialog(Context context, String title, String message, String[] permissions, int code) {
        new MaterialAlertDialogBuilder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("Ok, Allow", (dialog, which) -> {
                    ActivityCompat.requestPermissions(((Activity) context), permissions, code);
                }).create().show();
    }

    /**
     * The dialog cannot be cancelled, so only the Allow button closes it; that button hands the
     * same permissions array to the listener. A null context shows nothing.
     */
    public static void showAllowPermissionDialog(Context context, String[] permissions, OnPermissionChangeListener onPermissionChangeListener) {
        if (context != null) {
            try {
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
                builder.setTitle("Alas! Permission required.");
                builder.setMessage("This permission is required by the application for better performance.");
                builder.setCancelable(false);
                builder.setPositiveButton("Allow", (dialog, which) -> {
                    dialog.dismiss();
                    if (onPermissionChangeListener != null) {
                        onPermissionChangeListener.onAllowPermission(permissions);
                    }
                });
                builder.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static String getUniqueDeviceId() {
        // Reads Settings.Secure.ANDROID_ID through the application context, so the value is per
        // device and signing key, not per activity.
        String androidId = Settings.Secure.getString(MyApplication.appContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId;
    }

    public static String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static int getOSVersion() {
        return Build.VERSION.SDK_INT;
    }

    /*
     * Get Application Context
     *
     * */
    public static Context context() {
        return MyApplication.appContext();
    }


    /**
     * Matches the whole string: an optional "+" with 1–3 digits and a space, a 1–3 digit area part
     * (bracketed or not), then 3–4 and 4 digits with optional "-", space or "." separators. "+1
     * (555) 123-4567" and "9876543210" match; twelve bare digits do not, since at most eleven fit
     * without the "+" prefix.
     */
    public static boolean isValid(String mobile) {
        String regex = "^(\\+\\d{1,3}( )?)?((\\(\\d{1,3}\\))|\\d{1,3})[- .]?\\d{3,4}[- .]?\\d{4}$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(mobile);
        return matcher.matches();
    }

    /**
     * Reads the user from preferences each time rather than using the cached field, so callers
     * always see the latest saved user.
     */
    public static UserModel userModel() {
        return userModel = PreferenceUtils.getUserModel(AppUtils.context());
    }

    /*
     * Get Database Instance
     * */
    public static Database database() {
        // Cached after the first call until resetAppStaticReferences sets it back to null, after
        // which the next call fetches it from DatabaseProvider again.
        if (database == null) {
            database = DatabaseProvider.getInstance(context()).getDatabase();
        }
        return database;
    }

    /*
     * Get Volley Request Manager
     * */
    public static VolleyRequestManager volley() {
        if (volleyRequestManager == null) {
            volleyRequestManager = VolleyRequestManager.getInstance(context());
        }
        return volleyRequestManager;
    }

    /*
     * Get HTTP Request Manager
     * */
    public static HttpRequestManager http() {
        if (httpRequestManager == null) {
            httpRequestManager = HttpRequestManager.getInstance();
        }
        return httpRequestManager;
    }

    /*
     * Get color by resource id
     * */
    public static int getColor(int id) {
        // Resolved through the application context, so theme-dependent values come from the
        // application theme rather than an activity's.
        return AppUtils.context().getResources().getColor(id);
    }


    /*
     * Get drawable by resource id
     * */
    public static Drawable getDrawable(int id) {
        return AppUtils.context().getResources().getDrawable(id);
    }

    public static String getString(int resourceId) {
        return AppUtils.context().getResources().getString(resourceId);
    }

    public static int getDefaultColor() {
        return AppUtils.getColor(R.color.colorPrimaryDark);
    }

    public static int getDefaultIcon() {
        return R.mipmap.ic_launcher;
    }

    public static int myDepartmentId() {
        return userModel().getDepartmentId();
    }

    public static int myEmpId() {
        return userModel().getEmpId();
    }

    /**
     * Always 1, whatever user is stored.
     */
    public static int myEmpType() {
        return 1;
    }

    public static int myCompanyId() {
        return userModel().getCompanyId();
    }

    public static int mySiteId() {
        return userModel().getSiteId();
    }

    public static String myEmpName() {
        return userModel().getEmployeeName();
    }

    /**
     * Routes by the stored login status: 0 opens login after a 3000 ms delay on the main thread, 1
     * opens site selection marked as coming from login, and 2 clears the fresh-login flag and
     * opens home. Each of these finishes the current activity; any other value does nothing and
     * leaves it open.
     */
    public static void decideLaunchingActivity(Activity activity) {
        switch (PreferenceUtils.getInt(activity, PreferenceUtils.KEY_LOGIN_STATUS)) {
            case 0:
                ExecutorUtils.getInstance().executeOnMainDelayed(() -> {
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                    activity.finish();
                }, 3000L);
                break;
            case 1:
                Intent intent1 = new Intent(activity, SitesActivity.class);
                intent1.putExtra(SitesActivity.EXTRA_FROM_LOGIN, true);
                activity.startActivity(intent1);
                activity.finish();
                break;
            case 2:
                PreferenceUtils.saveBoolean(activity, PreferenceUtils.KEY_FRESH_LOGIN, false);
                activity.startActivity(new Intent(activity, HomeActivity.class));
                activity.finish();
                break;
            default:
                break;
        }
    }

    /**
     * This method is used to launch the filter activity with provided project definition
     * and filter model. Then filter model will be prepared by the user using the activity
     * and passed back to caller.
     *
     * @param activity    to launch the filter activity
     * @param project     key of the project
     * @param moduleId    id of the module
     * @param permissionId    id of the permission
     * @param filterModel to editing
     * @param requestCode request code to be given
     */
    public static void gotoFilterActivity(Activity activity, int project
            , int moduleId, int permissionId, FilterModel filterModel, int requestCode) {
        // A one-element array carrying a single option code; -1 is used for any project or module
        // not listed.
        int[] showOptions = new int[1];
        // Pick the filter options to hide from the project and module
        if (project == 1) {
            // Project 1 uses one code for all modules; project 2 picks by module 14 or 15.
            showOptions[0] = 2816;
        } else if (project == 2) {
            if(moduleId == 14){
                showOptions[0] = 2848;
            }else if(moduleId == 15){
                showOptions[0] = 2832;
            }else{
                showOptions[0] = -1;
            }
        } else {
            showOptions[0] = -1;
        }
        gotoFilterActivity(activity, project, moduleId, permissionId, showOptions, filterModel, requestCode);
    }

    /**
     * This method is used to launch the filter activity with provided project definition
     * and filter model. Then filter model will be prepared by the user using the activity
     * and passed back to caller.
     *
     * @param activity    to launch the filter activity
     * @param project     key of the project
     * @param moduleId    id of the module
     * @param permissionId    id of the permission
     * @param showOptions array of options that user does not wants to show while filtering
     * @param filterModel to editing
     * @param requestCode request code to be given
     */
    public static void gotoFilterActivity(Activity activity, int project
            , int moduleId, int permissionId, int[] showOptions, FilterModel filterModel, int requestCode) {
        // Packs all arguments as extras and expects the edited filter model back in
        // onActivityResult under requestCode; a failure to launch is only printed.
        try {
            Intent intent = new Intent(activity, FilterActivity.class);
            intent.putExtra(FilterActivity.INTENT_EXTRA_PROJECT, project);
            intent.putExtra(FilterActivity.INTENT_EXTRA_MODULE_ID, moduleId);
            intent.putExtra(FilterActivity.INTENT_EXTRA_PERMISSION_ID, permissionId);
            intent.putExtra(FilterActivity.INTENT_EXTRA_SHOW_OPTIONS, showOptions);
            intent.putExtra(FilterActivity.INTENT_EXTRA_FILTER_MODEL, filterModel);
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void gotoBrowser(Activity activity, String url) {
        // Uri.parse does not check the URL, so the launch fails if no app can handle the resulting
        // intent.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void callPhoneNumber(Activity activity, String phoneNumber) {
        try {
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + phoneNumber));
            // ACTION_CALL needs CALL_PHONE, so without it the user gets a toast and no call is
            // attempted.
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(activity, "Please grant calling permission to the application.", Toast.LENGTH_SHORT).show();
                return;
            }
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops the cached user and database so they are reloaded next time; the request managers stay
     * cached.
     */
    public static void resetAppStaticReferences() {
        userModel = null;
        database = null;
        DieselIssueRepo.destroy();
    }

    /**
     * Stops location updates and roles first, then saves what must survive a wipe: company config
     * (a fresh model if none is stored), company token and trial company token. With finish,
     * preferences are cleared and those values restored together with the username (as
     * PREVIOUS_LOGIN_USERNAME), attendance details and login banner; the database is kept. Without
     * finish, data is wiped only when the previous and current usernames differ after
     * checkEmptyOrNull.
     */
    public static void clearAppData(boolean isDieselLogout, boolean finish) {
        LocationUpdateService.forceStopService();
        RolesManager.destroy();
        CompanyConfigModel companyConfigModel = new CompanyConfigModel();
        if (PreferenceUtils.getCompanyConfig(context()) != null) {
            companyConfigModel = PreferenceUtils.getCompanyConfig(context());
        }

        String CompanyToken = "";
        String TrialCompanyToken = "";

        if (!StringUtils.checkEmptyOrNull(PreferenceUtils.getCompanyToken(context())).equalsIgnoreCase(""))
            CompanyToken = PreferenceUtils.getCompanyToken(context());

        if (!StringUtils.checkEmptyOrNull(PreferenceUtils.getTrialCompanyToken(context())).equalsIgnoreCase(""))
            TrialCompanyToken = PreferenceUtils.getTrialCompanyToken(context());

        if (finish) {
            AttendanceDetailsModel markAttendanceDetailsModel = PreferenceUtils.getMarkAttendanceDetailsModel(context());

            String username = PreferenceUtils.getString(context(), PreferenceUtils.KEY_USERNAME);
            LoginImageBannerModel loginBannerImageModel = PreferenceUtils.getLoginBannerImageModel(context());
            PreferenceUtils.clearPreferences(context());
            PreferenceUtils.setCompanyToken(context(), CompanyToken);
            PreferenceUtils.setCompanyConfig(context(), companyConfigModel);
            PreferenceUtils.setTrialCompanyToken(context(), TrialCompanyToken);
            PreferenceUtils.saveString(context(), "PREVIOUS_LOGIN_USERNAME", username);
            PreferenceUtils.saveMarkAttendanceDetailsModel(context(), markAttendanceDetailsModel);
            PreferenceUtils.setLoginBannerImageModel(context(), loginBannerImageModel);
            PreferenceUtils.saveInt(context(), PreferenceUtils.KEY_LOGIN_STATUS, 0);
        } else if (!StringUtils.checkEmptyOrNull(PreferenceUtils.getString(context(), "PREVIOUS_LOGIN_USERNAME")).equals(StringUtils.checkEmptyOrNull(PreferenceUtils.getString(context(), PreferenceUtils.KEY_USERNAME)))) {
            // isDieselLogout keeps the diesel tables; otherwise the whole database is cleared.
            if (isDieselLogout) {
                DatabaseProvider.getInstance(context()).clearDatabaseButDiesel();
            } else {
                DatabaseProvider.getInstance(context()).clearDatabase();
            }

            PreferenceUtils.clearPreferences(context());
            PreferenceUtils.setCompanyToken(context(), CompanyToken);
            PreferenceUtils.setCompanyConfig(context(), companyConfigModel);
            PreferenceUtils.setTrialCompanyToken(context(), TrialCompanyToken);
            // Location-tracker preferences are held in a separate store, so they need their own
            // clear.
            new com.gardavik.locationTracker.PreferenceUtils().clearPreferences(context());
            Log.d("preferenceClearedCalled", "YES");
            // Status 0 makes decideLaunchingActivity route to the login screen on the next start.
            PreferenceUtils.saveInt(context(), PreferenceUtils.KEY_LOGIN_STATUS, 0);

        }
    }

    /**
     * Schedules SplashActivity 2000 ms ahead, then exits the process after 1000 ms, so the alarm
     * outlives the process and starts the app fresh. FLAG_CANCEL_CURRENT replaces any earlier
     * pending restart with the same request code.
     */
    public static void restartApp() {
        final Intent intent = new Intent(context(), SplashActivity.class);
        final PendingIntent pendingIntent = PendingIntent.getActivity(context(), 0x1234, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        final AlarmManager alarmManager = (AlarmManager) context().getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + 1000 + 1000, pendingIntent);
        ExecutorUtils.executeAfterMillis(() -> {
            System.exit(0);
        }, 1000);
    }

    /**
     * The previous username is blanked before clearAppData(true, false), whose non-finishing
     * branch wipes the database (except diesel data) and preferences only when the previous and
     * current usernames differ.
     */
    public static void onUserBlocked() {
        ViewUtils.makeToast(context(), "Sorry! You have been blocked by admin.");
        PreferenceUtils.saveString(context(), "PREVIOUS_LOGIN_USERNAME", "");
        clearAppData(true, false);
        restartApp();
    }

    /**
     * Compares site lists off the main thread and acts on the main thread: a changed list
     * broadcasts USER_LOCATION_CHANGE if the app is in the foreground, and an unchanged list
     * refreshes the store permissions for the current site.
     */
    public static void onSitesResult(UserModel oldUserModel, UserModel updatedUserModel) {
        runInBackground(() -> {
            boolean changed = false;
            ArrayList<StoreSiteModel> oldSites = oldUserModel.getSiteModels();
            ArrayList<StoreSiteModel> updatedSites = updatedUserModel.getSiteModels();

            // Lists count as changed when sizes differ or some old site has no equal() match in
            // the new list. Duplicates are not counted, so old [A, A] against new [A, B] is
            // reported unchanged.
            changed = (oldSites.size() != updatedSites.size());
            if (oldSites.size() == updatedSites.size()) {
                for (StoreSiteModel oldSite : oldSites) {
                    boolean contains = false;
                    for (StoreSiteModel updatedSite : updatedSites) {
                        if (oldSite.equals(updatedSite)) {
                            contains = true;
                            break;
                        }
                    }
                    if (!contains) {
                        changed = true;
                        break;
                    }
                }
            }
            boolean finalChanged = changed;
            ExecutorUtils.getInstance().executeOnMain(() -> {
                if (finalChanged) {
                    if (isAppInForeground(context())) {
                        context().sendBroadcast(new Intent(Constants.Broadcast.USER_LOCATION_CHANGE));
                    }
                } else {
                    try {
                        // Refresh permissions
                        AppRepo.getInstance().getUserStorePermissions(mySiteId(), true);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Refresh permissions
                        AppRepo.initialise(context()).getUserStorePermissions(mySiteId(), true);
                    }
                }
            });
        });

    }

    public static void onPermissionsResult(ArrayList<StoreRoleModel> roleModels) {
        // The old roles are copied before saveSiteRoles overwrites them; reversing these two lines
        // would compare the new list with itself and never report a change.
        ArrayList<StoreRoleModel> oldRoleModels = new ArrayList(PreferenceUtils.getRoleModels(context()));
        PreferenceUtils.saveSiteRoles(context(), roleModels);
        runInBackground(() -> {
            // Uses the same size-then-containment test as onSitesResult, with the same duplicate
            // behaviour.
            boolean changed = (oldRoleModels.size() != roleModels.size());
            if (oldRoleModels.size() == roleModels.size()) {
                for (StoreRoleModel oldRoleModel : oldRoleModels) {
                    boolean contains = false;
                    for (StoreRoleModel updatedRoleModel : roleModels) {
                        if (oldRoleModel.equals(updatedRoleModel)) {
                            contains = true;
                            break;
                        }
                    }
                    if (!contains) {
                        changed = true;
                        break;
                    }
                }
            }
            boolean finalChanged = changed;
            ExecutorUtils.getInstance().executeOnMain(() -> {
                // A change is broadcast only while the app is in the foreground; otherwise it is
                // dropped.
                if (finalChanged && isAppInForeground(context())) {
                    context().sendBroadcast(new Intent(Constants.Broadcast.USER_LOCATION_CHANGE));
                }
            });
        });
    }

    public static void runInBackground(Runnable runnable) {
        ExecutorUtils.getInstance().executeOnPool(runnable);
    }


    /**
     * Starts an AppStateTask and blocks the calling thread on get() until it returns; any
     * exception, including interruption, gives false.
     */
    public static boolean isAppInForeground(Context context) {
        try {
            AppStateTask appStateTask = (AppStateTask) new AppStateTask().execute(context);
            return appStateTask.get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void checkForUpdates(Activity activity) {
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(activity.getApplicationContext());

        // Runs when the Play update info arrives. On UPDATE_AVAILABLE it calls logout and then
        // starts an immediate update flow with request code 109, whose result comes back through
        // the activity's onActivityResult.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                try {
                    logout(activity);
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, activity, 109);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * All work happens in the dialog's confirm callback. Preferences are cleared synchronously,
     * but the database clear (diesel kept) runs on the pool, so the login screen can open before
     * it finishes.
     */
    public static void logout(Activity activity) {
        DialogUtils.showLogoutDialog(activity, () -> {
            PreferenceUtils.clearPreferences(activity);
            runInBackground(() -> DatabaseProvider.getInstance(activity).clearDatabaseButDiesel());
            activity.startActivity(new Intent(activity, LoginActivity.class));
            activity.finish();
        });
    }

    public static void superAdminlogout(Activity activity) {
        DialogUtils.showLogoutforSuperAdminDialog(activity, () -> {
            PreferenceUtils.clearPreferences(activity);
            runInBackground(() -> DatabaseProvider.getInstance(activity).clearDatabaseButDiesel());
            activity.startActivity(new Intent(activity, LoginActivity.class));
            activity.finish();
        });
    }


    public static void showLogoutSnackbar(View view, int anchorViewId, boolean isLoggedOut) {
        Snackbar snackbar = Snackbar.make(view, isLoggedOut ? "Logged out successfully" : "Logout failed", Snackbar.LENGTH_SHORT);
        // The anchor is only set when a view with that id exists under view, so a missing anchor
        // still shows the snackbar without one.
        if (view.findViewById(anchorViewId) != null) {
            snackbar.setAnchorView(anchorViewId);
        }
        snackbar.show();
    }

    /**
     * requestToken calls one of these per result, except after a 426 status, where neither is
     * called.
     */
    public static interface OnAuthenticationResponseListener {
        public void onAuthenticationResponse(String token);
        public void onAuthenticationFailed(String message);
    }

    /**
     * Authenticates with the stored username and password. The company token and the isHrm flag
     * are sent only when Constants.COMPANY_TOKEN is non-empty and differs from the fixed literal
     * it is compared with. A JSON error while building the body is printed, and the request is
     * still sent with whatever fields were added.
     */
    public static void requestToken(Context context, OnAuthenticationResponseListener listener) {
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("username", PreferenceUtils.getString(context(), PreferenceUtils.KEY_USERNAME));
            jsonParams.put("password", PreferenceUtils.getString(context(), PreferenceUtils.KEY_PASSWORD));
            if(!StringUtils.checkEmptyOrNull(Constants.COMPANY_TOKEN).equalsIgnoreCase("") && !Constants.COMPANY_TOKEN.equalsIgnoreCase("<MASTER_COMPANY_TOKEN>")) {
                jsonParams.put("isHrm", true);
                jsonParams.put("companyToken", Constants.COMPANY_TOKEN);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        volley().executeServicesPostRequest(context(), "https://services.example:81/authenticate", jsonParams, new VolleyRequestManager.OnResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                // The response carries the bearer token, so it is not logged
                Log.d("Response", "Authentication response received");
                // Creates a list that is not kept.
                new ArrayList<>();
                // A reply without "token" counts as a failure, and its "message" field is passed
                // on; org.json's optString gives an empty string when that field is absent.
                if (response.has("token")) {
                    String token = response.optString("token");
                    // The token is stored in the shared static StringUtils.bearerToken before the
                    // listener runs, so code reached from the listener sees it.
                    StringUtils.bearerToken = token;
                    if (listener != null) {
                        listener.onAuthenticationResponse(token);
                    }
                } else if (listener != null) {
                    listener.onAuthenticationFailed(response.optString("message"));
                }
            }

            @Override
            public void onError(VolleyError error) {
                // Status 426 shows the force-update dialog on the caller's context instead of
                // notifying the listener; any other failure, including a missing network response,
                // reports the string resource network_failed_message.
                if (error != null && error.networkResponse != null && error.networkResponse.statusCode == 426) {
                    DialogUtils.showForceUpdateApp(context);
                } else if (listener != null) {
                    listener.onAuthenticationFailed(getString(R.string.network_failed_message));
                }
            }
        }, false);
    }

    public static String appId() {
        return APP_ID;
    }

    public static String appVersion() {
        // Fixed string, not read from the installed package info.
        return "5.0";
    }

    public static String appName() {
        return "ExampleSM";
    }

}
