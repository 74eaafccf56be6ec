/*
 * The photo queue is drained as a chain of steps rather than a loop. Each step reads the whole
 * queue but acts only on its first row. A missing file is deleted and the next step runs at once,
 * on the same thread. An existing file is uploaded, and the next step starts only from the
 * upload's main-thread callback after the row is deleted. So a run has at most one upload in
 * flight, and a run stops wherever a callback does not call the next step.
 */
package com.gardavik.odSyncing;

import android.content.Context;

import com.gardavik.constants.Urls;
import com.gardavik.entities.AttendanceImageTable;
import com.gardavik.networks.baseapis.FileUploadRequest;
import com.gardavik.repos.daoRepos.AttendanceImageUploadRepo;
import com.gardavik.utils.LogUtils;
import com.gardavik.utils.StringUtils;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Uploads the queued punch photos one at a time, each as the photo of its attendance id. An
 * uploaded photo, or one whose file is gone, leaves the queue; a failed upload stops the run and
 * stays queued for the next one.
 */
public class AttendanceImageSyncingClass {

    private static final String TAG = AttendanceImageSyncingClass.class.getSimpleName();

    private final Context context;
    private final AttendanceImageUploadRepo attendanceImageUploadRepo;

    public AttendanceImageSyncingClass(Context context) {
        // The application context is kept so the callback chain does not hold on to a screen.
        this.context = context.getApplicationContext();
        this.attendanceImageUploadRepo = new AttendanceImageUploadRepo(context);
    }

    public void executeAttendanceImageSyncing() {
        ArrayList<AttendanceImageTable> images = attendanceImageUploadRepo.getAllAttendanceImageTableList();
        if (images.isEmpty()) {
            return;
        }
        // The next row is reached only because earlier rows are deleted before each recursive
        // call.
        AttendanceImageTable image = images.get(0);
        // Each missing file in a row adds one nested synchronous call before an upload starts.
        if (!new File(image.getFilePath()).isFile()) {
            attendanceImageUploadRepo.deleteAttendanceImage(image.getId());
            executeAttendanceImageSyncing();
            return;
        }
        Hashtable<String, String> params = new Hashtable<>();
        // The id comes from the server's answer to the punch, as stored when the photo was queued.
        params.put("attendanceId", String.valueOf(image.getAttendanceId()));
        params.put("type", image.getType());
        new FileUploadRequest(context, Urls.ATTENDANCE_FILES_API, image.getFilePath(), params, "file",
                StringUtils.bearerToken, false, response -> {
            try {
                // A null response from a failed upload makes parsing throw, so it is logged by the
                // catch below and the run ends.
                JSONObject object = new JSONObject(response);
                if (object.optInt("status") == 200) {
                    // The row is deleted before recursing, so the next step's first row is a
                    // different photo.
                    attendanceImageUploadRepo.deleteAttendanceImage(image.getId());
                    executeAttendanceImageSyncing();
                    return;
                }
                LogUtils.e(TAG, "upload refused: " + object.optString("message"));
            } catch (Exception e) {
                LogUtils.e(TAG, "upload failed: " + response);
            }
        }).execute();
    }
}
