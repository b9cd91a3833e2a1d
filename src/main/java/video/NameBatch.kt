package video

class NameBatch(
    val timeMillis: Long = 0L,
    val nameList: List<String> = ArrayList()
) {
    var count = 0

    var total = 0

    constructor(timeMillis: Long, nameList: List<String>, total: Int) : this(timeMillis, nameList) {
        this.total = total
    }

    val names: List<String> get() = nameList
}
