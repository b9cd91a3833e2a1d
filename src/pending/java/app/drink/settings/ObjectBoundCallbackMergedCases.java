/*
 * Four unrelated callbacks share one target field. Each method casts target to the type it needs,
 * so an instance works only for the method matching the object it was built with, and any other
 * call throws ClassCastException. apply clears dropped-event rows and sets an upload-time column,
 * test forwards to a Kotlin function, then handles a report-enqueue task, and c runs a storage
 * step before calling a cancel listener.
 */
package app.drink.settings;

// Cases of ObjectBoundCallback split out: nothing in the app builds an ObjectBoundCallback on these
// targets. apply/test/then/c are R8-merged library internals (datatransport SQLiteEventStore m9.v_2,
// a Kotlin predicate of gl.e_2, Crashlytics' report enqueue be.s0/be.g0_2, Firebase Storage's
// StorageTask s_2 cancel). Left out of the build.

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.bodyfat.guide.DoActionFragment;

import be.g0_2;
import be.s0;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.s_2;
import com.google.firebase.storage.t;
import com.google.firebase.storage.w_2;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;

import m9.v_2;

import kotlin.jvm.internal.Intrinsics;

public final class ObjectBoundCallbackMergedCases implements v_2.a_2, Continuation, w_2.a_2, gl.e_2 {

    public final Object target;

    public ObjectBoundCallbackMergedCases(Object target) {
        this.target = target;
    }

    @Override
    public final Object apply(Object obj) {
        v_2 eventStore = (v_2) this.target;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        c9.b_2 encoding = v_2.l;
        eventStore.getClass();
        // Deletes every row of log_event_dropped before the update. The UPDATE has no WHERE
        // clause, so it sets last_metrics_upload_ms on every row of global_log_event_state to the
        // value of eventStore.b.a().
        database.compileStatement("DELETE FROM log_event_dropped").execute();
        database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore.b.a()).execute();
        // Returns null, so the caller gets no value from this step.
        return null;
    }

    @Override
    public final boolean test(Object obj) {
        kotlin.jvm.functions.Function1 predicate = (kotlin.jvm.functions.Function1) this.target;
        int initMarker = DoActionFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(predicate, strings.StringDecoder.decode("UnRacDA=", "1Zv7LU7Y"));
        // The function's result is unboxed to boolean, so a null result throws
        // NullPointerException.
        return (Boolean) predicate.invoke(obj);
    }

    @Override
    public final Object then(Task task) {
        ((s0) this.target).getClass();
        boolean enqueued;
        // On success it returns true even when the report file cannot be deleted; that case is
        // only logged.
        if (task.isSuccessful()) {
            g0_2 result = (g0_2) task.getResult();
            yi.d_2 logger = yi.d_2.r;
            logger.f("Crashlytics report successfully enqueued to DataTransport: " + result.c());
            File file = result.b();
            if (file.delete()) {
                logger.f("Deleted report file: " + file.getPath());
            } else {
                logger.n("Crashlytics could not delete report file: " + file.getPath(), null);
            }
            enqueued = true;
        } else {
            // On failure the task's exception goes to a warning log and the method returns false
            // instead of throwing.
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport",
                    task.getException());
            enqueued = false;
        }
        return enqueued;
    }

    @Override
    public final void c(Object obj, s_2.a_2 snapshot) {
        s_2 storageTask = (s_2) this.target;
        OnCanceledListener listener = (OnCanceledListener) obj;
        HashMap<Integer, HashSet<Integer>> stateTransitions = s_2.j;
        storageTask.getClass();
        // t.c.b receives the storage task before the listener's onCanceled is called.
        t.c.b(storageTask);
        listener.onCanceled();
    }
}
