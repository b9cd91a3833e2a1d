/*
 * Maps a fraction from 0 to 1 onto progress 10 to 60; for example, 0.5 gives 35.
 */
package androidx.core.backup.sync

suspend fun FileSyncUserDataWorker.setFirebaseBackupProgress(fraction: Float) {
    val progress = 10 + (50 * fraction).toInt()
    setWorkProgress(progress)
}
