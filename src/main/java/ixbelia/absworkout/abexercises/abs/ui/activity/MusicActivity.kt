package ixbelia.absworkout.abexercises.abs.ui.activity

import app.base.ToolbarActivity
import ixbelia.absworkout.abexercises.abs.R
import kotlin.reflect.KProperty

/**
 * The music page; its close and back handlers (ActionClickListener 5, DailyClickListener 5,
 * SwitchClickListener 8) leave it through close() and exitPage().
 */
class MusicActivity : ToolbarActivity() {

    companion object {
        @JvmField
        val delegatedProperties: Array<KProperty<Any>> = arrayOf()
    }

    /**
     * The layout holds the page; initViews fills in the toolbar.
     */
    override fun getLayoutResId(): Int = R.layout.activity_music

    override fun initViews() {
        setupToolbar()
        setToolbarTitle(R.string.music_title)
    }

    /**
     * Only finishes, like exitPage; each handler calls one of the two.
     */
    fun close() {
        finish()
    }

    fun exitPage() {
        finish()
    }
}
