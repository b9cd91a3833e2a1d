package app.instruction

import ixbelia.absworkout.abexercises.abs.R

class StageThreeFragment : StageIndexFragment() {
    override fun getStageIndex(): Int = 2

    override fun getBannerResId(): Int = R.drawable.img_stage_banner_3

    override fun setStageTitle() {
        getFatTypeTv().text = getString(2131951924)
    }

    val stageId by lazy { 100003L }

    override fun getStartTime(): Long {
        return stageId
    }

}
