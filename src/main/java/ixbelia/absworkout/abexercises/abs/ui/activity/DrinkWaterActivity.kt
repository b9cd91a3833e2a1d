package ixbelia.absworkout.abexercises.abs.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.waterplan.WaterConfig
import com.zaldadex.workout.waterplan.data.WaterData
import format.DrinkFormat
import ixbelia.absworkout.abexercises.abs.R
import kotterknife.bindView
import prefs.DrinkPrefs

/**
 * The add-a-drink screen: each start saves one cup of today's and shows the count against the
 * target. Its animations are androidx.activity.m_2 type 5 (the finish views grow in) and
 * androidx.activity.k_2 (the button area keeps its minimum height).
 */
class DrinkWaterActivity : AppCompatActivity() {
    val lyDrinking: View by bindView(R.id.ly_drinking)
    val tvDrinking: TextView by bindView(R.id.tv_drinking)
    val ivFinish: ImageView by bindView(R.id.iv_finish)
    val tvWellDone: TextView by bindView(R.id.tv_well_done)
    val tvInfo: TextView by bindView(R.id.tv_info)
    val lyCompleteBtns: View by bindView(R.id.ly_complete_btns)
    val lyBtns: FrameLayout by bindView(R.id.ly_btns)
    var drinkCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_drink_water)
        val drinkTarget = WaterConfig().targetCups()
        // This count is read before the save below, so it does not hold the cup this start adds.
        drinkCount = WaterData.todayCups(this)
        // Unit 0 takes the ml cup of the chosen target, any other the oz cup.
        val index = DrinkPrefs.targetIndex
        // Only a fresh start saves a cup. A recreated screen (for example after rotation) has
        // saved state, and its todayCups already counts the cup the first start saved, so saving
        // again would count it twice.
        if (savedInstanceState == null) {
            if (DrinkPrefs.drinkUnit() == 0) {
                WaterData.save(this, 0, DrinkFormat.cupSizes[index])
            } else {
                WaterData.save(this, 1, DrinkFormat.altCupSizes[index])
            }
            // The cup just saved is counted by hand, since drinkCount was read before the save.
            drinkCount += 1
        }
        tvDrinking.text = "$drinkCount/" + getString(R.string.x_cups, drinkTarget.toString())
        // Reaching the target or passing it swaps the drinking view for the finish views; below
        // the target they keep their layout state.
        if (drinkCount >= drinkTarget) {
            lyDrinking.visibility = View.GONE
            ivFinish.visibility = View.VISIBLE
            tvWellDone.visibility = View.VISIBLE
            tvInfo.visibility = View.VISIBLE
            lyCompleteBtns.visibility = View.VISIBLE
        }
    }

    companion object
}
