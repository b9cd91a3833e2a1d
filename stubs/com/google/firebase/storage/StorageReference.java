package com.google.firebase.storage;

/**
 * Stand-in for Firebase Storage's StorageReference: a bucket and a path; objects are files under
 * FirebaseStorage's folder on this machine, each with its generation in a side file.
 */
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

    private java.io.File object() {
        return new java.io.File(FirebaseStorage.bucketDir(), path);
    }

    private java.io.File generationFile() {
        return new java.io.File(FirebaseStorage.bucketDir(), path + ".generation");
    }

    private StorageMetadata readMetadata() throws java.io.IOException {
        String generation = new String(java.nio.file.Files.readAllBytes(generationFile().toPath()), "UTF-8");
        return new StorageMetadata(path, generation, object().length());
    }

    private StorageException notFound() {
        return new StorageException(StorageException.ERROR_OBJECT_NOT_FOUND, "Object does not exist at location.");
    }

    public StorageTask<StorageMetadata> getMetadata() {
        if (!object().exists()) {
            return new StorageTask<>(null, notFound());
        }
        try {
            return new StorageTask<>(readMetadata(), null);
        } catch (java.io.IOException e) {
            return new StorageTask<>(null, new StorageException(StorageException.ERROR_UNKNOWN, e.getMessage()));
        }
    }

    /** Copies the object into the local file. */
    public FileDownloadTask getFile(android.net.Uri destination) {
        if (!object().exists()) {
            return new FileDownloadTask(null, notFound());
        }
        try {
            java.nio.file.Files.copy(object().toPath(), new java.io.File(destination.getPath()).toPath(),
                    java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            return new FileDownloadTask(new FileDownloadTask.TaskSnapshot(object().length()), null);
        } catch (java.io.IOException e) {
            return new FileDownloadTask(null, new StorageException(StorageException.ERROR_UNKNOWN, e.getMessage()));
        }
    }

    /** Stores the local file as the object, under a new generation. */
    public UploadTask putFile(android.net.Uri source) {
        try {
            object().getParentFile().mkdirs();
            java.nio.file.Files.copy(new java.io.File(source.getPath()).toPath(), object().toPath(),
                    java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            // The generation comes from the local clock: milliseconds times 1000 plus the
            // microsecond part of nanoTime, so 5 ms with 1,234,567 ns gives 5000 + 234 = 5234;
            // Cloud Storage assigns generations on its server.
            String generation = String.valueOf(System.currentTimeMillis() * 1000 + (System.nanoTime() / 1000) % 1000);
            java.nio.file.Files.write(generationFile().toPath(), generation.getBytes("UTF-8"));
            return new UploadTask(new UploadTask.TaskSnapshot(object().length(), readMetadata()), null);
        } catch (java.io.IOException e) {
            return new UploadTask(null, new StorageException(StorageException.ERROR_UNKNOWN, e.getMessage()));
        }
    }
}
