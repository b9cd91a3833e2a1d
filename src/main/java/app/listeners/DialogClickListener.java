package app.listeners;

import com.zaldadex.daily.detail.workouts.WorkoutDataDetailActivity;
import android.content.Context;
import android.speech.tts.TTSNotFoundActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.activity.d0_2;
import androidx.fragment.app.FragmentActivity;

import app.pedometer.ReminderScheduler;
import reminder.ReminderHelper;
import guide.ReadyFragment;
import androidx.appcompat.app.AlertDialog;
import app.dialogs.ViewRefresher;
import app.drink.settings.DrinkUnlockFragment;
import app.instruction.DayInstructionFragment;
import app.ui.ActivityUtils;
import config.ActionConfig;
import log.LogUtils;
import app.ui.ScaleResetListener;
import app.ui.picker.BirthdayPickerDialog;
import app.ui.picker.DateSelectionListener;
import app.ui.picker.IntValueListener;
import app.ui.picker.OptionsDialog;
import callbacks.DialogButtonListener;
import com.android.utils.reminder.ReminderItem;
import com.zaldadex.workout.framework.data.WorkoutSp;
import dialog.DialogListener;
import dialog.GotoSettingsDialog;
import prefs.DrinkPrefs;
import session.ActionSession;
import strings.StringDecoder;
import tts.TtsBaseFragment;
import tts.TtsEngineFragment;
import app.tts.TtsManager;
import water.WaterRecorder;

import ixbelia.absworkout.abexercises.abs.R;
import ixbelia.absworkout.abexercises.abs.helper.LikeAndDislikeHelper;
import ixbelia.absworkout.abexercises.abs.ui.activity.ChooseStageActivity;
import ixbelia.absworkout.abexercises.abs.ui.activity.SetFirstReminderActivity;
import ixbelia.absworkout.abexercises.abs.view.DailyDrinkView;
import ixbelia.absworkout.abexercises.abs.view.FirstReminderPicker;
import kotlin.jvm.internal.Intrinsics;

// Shared click listener; caseId selects which handler runs on the wrapped target.
public final class DialogClickListener implements View.OnClickListener {
    public final int caseId;
    public final Object target;

    public DialogClickListener(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (caseId) {
            case 0:
                TouchFragment workoutDataFragment = (TouchFragment)target;
                int workoutDataStable = TouchFragment.stable;
                Intrinsics.checkNotNullParameter(workoutDataFragment, "this$0");
                ((WorkoutDataDetailActivity)workoutDataFragment.requireActivity()).openHistory();
                return;
            case 1:
                BirthdayPickerDialog birthdayPickerDialog = (BirthdayPickerDialog)target;
                int birthdayStable = BirthdayPickerDialog.stable;
                Intrinsics.checkNotNullParameter(birthdayPickerDialog, "this$0");
                birthdayPickerDialog.confirmed = true;
                birthdayPickerDialog.dismiss();
                DateSelectionListener dateSelectionListener = birthdayPickerDialog.listener;
                if (dateSelectionListener != null) {
                    dateSelectionListener.onDateSelected(birthdayPickerDialog.selectedMillis);
                    return;
                }
                return;
            case 2:
                OptionsDialog optionsDialog = (OptionsDialog)target;
                int optionsStable = OptionsDialog.stable;
                Intrinsics.checkNotNullParameter(optionsDialog, "this$0");
                IntValueListener intValueListener = optionsDialog.valueListener;
                if (intValueListener != null) {
                    intValueListener.onValueSelected(optionsDialog.selectedValue);
                }
                optionsDialog.confirmed = true;
                optionsDialog.dismiss();
                optionsDialog.dismiss();
                return;
            case 3:
                DrinkUnlockFragment drinkSettingsFragment = (DrinkUnlockFragment)target;
                DrinkUnlockFragment.Companion drinkSettingsCompanion = DrinkUnlockFragment.Companion;
                Intrinsics.checkNotNullParameter(drinkSettingsFragment, "this$0");
                drinkSettingsFragment._mActivity.onBackPressed();
                return;
            case 5:
                TtsBaseFragment ttsEngineFragment = (TtsEngineFragment)target;
                int ttsEngineStable = TtsEngineFragment.stable;
                Intrinsics.checkNotNullParameter(ttsEngineFragment, StringDecoder.decode("", ""));
                TTSNotFoundActivity ttsNotFoundActivity = ttsEngineFragment.getHostActivity();
                if (ttsNotFoundActivity != null) {
                    TtsManager.openEngineSettings(ttsNotFoundActivity);
                    ttsNotFoundActivity.pageState = 5;
                    ttsNotFoundActivity.showFragment();
                }
                int ttsLoggerStable = TtsManager.INITIAL_STATE;
                TtsManager ttsLogger = TtsManager.InstanceHolder.INSTANCE;
                String ttsEventName = StringDecoder.decode("", "");
                String ttsEventValue = StringDecoder.decode("", "");
                TtsManager.notifyListener(ttsEventName, ttsEventValue);
                return;
            case 6:
                GotoSettingsDialog gotoSettingsDialog = (GotoSettingsDialog)target;
                int settingsDialogStable = GotoSettingsDialog.stable;
                Intrinsics.checkNotNullParameter(gotoSettingsDialog, StringDecoder.decode("", ""));
                DialogListener dialogListener = gotoSettingsDialog.listener;
                if (dialogListener != null) {
                    dialogListener.onConfirm();
                }
                gotoSettingsDialog.confirmed = true;
                gotoSettingsDialog.dismiss();
                return;
            case 7:
                ChooseStageActivity chooseStageActivity = (ChooseStageActivity)target;
                kotlin.reflect.KProperty<Object>[] stageProperties = ChooseStageActivity.propertyRefs;
                Intrinsics.checkNotNullParameter(chooseStageActivity, StringDecoder.decode("", ""));
                WorkoutSp.INSTANCE.setWorkoutPlan(1);
                chooseStageActivity.setResult(-1);
                chooseStageActivity.finish();
                return;
            case 8:
                SetFirstReminderActivity setFirstReminderActivity = (SetFirstReminderActivity)target;
                kotlin.reflect.KProperty<Object>[] reminderProperties = SetFirstReminderActivity.delegatedProperties;
                Intrinsics.checkNotNullParameter(setFirstReminderActivity, StringDecoder.decode("", ""));
                setFirstReminderActivity.setResult(1000);
                WorkoutSp.INSTANCE.markReminderSet();
                FirstReminderPicker.HourMinute date = setFirstReminderActivity.getBinding().reminderPicker.getTime();
                ReminderItem reminderItem = new ReminderItem(date.getHour(), date.getMinute());
                ReminderHelper.save(setFirstReminderActivity, reminderItem, true);
                ReminderScheduler.schedule(setFirstReminderActivity);
                setFirstReminderActivity.dismissPicker();
                return;
            case 9:
                ReadyFragment readyFragment = (ReadyFragment)target;
                int readyZero = ReadyFragment.zero;
                Intrinsics.checkNotNullParameter(readyFragment, StringDecoder.decode("", ""));
                if (readyFragment.isAdded()) {
                    ImageView imageView = readyFragment.likeIcon;
                    if (imageView != null) {
                        imageView.animate().scaleX(1.2f).scaleY(1.2f).setDuration(120).setListener(new ScaleResetListener(imageView)).start();
                    }
                    LikeAndDislikeHelper.Companion likeCompanion = LikeAndDislikeHelper.Companion;
                    int exerciseId = readyFragment.workoutSession.currentIndex;
                    likeCompanion.getClass();
                    LikeAndDislikeHelper.Companion.updateState(exerciseId, 1);
                    readyFragment.updateLikeDislikeIcons();
                    FragmentActivity fragmentActivity = readyFragment.getActivity();
                    String likeEventName = StringDecoder.decode("", "");
                    String workoutKey = ActionConfig.formatForLog(ActivityUtils.getExerciseId(readyFragment));
                    int dayNumber = ActivityUtils.getExerciseIndex(readyFragment) + 1;
                    ActionSession session = readyFragment.workoutSession;
                    int actionNumber = session.currentIndex + 1;
                    int actionId = session.currentAction.actionId;
                    d0_2.W(fragmentActivity, likeEventName, LogUtils.join(workoutKey, "->", dayNumber, "->", actionNumber).append("->").append(actionId).toString());
                    return;
                }
                return;
            case 10:
                DayInstructionFragment dayInstructionFragment = (DayInstructionFragment)target;
                DayInstructionFragment.Companion instructionCompanion = DayInstructionFragment.Companion;
                Intrinsics.checkNotNullParameter(dayInstructionFragment, StringDecoder.decode("", ""));
                try {
                    AlertDialog.Builder resetDialogBuilder = new AlertDialog.Builder(dayInstructionFragment.requireActivity());
                    resetDialogBuilder.setView(R.layout.dialog_reset_progress);
                    resetDialogBuilder.setPositiveButton(dayInstructionFragment.getString(R.string.btn_reset), new DialogButtonListener(dayInstructionFragment, 1));
                    resetDialogBuilder.setNegativeButton(dayInstructionFragment.getString(R.string.discard), null);
                    Window window = resetDialogBuilder.show().getWindow();
                    if (window != null) {
                        window.setBackgroundDrawableResource(R.drawable.bg_btn_white_r_12);
                    }
                    int dimension = (int)dayInstructionFragment.getResources().getDimension(R.dimen.dp_300);
                    WindowManager.LayoutParams attributes = null;
                    if (window != null) {
                        attributes = window.getAttributes();
                    }
                    if (attributes != null) {
                        attributes.width = dimension;
                    }
                    if (attributes != null && window != null) {
                        window.setAttributes(attributes);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                DailyDrinkView dailyDrinkView = (DailyDrinkView)target;
                int drinkViewStable = DailyDrinkView.stable;
                Intrinsics.checkNotNullParameter(dailyDrinkView, StringDecoder.decode("", ""));
                WaterRecorder.Companion waterRecorder = WaterRecorder.Companion;
                Context context = dailyDrinkView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, StringDecoder.decode("", ""));
                waterRecorder.record(context);
                if (DrinkPrefs.INSTANCE.getEnabled()) {
                    ViewRefresher viewRefresher = dailyDrinkView.refresher;
                    if (viewRefresher != null) {
                        viewRefresher.refresh();
                    }
                }
                return;
        }
    }
}
