package com.zaldadex.workout.framework.feature.me

import app.base.ToolbarActivity
import ixbelia.absworkout.abexercises.abs.R

/**
 * The privacy policy page; its back button's handler (ClickActionListener 4) goes back.
 */
class MyPolicyActivity : ToolbarActivity() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun getLayoutResId(): Int = R.layout.activity_my_policy

    /**
     * Only the toolbar is set up in code; the page's content comes from the layout.
     */
    override fun initViews() {
        setupToolbar()
        setToolbarTitle(R.string.policy_title)
    }
}
