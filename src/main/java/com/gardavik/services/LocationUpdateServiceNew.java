/*
 * Runs as a foreground service that records location fixes for an ongoing trip and uploads them in
 * batches. onStartCommand checks the trip preference and fine-location permission, re-registers
 * the GPS and network listeners, and tries an upload. Each fix in onLocationChanged is stored in
 * Room and triggers another attempt. uploadTrackedPoints sends all stored points with the OD id
 * and deletes exactly the sent rows on a 200 answer. The uploading flag keeps at most one request
 * in flight.
 */
package com.gardavik.services;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.VolleyError;
import com.gardavik.R;
import com.gardavik.constants.Urls;
import com.gardavik.entities.ODLocationTracking;
import com.gardavik.networks.VolleyRequestManager;
import com.gardavik.repos.daoRepos.ODLocationTrackingRepo;
import com.gardavik.utils.AppUtils;
import com.gardavik.utils.NetworkUtils;
import com.gardavik.utils.PreferenceUtils;
import com.gardavik.utils.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Tracks an ongoing trip (outdoor duty, pref "is_trip_ongoing"): each location fix is stored in
 * the ODLocationTracking table and, when online, every stored point is sent for the OD in pref
 * "od_id"; the sent rows are then deleted. The service stops itself when no trip is ongoing.
 */
public class LocationUpdateServiceNew extends Service implements LocationListener {

    private static final String CHANNEL_ID = "trip_tracking";
    private static final int NOTIFICATION_ID = 1201;
    /**
     * A fix is delivered only after both limits are met: about a minute has passed and the device
     * has moved 20 metres.
     */
    private static final long INTERVAL_MILLIS = 60 * 1000;
    private static final float MIN_DISTANCE_METRES = 20;

    private ODLocationTrackingRepo odLocationTrackingRepo;
    private LocationManager locationManager;
    /**
     * Set just before a request is sent and cleared in both callbacks, so overlapping fixes do not
     * send the same rows twice.
     */
    private boolean uploading = false;

    @Override
    public void onCreate() {
        super.onCreate();
        odLocationTrackingRepo = new ODLocationTrackingRepo(this);
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O; older versions ignore the builder's
        // channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Trip tracking",
                    NotificationManager.IMPORTANCE_LOW));
        }
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("Trip in progress")
                .setContentText("Your location is recorded for your outdoor duty.")
                .setOngoing(true)
                .build();
        // Entering the foreground in onCreate meets the start-up time limit for a service started
        // with startForegroundService, even when onStartCommand then stops it.
        startForeground(NOTIFICATION_ID, notification);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // If either check fails, the service stops and returns START_NOT_STICKY, so the system
        // does not restart it.
        if (!PreferenceUtils.getBoolean(this, PreferenceUtils.IS_TRIP_ONGOING)
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // Clears earlier registrations, so only the providers enabled now stay registered after a
        // repeated start command.
        locationManager.removeUpdates(this);
        // Both providers feed the same listener, so fixes can come from either. A disabled
        // provider is skipped, and if both are off, no fixes arrive until the next start command.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (locationManager.isProviderEnabled(provider)) {
                locationManager.requestLocationUpdates(provider, INTERVAL_MILLIS, MIN_DISTANCE_METRES, this,
                        Looper.getMainLooper());
            }
        }
        // Sends points stored earlier, even if no new fix ever arrives.
        uploadTrackedPoints();
        return START_STICKY;
    }

    @Override
    public void onLocationChanged(@NonNull Location location) {
        // The trip flag is checked on every fix, so clearing the preference stops tracking at the
        // next fix.
        if (!PreferenceUtils.getBoolean(this, PreferenceUtils.IS_TRIP_ONGOING)) {
            stopSelf();
            return;
        }
        ODLocationTracking point = new ODLocationTracking();
        point.setLatitude(location.getLatitude());
        point.setLongitude(location.getLongitude());
        // The timestamp is UTC at the time the fix is received, not the fix's own time.
        point.setCreatedOn(utcNow());
        odLocationTrackingRepo.insertODLocationTrackingModel(point);
        uploadTrackedPoints();
    }

    private void uploadTrackedPoints() {
        String odId = PreferenceUtils.getString(this, PreferenceUtils.KEY_OD_ID);
        // Nothing is sent while a request is in flight, when there is no OD id, or when offline.
        // The points stay stored for the next attempt.
        if (uploading || StringUtils.checkEmptyOrNull(odId).isEmpty() || !NetworkUtils.isConnected(this)) {
            return;
        }
        ArrayList<ODLocationTracking> points = odLocationTrackingRepo.getAllODLocationTrackingArrayList();
        if (points.isEmpty()) {
            return;
        }
        JSONArray locations = new JSONArray();
        // ids records exactly the rows in this batch, so fixes stored while the request runs are
        // not deleted with it.
        List<Integer> ids = new ArrayList<>();
        JSONObject body = new JSONObject();
        try {
            for (ODLocationTracking point : points) {
                locations.put(new JSONObject().put("latitude", point.getLatitude())
                        .put("longitude", point.getLongitude()).put("createdOn", point.getCreatedOn()));
                ids.add(point.getId());
            }
            body.put("odId", odId);
            body.put("locations", locations);
        } catch (Exception e) {
            e.printStackTrace();
        }
        uploading = true;
        AppUtils.volley().executeServicesPostRequest(this, Urls.UPDATE_OD_LOCATION_API_NEW, StringUtils.bearerToken,
                body, new VolleyRequestManager.OnResponseListener() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        uploading = false;
                        // Only a 200 answer deletes the batch. Other answers and errors keep the
                        // rows, so a point may be resent on a later attempt rather than lost.
                        if (response.optInt("status", response.optInt("responseCode")) == 200) {
                            odLocationTrackingRepo.deleteListOfRows(ids);
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        uploading = false;
                    }
                }, false);
    }

    private static String utcNow() {
        // A new formatter is made per call because SimpleDateFormat is not thread-safe. The
        // pattern gives an ISO-8601 UTC time with milliseconds and a literal Z.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    @Override
    public void onDestroy() {
        if (locationManager != null) {
            // Unregisters the listener so the location manager stops calling this destroyed
            // service.
            locationManager.removeUpdates(this);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
