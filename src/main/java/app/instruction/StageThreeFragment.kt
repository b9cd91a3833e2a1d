package app.instruction

import ixbelia.absworkout.abexercises.abs.R

class StageThreeFragment : StageIndexFragment() {
    override fun getStageIndex(): Int = 2

    override fun getBannerResId(): Int = R.drawable.img_stage_banner_3

    override fun setStageTitle() {
        fatTypeTv.text = getString(2131951924)
    }

    val stageId by lazy { 100003L }

    override val startTime: Long get() {
        return stageId
    }

}
