/*
 * Dispatches a click to one of ten behaviours picked by the constructor id, each working on the
 * single stored target cast to the type that branch expects. Ids 0, 1, 2, 3 and 7 to 11 have their
 * own branches, and every other id, including 4, 5 and 6, lands in the default branch, which casts
 * the target to ProgressDialog2. The onboarding branches work together: id 10 sets canProceed on a
 * NewUserGuideActivity host, and id 8 refuses to advance that activity's pages until canProceed is
 * true. A null target makes any branch throw at its checkNotNullParameter call, and a mismatched
 * target type throws ClassCastException.
 */
package app.click;

import com.zaldadex.daily.detail.weight.WeightRecordActivity;
import android.app.dly.view.WeekCalendarView;
import android.speech.tts.TTSNotFoundActivity;
import android.view.View;

import androidx.activity.d0_2;
import androidx.appcompat.widget.picker.NumberPickerView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.bodyfat.guide.GoalGuideFragment;
import guide.ReadyFragment;
import app.notification.permission.PermissionDialog;
import app.tts.TtsManager;
import app.ui.ActivityUtils;
import app.ui.picker.WeightGoalDialog;
import app.ui.picker.WeightGoalListener;
import util.AppUtils;

import strings.StringDecoder;

import config.ActionConfig;

import popup.ProgressDialog2;

import support.util.ExtraPair;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;


import kotlin.reflect.KProperty;

import ixbelia.absworkout.abexercises.abs.R;
import ixbelia.absworkout.abexercises.abs.ui.activity.NewUserGuideActivity;
import ixbelia.absworkout.abexercises.abs.ui.activity.NewUserGuideSuccessActivity;
import ixbelia.absworkout.abexercises.abs.ui.activity.SoundSettingActivity;
import ixbelia.absworkout.abexercises.abs.ui.activity.VideoDownloadActivity;

import tts.TtsStep1Fragment;

import workout.config.WorkoutPrefs;

/**
 * Holds no state beyond the id and target, so one instance can be attached to a single view and
 * reused for every click.
 */
public final class ClickDispatchListener implements View.OnClickListener {
    public final int id;
    public final Object target;

    public ClickDispatchListener(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.id;
        Object obj = this.target;
        switch (i) {
            case 0:
                WeightRecordActivity weightRecordActivity = (WeightRecordActivity) obj;
                int recordFlag = WeightRecordActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(weightRecordActivity, "this$0");
                weightRecordActivity.showWeightDialog();
                // The BMI log event is sent after showWeightDialog() has been called, not when the
                // dialog is confirmed.
                d0_2.W(weightRecordActivity, "weight_bmi_cal", "");
                return;
            case 1:
                WeekCalendarView weekCalendarView = (WeekCalendarView) obj;
                Intrinsics.checkNotNullParameter(weekCalendarView, "this$0");
                // The calendar click is forwarded only when a WeekCardOperateListener has been
                // registered; otherwise the tap does nothing.
                WeekCalendarView.WeekCardOperateListener calendarListener = weekCalendarView.getWeekCardOperateListener();
                if (calendarListener != null) {
                    calendarListener.onCalendarClick();
                }
                return;
            case 2:
                WeightGoalDialog weightGoalDialog = (WeightGoalDialog) obj;
                int dialogFlag = WeightGoalDialog.NONE;
                Intrinsics.checkNotNullParameter(weightGoalDialog, "this$0");
                // commitInput() runs before reading the pickers so their current values are the
                // ones displayed.
                weightGoalDialog.commitInput();
                // The integer and decimal pickers' contents are concatenated as text and parsed,
                // so the pair must form a valid number string or parseDouble throws
                // NumberFormatException.
                String str = ((NumberPickerView) weightGoalDialog.findViewById(R.id.integerPicker2)).getContentByCurrValue() + ((NumberPickerView) weightGoalDialog.findViewById(R.id.decimalPicker2)).getContentByCurrValue();
                // When unitSelector is 1 the parsed value goes through ActionConfig.convertWeight
                // before being stored; any other selector stores it unchanged.
                weightGoalDialog.goalWeight = (weightGoalDialog.unitSelector == 1 ? 1 : 0) != 0 ? ActionConfig.convertWeight(Double.parseDouble(str)) : Double.parseDouble(str);
                WeightGoalListener weightGoalListener = weightGoalDialog.listener;
                if (weightGoalListener != null) {
                    // Both weights pass through roundDouble with a first argument of 1 before
                    // reaching the listener, together with the unit selector.
                    weightGoalListener.onConfirm(app.compat.AppUtils.roundDouble(1, weightGoalDialog.weight), app.compat.AppUtils.roundDouble(1, weightGoalDialog.goalWeight), weightGoalDialog.unitSelector);
                }
                // The confirmed flag is set before dismiss(), and it is set even when no listener
                // is registered.
                weightGoalDialog.confirmed = true;
                weightGoalDialog.dismiss();
                return;
            case 3:
                PermissionDialog permissionDialog = (PermissionDialog) obj;
                int permissionFlag = PermissionDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(permissionDialog, "this$0");
                permissionDialog.dismiss();
                return;
            case 7:
                TtsStep1Fragment ttsStep1Fragment = (TtsStep1Fragment) obj;
                int ttsStepFlag = TtsStep1Fragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(ttsStep1Fragment, StringDecoder.decode("Bmg7c0cw", "8YrRcqUb"));
                AppUtils appPrefs = AppUtils.dataInstance;
                // A boolean preference is written as true before the host closes, so the flag
                // persists even if the back navigation is skipped for a missing host.
                appPrefs.putBoolean(appPrefs.getSharedPrefs(), StringDecoder.decode("KmcmbyZlDW4nX0Z0Fl9VdSdkZQ==", "UlCHTRl2"), true);
                TTSNotFoundActivity hostActivity = ttsStep1Fragment.getHostActivity();
                if (hostActivity != null) {
                    hostActivity.onBackPressed();
                }
                int ttsState = TtsManager.INITIAL_STATE;
                TtsManager.InstanceHolder.INSTANCE.getClass();
                TtsManager.notifyListener(StringDecoder.decode("Y1QrTjh0J29AblxTM2U9MShyCWcYZSB0", "qWWB7vw0"), StringDecoder.decode("O2wFYzkgD29HbTN0Q2Vy", "tJUJfVkn"));
                return;
            case 8:
                NewUserGuideActivity newUserGuideActivity = (NewUserGuideActivity) obj;
                Intrinsics.checkNotNullParameter(newUserGuideActivity, StringDecoder.decode("LGgFc3Yw", "K3lL6R4K"));
                // Clicks are ignored until canProceed is true; the GoalGuideFragment branch (id
                // 10) is what sets it.
                if (newUserGuideActivity.canProceed) {
                    // The page counter is advanced and stored before the bounds check, so it keeps
                    // the out-of-range value when the guide finishes.
                    int nextPage = newUserGuideActivity.currentPage + 1;
                    newUserGuideActivity.currentPage = nextPage;
                    // With 3 guide steps and currentPage 2, nextPage becomes 3, which is not below
                    // 3, so the guide logs completion, opens the success screen and finishes; at
                    // currentPage 1 it would move the pager to page 2.
                    if (nextPage >= newUserGuideActivity.getGuideSteps().size()) {
                        d0_2.W(newUserGuideActivity, StringDecoder.decode("P3UFZDdfAmwOYzlfWWUudA==", "kIGbJ4wU"), "");
                        AppUtils.startActivity(newUserGuideActivity, NewUserGuideSuccessActivity.class, new ExtraPair[0]);
                        newUserGuideActivity.finish();
                        return;
                    }
                    newUserGuideActivity.getBinding().pager.setCurrentItem(newUserGuideActivity.currentPage);
                    return;
                }
                return;
            case 9:
                VideoDownloadActivity videoDownloadActivity = (VideoDownloadActivity) obj;
                VideoDownloadActivity.Companion videoCompanion = VideoDownloadActivity.companion;
                Intrinsics.checkNotNullParameter(videoDownloadActivity, StringDecoder.decode("LGgFc3Yw", "uL3BC26n"));
                videoDownloadActivity.onBackPressed();
                return;
            case 10:
                GoalGuideFragment goalGuideFragment = (GoalGuideFragment) obj;
                Intrinsics.checkNotNullParameter(goalGuideFragment, StringDecoder.decode("LWhQc2Ew", "TAY9EAlL"));
                goalGuideFragment.selectionMade = true;
                goalGuideFragment.updateButtons();
                // The background, icon and unit preference (0) are updated only while the fragment
                // is attached; selectionMade and updateButtons() run regardless.
                if (goalGuideFragment.isAdded()) {
                    goalGuideFragment.getBinding().right.setBackgroundResource(R.drawable.bg_round_gradient_r_18);
                    goalGuideFragment.getBinding().rightIcon.setVisibility(View.VISIBLE);
                    WorkoutPrefs.INSTANCE.setUnitPreference(0);
                }
                // When the host is the new-user guide, enabling canProceed unlocks its next-page
                // button (id 8) and restyles the host's label.
                if (goalGuideFragment.getActivity() instanceof NewUserGuideActivity) {
                    FragmentActivity guideActivity = goalGuideFragment.getActivity();
                    Intrinsics.checkNotNull(guideActivity, StringDecoder.decode("NnUAbHJjAG4JbyYgVWV2YwtzByAmb0huLW5nbiFsHCAseRxlcnMIeBdhMWsZYTRzHW8Baz11HC4jYi94MXITaStlHy4zYhIuEml8YVR0P3YDdAouHGUfVTFlOEchaRRlGWMYaSRpFXk=", "dI8EBJTp"));
                    NewUserGuideActivity userGuideActivity = (NewUserGuideActivity) guideActivity;
                    userGuideActivity.canProceed = true;
                    userGuideActivity.getBinding().label.setBackgroundResource(R.drawable.bg_do_action_round_btn_ripple);
                    return;
                }
                return;
            case 11:
                Fragment readyFragment = (ReadyFragment) obj;
                int readyFlag = ReadyFragment.zero;
                Intrinsics.checkNotNullParameter(readyFragment, StringDecoder.decode("Q2gRc3Mw", "faY8qYEr"));
                FragmentActivity readyActivity = readyFragment.getActivity();
                // The sound settings screen opens only while the fragment has an activity; a
                // detached fragment ignores the click.
                if (readyActivity != null) {
                    AppUtils.startActivity(readyActivity, SoundSettingActivity.class, new ExtraPair[0]);
                    return;
                }
                return;
            default:
                ProgressDialog2 progressDialog2 = (ProgressDialog2) obj;
                Intrinsics.checkNotNullParameter(progressDialog2, StringDecoder.decode("Q2gRc3Mw", "8L5l84R1"));
                ProgressDialog2.Listener dialogListener = progressDialog2.listener;
                if (dialogListener != null) {
                    // The listener, if set, runs first, and the dialog is dismissed whether or not
                    // a listener exists.
                    dialogListener.onButtonClick();
                }
                progressDialog2.dialog.dismiss();
                return;
        }
    }
}
