package app.topics

/** A pojo object to represent a single topic. */
class Topic(
    /** Id of the topic */
    val topicCode: Int,

    /** Taxonomy version of the topic */
    val taxonomyVersion: Long,

    /** Model version of the topic */
    val modelVersion: Long
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Topic) return false
        return (this.taxonomyVersion == other.taxonomyVersion) &&
                (this.modelVersion == other.modelVersion) &&
                (this.topicCode == other.topicCode)
    }

    override fun hashCode(): Int {
        var hash = taxonomyVersion.hashCode()

        hash = 31 * hash + modelVersion.hashCode()

        return 31 * hash + topicCode.hashCode()
    }

    override fun toString(): String {
        return "Topic { " + "TaxonomyVersion=" + taxonomyVersion + ", " +
                "ModelVersion=" + modelVersion + ", " +
                "TopicCode=" + topicCode + " }"
    }
}
