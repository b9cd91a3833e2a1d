/*
 * Extends the weight-record screen. After the parent's initData it compares a 31-character slice
 * of the app signature with a fixed string, then runs ActivityStartup.check and sets up two cards.
 * The fit-permission card is shown when DialogLauncher allows it. The BMI push card's visibility
 * is worked out in initView and again at the end of every syncBmiToCloud call. Both cloud-sync
 * overrides ask AppHelpers whether a fit permission is needed; if so, they request it through
 * fitPermissionCard instead of running the parent's sync.
 */
package ixbelia.absworkout.abexercises.abs.ui.activity

import com.zaldadex.daily.detail.weight.WeightRecordActivity
import android.content.Intent
import android.view.View
import androidx.cardview.widget.CardView
import appcore.FeatureFlags
import callbacks.FitSyncInvoker
import ixbelia.absworkout.abexercises.abs.ui.activity.UnitInvoker
import app.click.ViewClickDispatcher
import app.ui.PromptGate
import prompt.DialogLauncher
import verification.IntegrityChecker as CertificateGuard
import app.util2.AppHelpersFitPermission as AppHelpers
import java.util.Arrays
import app.ui.picker.FeedbackClickListener
import app.weight.HealthPreferences as UserProfile
import ixbelia.absworkout.abexercises.abs.R
import security.Guard as ActivityStartup
import strings.StringDecoder

class MyWeightRecordActivity : WeightRecordActivity() {

    override fun initData() {
        super.initData()
        // 每个类都做一次校验，确保不被破解
        try {
            // substring(691, 722) yields 31 characters, the same length as the expected string, so
            // both byte arrays index alike; a signature shorter than 722 throws and lands in the
            // catch below.
            val signature = CertificateGuard.readSignature(this).substring(691, 722)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "c002faf890666fb787b552100e532ec".toByteArray(Charsets.UTF_8)
            // 随机比对前半部分或比对全部字节
            if (System.currentTimeMillis() % 2 == 0L) {
                // With 31 bytes, actual.size / 2 is 15, and the loop runs index 0 through end
                // inclusive, so at least one byte is compared.
                val end = CertificateGuard.random.nextInt(0, actual.size / 2)
                var index = 0
                while (index <= end) {
                    // The loop does not stop at a mismatch, so if fail() returns, it may run once
                    // per differing byte.
                    if (actual[index] != expected[index]) {
                        CertificateGuard.fail()
                    }
                    index++
                }
            } else if (!Arrays.equals(expected, actual)) {
                CertificateGuard.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            CertificateGuard.fail()
        }
        ActivityStartup.check(this@MyWeightRecordActivity)
        initView()
    }

    /**
     * Created on first access. It is public because syncBmiToCloud() and syncWeightToCloud() hand
     * it to AppHelpers.
     */
    val fitPermissionCard: CardView by lazy {
        findViewById(R.id.fitPermissionCard)
    }

    private val layoutBmiPush: CardView by lazy {
        findViewById(R.id.layout_bmi_push)
    }

    private fun initView() {

        // The card is only ever made visible here, never hidden, so otherwise it keeps its layout
        // visibility.
        if (DialogLauncher.shouldShowCard(this)) {
            fitPermissionCard.visibility = View.VISIBLE
            fitPermissionCard.setOnClickListener(FeedbackClickListener(this, 3))
        }
        
        // 处理 BMI 推送显示逻辑
        val shouldShowBmi = UserProfile.getLastInputHeight() > 0f && FeatureFlags.isBmiPushEnabled() &&
        !( packageManager.getLaunchIntentForPackage(StringDecoder.decode("KG0LYylsLnUkYUZvFy5QbScuVGEBYy1sV3Qjckp3HWktaBZsJ3M-dDphUWsAcg==", "TRJbHM1v")) != null
            || !PromptGate.isConfigEnabled() )
        
        // Visible only when a height above 0 is stored, the BMI push flag is on, the decoded
        // package has no launch intent, and PromptGate's config is enabled; for example, a height
        // of 170 with the package launchable gives GONE.
        layoutBmiPush.visibility = if (shouldShowBmi) View.VISIBLE else View.GONE
        
        // The listener is attached even when the card is GONE.
        layoutBmiPush.setOnClickListener(ViewClickDispatcher(this, 8))
    }

    override fun syncBmiToCloud(weight: Float) {
        // When a permission is needed, the parent's sync is skipped and the weight is not passed
        // to the request.
        if (AppHelpers.needsFitPermission(this, false)) {
            AppHelpers.requestFitPermission(this, fitPermissionCard, FitSyncInvoker(this))
        } else {
            super.syncBmiToCloud(weight)
        }
        
        // 检查 BMI 推送显示状态
        val shouldShowBmi = UserProfile.getLastInputHeight() > 0f && FeatureFlags.isBmiPushEnabled() &&
        !( packageManager.getLaunchIntentForPackage(StringDecoder.decode("KG0LYylsLnUkYUZvFy5QbScuVGEBYy1sV3Qjckp3HWktaBZsJ3M-dDphUWsAcg==", "TRJbHM1v")) != null
            || !PromptGate.isConfigEnabled() )
        
        // This runs after either branch, using the same condition as initView.
        layoutBmiPush.visibility = if (shouldShowBmi) View.VISIBLE else View.GONE
    }

    /**
     * The request passes true here, where syncBmiToCloud() passes false.
     */
    override fun syncWeightToCloud(weight: Float) {
        // Unlike the BMI path, UnitInvoker is handed to the request.
        if (AppHelpers.needsFitPermission(this, true)) {
            AppHelpers.requestFitPermission(this, fitPermissionCard, UnitInvoker(this))
        } else {
            super.syncWeightToCloud(weight)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // DialogLauncher gets the request and result codes but not the returned Intent.
        DialogLauncher.handleResult(this, requestCode, resultCode)
    }
}
