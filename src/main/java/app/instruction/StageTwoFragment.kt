package app.instruction

import ixbelia.absworkout.abexercises.abs.R

class StageTwoFragment : StageIndexFragment() {
    override fun getStageIndex(): Int = 1

    override fun getBannerResId(): Int = R.drawable.img_stage_banner_2

    override fun setStageTitle() {
        fatTypeTv.text = getString(2131951923)
    }

    val stageId by lazy { 100002L }

    override val startTime: Long get() {
        return stageId
    }

}
