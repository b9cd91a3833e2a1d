/*
 * Takes the first weight point from a Google Fit read response and hands its value and start time
 * to the sync handler unchanged. Any exception, such as a wrong response type or an empty data
 * set, is caught and answered with a WeightInfo of 0.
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

class WeightReadSuccessListener(private val context: Context, onSyncHandler: WeightSyncHandler?) : OnSuccessListener<Any?> {

    private val callback = onSyncHandler

    override fun onSuccess(response: Any?) {
        try {
            // The cast throws if the response is not a DataReadResponse, and the catch below turns
            // that into the zero reply.
            val dataSet: DataSet = (response as DataReadResponse).getDataSet(DataType.TYPE_WEIGHT)
            // Index 0 throws when the data set holds no points, which also ends in the catch.
            val secValue = dataSet.dataPoints[0]
            // Despite its name, tempHeight holds the weight, read from the data type's first
            // field.
            var tempHeight = secValue.getValue(dataSet.dataType.fields[0]).asFloat()
            val secValue2 = dataSet.dataPoints[0]
            val tempTimestamp = secValue2.getStartTime(TimeUnit.MILLISECONDS)
            Log.d("GoogleFitDataManager", "get data -> weight = $tempHeight kg (${SimpleDateFormat("yyyy-MM-dd HH:mm:ss", LocaleHolder.locale).format(Date(tempTimestamp))})")
            d0_2.W(context, "Get weight from fit", "success")
            // Unlike height, the value is not converted; it stays in the kilograms that the log
            // line labels it with.
            callback?.syncWeight(WeightInfo(tempHeight, tempTimestamp))
        } catch (e: Exception) {
            e.printStackTrace()
            d0_2.W(context, "Get weight from fit", "error, ${e.message}")
            callback?.syncWeight(WeightInfo(0f))
        }
    }
}
