package com.gardavik.repos;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.gardavik.constants.Constants;
import com.gardavik.constants.Urls;
import com.gardavik.models.UserModel;
import com.gardavik.models.store.StoreRoleModel;
import com.gardavik.models.user.Type;
import com.gardavik.networks.VolleyRequestManager;
import com.gardavik.utils.AppUtils;
import com.gardavik.utils.PreferenceUtils;
import com.gardavik.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Session requests of the app: authentication, the signed-in user's session data and the small
 * lists the home screen needs. Answers come back through {@link ResultListener}.
 */
public class AppRepo extends AppBaseRepo {

    private static final String MASTER_COMPANY_TOKEN = "<MASTER_COMPANY_TOKEN>";
    private static AppRepo appRepo;

    private final Context context;
    private final Gson gson = new Gson();

    public interface ResultListener<T> {
        void onResult(T result);

        void onFailure(VolleyError error);
    }

    private AppRepo(Context context) {
        this.context = context.getApplicationContext();
        initialiseSuper();
    }

    public static synchronized AppRepo initialise(Context context) {
        if (appRepo == null) {
            appRepo = new AppRepo(context);
        }
        return appRepo;
    }

    /**
     * Null until initialise has run.
     */
    public static AppRepo getInstance() {
        return appRepo;
    }

    /**
     * POST /authenticate with the password's MD5, which the caller gives. The answer holds "token",
     * "user" (the UserModel), "type" and "primaryWorkLocationSet", or "message" (and
     * "trialExpired") when it is refused.
     */
    public void authenticate(String username, String password, String companyToken,
                             VolleyRequestManager.OnResponseListener listener) {
        JSONObject body = new JSONObject();
        try {
            body.put("username", username);
            body.put("password", password);
            if (!StringUtils.checkEmptyOrNull(companyToken).isEmpty()
                    && !companyToken.equalsIgnoreCase(MASTER_COMPANY_TOKEN)) {
                body.put("isHrm", true);
                body.put("companyToken", companyToken);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        volley().executeServicesPostRequest(context, Urls.ATTENDANCE_TOKEN_API, body, listener, false);
    }

    /**
     * Keeps the signed-in user: the bearer token in memory; the username, the password's MD5 (what
     * a token refresh sends), user model and employee type in preferences; login status 2 (home),
     * and the roles built from the user's permissions.
     */
    public UserModel saveSession(JSONObject response, String username, String password) {
        StringUtils.bearerToken = response.optString("token");
        UserModel userModel = gson.fromJson(String.valueOf(response.optJSONObject("user")), UserModel.class);
        PreferenceUtils.saveString(context, PreferenceUtils.KEY_USERNAME, username);
        PreferenceUtils.saveString(context, PreferenceUtils.KEY_PASSWORD, StringUtils.getMD5Encrypted(password));
        PreferenceUtils.saveUserModel(context, userModel);
        JSONObject typeJson = response.optJSONObject("type");
        if (typeJson != null) {
            Type type = gson.fromJson(typeJson.toString(), Type.class);
            PreferenceUtils.saveLoginResponseModel(context, type);
            PreferenceUtils.saveString(context, PreferenceUtils.KEY_EMP_TYPE_ID, type.getId());
            PreferenceUtils.saveString(context, PreferenceUtils.KEY_EMP_TYPE_NAME, type.getName());
        }
        PreferenceUtils.saveInt(context, PreferenceUtils.KEY_LOGIN_STATUS, 2);
        return userModel;
    }

    /**
     * A new token for the stored credentials. The refreshed user model replaces the stored one,
     * keeping the site the user works on, and a change of the user's sites is passed on.
     */
    public void refreshToken(ResultListener<JSONObject> listener) {
        String username = PreferenceUtils.getString(context, PreferenceUtils.KEY_USERNAME);
        String password = PreferenceUtils.getString(context, PreferenceUtils.KEY_PASSWORD);
        authenticate(username, password, Constants.COMPANY_TOKEN, new VolleyRequestManager.OnResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                if (response.has("token")) {
                    StringUtils.bearerToken = response.optString("token");
                    UserModel oldUserModel = PreferenceUtils.getUserModel(context);
                    UserModel userModel = gson.fromJson(String.valueOf(response.optJSONObject("user")), UserModel.class);
                    if (oldUserModel != null && userModel != null) {
                        userModel.setSiteId(oldUserModel.getSiteId());
                        userModel.setSiteName(oldUserModel.getSiteName());
                        PreferenceUtils.saveUserModel(context, userModel);
                        if (oldUserModel.getSiteModels() != null && userModel.getSiteModels() != null) {
                            AppUtils.onSitesResult(oldUserModel, userModel);
                        }
                    }
                }
                listener.onResult(response);
            }

            @Override
            public void onError(VolleyError error) {
                listener.onFailure(error);
            }
        });
    }

    /**
     * GET of an enveloped answer; its "data" (object, list or value) is handed over as it came.
     */
    public void getData(String url, ResultListener<Object> listener) {
        volley().executeGetRequest(context, url, new VolleyRequestManager.OnResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                int status = response.optInt("status", response.optInt("responseCode"));
                if (status == 200) {
                    listener.onResult(response.opt("data"));
                } else {
                    listener.onFailure(new VolleyError(response.optString("message")));
                }
            }

            @Override
            public void onError(VolleyError error) {
                listener.onFailure(error);
            }
        }, false, false, StringUtils.bearerToken);
    }

    public void postRequest(String url, JSONObject body, ResultListener<JSONObject> listener) {
        volley().executeServicesPostRequest(context, url, StringUtils.bearerToken, body,
                new VolleyRequestManager.OnResponseListener() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        listener.onResult(response);
                    }

                    @Override
                    public void onError(VolleyError error) {
                        listener.onFailure(error);
                    }
                }, false);
    }

    /**
     * GET of a "data" list, read into the given element type.
     */
    public <T> void getList(String url, Class<T> type, ResultListener<ArrayList<T>> listener) {
        getData(url, new ResultListener<Object>() {
            @Override
            public void onResult(Object data) {
                ArrayList<T> list = gson.fromJson(String.valueOf(data),
                        TypeToken.getParameterized(ArrayList.class, type).getType());
                listener.onResult(list == null ? new ArrayList<>() : list);
            }

            @Override
            public void onFailure(VolleyError error) {
                listener.onFailure(error);
            }
        });
    }

    /**
     * The user's store permissions at a site (from the profile). With notify, a change is passed
     * on through AppUtils.onPermissionsResult; otherwise they are only saved.
     */
    public void getUserStorePermissions(int siteId, boolean notify) {
        getData(Urls.USER_DETAILS_API + "?siteId=" + siteId, new ResultListener<Object>() {
            @Override
            public void onResult(Object data) {
                if (!(data instanceof JSONObject)) {
                    return;
                }
                ArrayList<StoreRoleModel> roles = gson.fromJson(
                        String.valueOf(((JSONObject) data).optJSONArray("storeRoleModels")),
                        new TypeToken<ArrayList<StoreRoleModel>>() {
                        }.getType());
                if (roles == null) {
                    roles = new ArrayList<>();
                }
                if (notify) {
                    AppUtils.onPermissionsResult(roles);
                } else {
                    PreferenceUtils.saveSiteRoles(context, roles);
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                setRequestFailure(error);
            }
        });
    }

    /**
     * Drops every request still under way, so no late answer writes into a closed session.
     */
    @Override
    public void reset() {
        volley().getRequestQueue().cancelAll((RequestQueue.RequestFilter) request -> true);
    }
}
