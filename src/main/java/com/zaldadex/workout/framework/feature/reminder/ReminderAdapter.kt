/*
 * Binds each reminder to a list row: its time as zero-padded HH:MM, its switch state, and a
 * comma-separated list of repeat days, and registers clicks on the row's controls.
 */
package com.zaldadex.workout.framework.feature.reminder

import com.android.utils.reminder.ReminderItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import ixbelia.absworkout.abexercises.abs.R

class ReminderAdapter(val items: List<ReminderItem>) :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.reminder_item, items) {


    override fun convert(helper: BaseViewHolder, item: Any?) {
        val reminderItem = item as ReminderItem?
        if (reminderItem != null) {
            // Hour 7 and minute 5 give "07:05", while hour 14 and minute 30 give "14:30".
            val text: String = if (reminderItem.hour > 9) {
                "${reminderItem.hour}:"
            } else {
                "0${reminderItem.hour}:"
            } + if (reminderItem.minute > 9) {
                "${reminderItem.minute}"
            } else {
                "0${reminderItem.minute}"
            }
            helper.setText(R.id.select_time, text)
            helper.setChecked(R.id.isSelected, reminderItem.isSelected)
            //设置重复时间
            var days = ""
            // Index i of repeat picks entry i of the string array resource, so repeat must not be
            // longer than that array.
            for(i in reminderItem.repeat.indices){
                if(reminderItem.repeat[i]){
                    days += "${mContext.resources.getStringArray(2130903063)[i]}, "
                }
            }
            // Drops the trailing ", " left by the last appended day, and with no repeat days the
            // text stays empty.
            if(days.isNotEmpty()){
                days = days.substring(0, days.length-2)
            }
            helper.setText(R.id.select_day, days)
            // Taps on these four views go to the adapter's child click listener, which the owner
            // of the list sets.
            helper.addOnClickListener(R.id.isSelected)
                .addOnClickListener(R.id.select_time)
                .addOnClickListener(R.id.repeat_layout)
                .addOnClickListener(R.id.btn_delete)

        }
    }
}
