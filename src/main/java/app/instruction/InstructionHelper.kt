package app.instruction

import app.download2.VideoHelper

/** Shows a plan day's video download on its page: progress, then ready or error. */
class InstructionHelper(private val fragment: DayInstructionFragment) : VideoHelper.ProgressListener {
    override fun onProgress(downloadedCount: Int, totalCount: Int) {
        // Callbacks can arrive after the fragment is detached; totalCount 0 would divide by zero.
        // Integer division: 3 of 8 shows 37.
        if (fragment.isAdded && totalCount > 0) fragment.updateViewState(1, downloadedCount * 100 / totalCount)
    }

    override fun onSuccess(taskId: Long) {
        if (fragment.isAdded) fragment.updateViewState(0, 0)
    }

    override fun onFailure(taskId: Long) {
        if (fragment.isAdded) fragment.updateViewState(2, 0)
    }
}
