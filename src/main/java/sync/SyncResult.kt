package sync

/** The outcome of one sync: code 1 success, 2 failure, with the failure's message. */
data class SyncResult(val code: Int, val message: String? = null)
