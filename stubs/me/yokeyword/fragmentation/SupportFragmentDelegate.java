// Stand-in for Fragmentation (me.yokeyword.fragmentation), which Maven Central does not serve
// (it was on jcenter): a small working replacement with only the members the app calls, written
// from its calls.
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import me.yokeyword.fragmentation.anim.DefaultNoAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Runs an ISupportFragment: tells it when it becomes visible or invisible to the user (resumed,
 * not hidden, visible hint), calls onLazyInitView the first time, loads and shows/hides its child
 * fragments, and gives it the activity's transition animations.
 */
public class SupportFragmentDelegate {
    private final ISupportFragment mSupportF;
    private final Fragment mFragment;
    private FragmentActivity _mActivity;
    private ISupportActivity mSupport;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mIsSupportVisible;
    private boolean mInvisibleWhenLeave;
    private boolean mIsFirstVisible = true;
    private Bundle mSaveInstanceState;
    private final Runnable mDispatchVisible = () -> dispatchSupportVisible(true);

    public SupportFragmentDelegate(ISupportFragment support) {
        if (!(support instanceof Fragment)) {
            throw new RuntimeException("Must extends Fragment");
        }
        mSupportF = support;
        mFragment = (Fragment) support;
    }

    public void onAttach(Activity activity) {
        if (activity instanceof ISupportActivity) {
            mSupport = (ISupportActivity) activity;
        }
        _mActivity = (FragmentActivity) activity;
    }

    public FragmentActivity getActivity() {
        return _mActivity;
    }

    private final TransactionDelegate mTransactionDelegate = new TransactionDelegate();

    public TransactionDelegate getTransactionDelegate() {
        return mTransactionDelegate;
    }

    public Fragment getFragment() {
        return mFragment;
    }

    public ISupportFragment getSupportFragment() {
        return mSupportF;
    }

    public void onCreate(Bundle savedInstanceState) {
        mSaveInstanceState = savedInstanceState;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        if (!mInvisibleWhenLeave && !mFragment.isHidden() && mFragment.getUserVisibleHint() && mFragment.isResumed()) {
            dispatchSupportVisible(true);
        }
        // Called here at once, even when onCreateAnimation loads an enter animation; the library
        // calls onEnterAnimationEnd only after the enter animation has ended.
        mSupportF.onEnterAnimationEnd(savedInstanceState);
    }

    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        FragmentAnimator animator = onCreateFragmentAnimator();
        // Only enter and exit are read: transit and nextAnim are ignored, and the animator's
        // popEnter and popExit are never used, unlike the library, which plays the pop animations
        // when the back stack is popped.
        int res = enter ? animator.getEnter() : animator.getExit();
        return res == 0 || _mActivity == null ? null : AnimationUtils.loadAnimation(_mActivity, res);
    }

    /**
     * Saves nothing, unlike the library, which stores the fragment's hidden state in outState so
     * it is restored when the activity is recreated.
     */
    public void onSaveInstanceState(Bundle outState) {
    }

    public void onResume() {
        if (!mIsFirstVisible && !mIsSupportVisible && !mInvisibleWhenLeave
                && !mFragment.isHidden() && mFragment.getUserVisibleHint()) {
            dispatchSupportVisible(true);
        } else if (mIsFirstVisible && !mFragment.isHidden() && mFragment.getUserVisibleHint()) {
            dispatchSupportVisible(true);
        }
    }

    public void onPause() {
        if (mIsSupportVisible) {
            mInvisibleWhenLeave = false;
            dispatchSupportVisible(false);
        } else {
            mInvisibleWhenLeave = true;
        }
    }

    public void onDestroyView() {
        if (mSupport != null) {
            mSupport.getSupportDelegate().mFragmentClickable = true;
        }
        mIsFirstVisible = true;
        mHandler.removeCallbacks(mDispatchVisible);
    }

    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
    }

    /** Shown but not yet resumed: wait for onResume; hidden: invisible now; shown: visible on the next loop. */
    public void onHiddenChanged(boolean hidden) {
        if (!hidden && !mFragment.isResumed()) {
            mInvisibleWhenLeave = false;
        } else if (hidden) {
            if (mIsSupportVisible) {
                dispatchSupportVisible(false);
            }
        } else {
            mHandler.post(mDispatchVisible);
        }
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (mFragment.isResumed() || (!mFragment.isAdded() && isVisibleToUser)) {
            if (!mIsSupportVisible && isVisibleToUser) {
                dispatchSupportVisible(true);
            } else if (mIsSupportVisible && !isVisibleToUser) {
                dispatchSupportVisible(false);
            }
        }
    }

    /**
     * Only this fragment is told of the change; the library also passes visibility changes on to
     * child fragments, whereas here hiding a parent leaves its children marked visible.
     */
    private void dispatchSupportVisible(boolean visible) {
        if (visible && (mFragment.isHidden() || !mFragment.isAdded())) {
            return;
        }
        if (mIsSupportVisible == visible) {
            return;
        }
        mIsSupportVisible = visible;
        if (visible) {
            if (mIsFirstVisible) {
                mIsFirstVisible = false;
                mSupportF.onLazyInitView(mSaveInstanceState);
            }
            mSupportF.onSupportVisible();
        } else {
            mSupportF.onSupportInvisible();
        }
    }

    public boolean isSupportVisible() {
        return mIsSupportVisible;
    }

    public boolean onBackPressedSupport() {
        return false;
    }

    /** Back goes to a visible child first, then to this fragment. */
    boolean dispatchBackPressed() {
        ISupportFragment child = SupportActivityDelegate.activeFragment(mFragment.getChildFragmentManager());
        if (child != null && child.getSupportDelegate().dispatchBackPressed()) {
            return true;
        }
        return mSupportF.onBackPressedSupport();
    }

    /** The activity's animator. */
    public FragmentAnimator onCreateFragmentAnimator() {
        return mSupport == null ? new DefaultNoAnimator() : mSupport.getFragmentAnimator();
    }

    public void onEnterAnimationEnd(Bundle savedInstanceState) {
    }

    public void onLazyInitView(Bundle savedInstanceState) {
    }

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    /** Adds all fragments to the container as children; only the one at showPosition stays shown. */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        FragmentManager fm = mFragment.getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            Fragment f = (Fragment) toFragments[i];
            String tag = f.getClass().getName();
            ft.add(containerId, f, tag);
            if (i != showPosition) {
                ft.hide(f);
            }
        }
        ft.commitAllowingStateLoss();
    }

    /** Replaces this fragment in its container with toFragment, on the back stack or not. */
    public void replaceFragment(ISupportFragment toFragment, boolean addToBackStack) {
        String tag = toFragment.getClass().getName();
        FragmentTransaction ft = mFragment.getParentFragmentManager().beginTransaction();
        ft.replace(mFragment.getId(), (Fragment) toFragment, tag);
        if (addToBackStack) {
            ft.addToBackStack(tag);
        }
        ft.commitAllowingStateLoss();
    }

    /** Shows one child and hides another (null: hides every other child, as the library does). */
    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        if (showFragment == hideFragment) {
            return;
        }
        if (hideFragment == null) {
            // Queued like the library's actions, so children added by an earlier load are there.
            mHandler.post(() -> {
                FragmentManager fm = mFragment.getChildFragmentManager();
                FragmentTransaction ft = fm.beginTransaction().show((Fragment) showFragment);
                for (Fragment f : fm.getFragments()) {
                    if (f != showFragment) {
                        ft.hide(f);
                    }
                }
                ft.commitAllowingStateLoss();
            });
            return;
        }
        FragmentTransaction ft = mFragment.getChildFragmentManager().beginTransaction().show((Fragment) showFragment);
        ft.hide((Fragment) hideFragment);
        ft.commitAllowingStateLoss();
    }
}
