package video

class NameBatch(
    val timeMillis: Long = 0L,
    val nameList: List<String> = ArrayList()
) {
    var count = 0

    var total = 0
}
