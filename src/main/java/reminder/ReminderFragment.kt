package reminder

import android.app.TimePickerDialog
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.ActivityFragment
import app.base.BackClickListener
import app.tts.DismissClickListener
import delegate.ViewBindingDelegate
import app.comparator.ReminderComparator
import config.ActionConfig
import dialog.AlertDialogBuilder
import reminder.ReminderHelper as ReminderManager
import app.pedometer.ReminderScheduler
import com.android.utils.reminder.ReminderItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zaldadex.workout.framework.databinding.FragmentReminderBinding
import com.zaldadex.workout.framework.feature.reminder.ReminderAdapter
import java.util.Calendar
import ixbelia.absworkout.abexercises.abs.R

class ReminderFragment : ActivityFragment(),
    BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    companion object {
        @JvmField
        val propertyDelegates: Array<kotlin.reflect.KProperty<Any>> = arrayOf()
    }

    private val binding: FragmentReminderBinding by ViewBindingDelegate { fragment: Fragment ->
        FragmentReminderBinding.bind(fragment.requireView())
    }

    private var lastClickTime: Long = 0

    override fun getLayoutResId(): Int {
        return R.layout.fragment_reminder
    }

    override fun initData() {
        binding.recyclerView.layoutManager = LinearLayoutManager(getAttachedActivity())
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener(this)
        adapter.setOnItemChildClickListener(this)
        adapter.setEmptyView(R.layout.reminder_empty_view, binding.recyclerView.parent as ViewGroup)
        binding.btnAdd.setOnClickListener {
            showTimePicker(true, ReminderItem())
        }
    }

    override fun setupToolbar() {
        super.setupToolbar()
        var icon: Drawable? = ContextCompat.getDrawable(mActivity, R.drawable.ic_toolbar_back)
        if (icon != null) {
            icon.setColorFilter(
                ContextCompat.getColor(mActivity,
                    R.color.default_toolbar_text_color), PorterDuff.Mode.SRC_IN)
        }
        if (icon != null) {
            icon.setAutoMirrored(true)
        }
        toolbar?.setNavigationIcon(icon)
        toolbar?.setNavigationOnClickListener(BackClickListener(this))
        setToolbarTitle("提醒")
    }

    private val dataList: MutableList<ReminderItem> by lazy {
        val list = ActionConfig.getReminders(getAttachedActivity(), false)
        list.sortWith(ReminderComparator())
        list
    }

    private val adapter: ReminderAdapter by lazy {
        ReminderAdapter(dataList)
    }

    fun showRepeatDialog(isNew: Boolean, item: ReminderItem) {
        val builder = AlertDialogBuilder(requireContext())
            .setTitle(R.string.repeat)
            .setMultiChoiceItems(R.array.reminder_repeat, item.repeat, RepeatChoiceListener(item))
            .setPositiveButton(R.string.ok, RepeatConfirmListener(item, this, isNew))
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }

        builder.show()
    }

    /** Keeps a reminder whose time or repeat days were set: a new one is added, switched on. */
    fun onReminderChanged(isNew: Boolean, item: ReminderItem) {
        if (isNew) {
            item.isSelected = true
            dataList.add(item)
            dataList.sortWith(ReminderComparator())
        }
        ReminderManager.saveReminders(requireContext(), dataList)
        adapter.notifyDataSetChanged()
    }

    fun showTimePicker(isNew: Boolean, reminderItem: ReminderItem) {
        val calendar: Calendar = Calendar.getInstance()
        if (!isNew) {
            try {
                calendar.timeInMillis = System.currentTimeMillis()
                calendar.set(Calendar.HOUR_OF_DAY, reminderItem.hour)
                calendar.set(Calendar.MINUTE, reminderItem.minute)
                calendar.set(Calendar.SECOND, 0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        TimePickerDialog(
            getAttachedActivity(),
            R.style.timePicker, ReminderTimeSetListener(reminderItem, this, isNew),
            calendar[Calendar.HOUR_OF_DAY],
            calendar[Calendar.MINUTE], true
        ).show()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        when (view?.id) {
            R.id.isSelected -> {
                dataList[position].isSelected = !dataList[position].isSelected

                ReminderManager.saveReminders(requireContext(), dataList)

                this.adapter.refreshNotifyItemChanged(position)

                ReminderScheduler.reschedule(requireContext())
            }

            R.id.select_time -> {

                showTimePicker(false, dataList[position])
            }

            R.id.repeat_layout -> {
                showRepeatDialog(false, dataList[position])
            }

            R.id.btn_delete -> {
                val reminderItem = dataList[position]

                val builder = AlertDialogBuilder(requireContext())
                    .setTitle(R.string.delete_all)
                    .setMessage(R.string.are_you_sure_delete)
                    .setPositiveButton(R.string.ok) { _, _ ->
                        dataList.remove(reminderItem)
                        ReminderManager.saveReminders(requireContext(), dataList)
                        this.adapter.notifyDataSetChanged()
                    }
                    .setNegativeButton(R.string.cancel, DismissClickListener())

                builder.show()
            }

        }
    }
}
