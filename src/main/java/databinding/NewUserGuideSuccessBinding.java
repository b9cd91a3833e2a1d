/*
 * Binds the new-user guide's result screen to a view that is already inflated: bind wraps the
 * root, and the private constructor finds each of the eighteen views by id once. The three stage
 * rows each pair a container, a stage name and a day count, numbered alike. A progress layout and
 * a ready layout sit alongside them.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ixbelia.absworkout.abexercises.abs.R;
import ixbelia.absworkout.abexercises.abs.view.MyRoundProgressBar;

/**
 * The views of layout activity_new_user_guide_success: three stage rows, the banner, the progress
 * ring and the ready panel with its start button.
 */
public final class NewUserGuideSuccessBinding implements ViewBinding {
    @NonNull public final View root;
    @NonNull public final TextView btnStart;
    @NonNull public final LinearLayout llStage1;
    @NonNull public final LinearLayout llStage2;
    @NonNull public final LinearLayout llStage3;
    @NonNull public final TextView tvStage1;
    @NonNull public final TextView tvStage2;
    @NonNull public final TextView tvStage3;
    @NonNull public final TextView tvDays1;
    @NonNull public final TextView tvDays2;
    @NonNull public final TextView tvDays3;
    @NonNull public final TextView tvBannerTitle;
    @NonNull public final TextView tvBannerSubTitle;
    @NonNull public final ImageView ivStageBanner;
    @NonNull public final TextView tvReadyTitle;
    @NonNull public final TextView tvSubTitle;
    @NonNull public final MyRoundProgressBar roundProgress;
    @NonNull public final View layoutProgress;
    @NonNull public final View layoutReady;

    /**
     * findViewById searches the whole subtree under root, so views nested deeper are found too; an
     * id the layout lacks leaves null in a NonNull field.
     */
    private NewUserGuideSuccessBinding(@NonNull View root) {
        this.root = root;
        btnStart = root.findViewById(R.id.btn_start);
        llStage1 = root.findViewById(R.id.ll_stage_1);
        llStage2 = root.findViewById(R.id.ll_stage_2);
        llStage3 = root.findViewById(R.id.ll_stage_3);
        tvStage1 = root.findViewById(R.id.tv_stage_1);
        tvStage2 = root.findViewById(R.id.tv_stage_2);
        tvStage3 = root.findViewById(R.id.tv_stage_3);
        tvDays1 = root.findViewById(R.id.tv_days_1);
        tvDays2 = root.findViewById(R.id.tv_days_2);
        tvDays3 = root.findViewById(R.id.tv_days_3);
        tvBannerTitle = root.findViewById(R.id.tv_banner_title);
        tvBannerSubTitle = root.findViewById(R.id.tv_banner_sub_title);
        ivStageBanner = root.findViewById(R.id.iv_stage_banner);
        tvReadyTitle = root.findViewById(R.id.tv_ready_title);
        tvSubTitle = root.findViewById(R.id.tv_sub_title);
        // The lookup casts to MyRoundProgressBar, so if the layout puts another view class at this
        // id, it throws ClassCastException here.
        roundProgress = root.findViewById(R.id.round_progress);
        layoutProgress = root.findViewById(R.id.layout_progress);
        layoutReady = root.findViewById(R.id.layout_ready);
    }

    @NonNull
    public static NewUserGuideSuccessBinding bind(@NonNull View root) {
        return new NewUserGuideSuccessBinding(root);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
