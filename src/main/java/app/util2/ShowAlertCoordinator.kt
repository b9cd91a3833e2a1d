package app.util2

import android.content.Context

/**
 * Lets a part of the app hold back the drink reminder's full-screen alert
 * (app.reminder.ReminderManager): with no [showAlertCallback] set, the alert shows at once;
 * otherwise the callback is handed the alert and started, and shows it when it is ready.
 */
class ShowAlertCoordinator {
    /**
     * Null means nothing holds the alert back; it must be set before the alert is due for the wait
     * to apply.
     */
    var showAlertCallback: ShowAlertCallback? = null

    interface ShowAlertCallback {
        /** Keeps [show], to be called (with whether the wait ended normally) once the alert may show. */
        fun setCallback(context: Context, show: (Boolean) -> Unit)

        fun start(context: Context)
    }
}
