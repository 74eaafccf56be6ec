package com.gardavik.networks;

/**
 * Holder for plain HTTP transfers; every JSON call of the app goes through VolleyRequestManager.
 */
public class HttpRequestManager {

    private static HttpRequestManager httpRequestManager;

    private HttpRequestManager() {
    }

    public static synchronized HttpRequestManager getInstance() {
        if (httpRequestManager == null) {
            httpRequestManager = new HttpRequestManager();
        }
        return httpRequestManager;
    }
}
