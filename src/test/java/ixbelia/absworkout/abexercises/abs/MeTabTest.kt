package ixbelia.absworkout.abexercises.abs

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.picker.NumberPickerView
import app.bodyfat.guide.MainTabsFragment
import app.bodyfat.guide.ToolbarFragment
import app.ui.picker.UnitPickerDialog
import app.ui.rows.IconRowModel
import app.weight.HealthPreferences
import com.zaldadex.workout.framework.feature.me.GeneralSettingsActivity
import ixbelia.absworkout.abexercises.abs.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The Me tab opens General settings; changing the unit system there is stored in HealthPreferences. */
@RunWith(RobolectricTestRunner::class)
class MeTabTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun meTabOpensGeneralSettingsWhereUnitChangeIsSaved() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val tabs = main.supportFragmentManager.findFragmentById(R.id.fl_container) as MainTabsFragment
        tabs.bottomBar.getChildAt(MainTabsFragment.THIRD_TAB).performClick()
        idle()
        val me = tabs.childFragmentManager.fragments.single { it.isVisible } as ToolbarFragment

        me.mContainerView.findViewById<View>(R.id.me_general_settings).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(GeneralSettingsActivity::class.java.name, intent.component!!.className)

        assertEquals(0, HealthPreferences.getWeightUnit())
        val settings = Robolectric.buildActivity(GeneralSettingsActivity::class.java, intent).setup().get()
        settings.findViewById<View>(R.id.me_general_unit).performClick()
        idle()
        val picker = ShadowDialog.getLatestDialog() as UnitPickerDialog
        val wheel = picker.findViewById<NumberPickerView>(R.id.unitPicker)!!
        wheel.smoothScrollToValue(0, 1, true)
        picker.findViewById<TextView>(R.id.btnPositive)!!.performClick()
        idle()

        assertEquals(1, HealthPreferences.getWeightUnit())
        assertEquals(1, settings.getSharedPreferences("health_sp", 0).getInt("weight_unit", 0))
        assertEquals(wheel.displayedValues[1], (settings.binding.containerView.getRow(R.id.me_general_unit) as IconRowModel).rightText)
    }
}
