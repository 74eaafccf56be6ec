package com.gardavik.facerecognition;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Face-recognition attendance (module 508). Navigation target only: its screen is not part of this
 * app, so it opens empty.
 */
public class AdvancedAttendanceFaceRecognitionActivity extends AppCompatActivity {
    public static Intent getInstance(Context context) {
        return new Intent(context, AdvancedAttendanceFaceRecognitionActivity.class);
    }
}
