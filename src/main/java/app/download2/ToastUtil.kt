package app.download2

import android.widget.Toast
import config.ActionConfig

/** Debug toasts of the download code (IndependentDownloadHandler); the tag names the download. */
object ToastUtil {
    @JvmStatic
    fun showToast(tag: String, message: String) {
        Toast.makeText(ActionConfig.getContext(), message, Toast.LENGTH_SHORT).show()
    }
}
