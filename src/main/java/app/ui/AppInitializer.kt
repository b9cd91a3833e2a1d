package app.ui

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.activity.d0_2
import androidx.lifecycle.helper.utils.WorkoutProgressSp
import config.ActionConfig
import app.exercise.ExerciseRepository
import app.language.Language
import app.language.LocaleHolder
import reminder.ReminderActions
import app.sdk.SdkConfig
import settings.AppSettings
import strings.StringDecoder
import util.AppUtils
import app.weight.HealthPreferences
import app.workout2.ConfigSuccessCallback
import app.workout2.WorkoutConfigSyncTask
import app.workout2.WorkoutDataLoader
import app.workout2.WorkoutStore
import java.io.File
import java.util.Properties
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

object AppInitializer {
    private val mainHandler = Handler(Looper.getMainLooper())

    fun getCurrentDayIndex(context: Context, planId: Long): Int {
        val settings = AppSettings.getInstance()
        val days = settings.loadDays(context, planId, false)
        var currentDayIndex = 0

        if (days != null) {
            for (index in days.indices) {
                val progress = WorkoutProgressSp.d(index, planId)
                if (progress > 0) {
                    currentDayIndex = index
                }
            }
            // 已完成当日训练，跳到下一天
            if (WorkoutProgressSp.d(currentDayIndex, planId) == 100) {
                currentDayIndex += 1
            }
            // 判断是否为休息日
            if (isRestDay(context, planId, currentDayIndex)) {
                currentDayIndex += 1
            }
            // 超出数组长度，重置为最后一天
            if (currentDayIndex >= days.size) {
                currentDayIndex = days.size - 1
            }
        }

        return currentDayIndex
    }

    fun getSdkInstance(context: Context): AppSettings {
        ensureInitialized(context)

        return try {
            AppSettings.getInstance()
        } catch (e: Exception) {
            ensureInitialized(context)
            val processName = ReminderActions.getProcessName(context)
            AppUtils.logEventSafely(
                context,
                StringDecoder.decode("", ""),
                "curProcess: $processName"
            )

            try {
                app.compat.AppUtils.reportError(e)
            } catch (exception: Throwable) {
                exception.printStackTrace()
            }
            AppSettings.getInstance()
        }
    }

    fun ensureInitialized(context: Context) {
        if (AppSettings.config == null) {
            val latch = Ref.ObjectRef<CountDownLatch>()

            if (Looper.myLooper() != Looper.getMainLooper()) {
                //主线程初始化最多1000ms
                latch.element = CountDownLatch(1)

                mainHandler.post {
                    initSdk(context)
                    latch.element?.countDown()
                }

                try {
                    latch.element?.await(1000, TimeUnit.MILLISECONDS)
                } catch (exception: Throwable) {
                    exception.printStackTrace()
                }
            } else {
                initSdk(context)
            }
        }
    }

    fun isRestDay(context: Context, planId: Long, day: Int): Boolean {
        val settings = AppSettings.getInstance()
        val daysList = settings.loadDays(context, planId, false)

        if (daysList == null || daysList.isEmpty()) {
            return true
        }

        return if (day < daysList.size) {
            daysList[day]?.dayList?.size ?: 0 <= 0
        } else {
            false
        }
    }

    fun initSdk(context: Context) {
        val builder = SdkConfig.Builder()

        builder.assetFolder = StringDecoder.decode("", "")
        val primaryName = StringDecoder.decode("", "")
        builder.primaryUrl = "file:///android_asset/" + (if (!TextUtils.isEmpty(builder.assetFolder)) {
            "${builder.assetFolder}${File.separator}$primaryName"
        } else {
            primaryName
        })

        val secondaryName = StringDecoder.decode("", "")
        builder.secondaryUrl = "file:///android_asset/" + (if (!TextUtils.isEmpty(builder.assetFolder)) {
            "${builder.assetFolder}${File.separator}$secondaryName"
        } else {
            secondaryName
        })

        val pathName = StringDecoder.decode("", "")
        builder.assetPath = if (!TextUtils.isEmpty(builder.assetFolder)) {
            "${builder.assetFolder}${File.separator}$pathName"
        } else {
            pathName
        }

        builder.addPath(StringDecoder.decode("", ""), 100001L)
        builder.addPath(StringDecoder.decode("", ""), 100002L)
        builder.addPath(StringDecoder.decode("", ""), 100003L)

        val customConfig = SdkConfig(
            builder.assetFolder,
            builder.primaryUrl,
            builder.secondaryUrl,
            builder.assetPath,
            builder.pathMap,
            object : AppSettings.MessageListener {
                override fun onReady() {}

                override fun onMessage(title: String?, message: String) {
                    StringDecoder.decode("", "")
                    d0_2.W(context, title, message)
                }
            },
            HealthPreferences.gender == 1,
            false,
            builder.extras
        )

        if (context !is Application) {
            throw RuntimeException("Init must in Application")
        } else if (Looper.myLooper() != Looper.getMainLooper()) {
            throw RuntimeException("Must in UiThread")
        } else {
            AppSettings.config = customConfig
            val repositoryCache = ExerciseRepository.cache
            when {
                LocaleHolder.useCustomLanguage -> {
                    val application = ActionConfig.getContext()
                    if (LocaleHolder.selectedLanguages.isEmpty()) {
                        var languagesString: String? = null
                        val properties = Properties()
                        try {
                            properties.load(application.assets.open("app_languages.properties"))
                            languagesString = properties.getProperty("languages")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        if (languagesString.isNullOrEmpty()) {
                            throw RuntimeException("Please create \"app_languages.properties\" file in Assets")
                        }
                        LocaleHolder.selectedLanguages.clear()
                        val languageList = languagesString.split(",".toRegex())
                            .dropLastWhile { it.isEmpty() }
                            .map { it.trim() }
                        val result2 = mutableListOf<Language>()
                        languageList.forEach { language ->
                            val sdkLanguage =
                                LocaleHolder.allLanguages.firstOrNull { it.code == language }
                                    ?: throw RuntimeException("language $language config error, please check your config file.")
                            result2.add(sdkLanguage)
                        }
                        LocaleHolder.selectedLanguages.addAll(result2)
                    }
                }

                ExerciseRepository.supportedLocales.isEmpty() -> {
                    try {
                        val properties: Properties = Properties()
                        val assetsPath = customConfig.assetFolder
                        val assetsFolder =
                            if (assetsPath.isNullOrEmpty()) "support_languages.properties" else assetsPath + File.separator + "support_languages.properties"
                        val inputStream = context.assets.open(assetsFolder)
                        properties.load(inputStream)
                        val languages = properties.getProperty("languages")
                        val languagesSet = if (languages == null || !languages.contains("@")) {
                            null
                        } else {
                            languages.split("@".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        }

                        val supportedLocales = ExerciseRepository.supportedLocales
                        supportedLocales.clear()
                        val fallbackLocales = ExerciseRepository.fallbackLocales
                        fallbackLocales.clear()
                        languagesSet?.forEach { language ->
                            if (language.contains("_")) {
                                fallbackLocales.add(language)
                            } else {
                                supportedLocales.add(language)
                            }
                        }
                    } catch (ignore: Exception) {
                        ignore.printStackTrace()
                    }
                }
            }

            WorkoutDataLoader.pathMap.putAll(AppSettings.config.pathMap)
            val storeCache = WorkoutStore.cache
            Thread(WorkoutConfigSyncTask(context)).start()
            WorkoutStore.loadConfig(context, ConfigSuccessCallback(context))
        }
    }
}
