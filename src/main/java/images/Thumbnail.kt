package images

/** A workout's picture in the history: an action named [name], or the drawable [res]. */
class Thumbnail(val name: String?, val res: Int = 0) {
    /**
     * A drawable-only thumbnail: name stays null.
     */
    constructor(res: Int) : this(null, res)
}
