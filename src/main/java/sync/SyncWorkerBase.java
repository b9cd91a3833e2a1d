package sync;

import android.content.Context;

import kotlin.coroutines.Continuation;

/** One kind of sync job: DataSync's worker hands it the app context, then runs doWork. */
public abstract class SyncWorkerBase {
    private Context context;

    public Context getContext() {
        return context;
    }

    /**
     * Must be set before doWork runs; until then getContext returns null.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /** Syncs; force also fetches a remote copy that changed since the last sync. */
    public abstract Object doWork(boolean force, Continuation<? super SyncResult> continuation);
}
