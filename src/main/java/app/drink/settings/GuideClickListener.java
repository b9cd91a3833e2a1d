/*
 * One click handler serving two screens, chosen by type. Type 0 treats first as a WaterPlanBinding
 * and second as a DrinkUnlockFragment, hides the stats layout and stops the fragment's timer. Any
 * other value treats first as NewUserGuideSuccessActivity and second as GuideBinding. It then
 * fills the guide's bubble, header font, day count, images and texts, and stores a workout plan.
 * The objects passed in must match the type given at construction, because the casts throw
 * otherwise.
 */
package app.drink.settings;

import android.graphics.Typeface;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import app.ui.binding.WaterPlanBinding;

import com.zaldadex.workout.framework.data.WorkoutSp;

import guide.GuideBinding;

import ixbelia.absworkout.abexercises.abs.R;
import ixbelia.absworkout.abexercises.abs.ui.activity.NewUserGuideSuccessActivity;
import kotlin.jvm.internal.Intrinsics;

public final class GuideClickListener implements View.OnClickListener {

    /**
     * 0 selects the drink case; every other value selects the guide case.
     */
    public final int type;

    /**
     * Declared as Object so both cases fit; its actual type depends on type.
     */
    public final Object first;

    public final Object second;

    public GuideClickListener(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        Object second = this.second;
        Object first = this.first;
        switch (type) {
            case 0:
                WaterPlanBinding settingBinding = (WaterPlanBinding) first;
                DrinkUnlockFragment touchFragment = (DrinkUnlockFragment) second;
                DrinkUnlockFragment.Companion companion = DrinkUnlockFragment.Companion;
                Intrinsics.checkNotNullParameter(settingBinding, "$this_apply");
                Intrinsics.checkNotNullParameter(touchFragment, "this$0");
                // GONE also removes the panel from layout, not just from view.
                settingBinding.statsLayout.setVisibility(View.GONE);
                touchFragment.stopTimer();
                return;
            default:
                NewUserGuideSuccessActivity newUserGuideSuccessActivity = (NewUserGuideSuccessActivity) first;
                GuideBinding guideBinding = (GuideBinding) second;
                kotlin.reflect.KProperty<Object>[] properties = NewUserGuideSuccessActivity.properties;
                // The parameter names for the two null checks come from StringDecoder at run time
                // rather than from literals.
                String activityParamName = strings.StringDecoder.decode("Q2gRc3Mw", "0dRxa5SD");
                Intrinsics.checkNotNullParameter(newUserGuideSuccessActivity, activityParamName);
                String bindingParamName = strings.StringDecoder.decode("E3QQaSRfAHBFbHk=", "GSYwRnR8");
                Intrinsics.checkNotNullParameter(guideBinding, bindingParamName);
                // The views set below are written after setupViews, so for those views these
                // values replace any it set.
                newUserGuideSuccessActivity.setupViews();
                guideBinding.bubbleView.setBackgroundResource(R.drawable.img_stage_bubble);
                Typeface typeface = androidx.core.content.res.ResourcesCompat.getFont(newUserGuideSuccessActivity, R.font.montserrat_extra_bold);
                guideBinding.headerText.setTypeface(typeface);
                TextView textView = guideBinding.countText;
                textView.setVisibility(View.VISIBLE);
                // The text is the countDays result, a space and then a string resource.
                textView.setText(newUserGuideSuccessActivity.countDays(100003L) + " " + newUserGuideSuccessActivity.getString(2131951784));
                guideBinding.curveImage.setImageResource(R.drawable.img_stage_curve_3);
                guideBinding.bannerImage.setImageResource(R.drawable.img_stage_banner_3);
                // The resource string is parsed as HTML so its markup shows as styled text.
                Spanned fromHtml = Html.fromHtml(newUserGuideSuccessActivity.getString(2131952344));
                guideBinding.bodyText.setText(fromHtml);
                guideBinding.actionText.setText(2131952273);
                guideBinding.doneText.setText(newUserGuideSuccessActivity.getString(2131951924));
                // Every click in this case stores plan value 2 through WorkoutSp after the views
                // are filled.
                WorkoutSp.INSTANCE.setWorkoutPlan(2);
                return;
        }
    }
}
