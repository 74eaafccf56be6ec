/*
 * Loads the signed-in employee's own leave records with their remaining and applied balances per
 * leave type, and separately the company's list of leave types. Each result is published through
 * its own LiveData. getLeaveList fills leaveList from paginationDTOList and builds one
 * LeaveTypeModel per remaining-balance entry. It then writes the applied counts into those same
 * objects, matched by type id. hitLeaveTypeListApi posts the company id and trims the returned
 * types according to the build's company token and the stored employee type. Errors go to
 * onFailedMutable and, in most paths, to the base class's setRequestFailure.
 */
package com.gardavik.repos.hr;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.android.volley.VolleyError;
import com.gardavik.constants.Constants;
import com.gardavik.models.hr.LeaveInfoModel;
import com.gardavik.models.hr.LeaveModel;
import com.gardavik.models.hr.LeaveTypeModel;
import com.gardavik.networks.VolleyRequestManager;
import com.gardavik.repos.AppBaseRepo;
import com.gardavik.utils.AppUtils;
import com.gardavik.utils.DialogUtils;
import com.gardavik.utils.PreferenceUtils;
import com.gardavik.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LeaveListRepo extends AppBaseRepo {

    public static final String TAG = HRRequestListRepo.class.getCanonicalName();
    /**
     * Cleared and refilled on each successful getLeaveList response. The same instance is
     * published to leaveListMutable every time.
     */
    private ArrayList<LeaveModel> leaveList;
    /**
     * These LiveData fields are public as well as exposed through getters, so callers can reach
     * them either way.
     */
    public MutableLiveData<List<LeaveModel>> leaveListMutable;
    public MutableLiveData<LeaveInfoModel> totalLeaveMutable;
    public MutableLiveData<List<LeaveTypeModel>> consumeLeaveMutable;
    public MutableLiveData<ArrayList<LeaveTypeModel>> remainLeaveMutable;
    public MutableLiveData<String> onFailedMutable;
    public MutableLiveData<ArrayList<LeaveTypeModel>> leaveTypeListMutable;

    public MutableLiveData<List<LeaveModel>> getLeaveListMutable() {
        return leaveListMutable;
    }

    public MutableLiveData<LeaveInfoModel> getTotalLeaveMutable() {
        return totalLeaveMutable;
    }

    public MutableLiveData<List<LeaveTypeModel>> getConsumeLeaveMutable() {
        return consumeLeaveMutable;
    }

    public MutableLiveData<ArrayList<LeaveTypeModel>> getRemainLeaveMutable() {
        return remainLeaveMutable;
    }

    public MutableLiveData<ArrayList<LeaveTypeModel>> getLeaveTypeListMutable() {
        return leaveTypeListMutable;
    }

    public MutableLiveData<String> getOnFailedMutable() {
        return onFailedMutable;
    }

    public LeaveListRepo(Context context) {
        initialiseSuper();
        leaveList = new ArrayList<>();
        leaveListMutable = new MutableLiveData<>();
        totalLeaveMutable = new MutableLiveData<>();
        consumeLeaveMutable = new MutableLiveData<>();
        remainLeaveMutable = new MutableLiveData<>();
        onFailedMutable = new MutableLiveData<>();
        leaveTypeListMutable = new MutableLiveData<>();
    }

    /**
     * Always asks for page 1 with up to 50 records. Unlike the request-list repo, month and year
     * go into the filter as ints. A null leaveTypeId is omitted because put removes null values.
     */
    public void getLeaveList(Context context, int month, int year, String leaveTypeId) {

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("userId", AppUtils.myEmpId());
            jsonObject.put("siteId", AppUtils.mySiteId());
            jsonObject.put("companyId", AppUtils.myCompanyId());
            jsonObject.put("pageNo", "1");
            jsonObject.put("pageSize", "50");

            JSONObject filterObject = new JSONObject();
            filterObject.put("month", month);
            filterObject.put("year", year);
            filterObject.put("leaveTypeId", leaveTypeId);

            jsonObject.put("filter", filterObject);
        } catch (Exception e) {
            e.printStackTrace();
        }


        volley().executeServicesPostRequest(AppUtils.context(),
                "https://services.example:81/api/payroll/v1/leave/emp/details"
                , StringUtils.bearerToken, jsonObject, new VolleyRequestManager.OnResponseListener() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        Log.d("Response", object.toString());

                        // The key must be present and true. Any other response is handled by the
                        // else branch, which reports the server message.
                        if (object.has("success") && object.optBoolean("success")) {

                            leaveList.clear();
                            JSONArray arrayList = object.optJSONArray("paginationDTOList");

                            if (arrayList != null) {
                                for (int i = 0; i < arrayList.length(); i++) {
                                    JSONObject jsonObject = arrayList.optJSONObject(i);
                                    if (jsonObject != null) {
                                        LeaveModel leaveModel = new LeaveModel();
                                        leaveModel.setId(jsonObject.optInt("id"));
                                        leaveModel.setLeaveType(jsonObject.optString("leaveType"));
                                        leaveModel.setCreatedOn(jsonObject.optString("createdOn"));
                                        leaveModel.setLeaveStatus(jsonObject.optString("leaveStatus"));
                                        leaveModel.setLeaveReason(jsonObject.optString("leaveReason"));
                                        leaveModel.setFromDate(jsonObject.optString("appliedFromDate"));
                                        leaveModel.setToDate(jsonObject.optString("appliedToDate"));

                                        leaveList.add(leaveModel);
                                    }
                                }
                            }
                            // The record list is published before the balances are parsed.
                            // Observers of leaveListMutable therefore fire before the balance
                            // LiveData fields are set.
                            leaveListMutable.setValue(leaveList);


                            // A new list is built per response. This one instance is later given
                            // to both remainLeaveMutable and consumeLeaveMutable.
                            ArrayList<LeaveTypeModel> leaveTypeList = new ArrayList<>();

                            JSONObject remainingLeaveObj = object.optJSONObject("remainingLeaves");
                            if (remainingLeaveObj != null) {
                                JSONArray remainingLeaveArray = remainingLeaveObj.optJSONArray("leave");
                                if (remainingLeaveArray != null) {
                                    for (int i = 0; i < remainingLeaveArray.length(); i++) {

                                        JSONObject remainingObject = remainingLeaveArray.optJSONObject(i);
                                        if (remainingObject != null) {
                                            LeaveTypeModel leaveTypeModel = new LeaveTypeModel();
                                            // optDouble returns NaN when leaveCount is missing, so
                                            // a missing count shows up as NaN rather than 0.
                                            leaveTypeModel.setRemainingLeave(remainingObject.optDouble("leaveCount"));

                                            JSONObject typeObject = remainingObject.optJSONObject("type");
                                            // Without a type object, setId, setName and setCode
                                            // are not called. The model keeps its defaults and is
                                            // still added to the list.
                                            if (typeObject != null) {
                                                leaveTypeModel.setId(typeObject.optInt("id"));
                                                leaveTypeModel.setName(typeObject.optString("name"));
                                                leaveTypeModel.setCode(typeObject.optString("code"));
                                            }

                                            leaveTypeList.add(leaveTypeModel);
                                        }
                                    }
                                }
                            }

                            // Published before the applied counts are merged. Because the same
                            // list objects are modified afterwards, remainLeaveMutable's value
                            // also ends up carrying the applied counts.
                            remainLeaveMutable.setValue(leaveTypeList);

                            // Merge applied counts into the matching leave types
                            JSONObject consumeLeaveObj = object.optJSONObject("appliedLeaves");
                            if (consumeLeaveObj != null) {
                                JSONArray consumeLeaveArray = consumeLeaveObj.optJSONArray("leave");
                                if (consumeLeaveArray != null) {
                                    for (int i = 0; i < consumeLeaveArray.length(); i++) {
                                        JSONObject consumeObject = consumeLeaveArray.optJSONObject(i);
                                        if (consumeObject != null) {
                                            // As with remaining leaves, a missing count becomes
                                            // NaN.
                                            double leaveCount = consumeObject.optDouble("leaveCount");
                                            JSONObject typeObject = consumeObject.optJSONObject("type");
                                            // Applied entries without a type cannot be matched, so
                                            // they are skipped.
                                            if (typeObject == null) continue;
                                            int typeId = typeObject.optInt("id");

                                            // Every remaining-leave model with the same id gets
                                            // the count. For example, remaining types 40 and 41
                                            // with an applied entry of type 41 and count 2.5 set
                                            // 2.5 on the 41 model only. An applied type absent
                                            // from the remaining list is dropped. A repeated
                                            // applied type overwrites the earlier count.
                                            for (int j = 0; j < leaveTypeList.size(); j++) {
                                                if (leaveTypeList.get(j).getId() == typeId) {
                                                    leaveTypeList.get(j).setAppliedLeave(leaveCount);
                                                }
                                            }

                                        }
                                    }
                                }
                            }

                            // This is the same list object already set on remainLeaveMutable, now
                            // with applied counts filled in.
                            consumeLeaveMutable.setValue(leaveTypeList);

                        } else {
                            onFailedMutable.setValue(object.optString("message"));
                            // Failure is reported twice: once to this repo's observers and once to
                            // the base class.
                            setRequestFailure(object.optString("message"));
                        }

                    }

                    @Override
                    public void onError(VolleyError error) {
                        if (error.networkResponse != null && error.networkResponse.statusCode == 401) {
                            onFailedMutable.setValue("Unauthorized");
                        } else if (error.networkResponse != null && error.networkResponse.statusCode == 426) {
                            DialogUtils.showForceUpdateApp(context);
                        } else {
                            onFailedMutable.setValue("Something went wrong!");
                        }

                        // Runs for every error, including 401 and 426, after the branch above has
                        // handled the observer-facing part.
                        setRequestFailure(error);
                    }
                }, false);
    }

    /**
     * Fetches all leave types for the user's company. Only a response whose body has responseCode
     * 200 publishes anything; other codes and a missing data or dtoObjectList publish nothing and
     * report no failure.
     */
    public void hitLeaveTypeListApi() {

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("companyId", AppUtils.myCompanyId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        volley().executeServicesPostRequest(AppUtils.context(),
                "https://services.example:81/api/payroll/hrm/api/leave_type/v1/all_leave_types",
                StringUtils.bearerToken, jsonObject, new VolleyRequestManager.OnResponseListener() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        Log.d("Response", object.toString());

                        int responseCode = object.optInt("responseCode");
                        if (responseCode == 200) {
                            JSONObject jsonObject = object.optJSONObject("data");
                            if (jsonObject != null) {
                                JSONArray arrayList =
                                        jsonObject.optJSONArray("dtoObjectList");
                                if (arrayList != null) {

                                    ArrayList<LeaveTypeModel> list = new ArrayList<>();

                                    for (int i = 0; i < arrayList.length(); i++) {
                                        JSONObject listITem = arrayList.optJSONObject(i);
                                        LeaveTypeModel typeModel = new LeaveTypeModel();
                                        typeModel.setId(listITem.optInt("id"));
                                        typeModel.setName(listITem.optString("name"));
                                        // The type's abbreviation is stored as its code.
                                        typeModel.setCode(listITem.optString("abbreviation"));


                                        // The employee type id is read from preferences for each
                                        // item and decides which types the first company branch
                                        // keeps.
                                        String empTypeId = PreferenceUtils.getString(AppUtils.context(),
                                                PreferenceUtils.KEY_EMP_TYPE_ID);


                                        // Some companies only offer certain leave types
                                        if (Constants.COMPANY_TOKEN.equals("KLMCDGVB@^&9") && empTypeId != null) {

                                            // Under that token, employee type "14" keeps only ids
                                            // 40 and 98, and other employee types keep every id.
                                            // If empTypeId is null, the check fails, control
                                            // reaches the final else, and every type is kept.
                                            if (empTypeId.equalsIgnoreCase("14")) {
                                                if (typeModel.getId() == 40 || typeModel.getId() == 98) {
                                                    list.add(typeModel);
                                                }
                                            } else {
                                                list.add(typeModel);
                                            }

                                        }
                                        else if (Constants.COMPANY_TOKEN.equals("RZXSIGNERK@^&10")) {
                                            // Under this token, only ids 41 and 44 are kept,
                                            // whatever the employee type.
                                            if (typeModel.getId() == 41 || typeModel.getId() == 44) {
                                                list.add(typeModel);
                                            }

                                        }
                                        else {
                                            list.add(typeModel);
                                        }
                                    }

                                    // postValue queues delivery to the main thread, unlike the
                                    // setValue calls elsewhere, which set the value at once. The
                                    // list may be empty if the filtering removed every type.
                                    leaveTypeListMutable.postValue(list);
                                }
                            }
                        }

                    }

                    @Override
                    public void onError(VolleyError error) {
                        // Every error, including 401 and 426, posts the generic message here, with
                        // no status-specific branches.
                        onFailedMutable.setValue("Something went wrong!");
                        setRequestFailure(error);
                    }
                }, false);
    }

    @Override
    public void cancelRequests() {
        super.cancelRequests();
    }

    @Override
    public void cancelRequests(String tag) {
        super.cancelRequests(tag);
    }

    /**
     * Nothing is cleared. leaveList is emptied only on the next successful getLeaveList response.
     */
    @Override
    public void reset() {

    }
}
