package support.util

import java.io.Serializable

data class ExtraPair<out A, out B>(
    val first: A,
    val second: B
) : Serializable {
    override fun toString(): String = "($first, $second)"
}
