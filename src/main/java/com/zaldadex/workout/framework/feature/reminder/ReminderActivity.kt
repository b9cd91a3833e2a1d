/*
 * Hosts the reminder screen by inflating activity_reminder and placing a ReminderFragment in its
 * container, while listener setup is handed to an outside helper.
 */
package com.zaldadex.workout.framework.feature.reminder

import app.base.NavBackActivity
import androidx.activity.d0_2
import androidx.fragment.app.FragmentTransaction
import prepare.ActivityPreparer
import reminder.ReminderFragment
import setup.ActivitySetup
import ixbelia.absworkout.abexercises.abs.R

class ReminderActivity : NavBackActivity() {
    override fun getLayoutResId(): Int {
        return R.layout.activity_reminder
    }

    /**
     * Places a ReminderFragment in R.id.container unless one is already there; the container holds all of this screen's
     * content.
     */
    override fun initData() {
        // Setup and preparation run on every initData call, whether or not a fragment gets added
        // below.
        ActivitySetup.setUp(this)
        ActivityPreparer.prepare(this)
        val supportFragmentManager = supportFragmentManager
        if (supportFragmentManager.findFragmentById(R.id.container) == null) {
            val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.container, ReminderFragment(), null)
            // commit() schedules the add instead of running it at once, so the fragment cannot be
            // found directly after this line.
            transaction.commit()
        }
    }

    override fun initListeners() {
        d0_2.m0(this)
    }
}
