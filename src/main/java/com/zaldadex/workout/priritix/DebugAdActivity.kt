package com.zaldadex.workout.priritix

import android.os.Bundle
import android.widget.CheckBox
import androidx.appcompat.app.AppCompatActivity
import debug.DebugFlags
import ixbelia.absworkout.abexercises.abs.R

/**
 * The debug page's ad settings (DebugActivity, row debug_ad_set): switches for the ad and
 * logging debug flags of debug.DebugFlags, which nothing else turns on.
 */
class DebugAdActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_debug_ad)
        val adDebug = findViewById<CheckBox>(R.id.debug_ad_enabled)
        adDebug.isChecked = DebugFlags.enabled
        adDebug.setOnCheckedChangeListener { _, checked -> DebugFlags.enabled = checked }
        val logDebug = findViewById<CheckBox>(R.id.debug_ad_log_enabled)
        logDebug.isChecked = DebugFlags.logEnabled
        logDebug.setOnCheckedChangeListener { _, checked -> DebugFlags.logEnabled = checked }
    }
}
