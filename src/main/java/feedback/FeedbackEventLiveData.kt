/*
 * Emits true once when an observer becomes active while FeedbackSender.pendingFeedback is set,
 * then clears the flag.
 */
package feedback

import androidx.lifecycle.LiveData

class FeedbackEventLiveData : LiveData<Boolean>() {
    override fun onActive() {
        if (FeedbackSender.pendingFeedback) {
            setValue(FeedbackSender.pendingFeedback)
            FeedbackSender.pendingFeedback = false
        }
    }

}
