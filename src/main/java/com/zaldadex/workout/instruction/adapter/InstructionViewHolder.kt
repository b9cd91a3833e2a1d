/*
 * Row holder that owns one ActionPlayer drawing into iv_action_image.
 */
package com.zaldadex.workout.instruction.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.cylalor.workouthelper.widget.ActionPlayer
import ixbelia.absworkout.abexercises.abs.R

class InstructionViewHolder(view: View) : BaseViewHolder(view) {

    /**
     * The player is built on first access, not when the holder is constructed.
     */
    val actionPlayer: ActionPlayer by lazy { ActionPlayer(
        view.context,
        getView<ImageView>(R.id.iv_action_image),
        "InstructionViewHolder"
    ) }
}
