package callbacks

import app.weight.HeightSaveTask
import com.zaldadex.daily.detail.weight.WeightRecordActivity

/** Once Google Fit access for the height is granted, reads the height from Google Fit. */
class FitSyncInvoker(val activity: WeightRecordActivity) : () -> Unit {
    override fun invoke() {
        // A new thread on each call, so the Google Fit read does not block the UI thread.
        Thread(HeightSaveTask(activity)).start()
    }
}
