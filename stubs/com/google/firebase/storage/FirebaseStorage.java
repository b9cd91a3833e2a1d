package com.google.firebase.storage;

/**
 * Stand-in for Firebase Storage (com.google.firebase:firebase-storage, not served): holds the retry
 * settings and hands out references; it reaches no server: the bucket is a folder on this machine
 * (the system property firebase.storage.dir, else firebase-storage under the temp folder).
 */
public class FirebaseStorage {
    private static final FirebaseStorage instance = new FirebaseStorage();
    private long maxDownloadRetryTimeMillis = 600000L;
    private long maxOperationRetryTimeMillis = 120000L;

    public static FirebaseStorage getInstance() {
        return instance;
    }

    public long getMaxDownloadRetryTimeMillis() {
        return maxDownloadRetryTimeMillis;
    }

    public void setMaxDownloadRetryTimeMillis(long millis) {
        maxDownloadRetryTimeMillis = millis;
    }

    public long getMaxOperationRetryTimeMillis() {
        return maxOperationRetryTimeMillis;
    }

    public void setMaxOperationRetryTimeMillis(long millis) {
        maxOperationRetryTimeMillis = millis;
    }

    static java.io.File bucketDir() {
        return new java.io.File(System.getProperty("firebase.storage.dir",
                new java.io.File(System.getProperty("java.io.tmpdir"), "firebase-storage").getPath()));
    }

    /** The root of the app's bucket (none is configured here: the bucket name is empty). */
    public StorageReference getReference() {
        return new StorageReference("", "/");
    }
}
