package ixbelia.absworkout.abexercises.abs.ui.activity

import listener.MissionTask

class VideoDownloadListener(private val activity: VideoDownloadActivity) : MissionTask {

    override fun onDownloadComplete(missionId: Long) {
        if (VideoDownloadActivity.getMissionId(activity.getDownloadItem()) == missionId) {
            activity.refreshStatus(activity.getStatus())
            activity.getBinding().tvStatus.setText(2131952271)
        }
    }

    override fun onDownloadProgress(
        missionId: Long,
        url: String,
        savePath: String,
        progress: Int,
        total: Int
    ) {
        if (VideoDownloadActivity.getMissionId(activity.getDownloadItem()) == missionId) {
            val percent = progress * 100 / total
            activity.getBinding().progressBar.progress = percent
        }
    }

    override fun onDownloadCancelled(missionId: Long) {
        if (VideoDownloadActivity.getMissionId(activity.getDownloadItem()) == missionId) {
            activity.refreshStatus(activity.getStatus())
        }
    }

}
