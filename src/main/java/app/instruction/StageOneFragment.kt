package app.instruction

import ixbelia.absworkout.abexercises.abs.R

class StageOneFragment : StageIndexFragment() {
    override fun getStageIndex(): Int = 0

    override fun getBannerResId(): Int = R.drawable.img_stage_banner_1

    override fun setStageTitle() {
        fatTypeTv.text = getString(2131951925)
    }

    val stageId by lazy { 100001L }

    override val startTime: Long get() {
        return stageId
    }
}
