package com.gardavik.tasks;

import com.gardavik.utils.LogUtils;
import com.gardavik.utils.PreferenceUtils;

/**
 * Background syncing of data kept on the device until the server has it.
 */
public final class SyncTask {

    private SyncTask() {
    }

    /**
     * Diesel slips and their files. They are entered on the store server, so this device holds
     * none of them: a run only marks itself running and ends.
     */
    public static final class Diesel {

        private static final String TAG = Diesel.class.getName();
        private static boolean syncing = false;

        private Diesel() {
        }

        public static synchronized boolean isSyncing() {
            return syncing;
        }

        /**
         * A run still marked running while the server tanker has stock left is stale.
         */
        public static synchronized boolean shouldResetSyncStates() {
            return syncing && PreferenceUtils.shouldRetryDieselSync();
        }

        public static synchronized void resetSyncStates() {
            syncing = false;
        }

        public static void startSyncingSlips() {
            run("slips");
        }

        public static void startSyncingFiles() {
            run("files");
        }

        private static synchronized void run(String what) {
            syncing = true;
            LogUtils.i(TAG, "no diesel " + what + " are kept on this device");
            syncing = false;
        }
    }
}
