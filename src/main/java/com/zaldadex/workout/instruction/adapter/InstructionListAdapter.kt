/*
 * Binds explore items to list rows. Each row shows the name, an optional tag, a duration in
 * minutes with an optional subtitle, and an icon with an optional gradient.
 */
package com.zaldadex.workout.instruction.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cylalor.explore.view.IconView
import explore.ExploreItem
import ixbelia.absworkout.abexercises.abs.R

class InstructionListAdapter(data: List<ExploreItem?>?) :
    BaseQuickAdapter<ExploreItem, BaseViewHolder>(
        R.layout.item_workoutlist_content,
        data
    ) {
    override fun convert(helper: BaseViewHolder, item: ExploreItem?) {
        if (item == null) {
            return
        }

        helper.setText(R.id.name_tv, item.name)

        // A null tag hides the tag view, so a recycled row does not show an earlier item's tag.
        if (item.tag == null) {
            helper.setVisible(R.id.explore_tag, false)
        } else {
            helper.setVisible(R.id.explore_tag, true)
            helper.setText(R.id.explore_tag, item.tag.getText(mContext))
        }

        // The time is treated as seconds and truncated to whole minutes: 150 gives 2, 59 gives 0,
        // and zero or negative values stay 0.
        val second: Int = item.time
        var min = 0
        if (second > 0) {
            min = second / 60
        }
        helper.setText(
            R.id.content_tv,
            if (TextUtils.isEmpty(item.subtitle)) {
                this.mContext.getString(R.string.x_mins, min.toString())
            } else {
                this.mContext.getString(
                    R.string.x_mins,
                    min.toString()
                ) + " • " + item.subtitle
            }
        )
        val iconView = helper.getView<IconView>(R.id.icon_iv)
        iconView.setImage(item.icon)
        val gradientColors: IntArray? = item.gradient
        if (gradientColors != null) {
            iconView.setGradient(gradientColors)
        }
    }

}
