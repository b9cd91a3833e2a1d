/*
 * Syncs the user's data with one zip backup kept at a single Firebase Storage path, then uploads
 * the merged result when it differs from that backup. syncData reads the stored object's
 * generation and compares it with the saved "sync_remote_generation". When they match, the cached
 * remote_data.zip is unpacked. Otherwise the backup is downloaded and unpacked. finishMerge then
 * runs mergeUserData and either records success or hands off to pushBackupToFirebase, which zips
 * merged_data_files and uploads it. Each Firebase or ZipUtils callback is bridged into the
 * coroutine with suspendCoroutine. The steps share remote_data.zip, the user data download dir and
 * the saved generation, and these must stay consistent with each other.
 */
package androidx.core.backup.sync

import android.net.Uri
import android.util.Log
import androidx.activity.ContextFiles
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.FileDownloadTask
import com.google.firebase.storage.StorageException
import com.google.firebase.storage.UploadTask
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import config.BuildConfig
import errors.SyncException
import worker.SyncResult
import worker.SyncCancelledException
import worker.SyncWorkerBase
import login.FacebookLoginUtils
import app.zip.ZipUtils

/**
 * Sync worker that merges user data with the zip backup kept in Firebase Storage
 * and uploads the merged result.
 */
open class ZipSyncUserDataWorker : SyncWorkerBase() {

    private var curFileUploadTask: UploadTask? = null
    private var curFileDownloadTask: FileDownloadTask? = null

    /**
     * Entry point called by the base worker. hasLocalChange only matters when there is no remote
     * backup.
     */
    override suspend fun doWork(hasLocalChange: Boolean): SyncResult {
        return syncData(hasLocalChange)
    }

    /**
     * Merge hook for subclasses. Its return code drives finishMerge: -1 (or a thrown exception) is
     * a failure, 0 means the merged data equals the remote backup, and any other value triggers an
     * upload. With the default 0, this class never uploads.
     */
    open fun mergeUserData(): Int { return 0 }

    suspend fun setWorkProgress(progress: Int) {
        // progress is not reported by this worker
    }

    /**
     * Restores remote data without network, used when the remote generation is unchanged. A
     * download dir that already holds files is taken as current and left alone. listFiles returns
     * null when the dir is missing or is not a directory, and that case is treated as empty. The
     * String result is always empty and is not used by callers.
     */
    private suspend fun getRemoteDataFromLocalCache(): String =
        suspendCoroutine { cont ->
            try {
                val files = ContextFiles.getUserDataDownloadDir(context).listFiles()
                // unpack the cached backup only when the download dir is empty
                if (files == null || files.isEmpty()) {
                    val downloadFilesTemp =
                        ContextFiles.getUserDataFile(
                            context,
                            "remote_data.zip"
                        )
                    if (BuildConfig.BUT_IN_DEV) Log.i("--sync-log--", "getRemoteDataFromLocalCache")
                    // The unzip callbacks resume the continuation, so the coroutine waits until
                    // unpacking finishes or fails.
                    ZipUtils.unzip(
                        downloadFilesTemp,
                        ContextFiles.getUserDataDownloadDir(context).absolutePath,
                        onSuccess = {
                            cont.resume("")
                        },
                        onError = {
                            cont.resumeWithException(
                                SyncException("getRemoteDataFromLocalCache unzip error, $it")
                            )
                        }
                    )
                } else {
                    cont.resume("")
                }
            } catch (e: Exception) {
                // Failures raised while setting up, such as resolving the dirs, are rethrown to
                // syncData as a SyncException.
                e.printStackTrace()
                if (BuildConfig.BUT_IN_DEV) Log.e("--sync-log--", "getRemoteDataFromLocalCache error")
                cont.resumeWithException(SyncException("getRemoteDataFromLocalCache error"))
            }
        }

    /**
     * Downloads the backup object over remote_data.zip, so the local cache is replaced before it
     * is unpacked into the download dir.
     */
    private suspend fun getFirebaseBackup(remoteGeneration: String): String = suspendCoroutine { cont ->
        try {
            val fbStorageRef = FirebaseStorage.getInstance().getReference().child(ContextFiles.getBackupStoragePath())
            val fromRootFile = ContextFiles.getUserDataFile(
                context,
                "remote_data.zip"
            )
            curFileDownloadTask = fbStorageRef.getFile(Uri.fromFile(fromRootFile))
            curFileDownloadTask!!
                .addOnProgressListener { taskSnapshot ->
                    val p = (taskSnapshot.bytesTransferred.toFloat() / (taskSnapshot.totalByteCount * 1f))
                    // Progress listeners are plain callbacks, so the suspend setWorkProgress has
                    // to be launched in a coroutine instead of being called directly.
                    GlobalScope.launch { setWorkProgress((p * 100).toInt()) }
                    if (BuildConfig.BUT_IN_DEV) Log.i(
                        "--sync-log--",
                        "getFirebaseBackup progress: $p"
                    )
                }
                .addOnSuccessListener {
                    // The generation is saved only after the unzip succeeds. If unzip fails, the
                    // next sync sees a different generation and downloads the backup again.
                    if (BuildConfig.BUT_IN_DEV) Log.i("--sync-log--", "getFirebaseBackup success")
                    ZipUtils.unzip(
                        fromRootFile,
                        ContextFiles.getUserDataDownloadDir(context).absolutePath,
                        onSuccess = {
                            FacebookLoginUtils.saveRemoteGeneration(remoteGeneration)
                            cont.resume("")
                        },
                        onError = {
                            cont.resumeWithException(
                                SyncException("getRemoteDataFromLocalCache unzip error, $it"))
                        }
                    )
                }
                .addOnFailureListener {
                    if (BuildConfig.BUT_IN_DEV) Log.e(
                        "--sync-log--",
                        "getFirebaseBackup error: ${it.message}"
                    )
                    // A missing object counts as "no backup" rather than an error. The coroutine
                    // resumes normally and syncData goes on to the merge.
                    if (it is StorageException && it.errorCode == StorageException.ERROR_OBJECT_NOT_FOUND) {
                        cont.resume("")
                    } else {
                        cont.resumeWithException(SyncException("getFirebaseBackup error"))
                    }
                }
        } catch (e: Exception) {
            e.printStackTrace()
            cont.resumeWithException(SyncException("getFirebaseBackup error"))
        }
    }

    /**
     * Reads only the object's metadata generation. A failed metadata request, including a missing
     * object, resolves to an empty string rather than an exception.
     */
    private suspend fun getFirebaseGeneration(): String = suspendCoroutine { cont ->
        val fbStorageRef = FirebaseStorage.getInstance().getReference().child(ContextFiles.getBackupStoragePath())
        fbStorageRef.metadata.addOnCompleteListener {
            var newGeneration = ""
            if (it.isSuccessful) {
                newGeneration = it.result?.generation ?: ""
            }
            if (BuildConfig.BUT_IN_DEV) Log.i(
                "--sync-log--",
                "getFirebaseGeneration: $newGeneration"
            )
            cont.resume(newGeneration)
        }
    }

    /**
     * Decision example: saved "17" and remote "17" use the cache. Remote "18" downloads and later
     * saves "18". Remote "" with no local change cancels. Remote "" with a local change still
     * calls getFirebaseBackup, and if that fails as object-not-found, the merge and upload still
     * run.
     */
    open suspend fun syncData(hasLocalChange: Boolean): SyncResult {
        val newGeneration = getFirebaseGeneration()
        setWorkProgress(10)
        try {
            var loadedFromCache = false
            // An empty generation means there is no backup or the metadata request failed, so the
            // cache is never used in that case.
            if (newGeneration.length > 0) {
                val generation = FacebookLoginUtils.getPreferences().getString(
                    "sync_remote_generation", ""
                ) ?: ""
                if (generation == newGeneration) { // no change
                    getRemoteDataFromLocalCache()
                    loadedFromCache = true
                }
            }
            if (!loadedFromCache) {
                if (newGeneration.length == 0 && !hasLocalChange) {
                    // no remote backup and nothing local to upload
                    throw SyncCancelledException()
                } else {
                    getFirebaseBackup(newGeneration)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (BuildConfig.BUT_IN_DEV) Log.e("--sync-log--", "get remote data exception")
            // Cancellation returns the same status-2 result but leaves the saved sync status
            // untouched. All other errors also save SyncStatus(3).
            if (e !is SyncCancelledException) FacebookLoginUtils.saveSyncStatus(
                SyncStatus(3)
            )
            return SyncResult(
                status = 2,
                msg = e.message
            )
        }
        setWorkProgress(60)
        return finishMerge()
    }

    private suspend fun finishMerge(): SyncResult {
        // The merge runs on the IO dispatcher, and exceptions are mapped to -1 so they share the
        // merge-error path below.
        val result = withContext(Dispatchers.IO) {
            try {
                mergeUserData()
            } catch (e: Exception) {
                e.printStackTrace()
                -1
            }
        }
        if (result == -1) { // merge error
            FacebookLoginUtils.saveSyncStatus(
                SyncStatus(3)
            )
            return SyncResult(
                status = 2,
                msg = "merge data error"
            )
        }
        setWorkProgress(65)
        if (result != 0) { // merged data differs from the remote backup, upload it
            return pushBackupToFirebase()
        }
        // merged data equals the remote backup, nothing to upload
        if (BuildConfig.BUT_IN_DEV) Log.i("--sync-log--", "merged data == remote data")
        setWorkProgress(100)
        // One SyncStatus instance supplies both the saved status and the last sync time, so the
        // two values agree.
        val syncStatus = SyncStatus(2)
        FacebookLoginUtils.saveSyncStatus(
            syncStatus
        )
        FacebookLoginUtils.saveLastSyncTime(syncStatus.time)
        return SyncResult(1)
    }

    /**
     * Zips the merged data files and uploads the archive to Firebase Storage.
     */
    private suspend fun pushBackupToFirebase(): SyncResult = suspendCoroutine { cont ->
        try {
            val fromRootFiles =
                ContextFiles.getUserDataDir(
                    context,
                    "merged_data_files"
                )
            val zipFile =
                ContextFiles.getUserDataFile(
                    context,
                    "merged_data.zip"
                )
            // If ZipUtils.zip has called its error callback (which resumes the continuation) by
            // the time it returns, this flag stops the upload from also starting.
            var zipFailed = false
            ZipUtils.zip(
                fromRootFiles, zipFile, { error ->
                if (BuildConfig.BUT_IN_DEV) Log.e(
                    "--sync-log--",
                    "pushBackupToFirebase error zip error: $error"
                )
                FacebookLoginUtils.saveSyncStatus(
                    SyncStatus(3)
                )
                zipFailed = true
                cont.resume(SyncResult(2, error))
            })
            if (zipFailed) return@suspendCoroutine
            val fbStorageRef = FirebaseStorage.getInstance().reference.child(ContextFiles.getBackupStoragePath())
            // Uploads to the same storage path that getFirebaseBackup and getFirebaseGeneration
            // read, replacing the remote backup.
            curFileUploadTask = fbStorageRef.putFile(Uri.fromFile(zipFile))
            curFileUploadTask!!
                .addOnProgressListener { taskSnapshot ->
                    val p = (taskSnapshot.bytesTransferred.toFloat() / (taskSnapshot.totalByteCount * 1f))
                    GlobalScope.launch { setWorkProgress((p * 100).toInt()) }
                    if (BuildConfig.BUT_IN_DEV) Log.i(
                        "--sync-log--",
                        "pushBackupToFirebase progress: $p"
                    )
                }
                .addOnSuccessListener {
                    GlobalScope.launch { setWorkProgress(100) }
                    // try copy file to remoteData and delete if upload success
                    try {
                        val downloadFilesTemp =
                            ContextFiles.getUserDataFile(
                                context,
                                "remote_data.zip"
                            )
                        // Copying the uploaded zip over remote_data.zip and clearing the download
                        // dir keeps the cache consistent with the generation saved below. On the
                        // next sync with an unchanged generation, getRemoteDataFromLocalCache
                        // finds an empty dir and unpacks this copy.
                        zipFile.copyTo(downloadFilesTemp, true)
                        ContextFiles.getUserDataDownloadDir(context).deleteRecursively()
                        // An empty generation is saved when the upload metadata lacks one.
                        // syncData never treats an empty generation as matching, so the next sync
                        // will not use the cache.
                        val newGeneration = it.metadata?.generation ?: ""
                        FacebookLoginUtils.saveRemoteGeneration(newGeneration)
                        if (BuildConfig.BUT_IN_DEV) Log.i(
                            "--sync-log--",
                            "pushBackupToFirebase success: newGeneration is $newGeneration"
                        )
                    } catch (e: Exception) {
                        // Copy or delete errors are only logged. The upload still counts as a
                        // successful sync below.
                        e.printStackTrace()
                        if (BuildConfig.BUT_IN_DEV) Log.i(
                            "--sync-log--",
                            "pushBackupToFirebase success but copy or delete error"
                        )
                    }
                    val syncStatus = SyncStatus(2)
                    FacebookLoginUtils.saveSyncStatus(
                        syncStatus
                    )
                    FacebookLoginUtils.saveLastSyncTime(syncStatus.time)
                    cont.resume(SyncResult(1))
                }.addOnFailureListener {
                    if (BuildConfig.BUT_IN_DEV) Log.e(
                        "--sync-log--",
                        "pushBackupToFirebase error: ${it.message}"
                    )
                    FacebookLoginUtils.saveSyncStatus(
                        SyncStatus(3)
                    )
                    // Upload failures resume with a result carrying the Firebase message instead
                    // of throwing.
                    cont.resume(SyncResult(2, it.message))
                }
        } catch (e: Exception) {
            e.printStackTrace()
            // Exceptions while preparing the zip or the upload end the same way as an upload
            // failure.
            FacebookLoginUtils.saveSyncStatus(
                SyncStatus(3)
            )
            cont.resume(SyncResult(2, e.message))
        }
    }

}
