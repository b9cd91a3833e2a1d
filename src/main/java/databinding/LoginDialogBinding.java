/*
 * Carries the login sheet's views, each passed to the constructor, which only stores them. The
 * login panel lyLogin and the signed-in panel lyLogout sit under one ConstraintLayout root.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.CircleImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The views of layout layout_login_dialog that the login sheet keeps: the login panel with its two
 * buttons, and the signed-in panel with the avatar, account, logout and cancel.
 */
public final class LoginDialogBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final View bgFacebook;
    @NonNull public final View bgGoogle;
    @NonNull public final CircleImageView ivAccountLogout;
    @NonNull public final ImageView ivClose;
    @NonNull public final ImageView ivCloseLogout;
    @NonNull public final ImageView ivType;
    @NonNull public final ConstraintLayout lyLogin;
    @NonNull public final ConstraintLayout lyLogout;
    @NonNull public final TextView tvAccount;
    @NonNull public final TextView tvCancel;
    @NonNull public final TextView tvLogout;
    @NonNull public final TextView tvSubTitle;
    @NonNull public final View viewBtnDivider;

    /**
     * All fourteen views are passed by position, and many share a type (three Views, three
     * ImageViews, three ConstraintLayouts, four TextViews), so the compiler will not catch an
     * argument in the wrong slot.
     */
    public LoginDialogBinding(@NonNull ConstraintLayout root, @NonNull View bgFacebook, @NonNull View bgGoogle,
            @NonNull CircleImageView ivAccountLogout, @NonNull ImageView ivClose, @NonNull ImageView ivCloseLogout,
            @NonNull ImageView ivType, @NonNull ConstraintLayout lyLogin, @NonNull ConstraintLayout lyLogout,
            @NonNull TextView tvAccount, @NonNull TextView tvCancel, @NonNull TextView tvLogout,
            @NonNull TextView tvSubTitle, @NonNull View viewBtnDivider) {
        this.root = root;
        this.bgFacebook = bgFacebook;
        this.bgGoogle = bgGoogle;
        this.ivAccountLogout = ivAccountLogout;
        this.ivClose = ivClose;
        this.ivCloseLogout = ivCloseLogout;
        this.ivType = ivType;
        this.lyLogin = lyLogin;
        this.lyLogout = lyLogout;
        this.tvAccount = tvAccount;
        this.tvCancel = tvCancel;
        this.tvLogout = tvLogout;
        this.tvSubTitle = tvSubTitle;
        this.viewBtnDivider = viewBtnDivider;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
