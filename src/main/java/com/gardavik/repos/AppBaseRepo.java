/*
 * Base for the repositories: it holds a LiveData carrying the latest request failure message, plus
 * helpers over the app-wide Volley queue. Messages are set with postValue, so setRequestFailure
 * works from any thread and observers receive the message on the main thread. The no-argument
 * cancelRequests uses the subclass's class name as the tag.
 */
package com.gardavik.repos;

import androidx.lifecycle.MutableLiveData;

import com.android.volley.VolleyError;
import com.gardavik.MyApplication;
import com.gardavik.networks.VolleyRequestManager;

/**
 * Base of the repositories: the request queue, cancelling by tag, and the last failure message.
 */
public abstract class AppBaseRepo {

    private MutableLiveData<String> requestFailureMutable = new MutableLiveData<>();

    /**
     * Replaces the LiveData, so observers of the old one get no further messages; callers should
     * take it after this runs.
     */
    public void initialiseSuper() {
        requestFailureMutable = new MutableLiveData<>();
    }

    public VolleyRequestManager volley() {
        return VolleyRequestManager.getInstance(MyApplication.appContext());
    }

    public MutableLiveData<String> getRequestFailureMutable() {
        return requestFailureMutable;
    }

    public void setRequestFailure(String message) {
        requestFailureMutable.postValue(message);
    }

    public void setRequestFailure(VolleyError error) {
        // A 401 gives "Unauthorized"; any other error, or a null one, gives the generic message.
        if (error != null && error.networkResponse != null && error.networkResponse.statusCode == 401) {
            requestFailureMutable.postValue("Unauthorized");
        } else {
            requestFailureMutable.postValue("Something went wrong!");
        }
    }

    public void cancelRequests() {
        // getClass() is the concrete subclass, so this cancels only requests tagged with, for
        // example, "com.gardavik.repos.AppRepo".
        cancelRequests(getClass().getName());
    }

    public void cancelRequests(String tag) {
        volley().getRequestQueue().cancelAll(tag);
    }

    public abstract void reset();
}
