package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The views of layout dialog_activity_permission_notification that the notification permission
 * sheet keeps: the root, the close icon and the confirm and later buttons.
 */
public final class PermissionDialogBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final ImageView iconClose;
    @NonNull public final TextView tvConfirmButton;
    @NonNull public final TextView tvLater;

    /**
     * The caller supplies all four views. The root's ConstraintLayout type is also what getRoot
     * returns.
     */
    public PermissionDialogBinding(@NonNull ConstraintLayout root, @NonNull ImageView iconClose,
            @NonNull TextView tvConfirmButton, @NonNull TextView tvLater) {
        this.root = root;
        this.iconClose = iconClose;
        this.tvConfirmButton = tvConfirmButton;
        this.tvLater = tvLater;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
