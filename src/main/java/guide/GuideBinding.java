package guide;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ixbelia.absworkout.abexercises.abs.R;

/**
 * The views of the guide success page's stage panel that app.drink.settings.GuideClickListener
 * (its type other than 0) sets when the third stage is picked. Missing from the first commit;
 * written from that caller.
 */
public final class GuideBinding implements ViewBinding {
    @NonNull public final View root;
    @NonNull public final View bubbleView;
    @NonNull public final TextView headerText;
    @NonNull public final TextView countText;
    @NonNull public final ImageView curveImage;
    @NonNull public final ImageView bannerImage;
    @NonNull public final TextView bodyText;
    @NonNull public final TextView actionText;
    @NonNull public final TextView doneText;

    /**
     * The bound view must contain every id below; findViewById returns null for a missing one
     * despite the NonNull marks.
     */
    private GuideBinding(@NonNull View root) {
        this.root = root;
        bubbleView = root.findViewById(R.id.guide_bubble);
        headerText = root.findViewById(R.id.guide_header_text);
        countText = root.findViewById(R.id.guide_count_text);
        curveImage = root.findViewById(R.id.guide_curve_image);
        bannerImage = root.findViewById(R.id.guide_banner_image);
        bodyText = root.findViewById(R.id.guide_body_text);
        actionText = root.findViewById(R.id.guide_action_text);
        doneText = root.findViewById(R.id.guide_done_text);
    }

    @NonNull
    public static GuideBinding bind(@NonNull View root) {
        return new GuideBinding(root);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
