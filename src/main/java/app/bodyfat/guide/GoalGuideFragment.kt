/*
 * Shows a screen with two option buttons inflated from layout_guide_1 and keeps both in an
 * unselected look. The binding block resolves the layout's views and throws an error naming the
 * first one that is missing. initData makes a call to d0_2.W, resets the buttons through
 * updateButtons, and then gives each button a listener that holds this fragment.
 */
package app.bodyfat.guide

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.d0_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.binding.IconPairBinding
import delegate.ViewBindingDelegate
import app.click.ClickDispatchListener
import app.ui.click.SwitchClickListener
import ixbelia.absworkout.abexercises.abs.R
import strings.StringDecoder

class GoalGuideFragment : BaseFragment() {
    override fun getLayoutResId(): Int = R.layout.layout_guide_1

    // Looks up every view of the layout; a missing one fails with its resource name.
    val binding by ViewBindingDelegate bind@{ fragment: Fragment ->
        val view = fragment.requireView()
        // id is set before each lookup, so when a lookup returns null the break leaves the loop
        // with id still naming that view, and the message after the loop reports it.
        var id = R.id.bg_keep_fit
        // The do-while(false) runs once; break@missing uses it to jump straight to the error path.
        missing@ do {
            val bgKeepFit = d0_2.t<View>(view, R.id.bg_keep_fit) ?: break@missing
            id = R.id.bg_lose_weight
            val bgLoseWeight = d0_2.t<View>(view, R.id.bg_lose_weight) ?: break@missing
            id = R.id.iv_check_keep_fit
            val ivCheckKeepFit = d0_2.t(view, R.id.iv_check_keep_fit) as ImageView? ?: break@missing
            id = R.id.iv_check_lose_weight
            val ivCheckLoseWeight = d0_2.t(view, R.id.iv_check_lose_weight) as ImageView? ?: break@missing
            id = R.id.iv_keep_fit
            // The views from here through tv_title are fetched only to require that they exist;
            // the binding does not keep them.
            d0_2.t(view, R.id.iv_keep_fit) as ImageView? ?: break@missing
            id = R.id.iv_lose_weight
            d0_2.t(view, R.id.iv_lose_weight) as ImageView? ?: break@missing
            id = R.id.tv_keep_fit
            d0_2.t(view, R.id.tv_keep_fit) as TextView? ?: break@missing
            id = R.id.tv_lose_weight
            d0_2.t(view, R.id.tv_lose_weight) as TextView? ?: break@missing
            id = R.id.tv_title
            d0_2.t(view, R.id.tv_title) as TextView? ?: break@missing
            // A root of any other type throws ClassCastException here, before the binding is
            // built.
            view as ConstraintLayout
            return@bind IconPairBinding(
                bgKeepFit,
                bgLoseWeight,
                ivCheckKeepFit,
                ivCheckLoseWeight
            )
        } while (false)
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException(
            StringDecoder.decode("FWkfcztuBiAVZSN1XnIzZEp2GmUlIB9pDWhFSRM6IA==", "sCZIyeWw") + resourceName
        )
    }

    @JvmField
    var selectionMade = false

    override fun initData() {
        d0_2.W(requireContext(), StringDecoder.decode("UHURZDJfEjFqc1Bvdw==", "pDfaK8su"), "")
        updateButtons()
        binding.right.setOnClickListener(ClickDispatchListener(this, 10))
        binding.left.setOnClickListener(SwitchClickListener(this, 8))
    }

    fun updateButtons() {
        // Skipped entirely while isAdded() is false, leaving the views as inflated.
        if (!isAdded()) {
            return
        }

        // Both buttons get the same background and both icons are hidden, so neither shows as
        // chosen after this call.
        binding.left.setBackgroundResource(R.drawable.bg_btn_white_r_18)
        binding.right.setBackgroundResource(R.drawable.bg_btn_white_r_18)

        val imageView = binding.rightIcon
        imageView.visibility = View.GONE
        val imageView2 = binding.leftIcon
        imageView2.visibility = View.GONE
    }
}
