/*
 * Takes the first height point from a Google Fit read response, converts it from metres to whole
 * centimetres and hands it with its start time to the sync handler. Any exception while doing so,
 * including an empty data set, is caught and answered with a HeightInfo of 0.
 */
package app.fit

import android.content.Context
import android.util.Log
import androidx.activity.d0_2
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.result.DataReadResponse
import com.google.android.gms.tasks.OnSuccessListener
import app.language.LocaleHolder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

class HeightReadSuccessListener(private val context: Context, onSyncHandler: HeightSyncHandler?) : OnSuccessListener<Any?> {

    private val callback = onSyncHandler

    override fun onSuccess(response: Any?) {
        try {
            // The cast throws if the response is not a DataReadResponse, and the catch below turns
            // that into the zero reply.
            val dataSet: DataSet = (response as DataReadResponse).getDataSet(DataType.TYPE_HEIGHT)
            // Index 0 throws when the data set holds no points, which also ends in the catch.
            val secValue = dataSet.dataPoints[0]
            var tempHeight = secValue.getValue(dataSet.dataType.fields[0]).asFloat()
            val secValue2 = dataSet.dataPoints[0]
            val tempTimestamp = secValue2.getStartTime(TimeUnit.MILLISECONDS)
            Log.d("GoogleFitDataManager", "get data -> height = $tempHeight m (${SimpleDateFormat("yyyy-MM-dd HH:mm:ss", LocaleHolder.locale).format(Date(tempTimestamp))})")
            d0_2.W(context, "Get height from fit", "success")
            // Fit keeps height in metres: 1.755 m times 100 is about 175.5, and toInt() truncates
            // it to 175 cm.
            callback?.syncHeight(HeightInfo((tempHeight * 100).toInt(), tempTimestamp))
        } catch (e: Exception) {
            e.printStackTrace()
            d0_2.W(context, "Get height from fit", "error, ${e.message}")
            callback?.syncHeight(HeightInfo(0))
        }
    }
}
