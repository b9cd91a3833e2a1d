package core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Main-thread handler that passes each message to its owner. The owner is held weakly, so queued
 * messages don't keep it alive; once it is gone, messages are dropped.
 */
public final class MessageHandler<T extends MessageHandler.MessageCallback> extends Handler {
    public interface MessageCallback {
        void handleMessage(Message message);
    }

    public final WeakReference<T> owner;

    public MessageHandler(T owner) {
        // Bound to the main looper, so handleMessage runs on the UI thread whichever thread built
        // the handler.
        super(Looper.getMainLooper());
        this.owner = new WeakReference<>(owner);
    }

    @Override
    public void handleMessage(Message msg) {
        // Read once, so the owner cannot be collected between the null check and the call.
        T target = owner.get();
        if (target != null) {
            target.handleMessage(msg);
        }
    }
}
