/*
 * Routes callbacks from three interfaces through one object. The callbackId and target given at
 * construction decide how target is cast and used. The component factory method either returns
 * target as is or builds a re.e_2 from the container. The load-more listener runs a LoadMoreAction
 * for the target fragment through FragmentTasks.runSafely. The task continuation either counts
 * down a latch or, after a successful task, resets the metadata client and passes the activated
 * experiments to the A/B testing client.
 */
package app.listeners;

import android.content.Context;
import android.util.Log;

import be.u0_2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import fragments.FragmentTasks;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import org.json.JSONArray;
import org.json.JSONException;

import vd.w_2;
import kotlin.jvm.internal.Intrinsics;

// Shared callback; callbackId selects which handler runs on the wrapped target.
public final class TaskCallbackDispatcher implements BaseQuickAdapter.RequestLoadMoreListener, Continuation, vd.d_2 {
    /**
     * Value 0 makes d return target and value 3 makes then count down a latch. Any other value
     * takes the default branch of each method.
     */
    public final int callbackId;
    /**
     * Cast to a different type in each branch, so it must match callbackId; a mismatch fails with
     * ClassCastException only when the callback fires.
     */
    public final Object target;

    public TaskCallbackDispatcher(Object target, int callbackId) {
        this.callbackId = callbackId;
        this.target = target;
    }

    @Override
    public Object d(w_2 componentContainer) {
        switch (callbackId) {
            case 0:
                return target;
            default:
                // In this branch target is the qualifier used to obtain the Executor passed as the
                // last constructor argument.
                vd.v_2 qualifier = (vd.v_2)target;
                return new re.e_2(componentContainer.a(Context.class), componentContainer.a(kd.f_2.class).f(), componentContainer.h(re.f_2.class), componentContainer.d(ye.g_2.class), (Executor)componentContainer.c(qualifier));
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Ignores callbackId, so target must be a HistoryFragment whenever this instance is used
        // as a load-more listener.
        HistoryFragment historyFragment = (HistoryFragment)target;
        Intrinsics.checkNotNullParameter(historyFragment, "this$0");
        int historyStable = HistoryFragment.stable;
        FragmentTasks.runSafely(historyFragment, new LoadMoreAction(historyFragment));
    }

    @Override
    public Object then(Task task) {
        switch (callbackId) {
            case 3:
                // Counted down whether the task succeeded or failed, so a thread waiting on the
                // latch is released either way.
                CountDownLatch countDownLatch = (CountDownLatch)target;
                ExecutorService executorService = u0_2.a;
                countDownLatch.countDown();
                return null;
            default:
                ze.f_2 remoteConfig = (ze.f_2)target;
                boolean successful;
                if (task.isSuccessful()) {
                    af.c_2 metadataClient = remoteConfig.c;
                    // Locks the client instance, so this write is ordered with other blocks that
                    // synchronize on the same object.
                    synchronized (metadataClient) {
                        metadataClient.c = Tasks.forResult(null);
                    }
                    metadataClient.b.a();
                    // A null result is only logged, and the method still returns true.
                    if (task.getResult() != null) {
                        JSONArray experiments = ((af.d_2)task.getResult()).d;
                        ld.c_2 abTesting = remoteConfig.a;
                        // Without an A/B client the experiments are skipped, and parse or update
                        // errors are only logged, so activation still reports success.
                        if (abTesting != null) {
                            try {
                                abTesting.c(ze.f_2.d(experiments));
                            } catch (JSONException e) {
                                Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e);
                            } catch (ld.a_2 error) {
                                Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", error);
                            }
                        }
                    } else {
                        Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
                    }
                    successful = true;
                } else {
                    successful = false;
                }
                // Autoboxed to Boolean as the continuation's result; a failed task gives false and
                // skips every update above.
                return successful;
        }
    }
}
