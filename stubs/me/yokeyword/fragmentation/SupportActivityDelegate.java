// Stand-in for Fragmentation (me.yokeyword.fragmentation), which Maven Central does not serve
// (it was on jcenter): a small working replacement with only the members the app calls, written
// from its calls.
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/** Back handling, the fragment animator and touch blocking for an ISupportActivity. */
public class SupportActivityDelegate {
    private final ISupportActivity mSupport;
    private final FragmentActivity mActivity;
    private FragmentAnimator mFragmentAnimator;
    boolean mFragmentClickable = true;

    public SupportActivityDelegate(ISupportActivity support) {
        if (!(support instanceof FragmentActivity)) {
            throw new RuntimeException("Must extends FragmentActivity/AppCompatActivity");
        }
        mSupport = support;
        mActivity = (FragmentActivity) support;
    }

    public void onCreate(Bundle savedInstanceState) {
        mFragmentAnimator = mSupport.onCreateFragmentAnimator();
    }

    public void onPostCreate(Bundle savedInstanceState) {
    }

    public void onDestroy() {
    }

    /** A copy of the animator the activity made in onCreate. */
    public FragmentAnimator getFragmentAnimator() {
        if (mFragmentAnimator == null) {
            mFragmentAnimator = mSupport.onCreateFragmentAnimator();
        }
        return mFragmentAnimator.copy();
    }

    /** true while touches must not reach the views (a fragment transition is running). */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // These classes only set mFragmentClickable true, so touches pass; Fragmentation sets it
        // false during transitions.
        return !mFragmentClickable;
    }

    /** Back goes first to the top visible ISupportFragment; if it does not take it, onBackPressedSupport. */
    public void onBackPressed() {
        ISupportFragment top = activeFragment(mActivity.getSupportFragmentManager());
        if (top != null && top.getSupportDelegate().dispatchBackPressed()) {
            return;
        }
        mSupport.onBackPressedSupport();
    }

    /** Pops the back stack, or finishes the activity when at most one entry is left. */
    public void onBackPressedSupport() {
        FragmentManager fm = mActivity.getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 1) {
            fm.popBackStack();
        } else {
            ActivityCompat.finishAfterTransition(mActivity);
        }
    }

    /** Adds the root fragment into the container (without a back-stack entry). */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        Fragment fragment = (Fragment) toFragment;
        // Unlike Fragmentation, the root gets no back-stack entry, so onBackPressedSupport's count
        // leaves it out.
        mActivity.getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment, fragment.getClass().getName())
                .commitAllowingStateLoss();
    }

    static ISupportFragment activeFragment(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof ISupportFragment && f.isResumed() && !f.isHidden() && f.getUserVisibleHint()) {
                return (ISupportFragment) f;
            }
        }
        return null;
    }

    FragmentActivity getActivity() {
        return mActivity;
    }
}
