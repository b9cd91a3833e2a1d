/*
 * Reports work progress as 100, the top of the scale used above.
 */
package androidx.core.backup.sync

suspend fun FileSyncUserDataWorker.setFirebasePushComplete() {
    setWorkProgress(100)
}
