/*
 * Shows the same drag-to-reorder screen for the daily cards, but covers only their order, with no
 * status map and no insertion of cards 4 and 5. A working list from DailySp, or the default order,
 * goes to DailyCardAdapter. Each change reported through OrderChangeListener toggles the save bar
 * by comparing that list with a second, separately loaded copy. Saving writes a new
 * DailyCardConfig, reports the order and finishes with RESULT_OK.
 */
package android.app.dly

import adapter.DailyCardAdapter
import android.app.Activity
import android.app.dly.data.DailySp
import android.app.dly.model.DailyCardConfig
import android.graphics.drawable.NinePatchDrawable
import android.view.View
import androidx.activity.d0_2
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.ToolbarActivity
import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils
import dialog.AlertDialogBuilder
import ixbelia.absworkout.abexercises.abs.R

class DailySettingActivity : ToolbarActivity(), DailyCardAdapter.OrderChangeListener {
    /**
     * This is kept as a Lazy object rather than a delegate, so every read goes through value. The
     * first read, in initData, builds the list handed to the adapter.
     */
    private val lazyConfigList = lazy {
        val config = DailySp.config
        config?.configList ?: DailyCardConfig.defaultOrderList()
    }
    private val lazyAdapter = lazy { DailyCardAdapter(lazyConfigList.value, this) }
    /**
     * This is loaded separately as the baseline for updateSaveButtonVisibility.
     */
    private val lazyOriginalConfigList = lazy {
        val config = DailySp.config
        config?.configList ?: DailyCardConfig.defaultOrderList()
    }

    private val mRecyclerView by lazy { findViewById<RecyclerView>(R.id.mRecyclerView) }
    private val btnSave by lazy { findViewById<View>(R.id.btnSave) }
    private val btnLayout by lazy { findViewById<View>(R.id.btnLayout) }
    private lateinit var mRecyclerViewDragDropManager: RecyclerViewDragDropManager
    private lateinit var wrappedAdapter: RecyclerView.Adapter<*>

    override fun getLayoutResId(): Int = R.layout.activity_daily_setting

    override fun initData() {
        d0_2.W(this, "count_sequence_show", "")

        // Setup runs in this order: wrap the adapter, give the list its layout manager, wrapped
        // adapter and animator, then attach the drag manager. onDestroy releases both lateinit
        // fields, so this must run first.
        mRecyclerViewDragDropManager = RecyclerViewDragDropManager()
        mRecyclerViewDragDropManager.setDraggingItemShadowDrawable(ContextCompat.getDrawable(this, R.drawable.material_shadow_z3) as NinePatchDrawable?)
        wrappedAdapter = mRecyclerViewDragDropManager.createWrappedAdapter(lazyAdapter.value)
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = wrappedAdapter
        mRecyclerView.itemAnimator = DraggableItemAnimator()
        mRecyclerViewDragDropManager.attachRecyclerView(mRecyclerView)

        btnSave.setOnClickListener {
            saveSettings()
        }
    }

    fun saveSettings() {
        val config = DailyCardConfig().apply {
            configList.clear()
            configList.addAll(lazyConfigList.value)
        }
        DailySp.config = config

        var trackValue = ""
        // Only ids 1 to 3 have codes here, so [3,1,2] gives cl.we.wo. and any other id adds
        // nothing.
        lazyConfigList.value.forEach {
            trackValue += when (it) {
                1 -> "we."
                2 -> "wo."
                3 -> "cl."
                else -> ""
            }
        }
        d0_2.W(this, "count_sequence_save", trackValue)

        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun initListeners() {
        setupToolbar()
        setToolbarTitleRes(R.string.sequence)
    }

    override fun updateSaveButtonVisibility() {
        // String comparison makes the bar follow order alone: [1,2,3] against [2,1,3] shows it,
        // and dragging back to [1,2,3] hides it.
        if (lazyConfigList.value.toString() != lazyOriginalConfigList.value.toString()) {
            btnLayout.visibility = View.VISIBLE
        } else {
            btnLayout.visibility = View.GONE
        }
    }

    override fun onBackPressed() {
        // With unsaved order changes, leaving asks first. Save stores the order and finishes,
        // while Cancel goes back without storing.
        if (btnLayout.visibility == View.VISIBLE) {
            AlertDialogBuilder(this)
                .setMessage(getString(R.string.save_reminder))
                .setPositiveButton(R.string.save) { _, _ -> saveSettings() }
                .setNegativeButton(R.string.cancel) { _, _ -> super.onBackPressed() }
                .show()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mRecyclerViewDragDropManager.release()
        WrapperAdapterUtils.releaseAll(wrappedAdapter)
    }
}
