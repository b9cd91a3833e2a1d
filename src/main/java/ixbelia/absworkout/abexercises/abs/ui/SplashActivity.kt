package ixbelia.absworkout.abexercises.abs.ui

import adconfig.AdConfigs
import adrequest.AdRequestList
import adloader.SplashAdLoader
import adopen.OpenAdConfig
import app.ads.SplashAdListener
import ads.SplashAdManager
import adunit.AdUnitConfig
import adunit.AdmobInitConfig
import ud.EventLogger
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.StatFs
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.activity.ComponentActivity
import androidx.activity.d0_2
import androidx.activity.m_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.ConfigurationCompat
import androidx.viewbinding.ViewBindings
import app.AppGlobals
import app.FeatureGate
import app.FeatureManager
import app.StartupHelper
import app.base.ToolbarActivity
import delegate.ViewBindingDelegate
import com.zaldadex.workout.framework.data.WorkoutSp
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.analytics.FirebaseAnalytics
import config.StartupConfig
import consent.ConsentManager
import consent.ConsentInfoFailureListener
import consent.ConsentInfoSuccessListener
import databinding.ActivitySplashBinding
import app.tts.DismissClickListener
import app.io.StoreRedirectListener
import download.ResourceDownloader
import downloads.ResourceNames
import downloads.ResourceUrls
import downloadtask.DownloadRequest
import ext.ContextExt
import files.FileUtils
import java.util.Locale
import kotlin.concurrent.thread
import logging.AppLogger
import ltd.easyhealth.decode.Decoder
import math.MathUtils
import network.NetworkChecker
import notification.NotificationHelper
import prefs.AppSp
import app.remoteconfig.ConfigPrefs
import app.ui.AppInitializer
import ixbelia.absworkout.abexercises.abs.R
import startup.StartupTracker
import strings.StringDecoder
import tracking.AppOpenTracker
import user.SetupSp
import user.SplashConfig
import utils.AdSwitch
import uiutil.DisplayUtils
import video.VideoCopyListener
import video.VideoCopyTask
import video.VideoDataCopier
import workout.WorkoutDataInitializer

/**
 * 启动页
 */
class SplashActivity : ToolbarActivity() {
    private val binding: ActivitySplashBinding by ViewBindingDelegate { activity: ComponentActivity ->
        val rootView = d0_2.u(activity)
        var id = R.id.easy_health
        if (ViewBindings.findChildViewById<ImageView>(rootView, R.id.easy_health) != null) {
            id = R.id.iv_icon
            if (ViewBindings.findChildViewById<ImageView>(rootView, R.id.iv_icon) != null) {
                id = R.id.ly_icon
                val lyIcon = ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.ly_icon)
                if (lyIcon != null) {
                    val rootLayout = rootView as ConstraintLayout
                    val progressBar = ViewBindings.findChildViewById<ProgressBar>(rootView, R.id.splash_progress_bar)
                    if (progressBar != null) {
                        return@ViewBindingDelegate ActivitySplashBinding(lyIcon, rootLayout, progressBar)
                    }
                    id = R.id.splash_progress_bar
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException(
            StringDecoder.decode("", "") + resourceName
        )
    }

    @JvmField
    var isFirstLaunch = false

    @Volatile
    @JvmField
    var hasFocus = false

    override fun getLayoutResId(): Int {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val decorView = window.decorView
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        return R.layout.activity_splash
    }

    override fun initViews() {
        /**
         * 隐私政策
         */
        val consentManager = ConsentManager.getInstance()
        val listener = AppGlobals.consentListener
        val applicationContext = applicationContext
        consentManager.callback = listener
        try {
            AppLogger.getInstance().log(StringDecoder.decode("", ""))
            val builder = ConsentRequestParameters.Builder()
            builder.setTagForUnderAgeOfConsent(false)
            val consentInformation = UserMessagingPlatform.getConsentInformation(applicationContext)
            consentManager.consentInformation = consentInformation
            consentInformation.requestConsentInfoUpdate(
                this,
                builder.build(),
                ConsentInfoSuccessListener(consentManager, applicationContext),
                ConsentInfoFailureListener(applicationContext)
            )
        } catch (exception: Throwable) {
            AppLogger.getInstance().logError(exception)
            StringDecoder.decode("", "")
            exception.message
            listener?.onFailure()
        }
    }

    override fun initData() {
        StringDecoder.decode("", "")
        val freeSpace: Float
        if (AppSp.isLowStorageTest()) {
            freeSpace = 9.0f
        } else {
            freeSpace = try {
                val dataDirectory = Environment.getDataDirectory()
                val availableBytes = StatFs(dataDirectory.path).availableBytes
                val unit = 1024f
                availableBytes / unit / unit
            } catch (e: Exception) {
                e.printStackTrace()
                0.0f
            } catch (e: Error) {
                e.printStackTrace()
                0.0f
            }
        }
        // 可用存储空间(MB)不足时提示
        if (freeSpace < 10.0f) {
            val rounded = MathUtils.round(2, freeSpace)
            try {
                val builder = AlertDialog.Builder(this)
                builder.setMessage(getString(2131952216, rounded.toString()))
                builder.setCancelable(false)
                builder.setPositiveButton(getString(2131951652)) { _, _ -> finish() }
                builder.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (freeSpace < 10.0f) {
            return
        }
        if (intent != null && (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish()
            return
        }

        binding.splashProgressBar.max = 100
        binding.splashProgressBar.progress = 0

        d0_2.W(this, StringDecoder.decode("", ""), "")

        val storeUrl = StringDecoder.decode(
            "",
            ""
        )
        if (!Decoder.loaded) {
            val applicationContext = applicationContext
            val packageName = packageName
            val eventName = StringDecoder.decode("", "")
            val keys = arrayOf(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
            val values = arrayOf<Any?>("load zoe error", packageName)
            if (applicationContext != null) {
                if (EventLogger.enabledState == -1) {
                    EventLogger.enabledState = ConfigPrefs.getIntValue(
                        1, applicationContext, null,
                        StringDecoder.decode("", "")
                    )
                }
                if (EventLogger.enabledState == 1) {
                    try {
                        val bundle = Bundle()
                        for (index in 0 until 2) {
                            val value = values[index]
                            if (value is String) {
                                bundle.putString(
                                    EventLogger.formatKey(keys[index]),
                                    value.substring(0, Math.min(100, value.length))
                                )
                            } else if (value is Long) {
                                bundle.putLong(EventLogger.formatKey(keys[index]), value)
                            }
                        }
                        val analytics = FirebaseAnalytics.getInstance(applicationContext)
                        val formattedName = EventLogger.formatKey(eventName)
                        analytics.logEvent(formattedName, bundle)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
            val dialogBuilder = androidx.appcompat.app.AlertDialog.Builder(this)
            dialogBuilder.setMessage(2131952237)
            dialogBuilder.setPositiveButton(2131951652, StoreRedirectListener(this, storeUrl))
            dialogBuilder.setNegativeButton(2131951649, DismissClickListener())
            dialogBuilder.setCancelable(false)
            dialogBuilder.show()
            return
        }

        StartupTracker.init(this)
        StartupConfig.init(this)
        if (AppSp.isFirstOpen || !(SetupSp.hasCompletedSetup && !SetupSp.setupPending)) {
            SetupSp.setupPending = false
            isFirstLaunch = true
        }
        SplashConfig.splashAdShown = false
        try {
            if (Build.VERSION.SDK_INT >= 28) {
                val attributes = window.attributes
                attributes.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                window.attributes = attributes
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        var remainingTime: Long
        if (isFirstLaunch) {
            remainingTime = 3500L
        } else {
            val adManager = SplashAdManager.getInstance()
            if (adManager.splashDuration == 0) {
                adManager.loadConfig()
            }
            val duration = adManager.splashDuration
            remainingTime = if (duration == 0) 4000L else duration.toLong()
        }
        var speed = 1
        val seconds = remainingTime / 1000
        if (!isFirstLaunch || SplashAdManager.getInstance().showOnFirstLaunch()) {
            val adManager = SplashAdManager.getInstance()
            val onAdLoaded = { speed = seconds.toInt() }
            val testMode = AppGlobals.testMode
            val sharedPreferences = getSharedPreferences(StringDecoder.decode("", ""), Context.MODE_PRIVATE)
            sharedPreferences.edit()
            val storedType = sharedPreferences.getInt(StringDecoder.decode("", ""), 0)
            if (!(!testMode && (storedType == 4 || storedType == 9) && SplashConfig.isAdFree(this)) && AdSwitch.isEnabled()) {
                if (adManager.needReset) {
                    adManager.destroy(this)
                    adManager.needReset = false
                }
                if (!adManager.hasAd(this)) {
                    if (adManager.loadTime != 0L && System.currentTimeMillis() - adManager.loadTime > SplashConfig.adCacheTimeout()) {
                        adManager.destroy(this)
                    }
                    if (adManager.adLoader == null) {
                        val requestList = AdRequestList(SplashAdListener(adManager, onAdLoaded, this))
                        val adLoader = SplashAdLoader()
                        adManager.adLoader = adLoader
                        val adConfig = AdSwitch.getConfig()
                        val skipInitValue = ConfigPrefs.getConfigString("skip_admob_init", "true")
                        var skipAdmobInit = false
                        if (TextUtils.equals("true", skipInitValue) || !TextUtils.equals("false", skipInitValue)) {
                            skipAdmobInit = true
                        }
                        // 依次从远程配置、SIM 卡、系统配置、默认语言中获取国家
                        var country: String? = ConfigPrefs.getConfigString(StringDecoder.decode("", ""), "")
                        if (TextUtils.isEmpty(country)) {
                            country = ""
                        }
                        if (!TextUtils.isEmpty(country)) {
                            Log.e(
                                StringDecoder.decode("", ""),
                                country + StringDecoder.decode("", "")
                            )
                        } else {
                            country = try {
                                val telephonyManager = getSystemService(
                                    StringDecoder.decode("", "")
                                ) as TelephonyManager?
                                if (telephonyManager != null) {
                                    val simCountry = telephonyManager.simCountryIso
                                    if (TextUtils.isEmpty(simCountry)) "" else simCountry
                                } else {
                                    ""
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ""
                            }
                            if (!TextUtils.isEmpty(country)) {
                                Log.e(
                                    StringDecoder.decode("", ""),
                                    country + StringDecoder.decode("", "")
                                )
                            } else {
                                country = try {
                                    val configuration = Resources.getSystem().configuration
                                    val locales = ConfigurationCompat.getLocales(configuration)
                                    if (locales.size() > 0) {
                                        val localeCountry = locales.get(0)!!.country
                                        if (TextUtils.isEmpty(localeCountry)) "" else localeCountry
                                    } else {
                                        ""
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    ""
                                }
                                if (!TextUtils.isEmpty(country)) {
                                    Log.e(
                                        StringDecoder.decode("", ""),
                                        country + StringDecoder.decode("", "")
                                    )
                                } else {
                                    val locale = Locale.getDefault()
                                    country = locale?.country
                                    if (TextUtils.isEmpty(country)) {
                                        country = ""
                                    }
                                    Log.e(
                                        StringDecoder.decode("", ""),
                                        country + StringDecoder.decode("", "")
                                    )
                                }
                            }
                        }
                        var countryCode = ""
                        if (!country.isNullOrEmpty()) {
                            countryCode = country.uppercase(Locale.getDefault())
                        }
                        requestList.addAll(
                            when (countryCode) {
                                StringDecoder.decode("", ""), StringDecoder.decode("", "") ->
                                    AdConfigs.buildRequests(
                                        this, adConfig, OpenAdConfig(AdConfigs.openAdIdRegional),
                                        AdmobInitConfig(skipAdmobInit), AdUnitConfig(AdConfigs.highIdRegional),
                                        AdUnitConfig(AdConfigs.mediumIdRegional), AdUnitConfig(AdConfigs.lowIdRegional)
                                    )

                                else ->
                                    AdConfigs.buildRequests(
                                        this, adConfig, OpenAdConfig(AdConfigs.openAdId),
                                        AdmobInitConfig(skipAdmobInit), AdUnitConfig(AdConfigs.highId),
                                        AdUnitConfig(AdConfigs.mediumId), AdUnitConfig(AdConfigs.lowId)
                                    )
                            }
                        )
                        adLoader.load(this, requestList)
                        adManager.loadTime = System.currentTimeMillis()
                    }
                }
            }
        }

        val available = try {
            val activeNetworkInfo = (getSystemService(
                StringDecoder.decode("", "")
            ) as ConnectivityManager).activeNetworkInfo
            if (activeNetworkInfo != null) {
                activeNetworkInfo.isAvailable
            } else {
                false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        if (!available) {
            speed = seconds.toInt()
        }

        // 进度条分 100 步走完,获得焦点后进入主界面
        thread {
            val step = remainingTime / 100
            while (remainingTime > 0L) {
                try {
                    Thread.sleep(step / speed)
                    remainingTime -= step
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
                runOnUiThread { binding.splashProgressBar.incrementProgressBy(1) }
            }
            while (!hasFocus) {
                Thread.sleep(300L)
            }
            Handler(Looper.getMainLooper()).post(m_2(this, 4))
        }

        thread {
            if (!WorkoutSp.isDataInitialized) {
                WorkoutDataInitializer.init(this)
            }
        }

        if (intent.getBooleanExtra(StringDecoder.decode("", ""), false)) {
            NotificationHelper.trackClick(this)
        }

        val videoPreferences = getSharedPreferences("video_sp_new", Context.MODE_PRIVATE)
        if (!videoPreferences.getBoolean("video_data_copy_success", false)) {
            if (VideoDataCopier.instance == null) {
                VideoDataCopier.instance = VideoDataCopier(this)
            }
            val copier = VideoDataCopier.instance!!
            val videoDir = FileUtils.getVideoDir(this)
            Thread(VideoCopyTask(copier, videoDir)).start()
            copier.listener = VideoCopyListener(this)
        }
        try {
            StartupHelper.init(this)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        Handler(Looper.getMainLooper()).post { hasFocus = hasWindowFocus() }
        try {
            AppInitializer.ensureInitialized(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (FeatureGate.isEnabled(this)) {
            FeatureManager.getInstance(this).start(this, true)
        }
        if (!ContextExt.isDownloaded(this, ResourceNames.files) && NetworkChecker.isConnected(this)) {
            ResourceDownloader.start(this, DownloadRequest(320000L, ResourceUrls.urls.toList(), 12), null, false)
        }
        AppOpenTracker.start()
        AppOpenTracker.record(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.rootLayout.animate().cancel()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        this.hasFocus = hasFocus
        val progressBinding = binding

        if (hasFocus && progressBinding.lyIcon.visibility == View.INVISIBLE) {
            val offset = DisplayUtils.dp2px(this, 56.0f)
            val iconLayout = progressBinding.lyIcon
            iconLayout.y = iconLayout.y - offset
            progressBinding.lyIcon.alpha = 0f
            progressBinding.lyIcon.visibility = View.VISIBLE
            progressBinding.lyIcon.animate().alpha(1f).setDuration(1500).start()
            progressBinding.lyIcon.animate().translationY(0f).setDuration(1500).start()
        }
    }

    companion object {
        /**
         * 是否已经启动过主界面
         */
        @JvmField
        var mainLaunched: Boolean = false

        /**
         * 启动主界面
         */
        @JvmStatic
        fun launchMainActivity(activity: SplashActivity) {
            mainLaunched = true
            ContextExt.startActivity(
                activity,
                MainActivity::class.java,
                StringDecoder.decode("", "") to
                        StringDecoder.decode("", "")
            )
            activity.finish()
        }
    }
}
