package com.gardavik.constants;

/**
 * App-wide values. The non-final fields are shared state that screens and repos write while the
 * app runs (company token of the session, offline-sync flags, the last attendance durations).
 */
public final class Constants {

    private Constants() {
    }

    /** Company token of this build; "" lets the user type a company code on the login screen. */
    public static String COMPANY_TOKEN = "";

    public static int workingType = 0;

    public static int SYNCING_COUNTER = 0;
    public static boolean isSyncing = false;
    /** Volley tag of the offline-attendance sync requests. */
    public static final String SYNCING_TAG = "SYNCING_TAG";

    public static final String SINGLE_USER_IMAGE_FILE = "single_user_face.jpg";
    public static final String BULK_IMAGE_FILE = "bulk_user_faces.zip";
    /** Preference key of the face-recognition file version. */
    public static final String FACE_FILE_VERSION = "FACE_FILE_VERSION";

    public static String lastCheckInTime = "";
    public static String minHalfDayDuration = "";
    public static String minFullDayDuration = "";
    public static String lastCheckOutDuration = "";

    public static boolean isExpenseUpdated = false;

    public static final class Broadcast {
        private Broadcast() {
        }

        public static final String USER_LOCATION_CHANGE = "com.gardavik.broadcast.USER_LOCATION_CHANGE";
    }

    /** Approval states of OD and task requests, with the ids the server uses. */
    public enum TaskState {
        PENDING(1),
        Partially_approved(2),
        APPROVED(3),
        REJECTED(4);

        public final int id;

        TaskState(int id) {
            this.id = id;
        }
    }
}
