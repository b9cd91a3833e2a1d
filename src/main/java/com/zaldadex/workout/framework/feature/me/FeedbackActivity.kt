package com.zaldadex.workout.framework.feature.me

import app.base.ToolbarActivity
import app.click.ViewClickDispatcher
import databinding.ActivityFeedbackBinding
import delegate.ViewBindingDelegate
import ixbelia.absworkout.abexercises.abs.R
import kotlin.reflect.KProperty

/**
 * Feedback (the Me tab's row): the user writes a message; the send button's handler
 * (ViewClickDispatcher 4) reads it from the binding and mails it with FeedbackSender.
 */
class FeedbackActivity : ToolbarActivity() {

    /**
     * The send handler looks the binding property up by index, so it must stay at [0].
     */
    companion object {
        /** [0] is the binding property, which the send handler passes to bindingDelegate. */
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val delegatedProperties: Array<KProperty<Any>> = arrayOf(FeedbackActivity::binding as KProperty<Any>)
    }

    /**
     * The lambda finds the three views on the activity itself. The binding can therefore be read
     * only after the layout has been set.
     */
    @JvmField
    val bindingDelegate = ViewBindingDelegate<FeedbackActivity, ActivityFeedbackBinding> {
        ActivityFeedbackBinding(it.findViewById(R.id.root_layout), it.findViewById(R.id.et_feedback), it.findViewById(R.id.btn_send))
    }

    val binding: ActivityFeedbackBinding by bindingDelegate

    override fun getLayoutResId(): Int = R.layout.activity_feedback

    override fun initViews() {
        setupToolbar()
        setToolbarTitle(R.string.me_feedback)
        // Handler 4 reads the message from binding.etFeedback when the button is tapped.
        binding.btnSend.setOnClickListener(ViewClickDispatcher(this, 4))
    }
}
