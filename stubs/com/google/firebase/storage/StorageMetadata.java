package com.google.firebase.storage;

/** Stand-in for Firebase Storage's StorageMetadata: the object's path and generation. */
public class StorageMetadata {
    private final String path;
    private final String generation;
    private final long sizeBytes;

    StorageMetadata(String path, String generation, long sizeBytes) {
        this.path = path;
        this.generation = generation;
        this.sizeBytes = sizeBytes;
    }

    public String getPath() {
        return path;
    }

    public String getGeneration() {
        return generation;
    }

    public long getSizeBytes() {
        return sizeBytes;
    }
}
