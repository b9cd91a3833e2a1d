package app.topics

import java.util.HashSet
import java.util.Objects

/** A pojo object to represent the topics. */
class Topics(
    /**
     * The list of topics.
     */
    private val topics: List<Topic>
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Topics) {
            return false
        }

        if (this.topics.size != other.topics.size) {
            return false
        }
        return HashSet(this.topics) == HashSet(other.topics)
    }

    override fun hashCode(): Int {
        return Objects.hash(this.topics)
    }

    override fun toString(): String {
        return "Topics=$topics"
    }
}
