package app.ui

import android.app.Activity
import android.content.Context
import android.widget.Toast
import app.fit.WeightInfo
import app.fit.WeightSyncCallback
import strings.StringDecoder
import app.weight.WeightRecords
import ixbelia.absworkout.abexercises.abs.R

class ActivityToastCallback(activity: Activity) : WeightSyncCallback {
    private val context: Context = activity

    override fun onSyncDone() {
        val message = context.getString(R.string.abs_wb_700)
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    override fun onWeightReceived(info: WeightInfo) {
        StringDecoder.decode("", "")
        val records = WeightRecords.weightRecords
        // 体重记录处理
        WeightRecords.recordDailyWeight(info)

        // Toast提示
        val message = context.getString(R.string.abs_wb_700)
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }
}
