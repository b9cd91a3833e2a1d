package sync

/** Marks a sync that was skipped (the remote copy changed and the sync was not forced). */
class SyncException : Exception()
