package feedback

import androidx.lifecycle.w_2

class FeedbackEventLiveData : w_2<Boolean>() {
    override fun e() {
        if (FeedbackSender.pendingFeedback) {
            h(FeedbackSender.pendingFeedback)
            FeedbackSender.pendingFeedback = false
        }
    }

}
