/*
 * Extends the workout-detail screen. After the parent's initData, it runs two signature-slice
 * checks, each using the same random prefix-or-full comparison. Then, if a boolean intent extra is
 * set, it counts the workouts from the start of the current week until now and shows a toast on
 * the root layout. The other overrides pick a thumbnail and subtitle for each workout id. They
 * also open MainActivity with a decoded extra set to 1, and log an analytics event only when a
 * workout is opened.
 */
package ixbelia.absworkout.abexercises.abs.ui.activity

import analytics.AnalyticsHolder
import com.zaldadex.daily.detail.workouts.WorkoutDataDetailActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.room.data.model.Workout
import plan.PlanChecks
import app.ui.PlanText
import images.Thumbnail
import java.util.Arrays
import java.util.Calendar
import app.compat.AppUtils
import plans.PlanService
import verification.IntegrityChecker as CertificateSentinel
import verification.IntegrityChecker as CertificateShield
import ixbelia.absworkout.abexercises.abs.R
import ixbelia.absworkout.abexercises.abs.ui.MainActivity
import strings.StringDecoder
import toast.ToastHelper
import app.workouts.WorkoutQueries

class MyWorkoutDataDetailActivity : WorkoutDataDetailActivity() {

    override fun initData() {
        // 每个类都做一次校验，确保不被破解
        super.initData()
        try {
            // substring(42, 73) gives 31 characters, matching the length of the expected string; a
            // shorter signature throws and goes to fail() in the catch.
            val signature = CertificateShield.readSignature(this).substring(42, 73)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "06092a864886f70d01010b050030763".toByteArray(Charsets.UTF_8)
            // 随机比对前半部分或比对全部字节
            if (System.currentTimeMillis() % 2 == 0L) {
                // actual.size / 2 is 15 here; the loop checks indices 0 through end inclusive.
                val end = CertificateShield.random.nextInt(0, actual.size / 2)
                var index = 0
                while (index <= end) {
                    if (actual[index] != expected[index]) {
                        CertificateShield.fail()
                    }
                    index++
                }
            } else if (!Arrays.equals(expected, actual)) {
                CertificateShield.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            CertificateShield.fail()
        }
        // CertificateSentinel and CertificateShield both alias IntegrityChecker. This check has
        // its own try, so if fail() returns, an exception in the first check does not skip it.
        try {
            val signature = CertificateSentinel.readSignature(this).substring(1153, 1184)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "4bd76a5fb7005f3d6b57250ff1601e6".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                val end = CertificateSentinel.random.nextInt(0, actual.size / 2)
                var index = 0
                while (index <= end) {
                    if (actual[index] != expected[index]) {
                        CertificateSentinel.fail()
                    }
                    index++
                }
            } else if (!Arrays.equals(expected, actual)) {
                CertificateSentinel.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            CertificateSentinel.fail()
        }

        // The extra defaults to false when absent, so the weekly toast appears only when a caller
        // sets it.
        if (intent.getBooleanExtra(
                StringDecoder.decode("DEErXwFILlc4VBtQ","nVMox1Ri"), false
            )
        ) {
            // 本周第一天零点
            val calendar = Calendar.getInstance()
            // Example: on a Thursday at 15:42 in a locale whose week starts on Monday, the steps
            // below give Monday 00:00:00.000 of the same week.
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.clear(Calendar.MINUTE)
            calendar.clear(Calendar.SECOND)
            calendar.clear(Calendar.MILLISECOND)
            calendar.set(Calendar.DAY_OF_WEEK, calendar.firstDayOfWeek)
            // A null result leaves text null, and the toast then falls back to the first-journey
            // string.
            val workouts: List<Workout>? =
                WorkoutQueries.queryWorkoutsBetween(calendar.timeInMillis, System.currentTimeMillis())
            var text: String? = null
            if (workouts != null) {
                val size = workouts.size
                // Only more than one workout gets the count string (for example, 3 gives "3" as
                // the second format argument after ""); zero or one gets the first-journey string.
                text = if (size - 1 > 0) {
                    getString(2131952403, "", size.toString())
                } else {
                    getString(R.string.start_your_first_fitness_journey)
                }
            }
            ToastHelper.show(
                this, rootLayout, text?:
                    getString(R.string.start_your_first_fitness_journey)
            )
        }
    }

    /**
     * Looked up lazily; its first use is the toast in initData, after super.initData has run.
     */
    private val rootLayout: ConstraintLayout by lazy {
        findViewById(R.id.ly_root)
    }

    override fun getThumbnail(id: Long): Thumbnail {
        // Negative ids use a text thumbnail from the most frequent action name; plan ids use the
        // plan's image; for any other id, 100002 and 100003 get stage thumbnails 2 and 3, and
        // everything else, such as 100001, gets thumbnail 1.
        return if (id < 0L) {
            Thumbnail(PlanText.getMostFrequentActionName(id))
        } else if (PlanChecks.isPlan(id)) {
            Thumbnail(PlanService.getInstance().getPlanImage(id.toInt()))
        } else {
            val res = if (id == 100002L) {
                R.drawable.img_stage_thumb_2
            } else if (id == 100003L) {
                R.drawable.img_stage_thumb_3
            } else {
                R.drawable.img_stage_thumb_1
            }
            Thumbnail(res)
        }
    }

    override fun getSubtitle(id: Long, day: Int): String? {
        return PlanText.getDayTitle(this, id, day)
    }

    override fun openWorkout(workoutId: Long, level: Int) {
        // workoutId and level do not affect navigation; they are only used in the analytics event
        // below.
        AppUtils.launch(
            this@MyWorkoutDataDetailActivity, MainActivity::class.java,
            arrayOf<Pair<String, Any?>>(Pair(StringDecoder.decode("O2EPZQ==", "thKhte9k"), 1))
        )

        AnalyticsHolder.getInstance().logEvent(
            StringDecoder.decode("LHINaTxpD2c4cjdkXnIzY3Q=", "Yf3w3Mpb"), workoutId, level
        )
    }

    override fun openMainActivity() {
        // This launches MainActivity with a decoded key set to 1, as openWorkout does, but logs no
        // event.
        AppUtils.launch(
            this, MainActivity::class.java,
            arrayOf<Pair<String, Any?>>(Pair(StringDecoder.decode("R2EfZQ==", "AP5BlTAg"), 1))
        )
    }
}
