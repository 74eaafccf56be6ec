/*
 * Fetches one page of leave requests for the user's site and publishes the result through
 * LiveData. getLeaveRequestList builds a JSON body from the signed-in user's ids and optional
 * filters, then posts it through the base repo's Volley helper. On a successful response, the
 * listener parses paginationDTOList into LeaveModel objects in the shared requestList. Otherwise
 * it pushes an error text onto onFailedMutable. Observers should watch both LiveData fields: a
 * call reports through one of them, or through neither on HTTP 426, where an update dialog is
 * shown instead.
 */
package com.gardavik.repos.hr;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.android.volley.VolleyError;
import com.gardavik.constants.Constants;
import com.gardavik.models.hr.LeaveModel;
import com.gardavik.networks.VolleyRequestManager;
import com.gardavik.repos.AppBaseRepo;
import com.gardavik.utils.AppUtils;
import com.gardavik.utils.DialogUtils;
import com.gardavik.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HRRequestListRepo extends AppBaseRepo {

    public static final String TAG = HRRequestListRepo.class.getCanonicalName();

    /**
     * A reused buffer that is cleared on every successful response, so each fetched page replaces
     * the previous one rather than being appended. The same list instance is handed to
     * requestListMutable each time.
     */
    private ArrayList<LeaveModel> requestList;

    private MutableLiveData<List<LeaveModel>> requestListMutable;
    private MutableLiveData<String> onFailedMutable;

    public MutableLiveData<List<LeaveModel>> getRequestListMutable() {
        return requestListMutable;
    }

    public MutableLiveData<String> getOnFailedMutable() {
        return onFailedMutable;
    }

    public HRRequestListRepo(Context context) {
        initialiseSuper();
        requestList = new ArrayList<>();
        requestListMutable = new MutableLiveData<>();
        onFailedMutable = new MutableLiveData<>();
    }

    /**
     * Sends pageNo as given, with a fixed page size of 20. Android's JSONObject.put removes the
     * key when the value is null, so a null search, leaveTypeId or leaveStatus is left out of the
     * filter rather than sent as null.
     */
    public void getLeaveRequestList(Context context, int pageNo, int month, int year, String leaveTypeId,
                                    String search, String siteId, String leaveStatus) {

        JSONObject jsonObject = new JSONObject();

        String monthInStr = null;
        String yearInStr = null;
        // This company's build sends no month/year filter
        if (Constants.COMPANY_TOKEN.equals("FDGVB@^&2")) {
            monthInStr = null;
            yearInStr = null;
        } else {
            monthInStr = String.valueOf(month);
            yearInStr = String.valueOf(year);
        }

        try {
            jsonObject.put("userId", AppUtils.myEmpId());
            // A blank or null siteId falls back to the user's own site, so the server always
            // receives some siteId.
            String filterSiteId = StringUtils.checkEmptyOrNull(siteId);
            if (!filterSiteId.equals("")) {
                jsonObject.put("siteId", filterSiteId.trim());
            } else {
                jsonObject.put("siteId", AppUtils.mySiteId());
            }
            jsonObject.put("companyId", AppUtils.myCompanyId());
            jsonObject.put("pageNo", pageNo);
            jsonObject.put("pageSize", "20");


            JSONObject filterObject = new JSONObject();
            // When monthInStr and yearInStr are null, put drops these keys and the filter carries
            // no month or year. Otherwise the ints go out as strings, for example month 3 is sent
            // as "3".
            filterObject.put("month", monthInStr);
            filterObject.put("year", yearInStr);
            filterObject.put("search", search);
            filterObject.put("leaveTypeId", leaveTypeId);
            filterObject.put("leaveStatus", leaveStatus);

            jsonObject.put("filter", filterObject);
        } catch (Exception e) {
            e.printStackTrace();
        }


        volley().executeServicesPostRequest(AppUtils.context(),
                "https://services.example:81/api/payroll/v1/leave/all-emp/details"
                , StringUtils.bearerToken, jsonObject, new VolleyRequestManager.OnResponseListener() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        Log.d("Response", object.toString());

                        // A missing "success" key counts as failure, the same as false. If
                        // "message" is absent too, optString yields "" and observers receive an
                        // empty string.
                        if (object.has("success") && object.optBoolean("success")) {

                            requestList.clear();
                            JSONArray arrayList = object.optJSONArray("paginationDTOList");
                            // When paginationDTOList is missing, the cleared list is still
                            // published, so observers see an empty page rather than stale data.
                            if (arrayList != null) {
                                for (int i = 0; i < arrayList.length(); i++) {

                                    JSONObject jsonObject = arrayList.optJSONObject(i);
                                    // Entries that are not JSON objects are skipped without an
                                    // error.
                                    if (jsonObject != null) {

                                        LeaveModel leaveModel = new LeaveModel();
                                        leaveModel.setId(jsonObject.optInt("id"));
                                        leaveModel.setNoOfLeave(jsonObject.optInt("noOfLeave"));
                                        leaveModel.setEmpCode(jsonObject.optString("empCode"));
                                        leaveModel.setName(jsonObject.optString("empName"));
                                        leaveModel.setDesignation(jsonObject.optString("designation"));
                                        leaveModel.setLeaveType(jsonObject.optString("leaveType"));
                                        leaveModel.setLeaveTypeName(jsonObject.optString("leaveTypeName"));
                                        leaveModel.setLeaveTypeCode(jsonObject.optString("leaveTypeCode"));
                                        leaveModel.setCreatedOn(jsonObject.optString("createdOn"));
                                        leaveModel.setLeaveStatus(jsonObject.optString("leaveStatus"));
                                        leaveModel.setLeaveReason(jsonObject.optString("leaveReason"));
                                        leaveModel.setFromDate(jsonObject.optString("appliedFromDate"));
                                        leaveModel.setToDate(jsonObject.optString("appliedToDate"));
                                        leaveModel.setImageUrl(jsonObject.optString("empImageUrl"));
                                        // Every field is read with opt*, so a missing field
                                        // becomes 0, "" or false rather than throwing.
                                        leaveModel.setHalfdayLeave(jsonObject.optBoolean("isHalfdayLeave"));

                                        requestList.add(leaveModel);
                                    }
                                }
                            }
                            requestListMutable.setValue(requestList);
                        } else {
                            onFailedMutable.setValue(object.optString("message"));
                        }

                    }

                    @Override
                    public void onError(VolleyError error) {
                        // A 401 response posts the fixed text "Unauthorized". Any error without a
                        // network response, such as a timeout, falls through to the generic
                        // message.
                        if (error.networkResponse != null && error.networkResponse.statusCode == 401) {
                            onFailedMutable.setValue("Unauthorized");
                        } else if (error.networkResponse != null && error.networkResponse.statusCode == 426) {
                            // HTTP 426 opens the force-update dialog with the context passed to
                            // this method and posts nothing to onFailedMutable.
                            DialogUtils.showForceUpdateApp(context);
                        } else {
                            onFailedMutable.setValue("Something went wrong!");
                        }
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
     * Holds no state to clear here. requestList is emptied only when the next successful response
     * arrives.
     */
    @Override
    public void reset() {

    }
}
