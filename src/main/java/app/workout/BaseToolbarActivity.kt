/*
 * Base activity for screens with a toolbar, a collapsing header and a RecyclerView. The final
 * onCreate fixes the order: register on the EventBus, set the layout from getLayoutId, run
 * setupToolbar, then the onInitViews and onInitData hooks. Subclasses customise the screen only
 * through these hooks. Views are bound by id through bindView, so they are valid only after
 * setContentView. attachBaseContext wraps every base context with ActionConfig.wrapContext, and
 * onDestroy unregisters from the EventBus.
 */
package app.workout

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.d0_2
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import app.compat.AppUtils.Companion.bindView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import config.ActionConfig
import events.AppEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ixbelia.absworkout.abexercises.abs.R

abstract class BaseToolbarActivity : AppCompatActivity() {

    /**
     * Layout resource passed to setContentView in onCreate before any hook runs, so the ids bound
     * below must resolve against it.
     */
    abstract fun getLayoutId(): Int

    val mRecyclerView: RecyclerView by bindView(R.id.recycler_view)
    val toolbar: Toolbar by bindView(R.id.toolbar)
    /**
     * Nullable because findViewById returns null when the layout has no such stub; the safe calls
     * in setupToolbar then skip inflation.
     */
    val toolbarStub by lazy { findViewById<ViewStub?>(R.id.toolbar_stub) }
    val collapsingToolbarLayout: CollapsingToolbarLayout by bindView(R.id.collapsing_toolbar)
    private val coordinatorLayout: CoordinatorLayout by bindView(R.id.coordinator_layout)
    val appBarLayout: AppBarLayout by bindView(R.id.app_bar_layout)
    val headerCover: ImageView by bindView(R.id.header_cover_iv)
    val headerIcon: ImageView by bindView(R.id.header_title_right_icon)
    val headerTitle: TextView by bindView(R.id.header_title_name_tv)
    val headerContent: TextView by bindView(R.id.header_content_tv)
    val backIvPlaceHolder: ImageView by bindView(R.id.back_iv_place_holder)
    /**
     * The four getters below are aliases that return the same bound instances as the fields they
     * read.
     */
    val recyclerView2: RecyclerView get() = mRecyclerView
    val collapsingToolbar: CollapsingToolbarLayout get() = collapsingToolbarLayout
    val backIconPlaceholder: ImageView get() = backIvPlaceHolder
    val headerTitle2: TextView get() = headerTitle

    open fun onInitViews() {}

    open fun setupToolbar() {
        // The resource must be set before inflate, and inflation happens before the toolbar is
        // used on the next lines.
        toolbarStub?.setLayoutResource(R.layout.layout_light_toolbar)
        toolbarStub?.inflate()
        setSupportActionBar(toolbar)
        supportActionBar?.title = ""
        // The up arrow delivers android.R.id.home, which onOptionsItemSelected turns into
        // onBackPressed.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Add top margin to avoid StatusBar overlay
        d0_2.m0(this)
        adjustToolbarMargin()
    }

    open fun onInitData() {}

    /**
     * Wrapping happens before super, so the resources and configuration the activity reads come
     * from the wrapped context.
     */
    public final override fun attachBaseContext(newBase: Context) {
        val newContext = ActionConfig.wrapContext(newBase)
        super.attachBaseContext(newContext)
    }

    public final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus throws on register when a class has no @Subscribe method, which
        // onEventMainThread supplies; onDestroy undoes this registration.
        EventBus.getDefault().register(this)
        setContentView(getLayoutId())
        setupToolbar()
        onInitViews()
        onInitData()
    }

    public final override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Receives each AppEvent on the main thread and does nothing with it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: AppEvent) {
    }

    /**
     * Home consumes the event by returning true; every other item falls through to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    open fun adjustToolbarMargin() {
        // The cast requires the toolbar's parent to give it FrameLayout.LayoutParams, otherwise it
        // throws ClassCastException.
        val params = toolbar.layoutParams as FrameLayout.LayoutParams
        val statusHeight = d0_2.A(this)
        // Replaces all four margins, e.g. a height of 72 px gives margins (0, 72, 0, 0).
        params.setMargins(0, statusHeight, 0, 0)
        toolbar.layoutParams = params
    }
}
