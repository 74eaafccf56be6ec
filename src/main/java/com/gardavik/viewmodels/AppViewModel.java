/*
 * Holds the signed-in session for the home screen. Each public request method hands a URL or JSON
 * body to AppRepo and posts the answer into one of the MutableLiveData fields, which screens read
 * through the LiveData getters at the end of the class. Most failed requests post null or false
 * rather than throwing. getToken branches on the refresh answer: a token leads on to getLocations,
 * while a trial expiry, a block or a refusal each go to a different field. RolesManager is rebuilt
 * after a full login, on request and after a site change, and reset clears the repo and the static
 * bearer token.
 */
package com.gardavik.viewmodels;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.android.volley.VolleyError;
import com.gardavik.constants.Urls;
import com.gardavik.listeners.OnLoginListener;
import com.gardavik.managers.RolesManager;
import com.gardavik.models.LogoutStatusModel;
import com.gardavik.models.hr.LocationModel;
import com.gardavik.models.loan.UserIdNameModel;
import com.gardavik.models.mess.MessTypeModel;
import com.gardavik.models.mess.MessUserPermission;
import com.gardavik.models.store.StoreSiteModel;
import com.gardavik.networks.VolleyRequestManager;
import com.gardavik.repos.AppRepo;
import com.gardavik.utils.AppUtils;
import com.gardavik.utils.DialogUtils;
import com.gardavik.utils.PreferenceUtils;
import com.gardavik.utils.StringUtils;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The session of the signed-in user: login, token refresh and the data the home screen builds
 * its cards from (locations, roles, authorities, sites, unread notifications), plus logout.
 */
public class AppViewModel extends ViewModel {

    /**
     * Compared case-insensitively with the company token at login; the result travels only to
     * OnLoginListener, as its trial flag.
     */
    private static final String TRIAL_COMPANY_TOKEN = "<TRIAL_COMPANY_TOKEN>";

    /**
     * Every network call in this class goes through this repo, obtained once per ViewModel from
     * AppRepo.initialise with AppUtils.context().
     */
    private final AppRepo appRepo = AppRepo.initialise(AppUtils.context());

    /**
     * Work locations from getLocations; null means that call failed, so observers must tell null
     * apart from an empty list.
     */
    private final MutableLiveData<ArrayList<LocationModel>> locationMutable = new MutableLiveData<>();
    /**
     * Set only by getToken: either the VolleyError it got, or one built from the server's message
     * when the answer has no token and is neither a trial expiry nor a block.
     */
    private final MutableLiveData<VolleyError> authFailedError = new MutableLiveData<>();
    private final MutableLiveData<Boolean> logoutFromTrialMutable = new MutableLiveData<>();
    /**
     * Posted only when the clearDeviceToken answer carries a data object; optInt gives statusCode
     * 0 when that key is absent.
     */
    private final MutableLiveData<LogoutStatusModel> logoutStatusModelMutable = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<MessTypeModel>> messTypeListMutable = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<MessUserPermission>> messUserPermissionMutable = new MutableLiveData<>();
    private final MutableLiveData<Boolean> supervisorAttendancePermissionMutable = new MutableLiveData<>();
    private final MutableLiveData<Boolean> addLiteEmployeePermissionMutable = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<UserIdNameModel>> sitesFilterMutable = new MutableLiveData<>();
    /**
     * Unread count as text after passing through StringUtils.strToInt; a failed request leaves the
     * last value in place.
     */
    private final MutableLiveData<String> unreadNotificationCount = new MutableLiveData<>();
    private final MutableLiveData<String> clearDeviceTokenResponse = new MutableLiveData<>();
    /** Diesel slips and files are kept by the store server, so nothing waits on this device. */
    private final MutableLiveData<Integer> dieselRequisitionsPendingCount = new MutableLiveData<>(0);
    private final MutableLiveData<Integer> dieselFilesPendingCount = new MutableLiveData<>(0);

    public void initialiseRoles() {
        RolesManager.initialise(AppUtils.context());
    }

    public boolean isDieselUserOnly() {
        // False when RolesManager has not been initialised yet, because getInstance is checked for
        // null first.
        return RolesManager.getInstance() != null && RolesManager.getInstance().isDieselUserOnly();
    }

    /**
     * Authenticates and keeps the session. delay=true tells the screen that the user has no
     * primary work location yet, so the login stops there; a refused login (wrong password,
     * blocked user, expired trial) reports the server's message.
     */
    public void requestLoginByHRM(Context context, String username, String password, String companyToken,
                                  OnLoginListener onLoginListener) {
        // Worked out before the request so that both success paths report the same trial flag; the
        // token goes through StringUtils.checkEmptyOrNull before the comparison.
        boolean trial = StringUtils.checkEmptyOrNull(companyToken).equalsIgnoreCase(TRIAL_COMPANY_TOKEN);
        // The password goes through StringUtils.getMD5Encrypted before it is sent, and the answer
        // comes back on the listener below.
        appRepo.authenticate(username, StringUtils.getMD5Encrypted(password), companyToken, new VolleyRequestManager.OnResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                // No token means a refusal: the server's message is shown, or the fixed fallback
                // text when the answer has none.
                if (!response.has("token")) {
                    onLoginListener.onLoginFailed(response.optString("message", "Username or password is wrong!"));
                    return;
                }
                // optBoolean defaults to true here, so an answer without this key counts as having
                // a work location; when it is false, nothing is saved and RolesManager is not
                // rebuilt.
                if (!response.optBoolean("primaryWorkLocationSet", true)) {
                    onLoginListener.onLoginSuccess(true, trial);
                    return;
                }
                // The session is stored before RolesManager.initialise runs, and the listener
                // hears of success only after both.
                appRepo.saveSession(response, username, password);
                RolesManager.initialise(context);
                onLoginListener.onLoginSuccess(false, trial);
            }

            @Override
            public void onError(VolleyError error) {
                // HTTP 426 (Upgrade Required) opens the force-update dialog; the error still
                // reaches the listener afterwards.
                if (error != null && error.networkResponse != null && error.networkResponse.statusCode == 426) {
                    DialogUtils.showForceUpdateApp(context);
                }
                onLoginListener.onError(error);
            }
        });
    }

    /**
     * Fresh token for the stored credentials, then the user's work locations. An expired trial
     * ends the session (getLogoutFromTrialMutable), a user blocked by the admin is signed out
     * (AppUtils.onUserBlocked); any other refusal or error is reported
     * through getAuthFailedError.
     */
    public void getToken(Context context) {
        // The checks run in order, so a token in the answer wins over any trialExpired or blocked
        // flag beside it.
        appRepo.refreshToken(new AppRepo.ResultListener<JSONObject>() {
            @Override
            public void onResult(JSONObject response) {
                if (response.has("token")) {
                    getLocations();
                } else if (response.optBoolean("trialExpired")) {
                    logoutFromTrialMutable.setValue(true);
                } else if (response.optBoolean("blocked")) {
                    // the session ends: answers still on their way must not reach the signed-out screens
                    reset();
                    AppUtils.onUserBlocked();
                } else {
                    authFailedError.setValue(new VolleyError(response.optString("message")));
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                // Same 426 handling as at login, but the error then goes to authFailedError
                // instead of a listener.
                if (error != null && error.networkResponse != null && error.networkResponse.statusCode == 426) {
                    DialogUtils.showForceUpdateApp(context);
                }
                authFailedError.setValue(error);
            }
        });
    }

    private void getLocations() {
        // The employee id is appended straight to the URL constant; both outcomes post, a failure
        // as null.
        appRepo.getList(Urls.GET_LOCATION_LIST_EMP_ID_API + AppUtils.myEmpId(), LocationModel.class,
                new AppRepo.ResultListener<ArrayList<LocationModel>>() {
                    @Override
                    public void onResult(ArrayList<LocationModel> result) {
                        locationMutable.setValue(result);
                    }

                    @Override
                    public void onFailure(VolleyError error) {
                        locationMutable.setValue(null);
                    }
                });
    }

    public void getMessList(Context context) {
        // The query is appended to MESS_TYPE_API with no '?' added here, unlike the authority and
        // site-filter calls.
        appRepo.getList(Urls.MESS_TYPE_API + "companyId=" + AppUtils.myCompanyId() + "&siteId=" + AppUtils.mySiteId(),
                MessTypeModel.class, new AppRepo.ResultListener<ArrayList<MessTypeModel>>() {
                    @Override
                    public void onResult(ArrayList<MessTypeModel> result) {
                        messTypeListMutable.setValue(result);
                    }

                    @Override
                    public void onFailure(VolleyError error) {
                        messTypeListMutable.setValue(null);
                    }
                });
    }

    /**
     * The user's roles ("Admin" / "User", isManager).
     */
    public void getUserPermissionList() {
        appRepo.getList(Urls.GET_USER_LIST_API + "empId=" + AppUtils.myEmpId(), MessUserPermission.class,
                new AppRepo.ResultListener<ArrayList<MessUserPermission>>() {
                    @Override
                    public void onResult(ArrayList<MessUserPermission> result) {
                        // Saved to preferences before posting, so code reading PreferenceUtils
                        // sees the same list as observers; a failure posts null and leaves the
                        // stored list as it was.
                        PreferenceUtils.setMessPermissionList(AppUtils.context(), result);
                        messUserPermissionMutable.setValue(result);
                    }

                    @Override
                    public void onFailure(VolleyError error) {
                        messUserPermissionMutable.setValue(null);
                    }
                });
    }

    /**
     * Whether the user may mark attendance for others (supervisor attendance).
     */
    public void getAttendanceRoleAuthority() {
        appRepo.getData(Urls.GET_ATTENDANCE_ROLE_AUTHORITY + "?empId=" + AppUtils.myEmpId(),
                new AppRepo.ResultListener<Object>() {
                    @Override
                    public void onResult(Object data) {
                        // Anything other than a JSONObject, an object without the key, or a
                        // failure all give false, so observers cannot tell a denial from an error.
                        supervisorAttendancePermissionMutable.setValue(data instanceof JSONObject
                                && ((JSONObject) data).optBoolean("supervisorAttendance"));
                    }

                    @Override
                    public void onFailure(VolleyError error) {
                        supervisorAttendancePermissionMutable.setValue(false);
                    }
                });
    }

    /**
     * Whether the user may mark attendance for others and add lite employees.
     */
    public void getAttendanceRoleAuthorityNew() {
        appRepo.getData(Urls.GET_ATTENDANCE_ROLE_AUTHORITY + "?empId=" + AppUtils.myEmpId(),
                new AppRepo.ResultListener<Object>() {
                    @Override
                    public void onResult(Object data) {
                        // A non-object answer becomes an empty JSONObject, so both flags read
                        // false; this writes the same supervisor field as
                        // getAttendanceRoleAuthority, so whichever answer arrives last wins.
                        JSONObject authorities = data instanceof JSONObject ? (JSONObject) data : new JSONObject();
                        supervisorAttendancePermissionMutable.setValue(authorities.optBoolean("supervisorAttendance"));
                        addLiteEmployeePermissionMutable.setValue(authorities.optBoolean("addLiteEmployee"));
                    }

                    @Override
                    public void onFailure(VolleyError error) {
                        supervisorAttendancePermissionMutable.setValue(false);
                        addLiteEmployeePermissionMutable.setValue(false);
                    }
                });
    }

    public void getSitesForFilterApi() {
        appRepo.getList(Urls.SELECT_SITES_FILTER + "?empId=" + AppUtils.myEmpId(), UserIdNameModel.class,
                new AppRepo.ResultListener<ArrayList<UserIdNameModel>>() {
                    @Override
                    public void onResult(ArrayList<UserIdNameModel> result) {
                        sitesFilterMutable.setValue(result);
                    }

                    @Override
                    public void onFailure(VolleyError error) {
                        sitesFilterMutable.setValue(null);
                    }
                });
    }

    public void sendForNotificationCount(int empId, int siteId, int companyId) {
        appRepo.getData(Urls.NOTIFICATION_UNREAD_COUNT + "?empId=" + empId + "&siteId=" + siteId + "&companyId=" + companyId,
                new AppRepo.ResultListener<Object>() {
                    @Override
                    public void onResult(Object data) {
                        // The answer goes through String.valueOf, StringUtils.strToInt and
                        // String.valueOf again, so the posted text is the form of strToInt's
                        // result, not the raw answer.
                        unreadNotificationCount.setValue(String.valueOf(StringUtils.strToInt(String.valueOf(data))));
                    }

                    @Override
                    public void onFailure(VolleyError error) {
                    }
                });
    }

    public void sendNotificationToken(String deviceToken) {
        JSONObject body = new JSONObject();
        try {
            // A JSONException from put is only printed; the request below is still sent with
            // whatever keys were added.
            body.put("empId", AppUtils.myEmpId());
            body.put("deviceToken", deviceToken);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stored before the request and kept whatever the server answers, since both callbacks are
        // empty.
        PreferenceUtils.saveString(AppUtils.context(), PreferenceUtils.KEY_DEVICE_TOKEN, deviceToken);
        appRepo.postRequest(Urls.ADD_DEVICE_TOKEN, body, new AppRepo.ResultListener<JSONObject>() {
            @Override
            public void onResult(JSONObject result) {
            }

            @Override
            public void onFailure(VolleyError error) {
            }
        });
    }

    /**
     * Logs out on the server: the device stops getting notifications and the session ends
     * (status 161).
     */
    public void clearDeviceToken(String deviceToken) {
        JSONObject body = new JSONObject();
        try {
            body.put("empId", AppUtils.myEmpId());
            body.put("deviceToken", StringUtils.checkEmptyOrNull(deviceToken));
        } catch (Exception e) {
            e.printStackTrace();
        }
        appRepo.postRequest(Urls.CLEAR_DEVICE_TOKEN, body, new AppRepo.ResultListener<JSONObject>() {
            @Override
            public void onResult(JSONObject response) {
                // The message is posted before the status model, so a screen observing both sees
                // the message first.
                clearDeviceTokenResponse.setValue(response.optString("message"));
                JSONObject data = response.optJSONObject("data");
                if (data != null) {
                    logoutStatusModelMutable.setValue(new LogoutStatusModel(data.optInt("statusCode"),
                            data.optString("statusMessage")));
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                // Only the message field hears of a failure; logoutStatusModelMutable keeps its
                // last value.
                clearDeviceTokenResponse.setValue(null);
            }
        });
    }

    /**
     * A site picked by the user becomes the working site (its store permissions are fetched);
     * the roles are rebuilt from the stored permissions.
     */
    public void onSiteChanged(StoreSiteModel storeSiteModel) {
        Context context = AppUtils.context();
        // A null site skips the save and the permission fetch, but the roles below are still
        // rebuilt.
        if (storeSiteModel != null) {
            // Saved together with the role models already in preferences, before store permissions
            // are requested for the new site id.
            PreferenceUtils.saveSiteDetails(context, storeSiteModel, PreferenceUtils.getRoleModels(context));
            appRepo.getUserStorePermissions(storeSiteModel.getId(), true);
        }
        RolesManager.initialise(context);
    }

    /**
     * Ends the in-memory session: pending requests are dropped and the token forgotten.
     */
    public void reset() {
        // The repo is reset before the static bearer token is cleared; getToken's blocked branch
        // calls this before AppUtils.onUserBlocked.
        appRepo.reset();
        StringUtils.bearerToken = "";
    }

    /**
     * Each getter hands out its mutable field typed as LiveData, so screens can observe but not
     * post.
     */
    public LiveData<ArrayList<LocationModel>> getLocationMutable() {
        return locationMutable;
    }

    public LiveData<VolleyError> getAuthFailedError() {
        return authFailedError;
    }

    public LiveData<Boolean> getLogoutFromTrialMutable() {
        return logoutFromTrialMutable;
    }

    public LiveData<LogoutStatusModel> getLogoutStatusModelMutable() {
        return logoutStatusModelMutable;
    }

    public LiveData<ArrayList<MessTypeModel>> getMessTypeListMutable() {
        return messTypeListMutable;
    }

    public LiveData<ArrayList<MessUserPermission>> getMessUserPermissionMutable() {
        return messUserPermissionMutable;
    }

    public LiveData<Boolean> getSupervisorAttendancePermissionMutable() {
        return supervisorAttendancePermissionMutable;
    }

    public LiveData<Boolean> getAddLiteEmployeePermissionMutable() {
        return addLiteEmployeePermissionMutable;
    }

    public LiveData<ArrayList<UserIdNameModel>> getSitesFilterMutable() {
        return sitesFilterMutable;
    }

    public LiveData<String> getUnreadNotificationCount() {
        return unreadNotificationCount;
    }

    public LiveData<String> getClearDeviceTokenResponse() {
        return clearDeviceTokenResponse;
    }

    public LiveData<Integer> dieselRequisitionsPendingCount() {
        return dieselRequisitionsPendingCount;
    }

    public LiveData<Integer> dieselFilesPendingCount() {
        return dieselFilesPendingCount;
    }
}
