/*
 * Shows a screen saying Facebook sync is not supported in the app, with styled text and icons that
 * match the theme. Its button opens a web login page in a Custom Tab and then sets
 * FacebookLoginConfig.webLoginLaunched. onResume checks that flag, so the screen closes when the
 * user comes back from the browser. The view binding is inflated lazily on first use in onCreate,
 * before any views are styled.
 */
package androidx.core.lg.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.widget.Toast
import androidx.activity.d0_2
import androidx.browser.customtabs.CustomTabsIntent
import app.backup.FacebookLoginConfig
import base.ActionBarActivity
import app.compat.setDebouncedClickListener
import androidx.core.content.ContextCompat
import config.ActionConfig
import databinding.FacebookFindDataBinding
import app.language.LocaleHolder
import login.FacebookLoginUtils
import ixbelia.absworkout.abexercises.abs.R
import ui.sync.CenteredImageSpan

class FacebookFindDataActivity : ActionBarActivity() {

    private val binding by lazy {
        FacebookFindDataBinding.inflate(layoutInflater)
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ActionConfig.wrapContext(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (FacebookLoginConfig.isDarkTheme) {
            d0_2.n0(false, this)
        } else {
            d0_2.m0(this)
        }

        d0_2.W(this, "fb_nosupport_show", FacebookLoginUtils.sessionId)

        d0_2.e0(binding.topView, false)

        setContentView(binding.root)

        //设置不支持的文案
        val fbNotSupport = getString(R.string.fb_sync_not_support)
        // indexOf gives -1 when there is no newline, so the size span below then starts at 0 and
        // covers all of the text.
        val indexEndB = fbNotSupport.indexOf("\n")

        // Both offsets are taken from the string while its tags are still present.
        val indexStartB = fbNotSupport.indexOf("<b>")
        // The tags are removed so they don't show as literal text, because styling is done with
        // spans rather than HTML.
        var fbNotSupportSpan = fbNotSupport.replace("<b>","")
        fbNotSupportSpan = fbNotSupportSpan.replace("</b>","")
        val spannableString = SpannableString(fbNotSupportSpan)
        // The size span runs from just after the first newline to the end; for "Title\nBody" it
        // covers offsets 6 to 10. EXCLUSIVE_INCLUSIVE also extends the span to text inserted at
        // its end.
        spannableString.setSpan(
            AbsoluteSizeSpan(resources.getDimensionPixelSize(R.dimen.sp_24)),
            indexEndB + 1,
            spannableString.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        // The color span runs from where "<b>" was found to the end of the text.
        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.fb_not_support_color)), indexStartB, spannableString.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        binding.tvFbNotSupport.text = spannableString

        //设置数据安全文案
        binding.tvSafeTip.let {
            // If the drawable can't be loaded, the rest of this block is skipped and the text
            // stays unchanged.
            val drawable = ContextCompat.getDrawable(it.context, R.drawable.img_fb_heart) ?: return@let
            val sz = it.resources.getDimensionPixelSize(R.dimen.dp_16)
            // The bounds must be set because an image span draws the drawable at its bounds; here
            // it is a square 16dp on each side.
            drawable.setBounds(0, 0, sz, sz)
            val imageSpan = CenteredImageSpan(drawable)
            // There are two leading spaces: the span at 0..1 replaces the first with the heart
            // image, and the second separates the image from the text.
            val spanText = "  ${it.text.toString().trim()}"
            val ssb = SpannableString(spanText)
            ssb.setSpan(imageSpan, 0, 1, 1)
            it.text = ssb
        }

        //区分深色还是浅色
        val isDark = FacebookLoginConfig.isDarkTheme
        val ivClose = binding.ivClose
        val ivFacebook = binding.ivFacebook
        if (isDark) {
            ivFacebook.setImageResource(R.drawable.icon_fb_grey_dark)
            ivClose.setImageResource(R.drawable.icon_login_circleclose_dark)
        } else {
            ivFacebook.setImageResource(R.drawable.icon_fb_grey)
            ivClose.setImageResource(R.drawable.icon_login_circleclose)
        }

        ivClose.setDebouncedClickListener {
            d0_2.W(this, "fb_restore_close", FacebookLoginUtils.sessionId)
            finish()
        }

        binding.btnPositive.setDebouncedClickListener {
            d0_2.W(this, "fb_restore_click", FacebookLoginUtils.sessionId)
            val appName = getString(R.string.app_name)
            try {
                // A missing domain only triggers a warning toast; the launch still goes ahead, and
                // a null domain falls back to "fblogin-test".
                if(FacebookLoginConfig.domain.isNullOrEmpty()){
                    Toast.makeText(
                        this,
                        "Current domain is for test use，must call FacebookWebLogin.setDomain(...)",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                val url =
                    "https://${FacebookLoginConfig.domain ?: "fblogin-test"}.weblogin.example/login.html?pkg=${this.packageName}&tagid=${FacebookLoginUtils.tagId}&lancode=${d0_2.o(LocaleHolder.locale)}&appname=${appName}&firststart=${FacebookLoginUtils.firstStart}"
                // A default Custom Tabs intent is built and given the login URL as its data.
                val customTabsIntent = CustomTabsIntent.Builder().build()
                val intent: Intent = customTabsIntent.intent
                intent.data = Uri.parse(url)
                ContextCompat.startActivity(this, intent, null)
                // This is set only after startActivity succeeds. If the launch throws, the flag
                // stays false and the exception is just printed.
                FacebookLoginConfig.webLoginLaunched = true

                d0_2.W(ActionConfig.getAppContext(), "facebook_web_login_launch", "")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * This also runs right after onCreate. The flag is never reset here, so once a web login has
     * been launched, opening this screen again closes it at once.
     */
    override fun onResume() {
        super.onResume()
        if (FacebookLoginConfig.webLoginLaunched) {
            finish()
        }
    }
}
