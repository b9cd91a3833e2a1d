package app.listeners;

// Cases of ActionCallback split out: nothing in the app builds an ActionCallback with these ids.
// accept case 4 and onLoadMoreRequested case 0 wait on ads.BannerAds and RecordListFragment
// (missing from the first commit); c(Bundle) and then(Task) are R8-merged Crashlytics internals
// (zd.a_2 analytics event receiver, xd.a_2 its holder, be.u0_2 Utils' executor). Left out of the build.

import android.os.Bundle;

import ads.BannerAds;
import consumer.ValueConsumer;

import be.u0_2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.ExecutorService;

import kotlin.jvm.internal.Intrinsics;

/**
 * One object serves four callback interfaces. callbackId picks the branch, so target must have the
 * runtime type that branch casts to, or the cast throws ClassCastException.
 */
public final class ActionCallbackMergedCases implements BaseQuickAdapter.RequestLoadMoreListener, ValueConsumer, zd.a_2, Continuation {
    public final int callbackId;
    public final Object target;

    public ActionCallbackMergedCases(Object target, int callbackId) {
        this.callbackId = callbackId;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        // Only id 4 acts on a value. Any other id returns without touching target or obj.
        switch (callbackId) {
            case 4:
                BannerAds bannerAds = (BannerAds)target;
                Boolean bool = (Boolean)obj;
                // A null target turns the call into a no-op instead of a NullPointerException.
                if (bannerAds != null) {
                    bannerAds.refresh();
                    return;
                }
                return;
        }
    }

    @Override
    public final void c(Bundle bundle) {
        ((xd.a_2)target).a.c(bundle);
    }

    @Override
    public final void onLoadMoreRequested() {
        switch (callbackId) {
            case 0:
                RecordListFragment recordListFragment = (RecordListFragment)target;
                // A null target fails here with a NullPointerException naming this$0, before
                // loadMore is reached.
                Intrinsics.checkNotNullParameter(recordListFragment, "this$0");
                int recordListStable = RecordListFragment.stable;
                recordListFragment.loadMore();
                return;
        }
    }

    @Override
    public final Object then(Task task) {
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource)target;
        ExecutorService executorService = u0_2.a;
        // A failed task that carries no exception leaves the source as it is. trySet* return false
        // on an already completed source instead of throwing, so a second completion is ignored.
        // The continuation itself always yields null; the result travels only through the source.
        if (task.isSuccessful()) {
            taskCompletionSource.trySetResult(task.getResult());
        } else if (task.getException() != null) {
            taskCompletionSource.trySetException(task.getException());
        }
        return null;
    }
}
