package consent

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import ixbelia.absworkout.abexercises.abs.R
import prompt.DialogLauncher

/**
 * Asks whether Google Fit may keep the weight and height. Allowing starts the permission request
 * (success runs once it is granted) and hides the permission card; declining keeps the card and
 * stops the question from coming back on its own.
 */
class ConsentDialog(activity: Activity, private val card: View, private val success: () -> Unit) :
    AlertDialog(activity) {

    init {
        setTitle(R.string.fit_permission_title)
        setMessage(activity.getString(R.string.fit_permission_message))
        // The card is hidden before the permission request starts, and only the decline button
        // shows it again.
        setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.ok)) { _, _ ->
            card.visibility = View.GONE
            DialogLauncher.requestFitPermission(activity, success)
        }
        // The choice is saved under fit_permission_sp, so the question is not asked again on its
        // own. apply() writes asynchronously.
        setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.cancel)) { _, _ ->
            activity.getSharedPreferences("fit_permission_sp", Context.MODE_PRIVATE).edit()
                .putBoolean("fit_permission_user_confirmed", true).apply()
            card.visibility = View.VISIBLE
        }
    }
}
