/*
 * Compares two ActionListVo items by actionId through compareValues, giving ascending order, and
 * equal ids compare as zero.
 */
package com.zaldadex.workout.priritix

import androidx.lifecycle.data.vo.ActionListVo

// Orders actions by their action id
class ActionIdComparator : Comparator<ActionListVo> {
    override fun compare(vo1: ActionListVo, vo2: ActionListVo): Int {
        val id1 = vo1.actionId
        val id2 = vo2.actionId
        return compareValues(id1, id2)
    }
}
