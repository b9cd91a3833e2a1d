package app.task

// R8-merged library internals that were cases of TaskRunnable (androidx.core's ActivityCompat.recreate
// relaunch through ActivityThread, with its ActivityRecreator fields and callbacks; emoji2's font
// loader retry); nothing in the app posts these kinds; left out of the build.

import android.app.Activity
import android.os.Build

/**
 * kind picks the work. 0 recreates an Activity target, 1 calls c() on the target, and any other
 * kind does nothing. target must match the kind.
 */
class TaskMergedLibraryCode(val target: Any, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> { // Recreates the activity; below API 28 it tries a relaunch through ActivityThread first
                val act = target as Activity
                // A finishing activity is left alone, so it is not brought back.
                if (act.isFinishing) return

                // From API 28 the platform recreate() is used directly and the reflective path is
                // never tried.
                val done = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    act.recreate()
                    true
                } else run relaunch@{
                    // On API 26/27 the activity is relaunched through the hidden relaunch method.
                    val needsHook = Build.VERSION.SDK_INT == Build.VERSION_CODES.O ||
                        Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1
                    val relaunchMethod = ActionTip.relaunchMethod
                    // Without the reflected relaunch method on 26/27, or with neither field
                    // available, the hook cannot run. false sends control to the plain recreate()
                    // below.
                    if ((needsHook && relaunchMethod == null) ||
                        (ActionTip.primaryField == null && ActionTip.fallbackField == null)
                    ) return@relaunch false

                    try {
                        // If the token or the ActivityThread read through reflection is null, the
                        // call falls back to plain recreate().
                        val token = ActionTip.tokenField.get(act) ?: return@relaunch false
                        val activityThread = ActionTip.instanceField.get(act) ?: return@relaunch false

                        val application = act.application
                        val callback = ActionTip.RelaunchCallback(act)

                        // The callback is registered before the relaunch starts, so it is already
                        // in place when the lifecycle calls arrive.
                        application.registerActivityLifecycleCallbacks(callback)
                        ActionTip.mainHandler.post(CallbackInstaller(callback, token))
                        try {
                            if (needsHook) {
                                // The argument count and order must match the reflected method's
                                // parameters. A mismatch throws, and the catch turns that into the
                                // plain-recreate fallback.
                                relaunchMethod!!.invoke(
                                    activityThread,
                                    token,
                                    null, null,
                                    0,
                                    false,
                                    null, null,
                                    false,
                                    false
                                )
                            } else {
                                act.recreate()
                            }
                        } finally {
                            // Unregistering is posted rather than done inline, so it runs after
                            // messages already queued on the main thread. The finally posts it
                            // even when invoke throws.
                            ActionTip.mainHandler.post(
                                CallbackUnregisterTask(application, callback),
                            )
                        }
                        true
                    } catch (e: Throwable) {
                        // Any failure on this path yields false, so plain recreate() below still
                        // runs.
                        false
                    }
                }
                if (!done) act.recreate()
            }
            1 -> (target as androidx.emoji2.text.g_2.b_2).c()
        }
    }
}
