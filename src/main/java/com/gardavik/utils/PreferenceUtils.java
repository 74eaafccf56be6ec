/*
 * Keeps app state in one private SharedPreferences file. Plain values are written and read
 * directly by key, while model objects and lists are turned into JSON with Gson and stored as
 * strings under fixed keys. Every getter reads with a default, so a missing key yields "", false,
 * 0, -1 or a fixed word, depending on the method. Most writes use apply(), which updates the
 * in-memory copy at once and writes to disk later, while the single-key clear methods use
 * commit(), which finishes the disk write before returning. The site helpers read the saved
 * UserModel, change it and save it back, so they depend on the latest saved copy.
 */
package com.gardavik.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.gardavik.entities.Tanker;
import com.gardavik.models.AttendanceSyncModel;
import com.gardavik.models.ODLocationModel;
import com.gardavik.models.UserModel;
import com.gardavik.models.companyConfig.CompanyConfigFunctionalities;
import com.gardavik.models.companyConfig.CompanyConfigModel;
import com.gardavik.models.companyConfig.CompanyConfigVariablesModel;
import com.gardavik.models.hr.ODRequestModel;
import com.gardavik.models.incomeTax.AllFormData.AllFormRequestmodel.OptionalFileResponseModel;
import com.gardavik.models.incomeTax.AllFormData.HomeLoanRepaymentDetail;
import com.gardavik.models.incomeTax.AllFormData.LetOutPropertyDetail;
import com.gardavik.models.incomeTax.AllProofForm.DynamicProofFormModel;
import com.gardavik.models.incomeTax.AllProofForm.HomeLoanRepaymentProofDetail;
import com.gardavik.models.incomeTax.AllProofForm.HouseRentProofDetail;
import com.gardavik.models.incomeTax.AllProofForm.LetOutPropertyroofDetail;
import com.gardavik.models.loan.UserIdNameModel;
import com.gardavik.models.loginImage.LoginImageBannerModel;
import com.gardavik.models.mess.MessUserPermission;
import com.gardavik.models.odOffline.AttendanceDetailsModel;
import com.gardavik.models.store.StoreRoleModel;
import com.gardavik.models.store.StoreSiteModel;
import com.gardavik.models.user.Emp_TypeResponse;
import com.gardavik.models.user.Type;

import java.util.ArrayList;

/**
 * Silences the Android lint warning about commit() calls, which the single-key clear methods below
 * make. commit() writes on the calling thread and blocks it until the file is saved.
 */
@SuppressLint("ApplySharedPref")
public final class PreferenceUtils {
    /**
     * Most keys are this canonical class name plus a suffix, for example
     * "com.gardavik.utils.PreferenceUtils.userModel". Moving or renaming the class changes those
     * keys, and values stored under the old names are no longer found.
     */
    public static final String TAG = PreferenceUtils.class.getCanonicalName();
    /**
     * Name of the single preferences file that every method here opens. All keys share it, so two
     * constants with equal strings would overwrite each other. MODE_PRIVATE limits the file to
     * this app.
     */
    private static final String PREF_NAME = "com.gardavik.app.android";
    /**
     * Holds the JSON of a MessUserPermission written by saveUserRoleIdModel. The admin counterpart
     * below is a separate entry with its own getter.
     */
    public static final String KEY_USER_ROLE_ID_MODEL = TAG + ".userRoleModel";
    public static final String KEY_ADMIN_ROLE_ID_MODEL = TAG + ".adminRoleModel";
    /**
     * Keys with no TAG prefix, like this one, keep their stored name if the class is moved or
     * renamed, unlike the prefixed keys.
     */
    public static final String PREVIOUS_LOGIN_USERNAME = "PREVIOUS_LOGIN_USERNAME";
    public static final String KEY_LOGIN_STATUS = TAG + ".loginStatus";
    public static final String KEY_USER_MODEL = TAG + ".userModel";
    public static final String KEY_USERNAME = TAG + ".userName";
    public static final String KEY_PASSWORD = TAG + ".password";
    public static final String KEY_USER_ID = TAG + ".userId";
    public static final String KEY_DEVICE_TOKEN = TAG + ".deviceToken";
    public static final String KEY_EMP_TYPE_ID = TAG + ".emp_type_id";
    public static final String KEY_EMP_TYPE_NAME = TAG + ".emp_type_name";
    public static final String KEY_SELECT_SITES = TAG + ".selectSites";
    public static final String KEY_LOAN_USER_TYPE = TAG + ".loanUser";
    public static final String KEY_LOAN_OR_ADVANCE = TAG + ".loanOrAdvance";
    /**
     * Stored as an int through setGeoFencingDistance and read back with a default of 0.
     */
    public static final String KEY_GEOFENCING_DISTANCE = TAG + ".geofencingDistance";
    public static final String KEY_IS_GEOFENCE_ONGOING = TAG + ".isGeofenceOngoing";
    public static final String KEY_EMP_LOCATION_ID = TAG + ".empLocationId";
    public static final String KEY_OD_FIRST_TIME = TAG + ".odFirstTime";
    public static final String KEY_DISCLAIMER = TAG + ".disclaimer";
    public static final String KEY_GEO_LATITUDE = TAG + ".geoLatitude";
    public static final String KEY_GEO_LONGITUDE = TAG + ".geoLongitude";
    /**
     * Plain keys with no prefix. They are separate entries from KEY_GEO_LATITUDE,
     * KEY_PREVIOUS_LATITUDE and KEY_LAST_LATITUDE, so writing one never changes the others.
     */
    public static final String KEY_CURRENT_LATITUDE = "latitude";
    public static final String KEY_CURRENT_LONGITUDE = "longitude";
    /**
     * Read through getConnectionType, whose default of -1 lets an unset value be told apart from a
     * stored 0.
     */
    public static final String KEY_CONNECTION_TYPE = TAG + ".connectionType";
    public static final String KEY_MESS_USER_PERMISSION_LIST = TAG + ".messUserPermissionList";
    public static final String KEY_USER_OD_LIST = TAG + ".userODList";
    public static final String KEY_FIRST_OD_OBJECT = TAG + ".firstODObject";
    public static final String KEY_FIRST_ATTENDANCE_DATA_FETCHED = TAG + ".firstAttendanceDataFetched";
    public static final String KEY_MARK_ATTENDANCE_DETAILS = TAG + ".markAttendanceDetails";
    public static final String KEY_TEMP_OD_ID = TAG + ".tempOdId";
    public static final String KEY_STRICT_OD = TAG + ".strictOd";
    public static final String KEY_IS_CHECK_ATTENDANCE_LOCATION = TAG + ".isCheckAttendanceLocation";
    public static final String KEY_IS_TRIP_TAMPERED = TAG + ".isTripTampered";
    public static final String KEY_ATTENDANCE_ID = TAG + ".attendanceId";
    public static final String KEY_LOGIN_BANNER_IMAGE_MODEL = TAG + ".loginBannerImageModel";
    public static final String OD_SERVICE_START_TIME = TAG + ".odServiceStartTime";
    public static final String KEY_TRIAL_COMPANY_TOKEN = TAG + ".trialCompanyToken";
    public static final String KEY_COMPANY_CONFIG_VARIABLES = TAG + ".companyConfigVariables";
    public static final String KEY_APP_VERSION = TAG + ".appVersion";
    public static final String KEY_REQUEST_CARD = TAG + ".requestCard";
    public static final String KEY_APPLY_CARD = TAG + ".applyCard";
    public static final String KEY_OD_CARD = TAG + ".odCard";
    public static final String KEY_TASK_CARD = TAG + ".taskMgmtCard";
    public static final String KEY_REIMBURSEMENT_CARD = TAG + ".reimbursementCard";
    /**
     * JSON array of ODLocationModel, replaced as a whole by setODTrackingList and deleted by
     * removeODTrackingList.
     */
    public static final String KEY_OD_TRACKING_LIST = TAG + ".odTrackingList";
    public static final String KEY_COMPANY_TOKEN = TAG + ".companyToken";
    public static final String KEY_ATTENDANCE_CYCLE = TAG + ".attendanceCycleDate";
    public static final String KEY_COMPANY_CONFIG = TAG + ".companyConfig";
    public static final String KEY_PREVIOUS_LATITUDE = TAG + ".previousLatitude";
    public static final String KEY_PREVIOUS_LONGITUDE = TAG + ".previousLongitude";

    /**
     * Written together as strings by updateLastLocation and read back as doubles by
     * getLastLocation.
     */
    public static final String KEY_LAST_LATITUDE = TAG + ".lastLatitude";
    public static final String KEY_LAST_LONGITUDE = TAG + ".lastLongitude";

    /**
     * Holds the JSON of a single Tanker. saveServerTanker writes it and shouldRetryDieselSync
     * reads it.
     */
    public static final String KEY_DIESEL_SERVER_TANKER = TAG + ".dieselServerTanker";

    public static final String KEY_FLEET_DEFAULT_SITE = TAG + ".fleetDefaultSite";

    public static final String KEY_TRACCAR_USERNAME = TAG + ".fleetUsername";

    public static final String KEY_TRACCAR_PASSWORD = TAG + ".fleetPassword";

    /**
     * TAG and the suffix are joined without a dot, so the stored key is the class name followed
     * directly by "token".
     */
    public static final String KEY_TOKEN = TAG + "token";

    public static final String KEY_SHOULD_SHOW_FLEET = TAG + ".fleetShowAsMenu";

    public static final String KEY_FRESH_LOGIN = TAG + ".is_fresh_login";

    public static final String KEY_ATTENDANCE_MODEL = TAG + ".attendance";

    /**
     * Unprefixed, so the stored name does not follow TAG.
     */
    public static final String KEY_OFFLINE_ATTENDANCE_PENDING = "is_offline_attendance_pending";

    public static final String KEY_API_TIME_DELAY = TAG + ".apiTimeDelay";

    public static final String KEY_MIN_DISTANCE_CHECK = TAG + ".minDistanceCheck";

    /**
     * The income-tax keys come in pairs. The plain key holds a list of an AllFormData model and
     * the PROOF key a list of an AllProofForm model. Each entry is one JSON array that every save
     * replaces whole, and each has its own clear method below.
     */
    public static final String KEY_LEtOUt = "KEY_LEtOUt";
    public static final String KEY_LEtOUtPROOF = "KEY_LEtOUtPROOF";


    public static final String KEY_HOUSERENT = "KEY_HOUSERENT";
    public static final String KEY_HOUSERENTPROOF = "KEY_HOUSERENTPROOF";
    /**
     * Holds the attachment list written by saveAttachementList as a JSON array of
     * OptionalFileResponseModel.
     */
    public static final String KEY_Attachement = "KEY_Attachement";


    public static final String KEY_HOMELOAN = "KEY_HOMELOAN";
    public static final String KEY_HOMELOANPROOF = "KEY_HOMELOANPROOF";

    /**
     * Unprefixed key names for the interest and principal file lists, each stored as a JSON array
     * of OptionalFileResponseModel.
     */
    public static final String KEY_interestPaidFiles = "interestPaidFiles";
    public static final String KEY_principalPaidFiles = "principalPaidFiles";


    public static final String KEY_OtherDynamicPROOF = "KEY_OtherDynamicPROOF";
    /**
     * Unprefixed key "type". saveLoginResponseModel writes it and getLoginResponseModel reads it.
     */
    public static final String EMP_TYPE = "type";
    public static final String IS_TRIP_ONGOING = "is_trip_ongoing";
    public static final String KEY_OD_ID = "od_id";
    public static final String KEY_F_OD_ID = "first_od_id";
    /**
     * Unprefixed, like the keys around it, so its stored name is exactly the literal shown.
     */
    public static final String KEY_isManager ="isManager" ;
    public static final String KEY_ATTENDANCE_CHECK_IN = "attendance_checkin";
    public static final String KEY_ATTENDANCE_ALARM = "ATTENDANCE_ALARM";


    /**
     * All members are static, and the private constructor stops any instance from being created
     * outside the class.
     */
    private PreferenceUtils() {
    }


    /**
     * Every accessor goes through here. Android caches the SharedPreferences object per file name,
     * so repeated calls share one in-memory map, and a value written with apply() is visible to
     * the next read at once.
     */
    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * apply() returns before the disk write. Reads in this process see the new value immediately,
     * but the write can be lost if the process dies before it is flushed.
     */
    public static void saveString(Context context, String key, String value) {
        getSharedPreferences(context).edit().putString(key, value).apply();
    }

    /**
     * remove() deletes whatever type of value is stored under key, not only strings.
     * removeSavedString and removeSavedList do exactly the same.
     */
    public static void deleteString(Context context, String key) {
        getSharedPreferences(context).edit().remove(key).apply();
    }

    /**
     * The value becomes readable through getBoolean, which returns false when the key was never
     * written.
     */
    public static void saveBoolean(Context context, String key, boolean value) {
        getSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Returns "" for a missing key, and the JSON getters below pass that straight to Gson. A key
     * that holds a non-string value makes getString throw ClassCastException.
     */
    public static String getString(Context context, String key) {
        return getSharedPreferences(context).getString(key, "");
    }

    public static boolean getBoolean(Context context, String key) {
        return getSharedPreferences(context).getBoolean(key, false);
    }

    /**
     * Shares the int type with getInt, getConnectionType, getFileVersion and
     * getGeoFencingDistance, which differ only in the default they return.
     */
    public static void saveInt(Context context, String key, int value) {
        getSharedPreferences(context).edit().putInt(key, value).apply();
    }

    /**
     * Defaults to -1 instead of 0. getInt on the same key would return 0 when nothing is stored,
     * so the two getters disagree for an unset key.
     */
    public static int getConnectionType(Context context, String key) {
        return getSharedPreferences(context).getInt(key, -1);
    }

    /**
     * A missing key reads as 0, the same as a stored 0.
     */
    public static int getInt(Context context, String key) {
        return getSharedPreferences(context).getInt(key, 0);
    }

    /**
     * Writes whatever key the caller passes, so the method name does not tie it to
     * KEY_PREVIOUS_LONGITUDE. The value is kept as text, not parsed.
     */
    public static void setPreviousLongitude(Context context, String key, String value) {
        getSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static String getPreviousLongitude(Context context, String key) {
        return getSharedPreferences(context).getString(key, "");
    }

    /**
     * Defaults to 0. Reading a key that was saved with saveInt throws ClassCastException, so longs
     * must be written with saveLong.
     */
    public static long getLong(Context context, String key) {
        return getSharedPreferences(context).getLong(key, 0);
    }

    /**
     * Returns the stored text or "" when absent. No number conversion happens here.
     */
    public static String getPreviousLatitude(Context context, String key) {
        return getSharedPreferences(context).getString(key, "");
    }

    public static void setPreviousLatitude(Context context, String key, String value) {
        getSharedPreferences(context).edit().putString(key, value).apply();
    }

    /**
     * Same write as saveBoolean. The name only signals which flag callers use it for.
     */
    public static void setBooleanOdFirstTime(Context context, String key, boolean booleanValue) {
        getSharedPreferences(context).edit().putBoolean(key, booleanValue).apply();
    }

    /**
     * Reads false until the flag has been set, so a fresh install or a cleared file behaves as if
     * the flag were false.
     */
    public static boolean getBooleanODFirstTime(Context context, String key) {
        return getSharedPreferences(context).getBoolean(key, false);
    }

    /**
     * Defaults to true, which no other boolean getter here does. A disclaimer flag therefore reads
     * true until setBooleanDisclaimer stores false, and reads true again after a clear.
     */
    public static boolean getBooleanDisclaimer(Context context, String key) {
        return getSharedPreferences(context).getBoolean(key, true);
    }

    public static void setBooleanDisclaimer(Context context, String key, boolean booleanValue) {
        getSharedPreferences(context).edit().putBoolean(key, booleanValue).apply();
    }

    /**
     * Pairs with getLong. Values stored here cannot be read back with getInt.
     */
    public static void saveLong(Context context, String key, long value) {
        getSharedPreferences(context).edit().putLong(key, value).apply();
    }

    public static void removeSavedString(Context context, String key) {
        getSharedPreferences(context).edit().remove(key).apply();
    }

    /**
     * Reads the JSON written by saveFirstODObject with the same special-float builder. When the
     * key is absent, the empty string makes Gson return null, so the new ODRequestModel below is
     * returned only when parsing throws, for example on malformed text.
     */
    public static ODRequestModel getFirstODObject(Context context) {
        try {
            Gson gson = new GsonBuilder()
                    .serializeSpecialFloatingPointValues()
                    .create();
            return gson.fromJson(getString(context, KEY_FIRST_OD_OBJECT), ODRequestModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ODRequestModel();
    }


    /**
     * Plain string write. getLoanUserType supplies the "USER" default when nothing is stored.
     */
    public static void saveLoanUserType(Context context, String key, String value) {
        getSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static void removeSavedList(Context context, String key) {
        getSharedPreferences(context).edit().remove(key).apply();
    }

    /**
     * Returns "USER" when the key is missing, including after clearPreferences.
     */
    public static String getLoanUserType(Context context, String key) {
        return getSharedPreferences(context).getString(key, "USER");
    }

    /**
     * Returns "LOAN" when the key is missing, so an unset choice reads as loan.
     */
    public static String getLoanOrAdvance(Context context, String key) {
        return getSharedPreferences(context).getString(key, "LOAN");
    }

    public static void saveLoanOrAdvance(Context context, String key, String value) {
        getSharedPreferences(context).edit().putString(key, value).apply();
    }


    /**
     * Uses plain Gson, so a NaN or infinite floating value in the model makes toJson throw
     * IllegalArgumentException. The builders with serializeSpecialFloatingPointValues used
     * elsewhere write such values instead.
     */
    public static void saveUserModel(Context context, UserModel model) {
        String gsonString = new Gson().toJson(model, UserModel.class);
        saveString(context, KEY_USER_MODEL, gsonString);
    }


    /**
     * A version that was never stored reads as 0, the same as one explicitly saved as 0.
     */
    public static int getFileVersion(Context context, String key) {
        return getSharedPreferences(context).getInt(key, 0);
    }

    public static void setFileVersion(Context context, String key, int value) {
        getSharedPreferences(context).edit().putInt(key, value).apply();
    }

    /**
     * Stored as text under the caller's key and returned as "" when absent.
     */
    public static void setEmpLocationId(Context context, String key, String value) {
        getSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static String getEmpLocationId(Context context, String key) {
        return getSharedPreferences(context).getString(key, "");
    }

    /**
     * Any int is accepted, including negatives. The reader returns 0 when nothing is stored.
     */
    public static void setGeoFencingDistance(Context context, String key, int value) {
        getSharedPreferences(context).edit().putInt(key, value).apply();
    }

    public static int getGeoFencingDistance(Context context, String key) {
        return getSharedPreferences(context).getInt(key, 0);
    }

    /**
     * serializeSpecialFloatingPointValues lets NaN and Infinity in double fields be written as
     * JSON literals instead of making toJson throw. getMarkAttendanceDetailsModel reads them back
     * with the same builder.
     */
    public static void saveMarkAttendanceDetailsModel(Context context, AttendanceDetailsModel detailsModel) {
        String gsonString = new GsonBuilder()
                .serializeSpecialFloatingPointValues()
                .create()
                .toJson(detailsModel, AttendanceDetailsModel.class);
        saveString(context, KEY_MARK_ATTENDANCE_DETAILS, gsonString);
    }


    /**
     * Stored under the caller's key. getGeoFenceOngoing reads false until this stores true.
     */
    public static void setGeoFenceOngoing(Context context, String key, boolean value) {
        getSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getGeoFenceOngoing(Context context, String key) {
        return getSharedPreferences(context).getBoolean(key, false);
    }

    /**
     * Uses a fixed key, unlike most setters here, so callers pass only the value.
     */
    public static void setTrialCompanyToken(Context context, String value) {
        getSharedPreferences(context).edit().putString(KEY_TRIAL_COMPANY_TOKEN, value).apply();
    }

    public static String getTrialCompanyToken(Context context) {
        return getSharedPreferences(context).getString(KEY_TRIAL_COMPANY_TOKEN, "");
    }

    /**
     * Returns "" when no company token has been saved.
     */
    public static String getCompanyToken(Context context) {
        return getSharedPreferences(context).getString(KEY_COMPANY_TOKEN, "");
    }

    public static void setCompanyToken(Context context, String value) {
        getSharedPreferences(context).edit().putString(KEY_COMPANY_TOKEN, value).apply();
    }

    /**
     * Kept as the caller's string with no date parsing. getAttendanceCycleStartDate returns ""
     * when unset.
     */
    public static void setAttendanceCycleStartDate(Context context, String value) {
        getSharedPreferences(context).edit().putString(KEY_ATTENDANCE_CYCLE, value).apply();
    }

    public static String getAttendanceCycleStartDate(Context context) {
        return getSharedPreferences(context).getString(KEY_ATTENDANCE_CYCLE, "");
    }

    /**
     * Geo coordinates are stored as text. Converting them to numbers is left to the caller.
     */
    public static void setGeoLatitude(Context context, String key, String value) {
        getSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static String getGeoLatitude(Context context, String key) {
        return getSharedPreferences(context).getString(key, "");
    }

    public static void setGeoLongitude(Context context, String key, String value) {
        getSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static String getGeoLongitude(Context context, String key) {
        return getSharedPreferences(context).getString(key, "");
    }


    /**
     * A missing key gives null rather than the fallback, because Gson returns null for empty
     * input. The new AttendanceDetailsModel is returned only when fromJson throws.
     */
    public static AttendanceDetailsModel getMarkAttendanceDetailsModel(Context context) {
        try {
            Gson gson = new GsonBuilder()
                    .serializeSpecialFloatingPointValues()
                    .create();
            return gson.fromJson(getString(context, KEY_MARK_ATTENDANCE_DETAILS), AttendanceDetailsModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new AttendanceDetailsModel();
    }

    /**
     * Serialises the whole list and replaces the previous entry. Passing null stores the text
     * "null", which getUserODList then reads back as null.
     */
    public static void saveUserODList(Context context, ArrayList<ODRequestModel> odRequestModelArrayList) {
        Gson gson = new GsonBuilder()
                .serializeSpecialFloatingPointValues()
                .create();
        String gsonString = gson.toJson(odRequestModelArrayList);
        getSharedPreferences(context).edit().putString(KEY_USER_OD_LIST, gsonString).apply();
    }


    /**
     * Overwrites the full attachment list, so to add one item a caller must read the list, append,
     * then save it again.
     */
    public static void saveAttachementList(Context context, ArrayList<OptionalFileResponseModel> optionalFileResponseModels) {


        Gson gson = new GsonBuilder()
                .serializeSpecialFloatingPointValues()
                .create();
        String gsonString = gson.toJson(optionalFileResponseModels);
        getSharedPreferences(context).edit().putString(KEY_Attachement, gsonString).apply();

    }

    /**
     * The empty list assigned first survives only if fromJson throws. For example, stored "[]"
     * gives an empty list, a missing key ("") gives null, and stored "{" throws a
     * JsonSyntaxException that is caught, leaving the empty list.
     */
    public static ArrayList<OptionalFileResponseModel> getAttachemtnList(Context context) {
        ArrayList<OptionalFileResponseModel> popupfeedbacklist = new ArrayList<>();
        try {
            Gson gson = new GsonBuilder()
                    .serializeSpecialFloatingPointValues()
                    .create();
            popupfeedbacklist = gson.fromJson(getString(context, KEY_Attachement), new TypeToken<ArrayList<OptionalFileResponseModel>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return popupfeedbacklist;
    }


    /**
     * Writes the principal-paid file list under the unprefixed key, read back by
     * getrincipalPaidFilesList.
     */
    public static void saveprincipalPaidFilesList(Context context, ArrayList<OptionalFileResponseModel> optionalFileResponseModels) {


        Gson gson = new GsonBuilder()
                .serializeSpecialFloatingPointValues()
                .create();
        String gsonString = gson.toJson(optionalFileResponseModels);
        getSharedPreferences(context).edit().putString(KEY_principalPaidFiles, gsonString).apply();

    }

    /**
     * Same read pattern as getAttachemtnList: null when nothing is stored, the preset empty list
     * only when parsing fails.
     */
    public static ArrayList<OptionalFileResponseModel> getrincipalPaidFilesList(Context context) {
        ArrayList<OptionalFileResponseModel> popupfeedbacklist = new ArrayList<>();
        try {
            Gson gson = new GsonBuilder()
                    .serializeSpecialFloatingPointValues()
                    .create();
            popupfeedbacklist = gson.fromJson(getString(context, KEY_principalPaidFiles), new TypeToken<ArrayList<OptionalFileResponseModel>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return popupfeedbacklist;
    }


    /**
     * Replaces the whole interest-paid file list under its unprefixed key.
     */
    public static void saveinterestPaidFilesList(Context context, ArrayList<OptionalFileResponseModel> optionalFileResponseModels) {


        Gson gson = new GsonBuilder()
                .serializeSpecialFloatingPointValues()
                .create();
        String gsonString = gson.toJson(optionalFileResponseModels);
        getSharedPreferences(context).edit().putString(KEY_interestPaidFiles, gsonString).apply();

    }

    /**
     * Writes the house-rent proof list, which clearHouseRentroofPreferences removes with commit().
     */
    public static void saveHouseRentPRoofst(Context context, ArrayList<HouseRentProofDetail> houseRentProofDetails) {


        Gson gson = new GsonBuilder()
                .serializeSpecialFloatingPointValues()
                .create();
        String gsonString = gson.toJson(houseRentProofDetails);
        getSharedPreferences(context).edit().putString(KEY_HOUSERENTPROOF, gsonString).apply();

    }

    /**
     * Parses with the same special-float builder used to write. A missing key yields null, and a
     * parse failure yields the preset empty list.
     */
    public static ArrayList<HouseRentProofDetail> getHouseRentProofList(Context context) {
        ArrayList<HouseRentProofDetail> popupfeedbacklist = new ArrayList<>();
        try {
            Gson gson = new GsonBuilder()
                    .serializeSpecialFloatingPointValues()
                    .create();
            popupfeedbacklist = gson.fromJson(getString(context, KEY_HOUSERENTPROOF), new TypeToken<ArrayList<HouseRentProofDetail>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return popupfeedbacklist;
    }

    /**
     * Writes to KEY_HOMELOAN, the AllFormData list. The proof list lives under KEY_HOMELOANPROOF
     * and is handled by saveHomeLoanList and gethomeLoanList.
     */
    public static void saveHouseLoanITList(Context context, ArrayList<HomeLoanRepaymentDetail> homeLoanRepaymentDetails) {


        Gson gson = new GsonBuilder()
                .serializeSpecialFloatingPointValues()
                .create();
        String gsonString = gson.toJson(homeLoanRepaymentDetails);
        getSharedPreferences(context).edit().putString(KEY_HOMELOAN, gsonString).apply();

    }

    /**
     * Reads KEY_HOMELOAN as HomeLoanRepaymentDetail entries. Null comes back when nothing is
     * stored, and an empty list when parsing throws.
     */
    public static ArrayList<HomeLoanRepaymentDetail> getHouseLoanITList(Context context) {
        ArrayList<HomeLoanRepaymentDetail> popupfeedbacklist = new ArrayList<>();
        try {
            Gson gson = new GsonBuilder()
                    .serializeSpecialFloatingPointValues()
                    .create();
            popupfeedbacklist = gson.fromJson(getString(context, KEY_HOMELOAN), new TypeToken<ArrayList<HomeLoanRepaymentDetail>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return popupfeedbacklist;
    }

    /**
     * Writes the proof list to KEY_HOMELOANPROOF, separate from the form list under KEY_HOMELOAN.
     */
    public static void saveHomeLoanList(Context context, ArrayList<HomeLoanRepaymentProofDetail> homeLoanRepaymentProofDetails) {


        Gson gson = new GsonBuilder()
                .serializeSpecialFloatingPointValues()
                .create();
        String gsonString = gson.toJson(homeLoanRepaymentProofDetails);
        getSharedPreferences(context).edit().putString(KEY_HOMELOANPROOF, gsonString).apply();

    }

    /**
     * Reads KEY_HOMELOANPROOF, which clearHomeLoanProofPreferences deletes.
     */
    public static ArrayList<HomeLoanRepaymentProofDetail> gethomeLoanList(Context context) {
        ArrayList<HomeLoanRepaymentProofDetail> popupfeedbacklist = new ArrayList<>();
        try {
            Gson gson = new GsonBuilder()
                    .serializeSpecialFloatingPointValues()
                    .create();
            popupfeedbacklist = gson.fromJson(getString(context, KEY_HOMELOANPROOF), new TypeToken<ArrayList<HomeLoanRepaymentProofDetail>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return popupfeedbacklist;
    }




    /**
     * Stores LetOutPropertyroofDetail items under KEY_LEtOUtPROOF. The form-side list goes to
     * KEY_LEtOUt through saveletOutPropertyITList.
     */
    public static void saveletOutPropertyList(Context context, ArrayList<LetOutPropertyroofDetail> letOutPropertyroofDetails) {


        Gson gson = new GsonBuilder()
                .serializeSpecialFloatingPointValues()
                .create();
        String gsonString = gson.toJson(letOutPropertyroofDetails);
        getSharedPreferences(context).edit().putString(KEY_LEtOUtPROOF, gsonString).apply();

    }

    /**
     * Returns null for a missing key, and an empty list only when the stored text cannot be parsed
     * as this list type.
     */
    public static ArrayList<LetOutPropertyroofDetail> getLetoutPropertyList(Context context) {
        ArrayList<LetOutPropertyroofDetail> popupfeedbacklist = new ArrayList<>();
        try {
            Gson gson = new GsonBuilder()
                    .serializeSpecialFloatingPointValues()
                    .create();
            popupfeedbacklist = gson.fromJson(getString(context, KEY_LEtOUtPROOF), new TypeToken<ArrayList<LetOutPropertyroofDetail>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return popupfeedbacklist;
    }




    /**
     * Stores LetOutPropertyDetail items under KEY_LEtOUt, the form-side counterpart of the proof
     * list.
     */
    public static void saveletOutPropertyITList(Context context, ArrayList<LetOutPropertyDetail> letOutPropertyroofDetails) {


        Gson gson = new GsonBuilder()
                .serializeSpecialFloatingPointValues()
                .create();
        String gsonString = gson.toJson(letOutPropertyroofDetails);
        getSharedPreferences(context).edit().putString(KEY_LEtOUt, gsonString).apply();

    }

    /**
     * Reads KEY_LEtOUt with the same builder that wrote it.
     */
    public static ArrayList<LetOutPropertyDetail> getletOutPropertyITList(Context context) {
        ArrayList<LetOutPropertyDetail> popupfeedbacklist = new ArrayList<>();
        try {
            Gson gson = new GsonBuilder()
                    .serializeSpecialFloatingPointValues()
                    .create();
            popupfeedbacklist = gson.fromJson(getString(context, KEY_LEtOUt), new TypeToken<ArrayList<LetOutPropertyDetail>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return popupfeedbacklist;
    }

    /**
     * Whole-list write of the dynamic proof forms. clearOtherDynamicFormProofPreferences removes
     * it.
     */
    public static void saveOtherDynamicProofFormList(Context context, ArrayList<DynamicProofFormModel> dynamicProofFormModels) {


        Gson gson = new GsonBuilder()
                .serializeSpecialFloatingPointValues()
                .create();
        String gsonString = gson.toJson(dynamicProofFormModels);
        getSharedPreferences(context).edit().putString(KEY_OtherDynamicPROOF, gsonString).apply();

    }

    /**
     * Same null and empty-list rules as the other list getters.
     */
    public static ArrayList<DynamicProofFormModel> getOtherdynamicProofList(Context context) {
        ArrayList<DynamicProofFormModel> popupfeedbacklist = new ArrayList<>();
        try {
            Gson gson = new GsonBuilder()
                    .serializeSpecialFloatingPointValues()
                    .create();
            popupfeedbacklist = gson.fromJson(getString(context, KEY_OtherDynamicPROOF), new TypeToken<ArrayList<DynamicProofFormModel>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return popupfeedbacklist;
    }




    /**
     * Stores the config variables as one JSON array, separate from the CompanyConfigModel under
     * KEY_COMPANY_CONFIG.
     */
    public static void saveCompanyConfigVariablesList (Context context, ArrayList<CompanyConfigVariablesModel> configVariablesModels) {


        Gson gson = new GsonBuilder()
                .serializeSpecialFloatingPointValues()
                .create();
        String gsonString = gson.toJson(configVariablesModels);
        getSharedPreferences(context).edit().putString(KEY_COMPANY_CONFIG_VARIABLES, gsonString).apply();

    }

    /**
     * A missing key yields null, and malformed text yields the preset empty list.
     */
    public static ArrayList<CompanyConfigVariablesModel> getCompanyConfigVariablesList (Context context) {
        ArrayList<CompanyConfigVariablesModel> gsonList = new ArrayList<>();
        try {
            Gson gson = new GsonBuilder()
                    .serializeSpecialFloatingPointValues()
                    .create();
            gsonList = gson.fromJson(getString(context, KEY_COMPANY_CONFIG_VARIABLES), new TypeToken<ArrayList<CompanyConfigVariablesModel>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return gsonList;
    }

    /**
     * Reads the list saved by saveUserODList with the matching builder, so NaN or infinite values
     * written there parse back.
     */
    public static ArrayList<ODRequestModel> getUserODList(Context context) {
        ArrayList<ODRequestModel> popupfeedbacklist = new ArrayList<>();
        try {
            Gson gson = new GsonBuilder()
                    .serializeSpecialFloatingPointValues()
                    .create();
            popupfeedbacklist = gson.fromJson(getString(context, KEY_USER_OD_LIST), new TypeToken<ArrayList<ODRequestModel>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return popupfeedbacklist;
    }


    /**
     * Pairs with getFirstODObject. The special-float builder lets non-finite doubles be stored
     * without an exception.
     */
    public static void saveFirstODObject(Context context, ODRequestModel odRequestModel) {
        String gsonString = new GsonBuilder()
                .serializeSpecialFloatingPointValues()
                .create()
                .toJson(odRequestModel, ODRequestModel.class);
        saveString(context, KEY_FIRST_OD_OBJECT, gsonString);
    }


    /**
     * Plain Gson on read and write. Absent data gives null, and a new LoginImageBannerModel comes
     * back only when parsing throws.
     */
    public static LoginImageBannerModel getLoginBannerImageModel(Context context) {
        try {
            Gson gson = new Gson();
            return gson.fromJson(getString(context, KEY_LOGIN_BANNER_IMAGE_MODEL), LoginImageBannerModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new LoginImageBannerModel();
    }

    /**
     * Plain Gson, so a NaN or infinite floating value in the model would make toJson throw.
     */
    public static void setLoginBannerImageModel(Context context, LoginImageBannerModel loginImageBannerModel) {
        Gson gson = new Gson();
        String gsonString = gson.toJson(loginImageBannerModel);
        getSharedPreferences(context).edit().putString(KEY_LOGIN_BANNER_IMAGE_MODEL, gsonString).apply();
    }



    /**
     * getSiteModels, getRoleModels and the site save methods all start from this read. With no
     * saved model, the empty string parses to null and null is returned. The new UserModel is
     * returned only when parsing throws.
     */
    public static UserModel getUserModel(Context context) {
        try {
            Gson gson = new Gson();
            return gson.fromJson(getString(context, KEY_USER_MODEL), UserModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new UserModel();
    }

    /**
     * Replaces the whole selected-site list with the caller's list.
     */
    public static void setSelectSiteList(Context context, ArrayList<UserIdNameModel> siteNameModelArrayList) {
        Gson gson = new Gson();
        String gsonString = gson.toJson(siteNameModelArrayList);
        getSharedPreferences(context).edit().putString(KEY_SELECT_SITES, gsonString).apply();
    }

    /**
     * Returns null when no sites are saved, and the preset empty list when the text cannot be
     * parsed.
     */
    public static ArrayList<UserIdNameModel> getSelectSites(Context context) {
        ArrayList<UserIdNameModel> orgLedger = new ArrayList<>();
        try {
            Gson gson = new Gson();
            orgLedger = gson.fromJson(getString(context, KEY_SELECT_SITES), new TypeToken<ArrayList<UserIdNameModel>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return orgLedger;
    }

    /**
     * A TypeToken of a non-generic class yields the same Type as CompanyConfigModel.class, so this
     * parses like the other object getters. The preset model is replaced by null when the key is
     * absent.
     */
    public static CompanyConfigModel getCompanyConfig(Context context) {
        CompanyConfigModel companyConfigModel = new CompanyConfigModel();
        try {
            Gson gson = new Gson();
            companyConfigModel = gson.fromJson(getString(context, KEY_COMPANY_CONFIG), new TypeToken<CompanyConfigModel>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return companyConfigModel;
    }

    /**
     * Overwrites the whole stored config. clearKEY_COMPANY_CONFIG removes it with commit().
     */
    public static void setCompanyConfig(Context context, CompanyConfigModel companyConfigModel) {
        Gson gson = new Gson();
        String gsonString = gson.toJson(companyConfigModel);
        getSharedPreferences(context).edit().putString(KEY_COMPANY_CONFIG, gsonString).apply();
    }

    /**
     * Stores the full tracking list each time. Appending a point means reading the list, adding to
     * it and saving it back.
     */
    public static void setODTrackingList(Context context, ArrayList<ODLocationModel> odLocationModels) {
        Gson gson = new Gson();
        String gsonString = gson.toJson(odLocationModels);
        getSharedPreferences(context).edit().putString(KEY_OD_TRACKING_LIST, gsonString).apply();
    }

    /**
     * Returns null when no tracking list exists, for example right after removeODTrackingList.
     */
    public static ArrayList<ODLocationModel> getODTrackingLocationList(Context context) {
        ArrayList<ODLocationModel> orgLedger = new ArrayList<>();
        try {
            Gson gson = new Gson();
            orgLedger = gson.fromJson(getString(context, KEY_OD_TRACKING_LIST), new TypeToken<ArrayList<ODLocationModel>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return orgLedger;
    }

    /**
     * Uses apply(), unlike the clear* methods, so the call returns before the removal reaches
     * disk.
     */
    public static void removeODTrackingList(Context context) {
        getSharedPreferences(context).edit().remove(KEY_OD_TRACKING_LIST).apply();
    }


    /**
     * The caller chooses the key, so several functionality lists can be kept side by side. A later
     * read must pass the same key string to getSubFunctionalityList.
     */
    public static void setSubFunctionalityList(Context context, String key, ArrayList<CompanyConfigFunctionalities> companyConfigFunctionalities) {
        Gson gson = new Gson();
        String gsonString = gson.toJson(companyConfigFunctionalities);
        getSharedPreferences(context).edit().putString(key, gsonString).apply();
    }

    /**
     * An unknown key reads as "" and returns null. Text stored under that key by another method
     * fails to parse and returns the empty list.
     */
    public static ArrayList<CompanyConfigFunctionalities> getSubFunctionalityList(Context context, String key) {
        ArrayList<CompanyConfigFunctionalities> orgLedger = new ArrayList<>();
        try {
            Gson gson = new Gson();
            orgLedger = gson.fromJson(getString(context, key), new TypeToken<ArrayList<CompanyConfigFunctionalities>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return orgLedger;
    }


    /**
     * Whole-list write of the mess permissions under a fixed key.
     */
    public static void setMessPermissionList(Context context, ArrayList<MessUserPermission> messUserPermission) {
        Gson gson = new Gson();
        String gsonString = gson.toJson(messUserPermission);
        getSharedPreferences(context).edit().putString(KEY_MESS_USER_PERMISSION_LIST, gsonString).apply();
    }

    public static ArrayList<MessUserPermission> getMessUserPermissionList(Context context) {
        ArrayList<MessUserPermission> orgLedger = new ArrayList<>();
        try {
            Gson gson = new Gson();
            orgLedger = gson.fromJson(getString(context, KEY_MESS_USER_PERMISSION_LIST), new TypeToken<ArrayList<MessUserPermission>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return orgLedger;
    }


    /**
     * Plain Gson, so a NaN or infinite floating value in the sync model would make toJson throw.
     */
    public static void saveAttendanceModel(Context context, AttendanceSyncModel attendanceSyncModel) {
        String gsonString = new Gson().toJson(attendanceSyncModel, AttendanceSyncModel.class);
        saveString(context, KEY_ATTENDANCE_MODEL, gsonString);
    }

    /**
     * Null when nothing is saved. A new AttendanceSyncModel only when parsing throws.
     */
    public static AttendanceSyncModel getAttendanceModel(Context context) {
        try {
            Gson gson = new Gson();
            return gson.fromJson(getString(context, KEY_ATTENDANCE_MODEL), AttendanceSyncModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new AttendanceSyncModel();
    }

    /**
     * Parses the stored UserModel again on every call, so the result reflects the latest
     * saveUserModel or saveSiteDetails.
     */
    public static ArrayList<StoreSiteModel> getSiteModels(Context context) {
        return getUserModel(context).getSiteModels();
    }

    /**
     * Returns the role list most recently stored by saveSiteRoles or saveUserModel, read through a
     * fresh parse of the user model.
     */
    public static ArrayList<StoreRoleModel> getRoleModels(Context context) {
        return getUserModel(context).getStoreRoleModels();
    }

    /**
     * Saved under KEY_USER_ROLE_ID_MODEL. The admin version uses KEY_ADMIN_ROLE_ID_MODEL, so the
     * two never overwrite each other.
     */
    public static void saveUserRoleIdModel(Context context, MessUserPermission messUserPermission) {
        String gsonString = new Gson().toJson(messUserPermission, MessUserPermission.class);
        saveString(context, KEY_USER_ROLE_ID_MODEL, gsonString);
    }

    /**
     * Null when nothing is saved. A new MessUserPermission only when parsing throws.
     */
    public static MessUserPermission getUserRoleIdModel(Context context) {
        try {
            Gson gson = new Gson();
            return gson.fromJson(getString(context, KEY_USER_ROLE_ID_MODEL), MessUserPermission.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new MessUserPermission();
    }

    /**
     * Stores the JSON of a Type under the unprefixed key "type", which getLoginResponseModel
     * reads.
     */
    public static void saveLoginResponseModel(Context context, Type type) {
        String gsonString = new Gson().toJson(type, Type.class);
        saveString(context, EMP_TYPE, gsonString);
    }

    /**
     * Parses the text under "type" into an Emp_TypeResponse, returning null when the key is
     * absent.
     */
    public static Emp_TypeResponse getLoginResponseModel(Context context) {
        try {
            Gson gson = new Gson();
            return gson.fromJson(getString(context, EMP_TYPE), Emp_TypeResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Emp_TypeResponse();
    }

    /**
     * Separate entry from the user role model, saved with plain Gson.
     */
    public static void saveAdminRoleIdModel(Context context, MessUserPermission messUserPermission) {
        String gsonString = new Gson().toJson(messUserPermission, MessUserPermission.class);
        saveString(context, KEY_ADMIN_ROLE_ID_MODEL, gsonString);
    }

    public static MessUserPermission getAdminRoleIdModel(Context context) {
        try {
            Gson gson = new Gson();
            return gson.fromJson(getString(context, KEY_ADMIN_ROLE_ID_MODEL), MessUserPermission.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new MessUserPermission();
    }

    /**
     * Read-modify-write: it loads the saved user model, sets the site id and name from siteModel,
     * then saves the whole model back. Any other fields come from the saved copy.
     */
    private static void saveSitePreference(Context context, StoreSiteModel siteModel) {
        UserModel userModel = getUserModel(context);
        userModel.setSiteId(siteModel.getId());
        userModel.setSiteName(siteModel.getSitename());
        saveUserModel(context, userModel);
    }

    /**
     * Replaces only the role list inside the saved user model. All other fields are carried over
     * from the current stored copy.
     */
    public static void saveSiteRoles(Context context, ArrayList<StoreRoleModel> storeRoleModels) {
        UserModel userModel = getUserModel(context);
        userModel.setStoreRoleModels(storeRoleModels);
        saveUserModel(context, userModel);
    }

    /**
     * Each call reloads the user model. Because apply() updates the cached map at once,
     * saveSiteRoles sees the site just written. For example, site 7 with two roles ends with
     * siteId 7 and both roles stored.
     */
    public static void saveSiteDetails(Context context, StoreSiteModel siteModel,
                                       ArrayList<StoreRoleModel> storeRoleModelArrayList) {
        saveSitePreference(context, siteModel);
        saveSiteRoles(context, storeRoleModelArrayList);
    }

    /**
     * Two separate apply() edits, so a read between them can pair the new latitude with the old
     * longitude.
     */
    public static void updateLastLocation(Context context, String lat, String lng) {
        try {
            saveString(context, KEY_LAST_LATITUDE, lat);
            saveString(context, KEY_LAST_LONGITUDE, lng);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Index 0 is latitude and index 1 is longitude. The text-to-double conversion, including for
     * "" before any update, is left to NumericUtils.parseDouble.
     */
    public static double[] getLastLocation(Context context) {
        return new double[]{
                NumericUtils.parseDouble(getString(context, KEY_LAST_LATITUDE)),
                NumericUtils.parseDouble(getString(context, KEY_LAST_LONGITUDE))
        };
    }


    /**
     * Takes no Context and uses AppUtils.context() instead, so it can be called from code that
     * holds no Context.
     */
    public static void saveServerTanker(Tanker tanker) {
        String gsonString = new Gson().toJson(tanker, Tanker.class);
        saveString(AppUtils.context(), KEY_DIESEL_SERVER_TANKER, gsonString);
    }

    // Retries when the saved tanker has stock left, or when it cannot be read.
    public static boolean shouldRetryDieselSync() {
        // A missing key parses to null, so getStock() throws and the catch returns true. A stock
        // of 12.5 returns true, while 0.0 or a negative stock returns false.
        try {
            Gson gson = new Gson();
            return gson.fromJson(getString(AppUtils.context(), KEY_DIESEL_SERVER_TANKER),
                    Tanker.class).getStock() > 0.0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Removes every key in the file: login state, tokens, models and form lists. The unset
     * defaults apply afterwards, for example "USER" for the loan user type and true for the
     * disclaimer.
     */
    public static void clearPreferences(Context context) {
        getSharedPreferences(context).edit().clear().apply();
    }

    public static void clearHouseRentroofPreferences(Context context) {
        // commit() blocks until the removal is on disk, and its boolean result is not checked
        // here.
        getSharedPreferences(context).edit().remove(KEY_HOUSERENTPROOF).commit();
    }


    /**
     * Removes only the proof list. The form list under KEY_HOMELOAN has its own method.
     */
    public static void clearHomeLoanProofPreferences(Context context) {
        getSharedPreferences(context).edit().remove(KEY_HOMELOANPROOF).commit();
    }
    public static void clearHomeLoanPreferences(Context context) {
        getSharedPreferences(context).edit().remove(KEY_HOMELOAN).commit();
    }

    /**
     * Synchronous removal of the let-out proof list only. KEY_LEtOUt is handled by
     * clearLetOutPropertyPreferences.
     */
    public static void clearLetOutPropertyProofPreferences(Context context) {
        getSharedPreferences(context).edit().remove(KEY_LEtOUtPROOF).commit();
    }
    public static void clearLetOutPropertyPreferences(Context context) {
        getSharedPreferences(context).edit().remove(KEY_LEtOUt).commit();
    }

    /**
     * Synchronous removal of the dynamic proof list written by saveOtherDynamicProofFormList.
     */
    public static void clearOtherDynamicFormProofPreferences(Context context) {
        getSharedPreferences(context).edit().remove(KEY_OtherDynamicPROOF).commit();
    }


    /**
     * Removes the trial company token entry. The value under KEY_COMPANY_TOKEN is left in place.
     */
    public static void clearKEY_COMPANY_TOKEN(Context context) {
        getSharedPreferences(context).edit().remove(KEY_TRIAL_COMPANY_TOKEN).commit();
    }

    /**
     * Removes the stored CompanyConfigModel synchronously. KEY_COMPANY_CONFIG_VARIABLES is not
     * touched.
     */
    public static void clearKEY_COMPANY_CONFIG(Context context) {
        getSharedPreferences(context).edit().remove(KEY_COMPANY_CONFIG).commit();
    }


    /**
     * Same effect as clearPreferences: every key is removed with apply().
     */
    public static void clearAllPreferences(Context context) {
        getSharedPreferences(context).edit().clear().apply();
    }
}
