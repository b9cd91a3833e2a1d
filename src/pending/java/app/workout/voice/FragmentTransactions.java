package app.workout.voice;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.action.BaseActionFragment;
import ixbelia.absworkout.abexercises.abs.R;

public final class FragmentTransactions {

    /**
     * Adds the fragment to fragment_container under fragmentId. If it is already present, or the
     * state check fails, it is removed in its own transaction first. All failures are only logged.
     */
    public static void addOrReplace(FragmentManager fragmentManager, Fragment fragment, String fragmentId) {
        try {
            // Removes a previous instance right away before adding the fragment again
            if (fragmentManager.V(-1, 0, fragmentId) || fragment.P() || fragmentManager.D(fragmentId) != null) {
                try {
                    BackStackRecord transaction = new BackStackRecord(fragmentManager);
                    transaction.j(fragment);
                    if (transaction.g) {
                        throw new IllegalStateException("This transaction is already being added to the back stack");
                    }
                    transaction.h = false;
                    // This commits the removal at once, before the add below is built.
                    transaction.q.z(transaction, true);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            BackStackRecord transaction = new BackStackRecord(fragmentManager);
            transaction.c(R.id.fragment_container, fragment, fragmentId, 1);
            transaction.f();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @SuppressLint("WrongConstant")
    public static void showWithoutBackStack(FragmentManager fragmentManager, Fragment fragment) {
        try {
            BackStackRecord transaction = new BackStackRecord(fragmentManager);
            // Set on the transaction before show; the annotation silences the constant check for
            // this value.
            transaction.f = -1;
            transaction.i(fragment);
            transaction.f();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @SuppressLint("WrongConstant")
    public static void switchFragment(FragmentManager fragmentManager, BaseActionFragment fromFragment, BaseActionFragment toFragment, int direction) {
        try {
            Bundle arguments = new Bundle();
            arguments.putInt("switch_direction", direction);
            toFragment.setArguments(arguments);
            String fragmentId = toFragment.getTitle();

            try {
                BackStackRecord transaction = new BackStackRecord(fragmentManager);
                transaction.d(R.id.fragment_container, toFragment, fragmentId);
                transaction.f();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
