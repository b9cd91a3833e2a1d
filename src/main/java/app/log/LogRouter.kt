/*
 * Fans log calls out to a replaceable set of LogTree sinks. BroadcastTree, held in broadcaster,
 * forwards each call to every tree in the current trees array, and its short helpers map onto
 * those calls. The trees array is volatile and is replaced as a whole, and each loop walks the
 * array it read when it started.
 */
package app.log

object LogRouter {
    @JvmField
    val broadcaster = BroadcastTree()

    init {
        ArrayList<LogTree>()
    }

    @Volatile
    @JvmField
    var trees: Array<LogTree> = arrayOf()

    class BroadcastTree : LogTree() {
        override fun log(msg: String?, vararg args: Any?) {
            for (tree in LogRouter.trees) {
                tree.log(msg, *args)
            }
        }

        override fun logThrowable(t: Throwable?) {
            for (tree in LogRouter.trees) {
                tree.logThrowable(t)
            }
        }

        override fun warn(msg: String?, vararg args: Any?) {
            for (tree in LogRouter.trees) {
                tree.warn(msg, *args)
            }
        }

        override fun info(msg: String?, vararg args: Any?) {
            for (tree in LogRouter.trees) {
                tree.info(msg, *args)
            }
        }

        override fun debug(msg: String?, vararg args: Any?) {
            for (tree in LogRouter.trees) {
                tree.debug(msg, *args)
            }
        }

        /** Error messages go to every tree's log. */
        fun error(msg: String?) = log(msg)

        // d and e are shorthands for debug and logThrowable, called without format arguments.
        fun d(msg: String?) = debug(msg)

        fun e(t: Throwable?) = logThrowable(t)

        // tag is a ThreadLocal, so this sets the tag in each tree only for the calling thread.
        fun setTag(tag: String) {
            for (tree in LogRouter.trees) {
                tree.tag.set(tag)
            }
        }
    }

    abstract class LogTree {
        /**
         * Holds a tag per thread; a thread that never set one reads null.
         */
        val tag = ThreadLocal<String>()
        abstract fun log(msg: String?, vararg args: Any?)
        abstract fun logThrowable(t: Throwable?)
        abstract fun warn(msg: String?, vararg args: Any?)
        abstract fun info(msg: String?, vararg args: Any?)
        abstract fun debug(msg: String?, vararg args: Any?)
    }
}
