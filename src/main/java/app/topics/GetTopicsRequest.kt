package app.topics

/** A pojo object to represent the request to getTopics API. */
class GetTopicsRequest(
    /**
     * The name of the Ads SDK making the request.
     */
    val adsSdkName: String,

    /**
     * Whether the request should record an observation for the calling SDK.
     */
    val shouldRecordObservation: Boolean
) {

    constructor() : this("", false)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetTopicsRequest) return false
        return (adsSdkName == other.adsSdkName && shouldRecordObservation == other.shouldRecordObservation)
    }

    override fun hashCode(): Int {
        var result = adsSdkName.hashCode()
        result = 31 * result + shouldRecordObservation.hashCode()
        return result
    }

    override fun toString(): String {
        return "GetTopicsRequest: adsSdkName=$adsSdkName, shouldRecordObservation=$shouldRecordObservation"
    }

    companion object
}
