package app.ui

import com.zaldadex.daily.detail.weight.WeightRecordActivity
import android.content.Context
import android.widget.Toast
import app.fit.HeightInfo
import app.fit.HeightSyncCallback
import strings.StringDecoder
import app.weight.HealthPreferences
import app.weight.WeightRecords
import ixbelia.absworkout.abexercises.abs.R

class WeightRecordToastCallback(activity: WeightRecordActivity) : HeightSyncCallback {

    private val context: Context = activity

    override fun onSyncDone() {
        val message: String = context.getString(R.string.abs_wb_700)
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    override fun onHeightReceived(info: HeightInfo) {
        StringDecoder.decode("", "")
        val weightRecords = WeightRecords.weightRecords

        HealthPreferences.setLastInputHeight(info.height.toFloat())

        // Toast提示
        val message: String = context.getString(R.string.abs_wb_700)
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }
}
