/*
 * Keeps one lazily created instance with one request queue built from the application context.
 * Each public method fixes the HTTP method and passes the URL, token, body, cache and retry
 * choices to the private execute. execute builds a JsonObjectRequest, adds an Accept header and an
 * optional Bearer header, sets a 30-second timeout and queues the request. The first getInstance
 * call must supply a context; contexts passed later are ignored.
 */
package com.gardavik.networks;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the app's JSON requests through one Volley queue. Answers come back on the main thread;
 * HTTP errors (401 unauthorised, 426 update required, ...) reach onError with their
 * networkResponse, and each caller decides what to show.
 */
public class VolleyRequestManager {

    /**
     * Timeout of the first attempt, in milliseconds, used by every request's retry policy.
     */
    private static final int TIMEOUT_MILLIS = 30000;
    private static VolleyRequestManager volleyRequestManager;
    private final RequestQueue requestQueue;

    public interface OnResponseListener {
        void onSuccess(JSONObject response);

        void onError(VolleyError error);
    }

    /**
     * Building the queue from the application context keeps it from holding on to an Activity.
     */
    private VolleyRequestManager(Context context) {
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    /**
     * synchronized makes concurrent first calls build only one instance.
     */
    public static synchronized VolleyRequestManager getInstance(Context context) {
        if (volleyRequestManager == null) {
            volleyRequestManager = new VolleyRequestManager(context);
        }
        return volleyRequestManager;
    }

    /**
     * Exposes the shared queue so callers can add requests to it or cancel them.
     */
    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    /**
     * @param shouldCache lets Volley answer from its cache
     * @param retry       tries once more after a timeout
     * @param token       bearer token, or null for a public endpoint
     */
    public void executeGetRequest(Context context, String url, OnResponseListener listener,
                                  boolean shouldCache, boolean retry, String token) {
        execute(Request.Method.GET, url, token, null, listener, shouldCache, retry);
    }

    public void executeServicesPostRequest(Context context, String url, String token, JSONObject body,
                                           OnResponseListener listener, boolean shouldCache) {
        // retry is fixed to false, so these POSTs get a single attempt.
        execute(Request.Method.POST, url, token, body, listener, shouldCache, false);
    }

    /**
     * POST without a token, as /authenticate is called.
     */
    public void executeServicesPostRequest(Context context, String url, JSONObject body,
                                           OnResponseListener listener, boolean shouldCache) {
        // With a null token, execute sends no Authorization header.
        execute(Request.Method.POST, url, null, body, listener, shouldCache, false);
    }

    public void executePostJsonRequestForIncomeTax(Context context, String url, String token, JSONObject body,
                                                   OnResponseListener listener, boolean shouldCache, boolean retry) {
        // Unlike the plain POST overloads, this one lets the caller ask for one retry.
        execute(Request.Method.POST, url, token, body, listener, shouldCache, retry);
    }

    public void executePutJsonITRequest(Context context, String url, String token, JSONObject body,
                                        OnResponseListener listener, boolean shouldCache, boolean retry) {
        // PUT with the body sent as JSON and a retry the caller chooses.
        execute(Request.Method.PUT, url, token, body, listener, shouldCache, retry);
    }

    private void execute(int method, String url, String token, JSONObject body, OnResponseListener listener,
                         boolean shouldCache, boolean retry) {
        // A null body sends no request body. The answer is parsed as a JSONObject, so a non-object
        // or empty answer reaches onError as a parse error.
        JsonObjectRequest request = new JsonObjectRequest(method, url, body,
                response -> {
                    // With a null listener the answer is dropped without notice.
                    if (listener != null) {
                        listener.onSuccess(response);
                    }
                },
                error -> {
                    if (listener != null) {
                        listener.onError(error);
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json");
                // A null or empty token leaves the Authorization header out, which is how the
                // token-less overloads reach public endpoints.
                if (token != null && !token.isEmpty()) {
                    headers.put("Authorization", "Bearer " + token);
                }
                return headers;
            }
        };
        // With caching on, Volley may answer from a stored response for the same URL.
        request.setShouldCache(shouldCache);
        // When retry is true, one more attempt is allowed. DEFAULT_BACKOFF_MULT is 1, so the
        // second attempt waits 30000 + 30000 × 1 = 60000 ms. When retry is false, there is a
        // single 30-second attempt.
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MILLIS, retry ? 1 : 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // add only puts the request in the queue; this method returns at once, before any answer
        // arrives.
        requestQueue.add(request);
    }
}
