package listener

import androidx.appcompat.widget.picker.NumberPickerView
import ixbelia.absworkout.abexercises.abs.ui.activity.VideoSpeedActivity

/** Takes the speed picked on the wheel and plays the video at it. */
class AppConfig(private val activity: VideoSpeedActivity, private val speeds: FloatArray) :
    NumberPickerView.OnValueChangeListener {

    override fun onValueChange(picker: NumberPickerView, oldVal: Int, newVal: Int) {
        // newVal indexes speeds, so the wheel's range must match the array's length.
        activity.speed = speeds[newVal]
        // The new speed applies to the playing video at once.
        activity.binding.header.actionVideo.setPlaySpeed(activity.speed)
    }
}
