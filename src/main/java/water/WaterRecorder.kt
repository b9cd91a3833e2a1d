package water

import android.content.Context
import app.waterplan.WaterPlan
import com.zaldadex.workout.waterplan.data.WaterData
import format.DrinkFormat
import prefs.DrinkPrefs

/** Logs one cup of water from the daily drink card's button (app.listeners.DialogClickListener). */
class WaterRecorder {
    companion object {
        /**
         * Saves one cup of the chosen unit's size (unit 0 ml, else oz; the target index picks the
         * cup), then updates the drink reminder with the new cup stored.
         */
        fun record(context: Context) {
            // The same index picks the cup in either table, so both tables must reach it.
            val index = DrinkPrefs.targetIndex
            if (DrinkPrefs.drinkUnit() == 0) {
                WaterData.save(context, 0, DrinkFormat.cupSizes[index])
            } else {
                WaterData.save(context, 1, DrinkFormat.altCupSizes[index])
            }
            // Runs after the save, so the reminder sees the new cup.
            WaterPlan.get(context).reminder().update()
        }
    }
}
