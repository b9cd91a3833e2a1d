/*
 * Maps a fraction from 0 to 1 onto 65 to 100; for example, 0.5 gives 65 + 17 = 82.
 */
package androidx.core.backup.sync

suspend fun FileSyncUserDataWorker.setFirebasePushProgress(fraction: Float) {
    val progress = 65 + (35 * fraction).toInt()
    setWorkProgress(progress)
}
