package ixbelia.absworkout.abexercises.abs.ui.activity

import android.webkit.WebView
import android.webkit.WebViewClient
import app.base.ToolbarActivity
import ixbelia.absworkout.abexercises.abs.R
import strings.StringDecoder

/**
 * Shows a page (BatteryHelper's local guide) whose address comes in the intent's url extra.
 */
class WebViewActivity : ToolbarActivity() {

    companion object {
        const val startForResult = 0
    }

    override fun getLayoutResId(): Int = R.layout.activity_web_view

    override fun initViews() {
        setupToolbar()
        // The same hidden key BatteryHelper puts the url under.
        val url = intent.getStringExtra(StringDecoder.decode("", "")) ?: return
        val webView = findViewById<WebView>(R.id.web_view)
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to a browser.
        webView.webViewClient = WebViewClient()
        webView.loadUrl(url)
    }
}
