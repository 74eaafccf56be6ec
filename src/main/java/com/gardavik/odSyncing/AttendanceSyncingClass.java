/*
 * Sends the offline attendance queue one part per step, and a run is a chain of steps rather than
 * a loop. Each step sends at most one part of the first row as a Volley POST, and the answer's
 * callback updates the row. The callback then schedules the next step one second later on the
 * shared main-thread handler. Constants.isSyncing is set true while a chain is live and false
 * where it stops: empty queue, offline, token failure, or a network error other than 400, 401 or
 * 409. Without a bearer token a step first requests one; a 401 clears the token so the next step
 * requests a new one. An accepted punch also queues its photo in the table that
 * AttendanceImageSyncingClass uploads from, and for one's own outdoor duty it records the trip
 * state.
 */
package com.gardavik.odSyncing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.gardavik.constants.Constants;
import com.gardavik.constants.Urls;
import com.gardavik.converters.DataConverter;
import com.gardavik.entities.AttendanceImageTable;
import com.gardavik.models.AttendanceSyncModel;
import com.gardavik.models.odOffline.ODOfflineMainModel;
import com.gardavik.networks.VolleyRequestManager;
import com.gardavik.repos.daoRepos.AttendanceImageUploadRepo;
import com.gardavik.repos.daoRepos.ODMainOfflineModelRepo;
import com.gardavik.utils.AppUtils;
import com.gardavik.utils.DateUtils;
import com.gardavik.utils.LogUtils;
import com.gardavik.utils.NetworkUtils;
import com.gardavik.utils.PreferenceUtils;
import com.gardavik.utils.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends the offline attendance queue to the server, oldest row first: a row's check-in, then its
 * check-out. Each answered part is taken off its row and the row is deleted once both are gone.
 * A part the server refuses (409, 400) can never pass, so it is dropped as well; a network
 * failure stops the run and the next connectivity change starts it again. The Volley requests
 * carry Constants.SYNCING_TAG, so a connection change cancels them.
 */
public class AttendanceSyncingClass {

    private static final String TAG = AttendanceSyncingClass.class.getSimpleName();
    /**
     * The wait between an answer and the next send; the 401 retry waits the same.
     */
    private static final long SEND_GAP_MILLIS = 1000;
    /**
     * Preference flag that finish sets to false once the queue is empty.
     */
    private static final String KEY_OFFLINE_ATTENDANCE_PENDING = "is_offline_attendance_pending";
    /** Shared, so any instance can cancel a run that another one scheduled. */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /** The screen that marks attendance, told of each answer whichever instance sent the punch. */
    private static OnPunchAnswerListener onPunchAnswerListener;

    public interface OnPunchAnswerListener {
        void onPunchAnswer(AttendanceSyncModel model, JSONObject response);
    }

    /**
     * Replaces any earlier listener; null stops the answers being passed on.
     */
    public static void setOnPunchAnswerListener(OnPunchAnswerListener listener) {
        onPunchAnswerListener = listener;
    }

    private final Context context;
    private final ODMainOfflineModelRepo odMainOfflineModelRepo;
    private final DataConverter dataConverter = new DataConverter();

    public AttendanceSyncingClass(Context context) {
        this.context = context.getApplicationContext();
        this.odMainOfflineModelRepo = new ODMainOfflineModelRepo(context);
    }

    /**
     * One step of the chain: it sends at most one part, or ends the run.
     */
    public void executePendingNormalAttendance() {
        ArrayList<ODOfflineMainModel> rows = odMainOfflineModelRepo.getODOfflineObjectList();
        // An empty queue finishes even when offline, clearing the pending flag.
        if (rows.isEmpty()) {
            finish();
            return;
        }
        // Going offline stops the run without finish, so the pending flag keeps its value.
        if (!NetworkUtils.isConnected(context)) {
            Constants.isSyncing = false;
            return;
        }
        Constants.isSyncing = true;
        // With no token, one is requested first. On success this step reruns from the top and
        // re-reads the queue; on failure the run ends with isSyncing false.
        if (StringUtils.checkEmptyOrNull(StringUtils.bearerToken).isEmpty()) {
            AppUtils.requestToken(context, new AppUtils.OnAuthenticationResponseListener() {
                @Override
                public void onAuthenticationResponse(String token) {
                    executePendingNormalAttendance();
                }

                @Override
                public void onAuthenticationFailed(String message) {
                    Constants.isSyncing = false;
                }
            });
            return;
        }
        ODOfflineMainModel row = rows.get(0);
        // The check-in goes first while it is present; the check-out is sent in a later step. A
        // row holding both sends its check-in, is rewritten with only the check-out, sends that
        // next, and is then deleted.
        boolean sendCheckIn = !StringUtils.checkEmptyOrNull(row.getAttendanceModelForCheckIn()).isEmpty();
        AttendanceSyncModel model = dataConverter.stringToAttendanceSyncModel(
                sendCheckIn ? row.getAttendanceModelForCheckIn() : row.getAttendanceModelForCheckOut());
        // A part that cannot be read deletes the whole row, its other part included. The next row
        // is then tried at once, with no gap.
        if (model == null) {
            odMainOfflineModelRepo.deleteODOfflineObject(row.getId());
            executePendingNormalAttendance();
            return;
        }
        sendPunch(model, new VolleyRequestManager.OnResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                // Reads "status", falling back to "responseCode" when it is absent:
                // {"responseCode":200} gives 200. When neither key is present the value is 0,
                // which takes the drop branch.
                int status = response.optInt("status", response.optInt("responseCode"));
                if (status == 200) {
                    JSONObject data = response.optJSONObject("data");
                    // A missing "data" gives id 0, and queuePhoto then queues nothing.
                    queuePhoto(model, data == null ? 0 : data.optInt("attendanceId"));
                    // One's own outdoor duty is a trip: its check-in opens the OD the location track goes to.
                    if (model.getWorkType() == 2 && !model.isSupervisor()) {
                        // A check-in sets the trip as ongoing and stores the answer's odId; a
                        // check-out sets it false and stores "" as the OD id.
                        PreferenceUtils.saveBoolean(context, PreferenceUtils.IS_TRIP_ONGOING, model.isCheckIn());
                        PreferenceUtils.saveString(context, PreferenceUtils.KEY_OD_ID,
                                model.isCheckIn() && data != null ? String.valueOf(data.optInt("odId")) : "");
                    }
                } else {
                    LogUtils.e(TAG, "dropped queued attendance: " + response.optString("message"));
                }
                // The part is removed both when accepted and when refused, including 400 and 409
                // refusals routed here from onError.
                removeSentPart(row, sendCheckIn);
                // The counter counts every answered part, refused ones included.
                Constants.SYNCING_COUNTER++;
                if (onPunchAnswerListener != null) {
                    onPunchAnswerListener.onPunchAnswer(model, response);
                }
                // The queue is read again after removeSentPart's write, so a row that still holds
                // its check-out keeps the chain going.
                if (odMainOfflineModelRepo.getODOfflineObjectList().isEmpty()) {
                    finish();
                } else {
                    handler.postDelayed(() -> executePendingNormalAttendance(), SEND_GAP_MILLIS);
                }
            }

            @Override
            public void onError(VolleyError error) {
                // On 401 the part stays queued and the token is cleared. The delayed step then
                // finds no token and requests a new one before resending.
                if (error.networkResponse != null && error.networkResponse.statusCode == 401) {
                    StringUtils.bearerToken = "";
                    handler.postDelayed(() -> executePendingNormalAttendance(), SEND_GAP_MILLIS);
                } else if (error.networkResponse != null
                        && (error.networkResponse.statusCode == 400 || error.networkResponse.statusCode == 409)) {
                    // Handled as a refusal in the body is: dropped, counted and told to the screen.
                    JSONObject refusal = new JSONObject();
                    try {
                        // A body that is not JSON leaves the empty object, whose status reads 0,
                        // so onSuccess takes the drop branch.
                        refusal = new JSONObject(new String(error.networkResponse.data));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    onSuccess(refusal);
                } else {
                    // On a timeout, a missing response or any other status, the row is left
                    // untouched and the chain stops here.
                    Constants.isSyncing = false;
                }
            }
        });
    }

    private void finish() {
        PreferenceUtils.saveBoolean(context, KEY_OFFLINE_ATTENDANCE_PENDING, false);
        Constants.isSyncing = false;
    }

    public void removeHandlerCallbacks() {
        // Clears every pending callback of the shared handler, which is the scheduled next step of
        // a run started by any instance. A request already in flight can still answer and schedule
        // another step.
        handler.removeCallbacksAndMessages(null);
    }

    private void removeSentPart(ODOfflineMainModel row, boolean checkInSent) {
        if (checkInSent) {
            row.setAttendanceModelForCheckIn(null);
        } else {
            row.setAttendanceModelForCheckOut(null);
        }
        // Once neither part is left the row is deleted; otherwise it is written back holding only
        // the remaining part.
        if (StringUtils.checkEmptyOrNull(row.getAttendanceModelForCheckOut()).isEmpty()
                && StringUtils.checkEmptyOrNull(row.getAttendanceModelForCheckIn()).isEmpty()) {
            odMainOfflineModelRepo.deleteODOfflineObject(row.getId());
        } else {
            odMainOfflineModelRepo.insertODOfflineObject(row);
        }
    }

    private void queuePhoto(AttendanceSyncModel model, int attendanceId) {
        String filePath = model.getFilePath();
        // No photo is queued without a positive attendance id, a path, and a file that exists at
        // that path.
        if (attendanceId <= 0 || StringUtils.checkEmptyOrNull(filePath).isEmpty() || !new File(filePath).isFile()) {
            return;
        }
        AttendanceImageTable image = new AttendanceImageTable();
        image.setAttendanceId(attendanceId);
        // The type string is sent to the upload API as the "type" form field.
        image.setType(model.isCheckIn() ? "checkIn" : "checkOut");
        image.setFilePath(filePath);
        new AttendanceImageUploadRepo(context).insertAttendanceImage(image);
    }

    private void sendPunch(AttendanceSyncModel model, VolleyRequestManager.OnResponseListener listener) {
        JSONObject body = new JSONObject();
        try {
            body.put("userId", AppUtils.myEmpId());
            body.put("companyId", AppUtils.myCompanyId());
            body.put("siteId", AppUtils.mySiteId());
            body.put("checkIn", model.isCheckIn());
            body.put("attendanceDate", punchTime(model));
            // The location is sent only when it holds exactly two values; otherwise the key is
            // left out.
            if (model.getLocation() != null && model.getLocation().length == 2) {
                body.put("location", new JSONArray().put(model.getLocation()[0]).put(model.getLocation()[1]));
            }
            body.put("address", StringUtils.checkEmptyOrNull(model.getAddress()));
            body.put("remark", StringUtils.checkEmptyOrNull(model.getRemark()));
            // A work type of 0 is sent as 1.
            body.put("workType", model.getWorkType() == 0 ? 1 : model.getWorkType());
            body.put("outdorDuty", StringUtils.checkEmptyOrNull(model.getOutdorDuty()));
            body.put("empLocationId", StringUtils.checkEmptyOrNull(model.getEmpLocationId()));
            body.put("forcedCheckout", model.isForcedCheckout());
            body.put("isSupervisor", model.isSupervisor());
            body.put("distance", model.getDistance());
            // The employee the attendance is for is sent only on supervisor punches.
            if (model.isSupervisor()) {
                body.put("empIdForAttendance", model.getEmpIdForAttendance());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Urls.ATTENDANCE_CHECK_IN_OUT_API_V2, body,
                listener::onSuccess, listener::onError) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                // getHeaders runs when Volley sends the request, so it carries the token held at
                // that moment.
                headers.put("Authorization", "Bearer " + StringUtils.bearerToken);
                return headers;
            }
        };
        request.setTag(Constants.SYNCING_TAG);
        // Caching is off, so a resent punch is never answered from a stored response.
        request.setShouldCache(false);
        VolleyRequestManager.getInstance(context).getRequestQueue().add(request);
    }

    /**
     * The punch time is when the row part was made (createdOn, UTC). A check-out queued for an
     * earlier day (its attendanceDate differs from the day it was made) closes that day instead, at
     * its last local second.
     */
    private String punchTime(AttendanceSyncModel model) {
        String createdOn = model.getCreatedOn();
        String day = StringUtils.checkEmptyOrNull(model.getAttendanceDate());
        // Check-ins, and attendance dates shorter than 10 characters, keep createdOn unchanged.
        if (!model.isCheckIn() && day.length() >= 10) {
            day = day.substring(0, 10);
            // createdOn is turned into a local day so both days are compared in local time. If the
            // check-out is for day D but was made on a later local day, the result is D 23:59:59
            // local, converted to UTC.
            String createdDay = DateUtils.uTCToLocal("yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd", createdOn);
            if (!day.equals(createdDay)) {
                return DateUtils.localToUTCNew("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss'Z'", day + " 23:59:59");
            }
        }
        return createdOn;
    }
}
