/*
 * Shows the daily cards in a drag-to-reorder list and saves the new order, plus a per-card status
 * map, back to DailySp. Working copies of the list and map go to DailyNewCardAdapter, which
 * reports edits through OrderChangeListener. updateSaveButtonVisibility then compares them with
 * separately loaded originals to show or hide the save bar. Saving, or confirming the back-press
 * dialog, stores a fresh DailyCardConfig, reports the order and finishes with RESULT_OK. initData
 * must run before onDestroy, since both lateinit fields are set there.
 */
package android.app.dly

import adapter.DailyNewCardAdapter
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

open class DailyNewSettingActivity : ToolbarActivity(), DailyNewCardAdapter.OrderChangeListener {
    /**
     * This is the working list handed to the adapter. A stored [1,2,3] becomes [4,5,1,2,3], since
     * 5 is inserted at index 0 first and 4 then goes in front of it.
     */
    private val lazyConfigList by lazy {
        val config = DailySp.config
        // A list without card 4 gets cards 4 and 5 put at the top
        (config?.configList ?: DailyCardConfig.defaultConfigList()).apply {
            if (!contains(4)) {
                add(0, 5)
                add(0, 4)
            }
        }
    }
    private val lazyCardStatusMap by lazy {
        DailySp.config?.cardStatusMap ?: DailyCardConfig.defaultCardStatusMap()
    }
    private val lazyAdapter by lazy { DailyNewCardAdapter(lazyConfigList, lazyCardStatusMap, this) }

    /**
     * This is loaded again with the same insertion, so an untouched working list prints the same
     * as this one and the save bar stays hidden.
     */
    private val lazyOriginalConfigList by lazy {
        (DailySp.config?.configList ?: DailyCardConfig.defaultConfigList()).apply {
            if (!contains(4)) {
                add(0, 5)
                add(0, 4)
            }
        }
    }
    private val lazyOriginalCardStatusMap by lazy {
        DailySp.config?.cardStatusMap ?: DailyCardConfig.defaultCardStatusMap()
    }

    private val mRecyclerView by lazy { findViewById<RecyclerView>(R.id.mRecyclerView) }
    private val btnSave by lazy { findViewById<View>(R.id.btnSave) }
    private val btnLayout by lazy { findViewById<View>(R.id.btnLayout) }
    private lateinit var mRecyclerViewDragDropManager: RecyclerViewDragDropManager
    private lateinit var wrappedAdapter: RecyclerView.Adapter<*>

    final override fun getLayoutResId(): Int = R.layout.activity_daily_setting

    final override fun initData() {
        d0_2.W(this, "count_sequence_show", "")

        mRecyclerViewDragDropManager = RecyclerViewDragDropManager()
        // The nullable cast lets a missing drawable pass as null instead of failing.
        mRecyclerViewDragDropManager.setDraggingItemShadowDrawable(ContextCompat.getDrawable(this, R.drawable.material_shadow_z3) as NinePatchDrawable?)
        // The RecyclerView gets the wrapped adapter rather than lazyAdapter, so the drag manager
        // sits between the list and the card adapter. The wrapper is kept so onDestroy can release
        // it.
        wrappedAdapter = mRecyclerViewDragDropManager.createWrappedAdapter(lazyAdapter)
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = wrappedAdapter
        mRecyclerView.itemAnimator = DraggableItemAnimator()
        mRecyclerViewDragDropManager.attachRecyclerView(mRecyclerView)

        btnSave.setOnClickListener {
            saveSettings()
        }
    }

    final override fun initListeners() {
        setupToolbar()
        setToolbarTitleRes(R.string.sequence)
    }

    final override fun updateSaveButtonVisibility() {
        // This compares by toString, so order counts: [4,5,1,2,3] against [5,4,1,2,3] shows the
        // save bar, and moving the card back hides it again.
        if (lazyConfigList.toString() != lazyOriginalConfigList.toString() || lazyCardStatusMap.toString() != lazyOriginalCardStatusMap.toString()) {
            btnLayout.visibility = View.VISIBLE
        } else {
            btnLayout.visibility = View.GONE
        }
    }

    final override fun onBackPressed() {
        // A visible save bar means there are unsaved edits. Save stores them and finishes, while
        // Cancel leaves without storing.
        if (btnLayout.visibility == View.VISIBLE) {
            AlertDialogBuilder(this)
                .setMessage(getString(R.string.save_reminder))
                .setPositiveButton(R.string.save) { _, _ ->
                    saveSettings()
                }
                .setNegativeButton(R.string.cancel) { _, _ ->
                    super.onBackPressed()
                }
                .show()
        } else {
            super.onBackPressed()
        }
    }

    fun saveSettings() {
        // The working collections are copied into a new config rather than stored themselves.
        val config = DailyCardConfig().apply {
            configList.clear()
            configList.addAll(lazyConfigList)
            cardStatusMap.clear()
            cardStatusMap.putAll(lazyCardStatusMap)
        }
        DailySp.config = config

        var trackValue = ""
        // Each known card adds one dotted code, so [4,5,1,2,3] gives st.wa.we.wo.cl. and other ids
        // add nothing.
        lazyConfigList.forEach {
            trackValue += when (it) {
                1 -> "we."
                2 -> "wo."
                3 -> "cl."
                4 -> "st."
                5 -> "wa."
                else -> ""
            }
        }
        d0_2.W(this, "count_sequence_save", trackValue)

        setResult(Activity.RESULT_OK)
        finish()
    }

    final override fun onDestroy() {
        super.onDestroy()
        mRecyclerViewDragDropManager.release()
        WrapperAdapterUtils.releaseAll(wrappedAdapter)
    }
}
