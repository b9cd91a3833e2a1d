package com.google.firebase.storage;

/** Stand-in for Firebase Storage's UploadTask: the file was stored when the task was made. */
public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {

    UploadTask(TaskSnapshot snapshot, Exception exception) {
        super(snapshot, exception);
    }

    public static class TaskSnapshot {
        private final long bytes;
        private final StorageMetadata metadata;

        TaskSnapshot(long bytes, StorageMetadata metadata) {
            this.bytes = bytes;
            this.metadata = metadata;
        }

        public long getBytesTransferred() {
            return bytes;
        }

        /**
         * Always the same count as transferred here; Firebase gives the full size mid-upload.
         */
        public long getTotalByteCount() {
            return bytes;
        }

        public StorageMetadata getMetadata() {
            return metadata;
        }
    }
}
