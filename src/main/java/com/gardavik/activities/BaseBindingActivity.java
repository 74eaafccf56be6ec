/*
 * Shared base for screens that inflate their data binding themselves: a subclass calls
 * bindingCreated after inflating, then overrides only the hooks it needs. The two receivers are
 * registered in onResume and removed in onPause, so broadcast callbacks arrive only while the
 * screen is resumed. Back-icon handling and the stored-user lookup are shared by every subclass.
 */
package com.gardavik.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.gardavik.R;
import com.gardavik.models.UserModel;
import com.gardavik.utils.NetworkUtils;
import com.gardavik.utils.PreferenceUtils;

/**
 * Base of the data-binding screens. The screen inflates its binding itself, then calls
 * bindingCreated() (or the steps it needs) to build the screen: initUi, setUpToolBar,
 * initialiseListener, setUpRecycler, setData. While the screen is in front it hears about
 * connectivity and GPS changes through onNetworkBroadcast and onGpsBroadcast.
 */
public abstract class BaseBindingActivity extends AppCompatActivity implements View.OnClickListener {

    public static final String TAG = BaseBindingActivity.class.getSimpleName();

    /**
     * Turns each connectivity broadcast into a connected flag through NetworkUtils.isConnected
     * rather than reading the intent's extras.
     */
    @SuppressWarnings("deprecation")
    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onNetworkBroadcast(NetworkUtils.isConnected(context));
        }
    };

    private final BroadcastReceiver gpsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // A missing LocationManager counts as GPS off, so subclasses get false instead of a
            // crash.
            onGpsBroadcast(locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER));
        }
    };

    /**
     * Must run after the binding's views exist, because initUi looks them up.
     */
    public void bindingCreated() {
        initUi();
        setUpToolBar();
        initialiseListener();
        setUpRecycler();
        setData();
    }

    public abstract void initUi();

    public abstract void setUpToolBar();

    public abstract void initialiseListener();

    public void setUpRecycler() {
    }

    public void setData() {
    }

    /**
     * Reads the user from preferences on every call; nothing is cached here.
     */
    public UserModel getUserModel() {
        return PreferenceUtils.getUserModel(this);
    }

    public void onNetworkBroadcast(boolean isNetworkAvailable) {
    }

    public void onGpsBroadcast(boolean isGpsOn) {
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onResume() {
        super.onResume();
        // Both receivers are registered together here and removed together in onPause;
        // unregistering a receiver that was never registered throws IllegalArgumentException, so
        // the two calls must stay paired.
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        registerReceiver(gpsReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
    }

    @Override
    protected void onPause() {
        // Unregistering before super.onPause stops broadcasts from reaching a pausing screen.
        unregisterReceiver(networkReceiver);
        unregisterReceiver(gpsReceiver);
        super.onPause();
    }

    @Override
    public void onClick(View view) {
        // Clicks on any other view are ignored, so a subclass that handles more views must
        // override onClick.
        if (view != null && view.getId() == R.id.iv_toolbar_back_icon) {
            onBackPressed();
        }
    }
}
