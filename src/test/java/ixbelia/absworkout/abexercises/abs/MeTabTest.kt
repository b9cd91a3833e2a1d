/*
 * Starts MainActivity, switches to the Me tab and clicks its rows, building each started settings
 * screen from the captured intent. Each test sets a value through that screen's dialog, then
 * checks the store that holds it (HealthPreferences, WorkoutSp, TtsManager, WorkoutProgressSp or
 * LocaleHolder) and, where another screen reads the value, what that screen shows. The unit test
 * reuses one settings screen across three passes and creates a new profile screen on each pass.
 * The language test restores the previous locale in finally so that later tests start from it.
 */
package ixbelia.absworkout.abexercises.abs

import android.app.dly.data.DailySp
import android.content.Intent
import android.os.Looper
import android.text.format.Formatter
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.picker.NumberPickerView
import androidx.lifecycle.helper.utils.WorkoutProgressSp
import app.bodyfat.guide.DetailFragment
import app.bodyfat.guide.MainTabsFragment
import app.bodyfat.guide.ToolbarFragment
import app.language.LocaleHolder
import app.tts.TtsManager
import app.ui.picker.OptionsDialog
import app.ui.picker.UnitPickerDialog
import app.ui.picker.WeightPickerDialog
import app.ui.rows.IconRowModel
import app.weight.HealthPreferences
import com.zaldadex.workout.framework.data.WorkoutSp
import com.zaldadex.workout.framework.feature.me.GeneralSettingsActivity
import com.zaldadex.workout.framework.feature.me.LanguageSetActivity
import com.zaldadex.workout.framework.feature.me.ProfileActivity
import com.zaldadex.workout.framework.feature.me.VoiceSettingsDialog
import com.zaldadex.workout.framework.feature.me.WorkoutSettingsActivity
import ixbelia.absworkout.abexercises.abs.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.util.Locale

/** The Me tab's rows open their settings screens; the values set there are stored where the rest of the app reads them. */
@RunWith(RobolectricTestRunner::class)
class MeTabTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun meTabOpensGeneralSettingsWhereUnitChangeIsSaved() {
        // Seeds a height, a weight and a set weight goal, so the profile rows and the Daily weight
        // card have values to show in each unit.
        HealthPreferences.setLastInputHeight(180.3f)
        HealthPreferences.lastInputWeightValue = 77f
        DailySp.weightGoalSet = true
        val videos = File(RuntimeEnvironment.getApplication().filesDir, "video").apply { mkdirs() }
        // Two video files of 1000 and 2500 bytes, which the clean row reports as 3500 bytes.
        File(videos, "a").writeBytes(ByteArray(1000))
        File(videos, "b").writeBytes(ByteArray(2500))
        // The controller is kept so that pause and resume can be run on the main screen later.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        idle()
        val tabs = main.supportFragmentManager.findFragmentById(R.id.fl_container) as MainTabsFragment
        tabs.bottomBar.getChildAt(MainTabsFragment.THIRD_TAB).performClick()
        idle()
        val me = tabs.childFragmentManager.fragments.single { it.isVisible } as ToolbarFragment

        me.mContainerView.findViewById<View>(R.id.me_general_settings).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(GeneralSettingsActivity::class.java.name, intent.component!!.className)

        val settings = Robolectric.buildActivity(GeneralSettingsActivity::class.java, intent).setup().get()
        idle()
        assertEquals(Formatter.formatFileSize(settings, 3500), (settings.binding.containerView.getRow(R.id.me_general_clean) as IconRowModel).rightText)
        // The Daily tab's fragment, a sibling of the Me tab, whose weight card is checked in each
        // pass.
        val daily = tabs.childFragmentManager.fragments.filterIsInstance<DetailFragment>().single()
        // A fresh install, then each entry picked: the row, My profile's height and weight and the Daily weight card agree.
        for ((pick, units) in listOf(null to "kg, cm | cm | kg | kg", 1 to "lbs, ft · in | ft · in | lbs | lbs", 0 to "kg, cm | cm | kg | kg")) {
            // The null pass checks the fresh install's units without opening the picker.
            if (pick != null) {
                settings.findViewById<View>(R.id.me_general_unit).performClick()
                idle()
                val picker = ShadowDialog.getLatestDialog() as UnitPickerDialog
                val wheel = picker.findViewById<NumberPickerView>(R.id.unitPicker)!!
                // Scrolls the wheel from its current index to the picked one; the stored unit must
                // then equal that index (1 for lbs).
                wheel.smoothScrollToValue(wheel.value, pick, true)
                picker.findViewById<TextView>(R.id.btnPositive)!!.performClick()
                idle()
                assertEquals(pick, HealthPreferences.getWeightUnit())
            }
            val row = (settings.binding.containerView.getRow(R.id.me_general_unit) as IconRowModel).rightText
            // A new profile screen on each pass, created after the unit change so that it shows
            // the current unit.
            val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
            fun shown(id: Int) = (profile.getGroupView().getRow(id) as IconRowModel).rightText.toString()
            val height = if (shown(R.id.me_profile_height).endsWith(" cm")) "cm" else "ft · in"
            controller.pause().resume() // back on the Daily tab
            val card = daily.requireView().findViewById<TextView>(R.id.tvCurWeightUnit).text
            // Compares the row, the height suffix, the weight after its first space (for example
            // "77 kg" gives "kg") and the card against one string; pick 1 expects "lbs, ft · in |
            // ft · in | lbs | lbs".
            assertEquals(units, "$row | $height | ${shown(R.id.me_profile_weight).substringAfter(' ')} | $card")
        }
    }

    /**
     * Depth-first search for the first view of a type; each group's children are listed before
     * they are searched, and null comes back when none matches.
     */
    private fun <T : View> ViewGroup.first(type: Class<T>): T? = (0 until childCount).map(::getChildAt)
        .firstNotNullOfOrNull { if (type.isInstance(it)) type.cast(it) else (it as? ViewGroup)?.first(type) }

    /** Clicks a row of the Me tab and gives the intent it starts. */
    private fun openFromMe(rowId: Int): Intent {
        // Builds a new main screen on each call, so each test starts from its own Me tab.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val tabs = main.supportFragmentManager.findFragmentById(R.id.fl_container) as MainTabsFragment
        tabs.bottomBar.getChildAt(MainTabsFragment.THIRD_TAB).performClick()
        idle()
        val me = tabs.childFragmentManager.fragments.single { it.isVisible } as ToolbarFragment
        me.mContainerView.findViewById<View>(rowId).performClick()
        return shadowOf(main).nextStartedActivity
    }

    @Test
    fun profileWeightPickIsSavedAndShown() {
        val intent = openFromMe(R.id.me_profile)
        assertEquals(ProfileActivity::class.java.name, intent.component!!.className)
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, intent).setup().get()
        profile.findViewById<View>(R.id.me_profile_weight).performClick()
        idle()
        val picker = ShadowDialog.getLatestDialog() as WeightPickerDialog
        picker.findViewById<NumberPickerView>(R.id.integerPicker)!!.smoothScrollToValue(0, 50, true) // 20 kg + 50
        picker.findViewById<TextView>(R.id.btnPositive)!!.performClick()
        idle()

        // Expects 70 after the scroll to index 50, as the note on the scroll line counts it.
        assertEquals(70f, HealthPreferences.getLastInputWeight())
        // The row must show the same text that HealthPreferences.getWeightText builds.
        assertEquals(HealthPreferences.getWeightText(), (profile.getGroupView().getRow(R.id.me_profile_weight) as IconRowModel).rightText)
    }

    @Test
    fun restTimeSetInWorkoutSettingsIsTheRestThePlayerAdds() {
        val intent = openFromMe(R.id.me_workout_settings)
        assertEquals(WorkoutSettingsActivity::class.java.name, intent.component!!.className)
        val settings = Robolectric.buildActivity(WorkoutSettingsActivity::class.java, intent).setup().get()
        settings.findViewById<View>(R.id.me_workout_rest_time).performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as OptionsDialog
        // The options dialog has no id for its wheel, so it is found by type under the content
        // view.
        val wheel = dialog.findViewById<ViewGroup>(android.R.id.content)!!.first(NumberPicker::class.java)!!
        val content = wheel.parent as ViewGroup
        // the wheel settles one step on (30 s -> 35 s), as after a fling: the framework's own settle call
        ReflectionHelpers.callInstanceMethod<Any>(wheel, "setValueInternal",
            ReflectionHelpers.ClassParameter.from(Int::class.javaPrimitiveType, wheel.value + 1),
            ReflectionHelpers.ClassParameter.from(Boolean::class.javaPrimitiveType, true))
        // Clicks the second child of the wheel's parent to confirm; the test depends on this child
        // order.
        content.getChildAt(1).performClick()
        idle()

        // With 35 s stored, the extra rest read back is 5.
        assertEquals(35, WorkoutSp.restTime)
        assertEquals(5, WorkoutSp.getExtraRestTime()) // what the player's RestFragment adds to each rest
        // The row's text must match the screen's own restTimeText.
        assertEquals(settings.restTimeText, (settings.binding.containerView.getRow(R.id.me_workout_rest_time) as IconRowModel).rightText)
    }

    @Test
    fun voiceSwitchInWorkoutSettingsMutesTheCoach() {
        val settings = Robolectric.buildActivity(WorkoutSettingsActivity::class.java, openFromMe(R.id.me_workout_settings)).setup().get()
        settings.findViewById<View>(R.id.me_workout_voice).performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as VoiceSettingsDialog
        val switch = dialog.findViewById<SwitchCompat>(R.id.switchVoice)!!
        // The voice switch starts on.
        assertEquals(true, switch.isChecked)
        switch.performClick()
        assertEquals(true, TtsManager.isGlobalMuted()) // VoiceGuide speaks only while this is false
    }

    @Test
    fun resetInWorkoutSettingsClearsEveryPlansProgress() {
        WorkoutProgressSp.saveDayProgress(0, 5, 10, 1L)
        WorkoutProgressSp.saveDayProgress(3, 10, 10, 2L)
        val settings = Robolectric.buildActivity(WorkoutSettingsActivity::class.java, openFromMe(R.id.me_workout_settings)).setup().get()
        settings.findViewById<View>(R.id.me_workout_reset).performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // Both keys read 0 after the reset is confirmed.
        assertEquals(listOf(0, 0), listOf(WorkoutProgressSp.getDayProgressPercent(0, 1L), WorkoutProgressSp.getDayProgressPercent(3, 2L)))
    }

    @Test
    fun languageChosenAppliesToTheNextScreen() {
        val intent = openFromMe(R.id.me_language)
        assertEquals(LanguageSetActivity::class.java.name, intent.component!!.className)
        val before = LocaleHolder.currentLocale
        try {
            val languages = Robolectric.buildActivity(LanguageSetActivity::class.java, intent).setup().get()
            val list = languages.findViewById<ListView>(R.id.language_list)
            // The German entry's position in the list the screen shows, used as both position and
            // id in the click.
            val german = LocaleHolder.allLanguages.indexOf(LocaleHolder.german)
            list.performItemClick(list.adapter.getView(german, null, list), german, german.toLong())
            assertEquals(true, languages.isFinishing)

            // A screen created after the choice must start with the German locale in its
            // configuration.
            val next = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
            assertEquals(Locale.GERMANY, next.resources.configuration.locales[0])
        } finally {
            // Restores the locale even when an assertion fails.
            LocaleHolder.currentLocale = before
        }
    }
}
