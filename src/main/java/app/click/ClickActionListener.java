/*
 * Routes a view click to one of thirteen behaviours, chosen by the integer id fixed at
 * construction, and always acts on the single target object stored with it. Each branch casts the
 * target to the type that branch expects, so an id paired with a target of another type fails with
 * ClassCastException on the first click. Every branch checks the target for null with Kotlin's
 * checkNotNullParameter and throws before doing anything if it is null. Ids 0 to 11 have their own
 * branches, and any other id falls to the default branch, which expects a DoActionFragment.
 */
package app.click;

import com.zaldadex.daily.detail.weight.WeightRecordActivity;
import android.content.Intent;
import android.speech.tts.TTSNotFoundActivity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.d0_2;
import androidx.fragment.app.FragmentActivity;

import app.bodyfat.guide.DislikeFragment;
import app.bodyfat.guide.DoActionFragment;
import app.drink.settings.DrinkSettingFragment;
import app.login.BodyFatDialog;
import app.notification.permission.PermissionDialog;
import app.tts.TtsManager;
import app.ui.ActivityUtils;
import app.ui.ScaleResetListener;
import app.ui.click.DeleteConfirmPopup;
import app.ui.picker.WeightGoalDialog;

import strings.StringDecoder;

import com.zaldadex.workout.framework.feature.me.MyPolicyActivity;
import com.zaldadex.workout.waterplan.activity.DrinkReminderActivity;

import config.ActionConfig;

import kotlin.jvm.internal.Intrinsics;

import reminder.ReminderActions;

import ixbelia.absworkout.abexercises.abs.R;
import ixbelia.absworkout.abexercises.abs.helper.LikeAndDislikeHelper;
import ixbelia.absworkout.abexercises.abs.ui.activity.VideoDownloadActivity;

import log.LogUtils;

import tts.TtsStep1Fragment;

/**
 * One listener class serves many screens: the creator picks the behaviour by id instead of a
 * separate listener class per button.
 */
public final class ClickActionListener implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick; never changes after construction.
     */
    public final int id;
    /**
     * Receiver of the click action; its runtime type must match what the branch for id casts to.
     */
    public final Object target;

    public ClickActionListener(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // Both fields are copied into locals once, and each branch works only on those locals.
        int i = this.id;
        Object obj = this.target;
        switch (i) {
            case 0:
                WeightRecordActivity weightRecordActivity = (WeightRecordActivity) obj;
                int recordFlag = WeightRecordActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(weightRecordActivity, "this$0");
                weightRecordActivity.showWeightDialog();
                return;
            case 1:
                DeleteConfirmPopup.confirm((DeleteConfirmPopup) obj);
                return;
            case 2:
                TTSNotFoundActivity ttsActivity = (TTSNotFoundActivity) obj;
                int ttsRequestCode = TTSNotFoundActivity.REQUEST_CODE_NONE;
                Intrinsics.checkNotNullParameter(ttsActivity, "this$0");
                int closeState = TtsManager.INITIAL_STATE;
                TtsManager.InstanceHolder.INSTANCE.getClass();
                // The close is reported to TtsManager listeners before the activity is closed with
                // onBackPressed().
                TtsManager.notifyListener("TTSNotFoundActivity", "click close");
                ttsActivity.onBackPressed();
                return;
            case 3:
                WeightGoalDialog weightGoalDialog = (WeightGoalDialog) obj;
                int dialogFlag = WeightGoalDialog.NONE;
                Intrinsics.checkNotNullParameter(weightGoalDialog, "this$0");
                ((LinearLayout) weightGoalDialog.findViewById(R.id.layoutStep2)).setVisibility(View.GONE);
                ((LinearLayout) weightGoalDialog.findViewById(R.id.layoutStep2)).startAnimation(AnimationUtils.loadAnimation(weightGoalDialog.getContext(), R.anim.slide_out_from_right));
                ((LinearLayout) weightGoalDialog.findViewById(R.id.layoutStep1)).setVisibility(View.VISIBLE);
                ((LinearLayout) weightGoalDialog.findViewById(R.id.layoutStep1)).startAnimation(AnimationUtils.loadAnimation(weightGoalDialog.getContext(), R.anim.slide_in_from_left));
                return;
            case 4:
                MyPolicyActivity myPolicyActivity = (MyPolicyActivity) obj;
                int policyFlag = MyPolicyActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(myPolicyActivity, "this$0");
                myPolicyActivity.onBackPressed();
                return;
            case 5:
                PermissionDialog permissionDialog = (PermissionDialog) obj;
                int permissionFlag = PermissionDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(permissionDialog, "this$0");
                permissionDialog.dismiss();
                return;
            case 6:
                BodyFatDialog bodyFatDialog = (BodyFatDialog) obj;
                int bodyFatFlag = BodyFatDialog.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(bodyFatDialog, "this$0");
                bodyFatDialog.dismiss();
                return;
            case 7:
                DrinkReminderActivity drinkReminderActivity = (DrinkReminderActivity) obj;
                int drinkFlag = DrinkReminderActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(drinkReminderActivity, "this$0");
                // The tap is logged first, and the button is disabled right away so further taps
                // cannot queue a second launch while the activity starts.
                d0_2.W(drinkReminderActivity, "popup_drink_click", "");
                drinkReminderActivity.getBinding().drinkButton.setEnabled(false);
                try {
                    // The intent action comes from ReminderActions.buildAction, and setPackage
                    // limits resolution to this app's own package.
                    Intent intent = new Intent(ReminderActions.buildAction(drinkReminderActivity, "action_add_drink"));
                    intent.putExtra("extra_from", "Alert");
                    intent.setPackage(drinkReminderActivity.getPackageName());
                    drinkReminderActivity.startActivity(intent);
                    // The reminder screen closes only after startActivity returns without
                    // throwing.
                    drinkReminderActivity.finish();
                    return;
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    return;
                }
            case 8:
                DrinkSettingFragment drinkSettingsFragment = (DrinkSettingFragment) obj;
                DrinkSettingFragment.Companion drinkSettingsCompanion = DrinkSettingFragment.Companion;
                Intrinsics.checkNotNullParameter(drinkSettingsFragment, "this$0");
                // Goes back through the fragment's host activity (_mActivity), not through the
                // fragment itself.
                drinkSettingsFragment._mActivity.onBackPressed();
                return;
            case 9:
                TtsStep1Fragment ttsStep1Fragment = (TtsStep1Fragment) obj;
                int ttsStepFlag = TtsStep1Fragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(ttsStep1Fragment, StringDecoder.decode("Q2gRc3Mw", "0FOBS9wB"));
                TTSNotFoundActivity hostActivity = ttsStep1Fragment.getHostActivity();
                // Nothing is opened when the fragment has no host activity, but the listener
                // notification below is still sent.
                if (hostActivity != null) {
                    hostActivity.openPlayStore();
                }
                int openState = TtsManager.INITIAL_STATE;
                TtsManager.InstanceHolder.INSTANCE.getClass();
                TtsManager.notifyListener(StringDecoder.decode("DFQ_Tj10J28SbjZTQ2UmMSxyEmc_ZQZ0", "uxZp2omT"), StringDecoder.decode("VGwRYzwgBW9CblRvJmQ=", "c5Dk59Ds"));
                return;
            case 10:
                VideoDownloadActivity videoDownloadActivity = (VideoDownloadActivity) obj;
                VideoDownloadActivity.Companion videoCompanion = VideoDownloadActivity.companion;
                Intrinsics.checkNotNullParameter(videoDownloadActivity, StringDecoder.decode("LGgFc3Yw", "deKLjTF6"));
                videoDownloadActivity.onBackPressed();
                return;
            case 11:
                DislikeFragment dislikeFragment = (DislikeFragment) obj;
                DislikeFragment.Companion companion = DislikeFragment.Companion;
                Intrinsics.checkNotNullParameter(dislikeFragment, StringDecoder.decode("LGgFc3Yw", "vujb3KI4"));
                // The logged value is the exercise name, the 1-based exercise index, the
                // fragment's level and a fixed "->3" suffix, joined with "->"; with index 0 and
                // level 2 the middle part reads "1->2".
                d0_2.W(dislikeFragment.requireActivity(), StringDecoder.decode("UngdXzRsCGNeX1xpNGwkawtfGmUUcyFu", "5VF67kIE"), LogUtils.join(ActionConfig.nameOf(ActivityUtils.getExerciseId(dislikeFragment)), "->", ActivityUtils.getExerciseIndex(dislikeFragment) + 1, "->", dislikeFragment.level).append("->3").toString());
                // Logging happens before closeExercise(), so the event is sent while the
                // fragment's exercise data is still readable.
                dislikeFragment.closeExercise();
                return;
            default:
                DoActionFragment doActionFragment = (DoActionFragment) obj;
                int actionIndex = DoActionFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(doActionFragment, StringDecoder.decode("F2gec10w", "GEcwyj92"));
                ImageView imageView = doActionFragment.likeButton;
                if (imageView != null) {
                    // Grows the like button to 1.2 times its size over 120 ms; ScaleResetListener
                    // receives the same view to act on when the animation ends.
                    imageView.animate().scaleX(1.2f).scaleY(1.2f).setDuration(120).setListener(new ScaleResetListener(imageView)).start();
                    LikeAndDislikeHelper.Companion likeCompanion = LikeAndDislikeHelper.Companion;
                    int actionId = doActionFragment.workoutSession.currentIndex;
                    likeCompanion.getClass();
                    // Stores a like state of 1 for the session's current index, then
                    // updateLikeButtons() redraws both buttons from that stored state.
                    LikeAndDislikeHelper.Companion.updateLikeState(actionId, 1);
                    doActionFragment.updateLikeButtons();
                    FragmentActivity activity = doActionFragment.getActivity();
                    StringBuilder sb = new StringBuilder();
                    // The log value joins the exercise name, the 1-based exercise index, the
                    // 1-based current index and the current action's actionId with "->".
                    sb.append(LogUtils.join(ActionConfig.nameOf(ActivityUtils.getExerciseId(doActionFragment)), "->", ActivityUtils.getExerciseIndex(doActionFragment) + 1, "->", doActionFragment.workoutSession.currentIndex + 1).append("->").append(doActionFragment.workoutSession.currentAction.actionId));
                    d0_2.W(activity, StringDecoder.decode("BnhUXwFsKmMjX15pDmU=", "Ecc1bCmq"), sb.toString());
                    return;
                }
                // Reached only when likeButton is null; throwUninitializedProperty always throws,
                // so the following throw statement never runs.
                Intrinsics.throwUninitializedProperty(StringDecoder.decode("AGkRZQ92", "KwlzFqZL"));
                throw null;
        }
    }
}
