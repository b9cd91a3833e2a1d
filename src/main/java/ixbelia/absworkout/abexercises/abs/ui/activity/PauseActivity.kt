package ixbelia.absworkout.abexercises.abs.ui.activity

import android.view.View
import app.base.ToolbarActivity
import ixbelia.absworkout.abexercises.abs.R

/**
 * The pause screen over a running exercise, started for a result by the do-action page. It
 * answers the codes DoActionFragment.onActivityResult reads: 1000 skip this exercise, 1001 quit
 * the workout, 1002 resume (also on back).
 */
open class PauseActivity : ToolbarActivity() {

    /**
     * These codes must match the ones DoActionFragment.onActivityResult reads.
     */
    companion object {
        const val RESULT_SKIP = 1000
        const val RESULT_QUIT = 1001
        const val RESULT_RESUME = 1002
    }

    override fun getLayoutResId() = R.layout.activity_pause

    override fun initViews() {
        findViewById<View>(R.id.pause_btn_resume).setOnClickListener { close(RESULT_RESUME) }
        findViewById<View>(R.id.pause_btn_skip).setOnClickListener { close(RESULT_SKIP) }
        findViewById<View>(R.id.pause_btn_quit).setOnClickListener { close(RESULT_QUIT) }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back acts like the resume button.
        close(RESULT_RESUME)
    }

    fun close(resultCode: Int) {
        // The result is set before finish so that DoActionFragment receives it.
        setResult(resultCode)
        finish()
    }
}
