// Stand-in for Fragmentation (me.yokeyword.fragmentation), which Maven Central does not serve
// (it was on jcenter): a small working replacement with only the members the app calls, written
// from its calls.
package me.yokeyword.fragmentation;

import android.os.Bundle;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/** A Fragment run by a SupportFragmentDelegate; the callbacks default to doing nothing. */
public interface ISupportFragment {
    SupportFragmentDelegate getSupportDelegate();

    boolean isSupportVisible();

    /** true: the fragment handled back itself. */
    boolean onBackPressedSupport();

    FragmentAnimator onCreateFragmentAnimator();

    /** First time the fragment becomes visible. */
    default void onLazyInitView(Bundle savedInstanceState) {
    }

    default void onEnterAnimationEnd(Bundle savedInstanceState) {
    }

    default void onSupportVisible() {
    }

    default void onSupportInvisible() {
    }

    default void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }
}
