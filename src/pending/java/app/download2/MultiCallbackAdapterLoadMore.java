package app.download2;

// MultiCallbackAdapter's load-more case, split off: nothing builds that adapter as a load-more listener
// (DrinkDetailActivity uses ActionCallbackAdapter kind 7, which holds the same code); it waits with
// DrinkDetailActivity's LoadMoreTask and PageLoader.

import strings.StringDecoder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import drinkdetail.LoadMoreTask;
import kotlin.jvm.internal.Intrinsics;
import paging.PageLoader;
import kotlin.reflect.KProperty;
import ixbelia.absworkout.abexercises.abs.ui.activity.DrinkDetailActivity;

/**
 * This listener is valid only with a DrinkDetailActivity target.
 */
public final class MultiCallbackAdapterLoadMore implements BaseQuickAdapter.RequestLoadMoreListener {
    public final Object target;

    public MultiCallbackAdapterLoadMore(Object target) {
        this.target = target;
    }

    @Override
    public final void onLoadMoreRequested() {
        // Any other target type throws ClassCastException.
        DrinkDetailActivity drinkDetailActivity = (DrinkDetailActivity) this.target;
        KProperty[] propertyRefs = DrinkDetailActivity.propertyRefs;
        // A null activity fails here with Kotlin's null-parameter exception, before any page load
        // starts.
        Intrinsics.checkNotNullParameter(drinkDetailActivity, StringDecoder.decode("LGgFc3Yw", "PiUTj6he"));
        // Every request starts a new LoadMoreTask for the same activity.
        PageLoader.load(drinkDetailActivity, new LoadMoreTask(drinkDetailActivity));
    }
}
