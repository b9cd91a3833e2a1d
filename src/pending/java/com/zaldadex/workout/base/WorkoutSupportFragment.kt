/*
 * Base fragment for workout screens that hands its lifecycle, visibility, animation and result
 * callbacks to one Fragmentation SupportFragmentDelegate owned by each instance. Subclasses get
 * helpers to load, show and hide sibling fragments through that delegate, and to look up nested
 * fragments. onAttach stores the host activity and requires it to be a WorkoutSupportActivity.
 * onActivityCreated runs the init hooks in a fixed order before the delegate sees the event.
 */
package com.zaldadex.workout.base

import android.app.Activity
import android.os.Bundle
import android.view.animation.Animation

import logging.DebugLogger as Logger
import common.fragment.FragmentUtils

import me.yokeyword.fragmentation.ISupportFragment
import me.yokeyword.fragmentation.SupportFragmentDelegate
import me.yokeyword.fragmentation.anim.FragmentAnimator

abstract class WorkoutSupportFragment : BaseObserverFragment(), ISupportFragment {

    /**
     * Built with this fragment at construction, so it exists before any lifecycle callback
     * forwards to it.
     */
    private val mDelegate = SupportFragmentDelegate(this)

    override fun onBackPressedSupport(): Boolean = mDelegate.onBackPressedSupport()

    /**
     * Defaults to no pages, and dispatchEvent below ignores every event, so subclasses override
     * these only when they need them.
     */
    override val pages: Array<String>
        get() = arrayOf()

    override fun dispatchEvent(event: String, vararg args: Any?) {
    }

    override fun getSupportDelegate(): SupportFragmentDelegate = mDelegate

    override fun onCreateFragmentAnimator(): FragmentAnimator =
        mDelegate.onCreateFragmentAnimator()

    override fun isSupportVisible(): Boolean = mDelegate.isSupportVisible()

    fun startFragments(containerId: Int, enterAnimResId: Int, vararg toFragments: ISupportFragment) {
        // The vararg is spread so the delegate receives each fragment as a separate argument into
        // the one container.
        mDelegate.loadMultipleRootFragment(containerId, enterAnimResId, *toFragments)
    }

    /**
     * 显示fragment
     */
    fun showFragment(showFragment: ISupportFragment) {
        // Passing null as the fragment to hide makes this show the given fragment without hiding a
        // named one.
        mDelegate.showHideFragment(showFragment, null)
    }

    fun showHideFragment(showFragment: ISupportFragment, hideFragment: ISupportFragment) {
        mDelegate.showHideFragment(showFragment, hideFragment)
    }

    fun <T : ISupportFragment> findChildFragment(fragmentClass: Class<T>): T?
            = FragmentUtils.findFragment(childFragmentManager, fragmentClass)

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        mDelegate.onEnterAnimationEnd(savedInstanceState)
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle) {
        mDelegate.onFragmentResult(requestCode, resultCode, data)
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        mDelegate.onLazyInitView(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Logger.getInstance().log(javaClass.simpleName + " onActivityCreated")
        // The view is set up before data and events, and all three run before the delegate's
        // onActivityCreated.
        initView()
        initData()
        initEvent()
        mDelegate.onActivityCreated(savedInstanceState)
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        hostActivity = activity
        // The cast below reads the delegate's activity, so it follows mDelegate.onAttach; any
        // other host throws ClassCastException here.
        mDelegate.onAttach(activity)

        // the host activity has to be a WorkoutSupportActivity
        mDelegate.activity as WorkoutSupportActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDelegate.onCreate(savedInstanceState)
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return mDelegate.onCreateAnimation(transit, enter, nextAnim)
    }

    override fun onDestroy() {
        // The delegate is torn down before super, the reverse of onPause and onResume, where super
        // runs first.
        mDelegate.onDestroy()
        super.onDestroy()
    }

    override fun onDestroyView() {
        mDelegate.onDestroyView()
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        mDelegate.onHiddenChanged(hidden)
    }

    override fun onPause() {
        super.onPause()
        mDelegate.onPause()
    }


    override fun onResume() {
        super.onResume()
        mDelegate.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        mDelegate.onSaveInstanceState(outState)
    }

    override fun onSupportInvisible() {
        mDelegate.onSupportInvisible()
    }


    override fun onSupportVisible() {
        mDelegate.onSupportVisible()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        mDelegate.setUserVisibleHint(isVisibleToUser)
    }
}
