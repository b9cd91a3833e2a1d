package app.ui.common

import android.view.View
import app.ui.base.BaseFragment

/**
 * Toolbar back click of the water plan's pages; the type picks the action. Type 8: the locked
 * page goes back in its host activity.
 */
class BackClickListener(private val fragment: BaseFragment, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Types other than 8 do nothing.
        when (type) {
            8 -> fragment._mActivity.onBackPressed()
        }
    }
}
