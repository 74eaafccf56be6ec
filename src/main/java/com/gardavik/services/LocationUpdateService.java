/*
 * Keeps a static reference to the running instance from onCreate to onDestroy, so the static
 * forceStopService can reach and stop it. onStartCommand does no work and returns START_STICKY, so
 * the system recreates the service after killing it.
 */
package com.gardavik.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Background location updates during attendance; stopped for good on logout.
 */
public class LocationUpdateService extends Service {

    private static LocationUpdateService runningService;

    @Override
    public void onCreate() {
        super.onCreate();
        runningService = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Cleared before super, so forceStopService does nothing once the service is destroyed.
        runningService = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Stops the service if it is running.
     */
    public static void forceStopService() {
        LocationUpdateService service = runningService;
        if (service != null) {
            service.stopForeground(true);
            service.stopSelf();
        }
    }
}
