package math

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * BigDecimal(double) takes the exact binary value, so 2.675 rounded to 2 decimals gives 2.67, not
 * 2.68.
 */
object MathUtils {
    /** value rounded half-up to the given number of decimals. */
    @JvmStatic
    fun round(decimals: Int, value: Float): Float =
        BigDecimal(value.toDouble()).setScale(decimals, RoundingMode.HALF_UP).toFloat()

    /** value rounded half-up to the given number of decimals. */
    @JvmStatic
    fun round(value: Double, decimals: Int): Double =
        BigDecimal(value).setScale(decimals, RoundingMode.HALF_UP).toDouble()
}
