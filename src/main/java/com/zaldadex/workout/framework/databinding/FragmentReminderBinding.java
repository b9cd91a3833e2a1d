/*
 * Binds fragment_reminder by hand. bind wraps the given root, and the constructor looks up the
 * list and the add button once, so later reads are plain field reads.
 */
package com.zaldadex.workout.framework.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ixbelia.absworkout.abexercises.abs.R;

/**
 * The views of layout fragment_reminder: the reminder list and the add button.
 */
public final class FragmentReminderBinding implements ViewBinding {
    @NonNull public final View root;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final ImageView btnAdd;

    private FragmentReminderBinding(@NonNull View root) {
        this.root = root;
        // There is no check here, so the root passed to bind must already contain recycler_view
        // and btn_add.
        recyclerView = root.findViewById(R.id.recycler_view);
        btnAdd = root.findViewById(R.id.btn_add);
    }

    @NonNull
    public static FragmentReminderBinding bind(@NonNull View root) {
        return new FragmentReminderBinding(root);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
