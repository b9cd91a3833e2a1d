package ixbelia.absworkout.abexercises.abs

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.drink.settings.DrinkSettingFragment
import com.zaldadex.workout.waterplan.activity.WaterPlanActivity
import org.robolectric.shadows.ShadowDialog
import prefs.DrinkPrefs
import androidx.test.core.app.ApplicationProvider
import app.waterplan.WaterConfig
import com.chibatching.kotpref.Kotpref
import com.zaldadex.workout.waterplan.data.WaterData
import ixbelia.absworkout.abexercises.abs.ui.activity.DrinkWaterActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// A plain Application: the test sets up the one library the water tracker needs itself.
@Config(application = android.app.Application::class)
class WaterTest {

    @Test
    fun drinksAddUpToTheTarget() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        Kotpref.init(context)
        val target = WaterConfig().targetCups()
        for (cup in 1..target) {
            val activity = Robolectric.buildActivity(DrinkWaterActivity::class.java).setup().get()
            assertEquals("$cup/$target cups", activity.tvDrinking.text.toString())
            // The finish views show only once the target is reached.
            val finished = if (cup >= target) View.VISIBLE else View.GONE
            assertEquals(finished, activity.ivFinish.visibility)
            activity.finish()
        }
        assertEquals(target, WaterData.todayCups(context))
    }

    @Test
    fun settingsChangeTheUnitAndTarget() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        Kotpref.init(context)
        val activity = Robolectric.buildActivity(WaterPlanActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(R.id.fl_container, DrinkSettingFragment()).commitNow()
        val target = activity.findViewById<TextView>(R.id.wp_drink_setting_target_unit_tv)
        assertEquals("2000 ml", target.text.toString())
        // The unit picker: the second entry is fl oz, and the target follows it.
        activity.findViewById<View>(R.id.ll_drink_setting_capacity_tv).performClick()
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        list.performItemClick(list.adapter.getView(1, null, list), 1, 1)
        assertEquals(1, DrinkPrefs.capacityMode)
        assertEquals("64 fl oz", target.text.toString())
    }
}
