// Stand-in for Fragmentation (me.yokeyword.fragmentation), which Maven Central does not serve
// (it was on jcenter): a small working replacement with only the members the app calls, written
// from its calls.
package me.yokeyword.fragmentation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/** Starts a fragment over another: adds it to the same container, hides the old one, on the back stack. */
public class TransactionDelegate {

    /**
     * requestCode is ignored; Fragmentation uses it to deliver onFragmentResult.
     */
    public void dispatchStartTransaction(FragmentManager fm, ISupportFragment from, ISupportFragment to, int requestCode) {
        Fragment fromFragment = (Fragment) from;
        Fragment toFragment = (Fragment) to;
        String tag = toFragment.getClass().getName();
        fm.beginTransaction()
                .add(fromFragment.getId(), toFragment, tag)
                .hide(fromFragment)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }
}
