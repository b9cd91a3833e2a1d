package common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import java.lang.ref.WeakReference

/**
 * A broadcast receiver that hands each broadcast's action to its owner, held weakly so a
 * registered receiver does not keep a finished screen alive (PedometerManager). Missing from the
 * first commit; written from that caller.
 */
class ReceiverRegistry<T : ReceiverRegistry.ReceiverCallback>(owner: T) : BroadcastReceiver() {

    interface ReceiverCallback {
        fun onReceive(context: Context, action: String, intent: Intent)
    }

    private val ownerRef = WeakReference(owner)

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action ?: return
        ownerRef.get()?.onReceive(context, action, intent)
    }
}
