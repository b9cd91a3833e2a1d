package ixbelia.absworkout.abexercises.abs.ui.activity

import androidx.activity.d0_2
import androidx.lifecycle.helper.utils.WorkoutProgressSp
import app.base.ToolbarActivity
import app.binding.CardImagesBinding
import app.compat.AppUtils.Companion.formatDouble as formatDecimal
import app.listeners.DialogClickListener
import picker.PickerClickListener
import ixbelia.absworkout.abexercises.abs.R
import strings.StringDecoder
import theme.ThemeHelper
import app.util.ButtonClickListener
import delegate.ViewBindingDelegate as ActivityViewBinding
import window.WindowHelper

class ChooseStageActivity : ToolbarActivity() {
    companion object {
        @JvmField
        val propertyRefs: Array<kotlin.reflect.KProperty<Any>> = arrayOf()
    }


    private val binding by ActivityViewBinding { activity -> CardImagesBinding.bind(d0_2.u(activity)) }

    override fun getLayoutResId(): Int {
        return R.layout.activity_choose_stage
    }

    override fun initListeners() {
        // toolbar
        setupToolbar()
        setToolbarTitleRes(R.string.choose_stages)
    }

    override fun initData() {
        ThemeHelper.apply(this)
        WindowHelper.apply(this)

        binding.avatar.setOnClickListener(ButtonClickListener(this, 7))
        binding.thumbnail.setOnClickListener(DialogClickListener(this, 7))
        binding.cover.setOnClickListener(PickerClickListener(this, 3))

        // data
        val title = WorkoutProgressSp.f(100001)
        binding.title.text = formatProgress(title)
        val subtitle = WorkoutProgressSp.f(100002)
        binding.subtitle.text = formatProgress(subtitle)
        val caption = WorkoutProgressSp.f(100003)
        binding.caption.text = formatProgress(caption)
    }

    private fun formatProgress(progress: Double): String =
        if (progress == 100.0) {
            getString(R.string.axt_completed, StringDecoder.decode("", ""))
        } else if (progress >= 99 && progress < 100) {
            getString(R.string.axt_completed, StringDecoder.decode("", ""))
        } else {
            getString(R.string.axt_completed, "${formatDecimal(0, progress)}%")
        }

}
