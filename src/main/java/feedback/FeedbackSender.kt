/*
 * Builds a feedback email from the user's text plus device details and hands it to an email app
 * through a send intent. Callers must set feedbackEmail first, and may set appInfoSuffix, because
 * sendFeedback throws when the address is empty. The body ends with a parenthesized summary: app
 * version, model, OS release, screen size, density, locale, time zone and any extra info. Gmail is
 * preferred, then the stock email app. If the chosen app cannot take the intent, the same intent
 * is sent again with no app set.
 */
package feedback

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import ixbelia.absworkout.abexercises.abs.R
import java.util.Locale
import java.util.TimeZone

object FeedbackSender {
    // Your feedback email.
    var feedbackEmail: String = ""
    /**
     * Appended right after the version name inside the summary, so "v1.2" followed by this suffix.
     */
    var appInfoSuffix: String = ""

    @JvmField
    var pendingFeedback = false

    // If `extraInfo` is not null, then it will be append to the feedback email.
    @Throws(RuntimeException::class)
    @JvmStatic
    fun sendFeedback(context: Context, feedback: String, extraInfo: String? = null) {
        if (feedbackEmail.isEmpty()) {
            throw RuntimeException("Please set your feedback email in application.")
        }

        // Stays empty if the package lookup fails, so the summary then shows "App " followed
        // directly by appInfoSuffix.
        var versionName = ""
        try {
            val pi = context.packageManager.getPackageInfo(context.packageName, 0)
            versionName = "v${pi.versionName}"
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        val content = StringBuffer()
        content.append(feedback)
        content.append("\n\n")
        content.append(context.getString(R.string.please_describe_your_suggestions))
        content.append("(App $versionName$appInfoSuffix")
        content.append(", Model ${Build.MODEL}")
        content.append(", OS v${Build.VERSION.RELEASE}")
        content.append(", Screen ")
        content.append("${context.resources.displayMetrics.widthPixels}x${context.resources.displayMetrics.heightPixels}")
        content.append(", ")
        content.append("${context.resources.displayMetrics.densityDpi}Dpi")
        content.append(", ")
        // The locale list exists only from Android N; older releases expose just the single,
        // deprecated locale field.
        val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.resources.configuration.locales.get(0)
        } else {
            context.resources.configuration.locale
        }
        // Example: language "en" with country "US" gives "en_US"; with no country it stays "en".
        var locale_lang = locale.language.lowercase(Locale.getDefault())
        if (locale.country.isNotEmpty()) {
            locale_lang += "_" + locale.country
        }
        content.append(locale_lang)
        content.append(", ")
        // Short standard-time name of the device's default time zone.
        content.append(TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT))
        if (extraInfo != null) {
            content.append(", ")
            content.append(extraInfo)
        }
        content.append(")")
        println(content)

        val subject =
            String.format(context.getString(R.string.td_feedback_email_title), context.getString(R.string.app_name))
        try {
            // Setting a package below limits the intent to that app; if that app cannot handle it,
            // startActivity throws ActivityNotFoundException and the catch below retries.
            val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
            intent.type = "application/octet-stream"
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(feedbackEmail))
            intent.putExtra(Intent.EXTRA_SUBJECT, subject)
            intent.putExtra(Intent.EXTRA_TEXT, content.toString())

            // The launch-intent lookups only test whether each app is installed; any thrown
            // exception or error is logged and counts as not installed.
            var info: Intent? = null
            try {
                info = context.packageManager.getLaunchIntentForPackage("com.google.android.gm")
            } catch (e: Exception) {
                e.printStackTrace()
            } catch (e: Error) {
                e.printStackTrace()
            }
            if (info != null) {
                intent.setPackage("com.google.android.gm")
            } else {
                try {
                    info = context.packageManager.getLaunchIntentForPackage("com.android.email")
                } catch (e: Exception) {
                    e.printStackTrace()
                } catch (e: Error) {
                    e.printStackTrace()
                }
                if (info != null) {
                    intent.setPackage("com.android.email")
                }
            }
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            try {
                // Same extras, but no package is set, so any app that handles the intent may open
                // it; a second failure is only logged.
                val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
                intent.type = "application/octet-stream"
                intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(feedbackEmail))
                intent.putExtra(Intent.EXTRA_SUBJECT, subject)
                intent.putExtra(Intent.EXTRA_TEXT, content.toString())
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
    }
}
