package com.zaldadex.workout.priritix

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import ixbelia.absworkout.abexercises.abs.R

/** The tips of the debug action screen (DebugActionDetailActivity), one text row each. */
class TipAdapter(tips: List<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_debug_tip, tips) {
    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tv_tip, item)
    }
}
