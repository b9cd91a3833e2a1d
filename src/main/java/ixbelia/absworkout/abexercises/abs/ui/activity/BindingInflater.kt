package ixbelia.absworkout.abexercises.abs.ui.activity

import android.view.View
import androidx.activity.d0_2
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.picker.NumberPickerView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zaldadex.exercisevideodownloader.ExercisePlayView
import app.binding.HeaderBinding
import app.binding.ListHeaderBinding
import strings.StringDecoder
import ixbelia.absworkout.abexercises.abs.R

class BindingInflater : (ComponentActivity) -> ListHeaderBinding {

    override operator fun invoke(activityHost: ComponentActivity): ListHeaderBinding {
        val rootView = d0_2.u(activityHost)
        val rootLayout = rootView as ConstraintLayout
        var missingId = R.id.space
        val space = d0_2.t(rootView, R.id.space) as View?
        if (space != null) {
            missingId = R.id.videoContent
            val videoContent = d0_2.t(rootView, R.id.videoContent) as View?
            if (videoContent != null) {
                // 记录当前查找的子视图 id，找不到时用于异常信息
                var missingChildId = R.id.action_video
                val actionVideo = d0_2.t(videoContent, R.id.action_video) as ExercisePlayView?
                if (actionVideo != null) {
                    missingChildId = R.id.btn_cancel
                    val btnCancel = d0_2.t(videoContent, R.id.btn_cancel) as AppCompatTextView?
                    if (btnCancel != null) {
                        missingChildId = R.id.btn_save
                        val btnSave = d0_2.t(videoContent, R.id.btn_save) as AppCompatTextView?
                        if (btnSave != null) {
                            val subPageLayout = videoContent as ConstraintLayout
                            missingChildId = R.id.speed_picker
                            val speedPicker = d0_2.t(videoContent, R.id.speed_picker) as NumberPickerView?
                            if (speedPicker != null) {
                                missingChildId = R.id.tv_sub_title
                                if (d0_2.t(videoContent, R.id.tv_sub_title) as AppCompatTextView? != null) {
                                    missingChildId = R.id.tv_title
                                    val tvTitle = d0_2.t(videoContent, R.id.tv_title) as AppCompatTextView?
                                    if (tvTitle != null) {
                                        val header = HeaderBinding(
                                            actionVideo,
                                            btnCancel,
                                            btnSave,
                                            subPageLayout,
                                            speedPicker,
                                            tvTitle
                                        )
                                        return ListHeaderBinding(rootLayout, space, header)
                                    }
                                }
                            }
                        }
                    }
                }
                val resourceName = videoContent.resources.getResourceName(missingChildId)
                throw NullPointerException(
                    StringDecoder.decode("", "") + resourceName
                )
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException(
            StringDecoder.decode("", "") + resourceName
        )
    }

}
