/*
 * Inflates the Facebook data-restore screen and looks up its six views by id once, keeping them in
 * final fields. Since the constructor is private, inflate is the only way to get one, and the
 * caller must attach getRoot itself.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ixbelia.absworkout.abexercises.abs.R;

/**
 * The views of layout activity_facebook_find_data: the top bar, close and Facebook icons, the
 * not-supported and data-safety texts and the restore button.
 */
public final class FacebookFindDataBinding implements ViewBinding {
    @NonNull public final View root;
    @NonNull public final View topView;
    @NonNull public final ImageView ivClose;
    @NonNull public final ImageView ivFacebook;
    @NonNull public final TextView tvFbNotSupport;
    @NonNull public final TextView tvSafeTip;
    @NonNull public final TextView btnPositive;

    /**
     * findViewById gives null for an id the layout lacks, so these NonNull marks hold only while
     * the layout keeps all six ids.
     */
    private FacebookFindDataBinding(@NonNull View root) {
        this.root = root;
        topView = root.findViewById(R.id.top_view);
        ivClose = root.findViewById(R.id.iv_close);
        ivFacebook = root.findViewById(R.id.iv_facebook);
        tvFbNotSupport = root.findViewById(R.id.tv_fb_not_support);
        tvSafeTip = root.findViewById(R.id.tv_safe_tip);
        btnPositive = root.findViewById(R.id.btn_positive);
    }

    @NonNull
    public static FacebookFindDataBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the XML root's layout_ attributes are dropped until the caller adds
        // the view to a container.
        return new FacebookFindDataBinding(inflater.inflate(R.layout.activity_facebook_find_data, null, false));
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
