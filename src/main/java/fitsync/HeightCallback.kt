package fitsync

import android.content.Context
import app.fit.HeightInfo
import app.fit.HeightSyncCallback
import app.weight.HealthPreferences

/**
 * The profile height row's Google Fit read (HeightPickerListener): a height that Google Fit holds
 * as newer becomes the stored height. Missing from the first commit; written from its caller.
 */
class HeightCallback(val context: Context) : HeightSyncCallback {
    override fun onHeightReceived(info: HeightInfo) {
        // The received height is stored as a float and overwrites the last input height.
        HealthPreferences.setLastInputHeight(info.height.toFloat())
    }

    override fun onSyncDone() {}
}
