package com.google.firebase.storage;

/** Stand-in for Firebase Storage's StorageReference: a bucket and a path, nothing more. */
public class StorageReference {
    private final String bucket;
    private final String path;

    StorageReference(String bucket, String path) {
        this.bucket = bucket;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        String base = path.endsWith("/") ? path : path + "/";
        String child = pathString.startsWith("/") ? pathString.substring(1) : pathString;
        return new StorageReference(bucket, base + child);
    }

    public String getBucket() {
        return bucket;
    }

    /** The last segment of the path. */
    public String getName() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** The object's path, starting with "/". */
    public String getPath() {
        return path;
    }
}
