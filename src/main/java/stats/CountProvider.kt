package stats

fun interface CountProvider {
    fun getCount(): Int
}
