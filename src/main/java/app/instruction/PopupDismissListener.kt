package app.instruction

import android.content.Intent
import dialogs.ConfirmDialog
import androidx.appcompat.app.AlertDialog
import ixbelia.absworkout.abexercises.abs.R
import ixbelia.absworkout.abexercises.abs.ui.activity.VideoDownloadActivity
import strings.StringDecoder

class PopupDismissListener(private val trainingFragment: WorkoutActivity) : ConfirmDialog.Listener {
    override fun startVideoDownload(modelId: Long) {
        trainingFragment.requireActivity().run {
            val intent = Intent(this, VideoDownloadActivity::class.java)
            intent.putExtra(StringDecoder.decode("", ""), modelId)
            startActivityForResult(intent, 1133)
            overridePendingTransition(0, 0)
        }
    }

    override fun showResetDialog() {
        try {
            AlertDialog.Builder(trainingFragment.requireActivity()).run {
                setView(R.layout.dialog_reset_progress)
                setPositiveButton(trainingFragment.getString(R.string.reset), ResetProgressClickListener(trainingFragment))
                setNegativeButton(trainingFragment.getString(R.string.x_cancel), null)
                show().run {
                    window?.setBackgroundDrawableResource(R.drawable.bg_btn_white_r_12)
                    window?.attributes?.apply {
                        width = trainingFragment.resources.getDimension(R.dimen.dp_300).toInt()
                    }?.let {
                        window?.attributes = it
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
