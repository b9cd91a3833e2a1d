package support.util

object UnitResult {
    override fun toString(): String = "kotlin.Unit"
}
