/*
 * Adds, shows or swaps fragments in R.id.fragment_container. Each helper catches every exception,
 * prints it and returns. Commits allow state loss, so calls made after the activity saved its
 * state don't throw. addOrReplace first clears any instance held under the tag with a synchronous
 * commit, then adds with an asynchronous one. switchFragment stores the direction in the target's
 * arguments before replacing the container's content.
 */
package app.workout.voice;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.action.BaseActionFragment;
import ixbelia.absworkout.abexercises.abs.R;

public final class FragmentTransactions {

    public static void addOrReplace(FragmentManager fragmentManager, Fragment fragment, String fragmentId) {
        try {
            // Removes a previous instance right away before adding the fragment again
            if (fragmentManager.popBackStackImmediate(fragmentId, 0) || fragment.isAdded() || fragmentManager.findFragmentByTag(fragmentId) != null) {
                try {
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    Fragment existing = fragmentManager.findFragmentByTag(fragmentId);
                    if (existing != null && existing != fragment) {
                        transaction.remove(existing);
                    }
                    transaction.remove(fragment);
                    // Commits now so the removal is done before the add below; adding a fragment
                    // that is still added throws IllegalStateException.
                    transaction.commitNowAllowingStateLoss();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fragment_container, fragment, fragmentId);
            transaction.commitAllowingStateLoss();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @SuppressLint("WrongConstant")
    public static void showWithoutBackStack(FragmentManager fragmentManager, Fragment fragment) {
        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setTransition(-1);
            // show only reveals a fragment that is already added and hidden; without
            // addToBackStack, Back doesn't undo it.
            transaction.show(fragment);
            transaction.commitAllowingStateLoss();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @SuppressLint("WrongConstant")
    public static void switchFragment(FragmentManager fragmentManager, BaseActionFragment fromFragment, BaseActionFragment toFragment, int direction) {
        try {
            Bundle arguments = new Bundle();
            arguments.putInt("switch_direction", direction);
            // The arguments are replaced wholesale; setArguments throws once the fragment's state
            // is saved, and the outer catch absorbs that.
            toFragment.setArguments(arguments);
            // The title serves as the tag, so findFragmentByTag with the same title finds the
            // fragment later.
            String fragmentId = toFragment.getTitle();

            try {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // replace removes every fragment currently in the container before adding the
                // target.
                transaction.replace(R.id.fragment_container, toFragment, fragmentId);
                transaction.commitAllowingStateLoss();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
