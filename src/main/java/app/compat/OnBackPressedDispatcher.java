/*
 * Holds three things: the back-press callbacks in a copy-on-write list that
 * CallbackLifecycleObserver edits directly, a map from a callback to the registration that ties
 * its observer to a lifecycle, and a fallback action to run after the set changes. removeCallback
 * drops the callback from the list. If a registration is mapped to the callback, it detaches that
 * observer from its lifecycle and clears the reference. It then runs the fallback action.
 */
package app.compat;

import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class OnBackPressedDispatcher {
    public final Runnable fallbackAction;
    public final CopyOnWriteArrayList<OnBackPressedCallback> callbacks = new CopyOnWriteArrayList<>();
    /**
     * removeCallback casts each value to LifecycleOnBackPressedCancellable, so only those may be
     * stored here.
     */
    public final HashMap cancellables = new HashMap();

    public OnBackPressedDispatcher(Runnable runnable) {
        this.fallbackAction = runnable;
    }

    public final void removeCallback(OnBackPressedCallback onBackPressedCallback) {
        this.callbacks.remove(onBackPressedCallback);
        LifecycleOnBackPressedCancellable lifecycleOnBackPressedCancellable = (LifecycleOnBackPressedCancellable) this.cancellables.remove(onBackPressedCallback);
        if (lifecycleOnBackPressedCancellable != null) {
            lifecycleOnBackPressedCancellable.lifecycle.removeObserver(lifecycleOnBackPressedCancellable.observer);
            lifecycleOnBackPressedCancellable.observer = null;
        }
        // Runs even when the callback was not in the list or had no registration.
        this.fallbackAction.run();
    }

    /**
     * Adds the observer to the lifecycle as soon as it is built; removeCallback later removes it
     * and nulls the field.
     */
    public static final class LifecycleOnBackPressedCancellable {
        public final Lifecycle lifecycle;
        public LifecycleEventObserver observer;

        public LifecycleOnBackPressedCancellable(Lifecycle lifecycle, LifecycleEventObserver observer) {
            this.lifecycle = lifecycle;
            this.observer = observer;
            lifecycle.addObserver(observer);
        }
    }
}
