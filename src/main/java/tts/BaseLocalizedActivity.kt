package tts

import android.content.Context
import android.os.Build
import android.os.Bundle
import base.ActionBarActivity
import app.tts.NotificationScheduler

abstract class BaseLocalizedActivity : ActionBarActivity() {

    override fun attachBaseContext(newBase: Context) {
        val targetLocale = NotificationScheduler.getInstance(newBase).locale
        var context = newBase
        try {
            val configuration = context.resources.configuration
            configuration.setLocale(targetLocale)
            if (Build.VERSION.SDK_INT >= 24) {
                context = context.createConfigurationContext(configuration)
            } else {
                context.resources.updateConfiguration(configuration, null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.attachBaseContext(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        onContentReady()
    }

    protected abstract val layoutId: Int

    protected open fun onContentReady() {}
}
