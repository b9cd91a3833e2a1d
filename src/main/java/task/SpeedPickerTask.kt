package task

import ixbelia.absworkout.abexercises.abs.ui.activity.VideoSpeedActivity

/** Fills the speed wheel with the speeds (type 3) and turns it to the activity's current speed. */
class SpeedPickerTask(private val type: Int, private val speeds: FloatArray, private val activity: VideoSpeedActivity) :
    Runnable {

    override fun run() {
        val picker = activity.binding.header.speedPicker
        picker.refreshByNewDisplayedValues(Array(speeds.size) { "${speeds[it]}x" })
        // Floats are compared exactly. An unlisted speed falls back to 1.0x, and with no 1.0 in
        // the list either, the value becomes -1.
        picker.value = speeds.indexOfFirst { it == activity.speed }.takeIf { it >= 0 } ?: speeds.indexOfFirst { it == 1.0f }
    }
}
