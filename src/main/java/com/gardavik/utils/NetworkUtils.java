/*
 * Reports connectivity from the active network's NetworkInfo, both as a yes/no check and as a code
 * that tells Wi-Fi from other connections. Both public methods share activeNetwork, which gives
 * null when the ConnectivityManager or the active network is missing, and they treat null as not
 * connected.
 */
package com.gardavik.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {

    public static final int TYPE_NOT_CONNECTED = 0;
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_MOBILE = 2;

    private NetworkUtils() {
    }

    @SuppressWarnings("deprecation")
    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
    }

    @SuppressWarnings("deprecation")
    public static boolean isConnected(Context context) {
        NetworkInfo networkInfo = activeNetwork(context);
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * One of TYPE_WIFI, TYPE_MOBILE or TYPE_NOT_CONNECTED.
     */
    @SuppressWarnings("deprecation")
    public static int getConnectivityStatusString(Context context) {
        NetworkInfo networkInfo = activeNetwork(context);
        if (networkInfo == null || !networkInfo.isConnected()) {
            return TYPE_NOT_CONNECTED;
        }
        // Any connected type other than Wi-Fi, Ethernet for example, is reported as TYPE_MOBILE.
        return networkInfo.getType() == ConnectivityManager.TYPE_WIFI ? TYPE_WIFI : TYPE_MOBILE;
    }
}
