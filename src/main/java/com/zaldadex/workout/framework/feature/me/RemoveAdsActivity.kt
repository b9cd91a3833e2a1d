package com.zaldadex.workout.framework.feature.me

import android.widget.TextView
import android.widget.Toast
import app.base.ToolbarActivity
import ixbelia.absworkout.abexercises.abs.R

/**
 * Remove ads (the Me tab's row): offers the one-time purchase. Ads go only when billing reports the
 * purchase (IapRepository's success path, through RemoveAdsCallback); until then the screen answers
 * that nothing was bought.
 */
class RemoveAdsActivity : ToolbarActivity() {

    /** The purchase callback that, on success, shows the toast in this screen and closes it. */
    open class RemoveAdsCallback(@JvmField val activity: RemoveAdsActivity)

    override fun getLayoutResId(): Int = R.layout.activity_remove_ads

    override fun initViews() {
        setupToolbar()
        setToolbarTitle(R.string.me_remove_ads)
        findViewById<TextView>(R.id.removeAdBtn).setOnClickListener {
            // No billing flow is connected here yet, so nothing is bought and ads stay.
            Toast.makeText(this, R.string.remove_ads_unavailable, Toast.LENGTH_SHORT).show()
        }
    }
}
