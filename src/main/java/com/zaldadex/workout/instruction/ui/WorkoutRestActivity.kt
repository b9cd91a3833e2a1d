/*
 * Shows a rest-day screen whose button closes it, titles the toolbar with the rest-day string, and
 * pads the toolbar rather than the content for the status bar.
 */
package com.zaldadex.workout.instruction.ui

import android.view.View
import kotterknife.bindView
import ixbelia.absworkout.abexercises.abs.R
import statusbar.addStatusBarPadding

class WorkoutRestActivity : BaseInstructionActivity() {

    private val finishedBtn: View by bindView(R.id.btn_finished)

    override fun getLayoutId(): Int {
        return R.layout.activity_workout_rest
    }

    override fun initViews() {
        finishedBtn.setOnClickListener { finish() }
    }

    override fun initToolbar() {
        super.initToolbar()

        supportActionBar?.title = getString(R.string.rest_day)
    }

    override fun applyStatusBarPadding() {
        toolbar.addStatusBarPadding()
    }
}
