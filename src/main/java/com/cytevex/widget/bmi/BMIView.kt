/*
 * Keeps the raw value in bmiValue and shows it as text.
 */
package com.cytevex.widget.bmi

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.math.BigDecimal
import java.math.RoundingMode

/** Shows a BMI value to one decimal. */
class BMIView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    var bmiValue = 0f

    fun setBMIValue(value: Float) {
        bmiValue = value
        // The value is rounded half up to one decimal and always shows that decimal: 22.46f gives
        // "22.5" and 21f gives "21.0".
        text = BigDecimal(value.toDouble()).setScale(1, RoundingMode.HALF_UP).toPlainString()
    }
}
