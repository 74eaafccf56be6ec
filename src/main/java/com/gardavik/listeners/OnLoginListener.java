package com.gardavik.listeners;

import com.android.volley.VolleyError;

public interface OnLoginListener {
    /**
     * @param delay true when the user has no primary work location yet, so login cannot go on
     * @param from  true when the login was made with the trial company token
     */
    void onLoginSuccess(boolean delay, boolean from);

    void onLoginFailed(String errorMessage);

    void onError(VolleyError volleyError);
}
