package com.zaldadex.workout.framework.feature.me

import android.content.Context
import android.view.View
import base.RowModel
import base.RowView

/**
 * Shows a [WorkoutSettingItem]: the row takes the item's id and passes its clicks on.
 */
class WorkoutSettingItemView(context: Context) : RowView(context), View.OnClickListener {

    /**
     * No layout is inflated; the row draws through prepareRow.
     */
    override fun inflateLayout() {
    }

    override fun bind(model: RowModel) {
        this.model = model
        // prepareRow runs after the model is assigned, because it reads it.
        prepareRow()
        setOnClickListener(this)
    }

    override fun onClick(view: View) {
        // The row reports the item's id, not its position.
        listener?.onItemClick(model.id)
    }
}
