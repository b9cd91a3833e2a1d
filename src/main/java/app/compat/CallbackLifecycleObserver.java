/*
 * Keeps an OnBackPressedCallback in the dispatcher's shared callback list while a lifecycle is at
 * or above a target state. When the event that raises the lifecycle into that state arrives, the
 * callback is appended and the dispatcher's fallback action runs. The matching downward event
 * removes the callback and reruns the action. ON_DESTROY goes through removeCallback, which also
 * detaches any lifecycle observer the dispatcher has mapped to the callback.
 */
package app.compat;

import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.CopyOnWriteArrayList;

public final class CallbackLifecycleObserver implements LifecycleEventObserver {
    public final OnBackPressedDispatcher dispatcher;
    public final Lifecycle.State state;
    public final OnBackPressedCallback callback;

    public CallbackLifecycleObserver(OnBackPressedDispatcher dispatcher, Lifecycle.State state, OnBackPressedCallback callback) {
        this.dispatcher = dispatcher;
        this.state = state;
        this.callback = callback;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        OnBackPressedDispatcher dispatcher = this.dispatcher;
        // Throws NullPointerException at once if no dispatcher was given.
        dispatcher.getClass();
        // Event that moves the lifecycle up into the target state.
        int ordinal = this.state.ordinal();
        // Ordinals 2, 3 and 4 are CREATED, STARTED and RESUMED, giving ON_CREATE, ON_START and
        // ON_RESUME; any other state gives null, so no event adds the callback. For STARTED, the
        // callback is added on ON_START and removed on ON_STOP.
        Lifecycle.Event startEvent = ordinal != 2
                ? ordinal != 3 ? ordinal != 4 ? null : Lifecycle.Event.ON_RESUME
                : Lifecycle.Event.ON_START : Lifecycle.Event.ON_CREATE;
        CopyOnWriteArrayList<OnBackPressedCallback> callbacks = dispatcher.callbacks;
        OnBackPressedCallback callback = this.callback;
        Runnable fallbackAction = dispatcher.fallbackAction;
        if (event == startEvent) {
            callbacks.add(callback);
            fallbackAction.run();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            // This is checked before the downward event, so a CREATED target, whose downward event
            // is also ON_DESTROY, takes the full removal path.
            dispatcher.removeCallback(callback);
        } else if (event == Lifecycle.Event.downFrom(this.state)) {
            callbacks.remove(callback);
            fallbackAction.run();
        }
    }
}
