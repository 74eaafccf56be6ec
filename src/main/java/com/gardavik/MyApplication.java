package com.gardavik;

import android.app.Application;
import android.content.Context;

import com.google.firebase.FirebaseApp;

public class MyApplication extends Application {

    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Library manifests are not merged, so FirebaseInitProvider does not run: start Firebase here.
        FirebaseApp.initializeApp(this);
    }

    public static Context appContext() {
        return instance.getApplicationContext();
    }
}
