package ixbelia.absworkout.abexercises.abs.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import ixbelia.absworkout.abexercises.abs.R
import kotterknife.bindView

/**
 * The add-a-drink screen. Its animations are androidx.activity.m_2 type 5 (the finish views grow
 * in) and androidx.activity.k_2 (the button area keeps its minimum height).
 */
class DrinkWaterActivity : AppCompatActivity() {
    val lyDrinking: View by bindView(R.id.ly_drinking)
    val tvDrinking: TextView by bindView(R.id.tv_drinking)
    val ivFinish: ImageView by bindView(R.id.iv_finish)
    val tvWellDone: TextView by bindView(R.id.tv_well_done)
    val tvInfo: TextView by bindView(R.id.tv_info)
    val lyCompleteBtns: View by bindView(R.id.ly_complete_btns)
    val lyBtns: FrameLayout by bindView(R.id.ly_btns)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_drink_water)
    }

    companion object
}
