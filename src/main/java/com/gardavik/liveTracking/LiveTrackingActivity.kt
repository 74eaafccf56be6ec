/*
 * Shows a single line of text naming the outdoor-duty request passed in the intent.
 */
package com.gardavik.liveTracking

import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.gardavik.models.hr.ODRequestModel

/** The live tracking of an outdoor duty (extra "ODRequestModel"). */
class LiveTrackingActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is null when the extra is missing. The text then reads "Live tracking: null",
        // because a Kotlin string template prints null as null.
        val odRequestModel = intent.getParcelableExtra<ODRequestModel>("ODRequestModel")
        setContentView(TextView(this).apply { text = "Live tracking: ${odRequestModel?.name}" })
    }
}
