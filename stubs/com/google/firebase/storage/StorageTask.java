package com.google.firebase.storage;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Firebase Storage's StorageTask: the work is done on this machine when the task is
 * made, so each listener is told the outcome at once, on the calling thread.
 */
public class StorageTask<ResultT> {
    final ResultT result;
    final Exception exception;

    StorageTask(ResultT result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    /**
     * Firebase calls success listeners later on the main thread; here they run before this
     * returns.
     */
    public StorageTask<ResultT> addOnProgressListener(OnProgressListener<? super ResultT> listener) {
        if (exception == null) {
            listener.onProgress(result);
        }
        return this;
    }

    public StorageTask<ResultT> addOnSuccessListener(OnSuccessListener<? super ResultT> listener) {
        if (exception == null) {
            listener.onSuccess(result);
        }
        return this;
    }

    public StorageTask<ResultT> addOnFailureListener(OnFailureListener listener) {
        if (exception != null) {
            listener.onFailure(exception);
        }
        return this;
    }

    public StorageTask<ResultT> addOnCompleteListener(OnCompleteListener<ResultT> listener) {
        // The listener gets a new finished Task, not this StorageTask as in Firebase.
        listener.onComplete(exception == null ? Tasks.forResult(result) : Tasks.<ResultT>forException(exception));
        return this;
    }
}
