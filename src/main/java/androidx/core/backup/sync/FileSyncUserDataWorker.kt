/*
 * Syncs a user backup JSON between app storage and Firebase Storage in one worker pass. doWork
 * hands off to syncData, which reads the remote object's generation. It then takes the remote text
 * either from the local remote_backup.json copy, when the saved generation matches, or by
 * downloading it. The text goes through the overridable mergeUserData, and only a changed,
 * non-empty result is uploaded by pushBackupToFirebase, which then refreshes the local copy and
 * the saved generation. Each Firebase callback is bridged into a coroutine with suspendCoroutine,
 * and progress is reported as 10, then 10–60 while downloading, 60, 65, then 65–100 while
 * uploading.
 */
package androidx.core.backup.sync

import android.net.Uri
import android.util.Log
import androidx.activity.d0_2
import com.google.firebase.storage.FileDownloadTask
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageException
import com.google.firebase.storage.UploadTask
import exception.RemoteDataException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import login.FacebookLoginUtils
import sync.SyncException
import sync.SyncResult
import sync.SyncWorkerBase
import util.AppUtils
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Subclasses supply the merge through mergeUserData; with the base implementation the merged text
 * equals the remote text, so nothing is uploaded.
 */
open class FileSyncUserDataWorker : SyncWorkerBase() {

    // 当前下载任务
    private var curFileDownloadTask: FileDownloadTask? = null

    // 当前上传任务
    private var curFileUploadTask: UploadTask? = null

    /**
     * 获取 firebase 上的备份数据
     *
     * @return  远端数据
     */
    private suspend fun getFirebaseBackup(newGeneration: String)
            : String = suspendCoroutine { continuation ->
        try {
            val firebaseStorage = FirebaseStorage.getInstance()
            val storageRef = firebaseStorage.reference.child(
                d0_2.G()
            )
            val localFile = d0_2.C(
                context, "remote_backup.json"
            )
            // Downloads the remote object into localFile; the success and failure listeners below
            // each resume the continuation once, and the progress listener never does.
            val fetchFileMetadataAsset = storageRef.getFile(Uri.fromFile(localFile))
            curFileDownloadTask = fetchFileMetadataAsset
            fetchFileMetadataAsset.addOnProgressListener { snapshot ->
                val totalBytes = snapshot.totalByteCount
                val currentBytes = snapshot.bytesTransferred
                // Fraction done in 0..1; e.g. 512 of 1024 bytes gives 0.5, reported below as 10 +
                // 25 = 35, so the download fills the 10–60 band.
                val progress = currentBytes / (totalBytes * 1f)
                // Listeners are plain callbacks, so the suspend setWorkProgress must be started in
                // its own coroutine; these launches are neither awaited nor ordered.
                GlobalScope.launch {
                    setWorkProgress((10 + progress * 50).toInt())
                }
                if (AppUtils.initialized) {
                    Log.i(
                        "--sync-log--",
                        "getFirebaseBackup progress: $progress"
                    )
                }
            }
            // Reads the whole downloaded file as text and records the generation that syncData
            // fetched earlier, so a later sync that sees the same remote generation can read the
            // local copy instead of downloading.
            fetchFileMetadataAsset.addOnSuccessListener {
                val remoteDataBytes = localFile.readText()
                FacebookLoginUtils.saveRemoteGeneration(newGeneration)
                if (AppUtils.initialized) {
                    Log.i("--sync-log--", "getFirebaseBackup success")
                }
                continuation.resume(remoteDataBytes)
            }
            fetchFileMetadataAsset.addOnFailureListener { exception ->
                if (AppUtils.initialized) {
                    Log.e(
                        "--sync-log--",
                        "getFirebaseBackup error: ${exception.message}"
                    )
                }
                // A missing remote object is not treated as an error: it resumes with an empty
                // string, which syncData merges as if no backup existed yet.
                val isNotExist = exception is StorageException
                        && exception.errorCode == StorageException.ERROR_OBJECT_NOT_FOUND
                if (isNotExist) {
                    continuation.resume("")
                } else {
                    continuation.resumeWithException(
                        RemoteDataException("getFirebaseBackup error")
                    )
                }
            }
        } catch (e: Exception) {
            // A synchronous throw while setting up the task becomes the same RemoteDataException
            // as a failed download, so syncData saves status 3.
            e.printStackTrace()
            continuation.resumeWithException(
                RemoteDataException("getFirebaseBackup error")
            )
        }
    }

    /**
     * 获取 firebase 版本号
     *
     * @return  远端版本号
     */
    private suspend fun getFirebaseGeneration()
            : String = suspendCoroutine { continuation ->
        val firebaseStorage = FirebaseStorage.getInstance()
        val storageRef = firebaseStorage.reference.child(
            d0_2.G()
        )
        // Requests only the object's metadata; its generation changes whenever the stored object
        // is replaced.
        val fetchFileMetadataAsset = storageRef.metadata
        fetchFileMetadataAsset.addOnCompleteListener { task ->
            val metadata = if (task.isSuccessful) {
                val metaData = task.getResult()
                // A failed request and missing metadata both yield an empty string, which sends
                // syncData straight to a download without checking the cache.
                metaData?.generation ?: ""
            } else {
                ""
            }
            if (AppUtils.initialized) {
                Log.i("--sync-log--", "getFirebaseGeneration: $metadata")
            }
            // Resumes exactly once from the completion listener whether the task succeeded or not,
            // so a failed lookup never surfaces as an exception here.
            continuation.resume(metadata)
        }
    }

    /**
     * 获取旧的远端数据
     *
     * @return  远端数据
     */
    private suspend fun getRemoteDataFromLocalCache()
            : String = suspendCoroutine { continuation ->
        try {
            val localFile = d0_2.C(
                context, "remote_backup.json"
            )
            // Runs synchronously inside suspendCoroutine, so the continuation is resumed before
            // the block returns; a missing or unreadable file becomes RemoteDataException.
            val remoteDataBytes = localFile.readText()
            if (AppUtils.initialized) {
                Log.i(
                    "--sync-log--",
                    "getRemoteDataFromLocalCache"
                )
            }
            continuation.resume(remoteDataBytes)
        } catch (e: Exception) {
            e.printStackTrace()
            if (AppUtils.initialized) {
                Log.e(
                    "--sync-log--",
                    "getRemoteDataFromLocalCache error"
                )
            }
            continuation.resumeWithException(
                RemoteDataException("getRemoteDataFromLocalCache error")
            )
        }
    }

    /**
     * 上传合并后的数据到服务器
     *
     * @param mergedData
     */
    private suspend fun pushBackupToFirebase(
        mergedData: String
    ): SyncResult = suspendCoroutine { continuation ->
        try {
            val localFile = d0_2.C(
                context, "merged_backup.json"
            )
            // The merged text is written to a file first because putFile uploads from a file URI;
            // the same file is copied over the cached remote copy after success.
            localFile.writeText(mergedData)
            val firebaseStorage = FirebaseStorage.getInstance()
            val storageRef = firebaseStorage.reference.child(
                d0_2.G()
            )
            val fetchFileMetadataAsset = storageRef.putFile(Uri.fromFile(localFile))
            curFileUploadTask = fetchFileMetadataAsset
            fetchFileMetadataAsset.addOnProgressListener { snapshot ->
                val totalBytes = snapshot.totalByteCount
                val currentBytes = snapshot.bytesTransferred
                val progress = currentBytes / (totalBytes * 1f)
                GlobalScope.launch {
                    // Upload progress fills 65–100; e.g. a fraction of 0.5 gives 65 + 17.5 = 82.5,
                    // truncated to 82.
                    setWorkProgress((65 + progress * 35).toInt())
                }
                if (AppUtils.initialized) {
                    Log.i(
                        "--sync-log--",
                        "pushBackupToFirebase progress: $progress"
                    )
                }
            }
            fetchFileMetadataAsset.addOnSuccessListener { taskSnapshot ->
                GlobalScope.launch {
                    setWorkProgress(100)
                }
                try {
                    // copy file to real file
                    val oldFile = d0_2.C(
                        context,
                        "remote_backup.json"
                    )
                    // Overwrites the cached remote copy with what was just uploaded, so it matches
                    // the generation saved next and getRemoteDataFromLocalCache returns this
                    // content on the next sync.
                    localFile.copyTo(oldFile, true)
                    // save new generation
                    val newGeneration = taskSnapshot.metadata?.generation.orEmpty()
                    FacebookLoginUtils.saveRemoteGeneration(newGeneration)
                    if (AppUtils.initialized) {
                        Log.i(
                            "--sync-log--",
                            "pushBackupToFirebase success: newGeneration is $newGeneration"
                        )
                    }
                } catch (e: Exception) {
                    // A copy or save failure is only logged; the upload itself succeeded, so
                    // success is still recorded below.
                    e.printStackTrace()
                    if (AppUtils.initialized) {
                        Log.i(
                            "--sync-log--",
                            "pushBackupToFirebase success but copy error"
                        )
                    }
                }
                // Same status 2, sync time and SyncResult(1) as the no-upload success paths in
                // syncData; the time is the SyncStatus construction default.
                val syncStatus = SyncStatus(2)
                FacebookLoginUtils.saveSyncStatus(syncStatus)
                FacebookLoginUtils.saveSyncTime(syncStatus.time)
                continuation.resume(SyncResult(1))
            }
            fetchFileMetadataAsset.addOnFailureListener { exception ->
                val error = "pushBackupToFirebase error: ${exception.message}"
                if (AppUtils.initialized) {
                    Log.e("--sync-log--", error)
                }
                // Upload failure saves status 3 but no sync time, and resumes normally with
                // SyncResult(2) carrying the message instead of throwing.
                FacebookLoginUtils.saveSyncStatus(
                    SyncStatus(3)
                )
                continuation.resume(
                    SyncResult(
                        2,
                        exception.message
                    )
                )
            }
        } catch (e: Exception) {
            // Setup errors, such as failing to write the merged file, are reported the same way as
            // a failed upload.
            e.printStackTrace()
            FacebookLoginUtils.saveSyncStatus(
                SyncStatus(3)
            )
            continuation.resume(
                SyncResult(
                    2,
                    e.message
                )
            )
        }
    }

    // 默认不上报进度
    internal suspend fun setWorkProgress(progress: Int) {
    }

    /**
     * 合并数据
     *
     * @param remoteData
     * @return 合并后的字符串
     */
    open fun mergeUserData(remoteData: String): String {
        // Default merge returns its input, so syncData finds merged equal to remote and skips the
        // upload; an override may return new text to upload, an empty string to finish without
        // uploading, or throw to fail.
        return remoteData
    }

    /**
     * 同步用户数据到远端
     *
     * @param isForceSync 是否强制同步
     */
    open suspend fun syncData(isForceSync: Boolean): SyncResult {
        // 获取远端版本号
        val firebaseGeneration = getFirebaseGeneration()
        setWorkProgress(10)
        var remoteData: String
        try {
            // 判断本地缓存数据是否最新
            val localGeneration = FacebookLoginUtils.getPrefs()
                .getString("sync_remote_generation", "") ?: ""
            // The cache is used only when the remote has a generation equal to the saved one; e.g.
            // remote 42 with saved 42 reads the local copy, while remote 43 with saved 42 needs a
            // download.
            val needLatestData = firebaseGeneration.isNotEmpty()
                    && localGeneration == firebaseGeneration
            if (needLatestData) {
                remoteData = getRemoteDataFromLocalCache()
            } else {
                // A changed remote generation is downloaded only when forced; an empty generation
                // from a missing object or failed lookup always leads to a download.
                if (firebaseGeneration.isEmpty() || isForceSync) {
                    remoteData = getFirebaseBackup(firebaseGeneration)
                } else {
                    // SyncException ends the sync with SyncResult(2) but, as checked in the catch
                    // below, saves no failure status.
                    throw SyncException()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (AppUtils.initialized) {
                Log.e("--sync-log--", "get remote data exception")
            }
            if (e !is SyncException) {
                FacebookLoginUtils.saveSyncStatus(
                    SyncStatus(3)
                )
            }
            return SyncResult(
                2,
                e.message
            )
        }
        setWorkProgress(60)
        // 合并数据
        val mergedData = withContext(Dispatchers.IO) {
            // Merging runs on Dispatchers.IO, and any exception becomes null, which the next check
            // reports as a merge failure with status 3.
            try {
                mergeUserData(remoteData)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        if (mergedData == null) {
            FacebookLoginUtils.saveSyncStatus(
                SyncStatus(3)
            )
            return SyncResult(
                2,
                "merge data error"
            )
        }
        setWorkProgress(65)
        // 判断数据合法性
        if (mergedData.isNullOrEmpty()) {
            // mergedData is non-null here, so only an empty merge reaches this branch; it counts
            // as success and nothing is uploaded.
            if (AppUtils.initialized) {
                Log.i("--sync-log--", "merged data is empty")
            }
            val syncStatus = SyncStatus(2)
            FacebookLoginUtils.saveSyncStatus(syncStatus)
            FacebookLoginUtils.saveSyncTime(syncStatus.time)
            return SyncResult(1)
        }
        // 上传合并数据
        if (mergedData != remoteData) {
            // Uploads only when the merge changed the text, returning the upload's own SyncResult.
            return pushBackupToFirebase(mergedData)
        } else {
            if (AppUtils.initialized) {
                Log.i("--sync-log--", "merged data == remote data")
            }
            setWorkProgress(100)
            val syncStatus = SyncStatus(2)
            FacebookLoginUtils.saveSyncStatus(syncStatus)
            FacebookLoginUtils.saveSyncTime(syncStatus.time)
            return SyncResult(1)
        }
    }

    /**
     * The force flag lets syncData download a remote backup whose generation differs from the
     * saved one.
     */
    override suspend fun doWork(force: Boolean): SyncResult {
        return syncData(force)
    }

}
