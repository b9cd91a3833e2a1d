package app.download

/**
 * The body-fat ranges of the guide's nine figures (img_bodyfat_04 .. img_bodyfat_44), in page order.
 */
object ProgressRanges {
    /**
     * Nine entries, one per pager page; each index matches its figure's page.
     */
    private val ranges = listOf("3-4%", "5-9%", "10-14%", "15-19%", "20-24%", "25-29%", "30-34%", "35-39%", "40%+")

    @JvmStatic
    fun getRanges(): List<String> = ranges
}
