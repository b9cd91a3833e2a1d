/*
 * A fragment base that forwards attach, create, resume and pause to a Fragmentation
 * SupportFragmentDelegate after the platform's own callback, and answers the ISupportFragment
 * queries from that delegate.
 */
package app.ui.base

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import me.yokeyword.fragmentation.ISupportFragment
import me.yokeyword.fragmentation.SupportFragmentDelegate

/**
 * Base of the water plan's pages (app.drink.settings): a Fragmentation-style fragment whose host
 * is _mActivity and whose supportDelegate runs it. onViewCreated(view) is the one-argument hook.
 */
abstract class BaseFragment : Fragment(), ISupportFragment {
    private val delegate = SupportFragmentDelegate(this)
    lateinit var _mActivity: AppCompatActivity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be an AppCompatActivity or this cast throws; _mActivity is set before the
        // delegate attaches to it.
        _mActivity = context as AppCompatActivity
        delegate.onAttach(_mActivity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        delegate.onCreate(savedInstanceState)
    }

    /**
     * Drops savedInstanceState, so subclasses that override only the one-argument hook never see
     * it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = onViewCreated(view)

    open fun onViewCreated(view: View) {}

    override fun onResume() {
        super.onResume()
        delegate.onResume()
    }

    override fun onPause() {
        super.onPause()
        delegate.onPause()
    }

    override fun getSupportDelegate() = delegate

    override fun isSupportVisible() = delegate.isSupportVisible

    override fun onBackPressedSupport() = delegate.onBackPressedSupport()

    override fun onCreateFragmentAnimator() = delegate.onCreateFragmentAnimator()
}
