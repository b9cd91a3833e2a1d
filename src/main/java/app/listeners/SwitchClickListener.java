package app.listeners;

import android.app.dly.detail.workouts.calendar.WorkoutCalendarView;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.calendarview.MonthViewPager;
import androidx.appcompat.widget.calendarview.YearViewPager;

import app.bodyfat.guide.LevelGuideFragment;
import popup.ProgressDialog2;
import app.download.task.TaskRegistry;
import app.login.LoginBottomSheetDialog;
import app.ui.picker.WeightPickerDialog;
import com.android.utils.reminder.ReminderItem;
import com.zaldadex.workout.priritix.DebugActionDetailActivity;
import reminder.ReminderFragment;
import strings.StringDecoder;
import tts.TtsBaseFragment;
import tts.TtsStep2CompleteFragment;
import app.tts.ClearAndExecuteTask;
import app.tts.NotificationScheduler;
import app.tts.TtsSettings;
import app.tts.TtsManager;
import workout.config.WorkoutPrefs;

import java.util.concurrent.ConcurrentHashMap;

import ixbelia.absworkout.abexercises.abs.ui.activity.DrinkWaterActivity;
import ixbelia.absworkout.abexercises.abs.ui.activity.MusicActivity;
import ixbelia.absworkout.abexercises.abs.ui.activity.StageInfoActivity;
import ixbelia.absworkout.abexercises.abs.ui.activity.VideoDownloadActivity;
import kotlin.jvm.internal.Intrinsics;

// Shared click listener; caseId selects which handler runs on the wrapped target.
public final class SwitchClickListener implements View.OnClickListener {
    public final int caseId;
    public final Object target;

    public SwitchClickListener(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (caseId) {
            case 0:
                androidx.appcompat.widget.calendarview.CalendarView calendarView = (WorkoutCalendarView)target;
                int historyStable = HistoryFragment.stable;
                if (calendarView.e.getVisibility() == 0) {
                    YearViewPager yearViewPager = calendarView.e;
                    yearViewPager.setCurrentItem(yearViewPager.getCurrentItem() - 1, true);
                } else if (calendarView.c.getVisibility() == 0) {
                    MonthViewPager monthViewPager = calendarView.c;
                    monthViewPager.setCurrentItem(monthViewPager.getCurrentItem() - 1, true);
                } else {
                    MonthViewPager monthViewPager2 = calendarView.b;
                    monthViewPager2.setCurrentItem(monthViewPager2.getCurrentItem() - 1, true);
                }
                return;
            case 1:
                WeightPickerDialog weightPickerDialog = (WeightPickerDialog)target;
                int weightDialogStable = WeightPickerDialog.stable;
                Intrinsics.checkNotNullParameter(weightPickerDialog, "this$0");
                weightPickerDialog.dismiss();
                return;
            case 2:
                DebugActionDetailActivity debugActionDetailActivity = (DebugActionDetailActivity)target;
                kotlin.reflect.KProperty<Object>[] debugProperties = DebugActionDetailActivity.delegatedProperties2;
                Intrinsics.checkNotNullParameter(debugActionDetailActivity, "this$0");
                debugActionDetailActivity.onBackPressed();
                return;
            case 3:
                ReminderFragment reminderFragment = (ReminderFragment)target;
                kotlin.reflect.KProperty<Object>[] reminderProperties = ReminderFragment.propertyDelegates;
                Intrinsics.checkNotNullParameter(reminderFragment, "this$0");
                ReminderItem reminderItem = new ReminderItem();
                boolean[] booleanMap = reminderItem.repeat;
                booleanMap[0] = true;
                booleanMap[1] = true;
                booleanMap[2] = true;
                booleanMap[3] = true;
                booleanMap[4] = true;
                booleanMap[5] = true;
                booleanMap[6] = true;
                reminderItem.isSelected = true;
                reminderFragment.showTimePicker(true, reminderItem);
                return;
            case 4:
                LoginBottomSheetDialog loginDialog = (LoginBottomSheetDialog)target;
                int loginDialogStable = LoginBottomSheetDialog.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(loginDialog, "this$0");
                loginDialog.dismiss();
                return;
            case 6:
                TtsBaseFragment ttsFragment = (TtsStep2CompleteFragment)target;
                int ttsFragmentStable = TtsStep2CompleteFragment.stable;
                Intrinsics.checkNotNullParameter(ttsFragment, StringDecoder.decode("", ""));
                Context context = ttsFragment.getHostActivity();
                if (context != null) {
                    NotificationScheduler ttsManager = NotificationScheduler.getInstance(context);
                    String speechText = context.getString(2131952429);
                    if (!TtsManager.isVoiceDisabled()) {
                        Log.v(StringDecoder.decode("", ""), StringDecoder.decode("", "") + speechText);
                        TtsSettings.getInstance();
                        Context engineContext = ttsManager.context;
                        if (TtsSettings.isSpeechReady(engineContext)) {
                            ttsManager.new ExecuteTask(false).execute(new String[]{speechText});
                        } else {
                            // Engine not ready: restart it and keep the text to speak once it is.
                            ttsManager.clearState();
                            ttsManager.prepare();
                            ttsManager.pendingAction = new ClearAndExecuteTask(ttsManager, speechText);
                        }
                    }
                }
                int loggerStable = TtsManager.INITIAL_STATE;
                TtsManager logger = TtsManager.InstanceHolder.INSTANCE;
                String eventName = StringDecoder.decode("", "");
                String eventValue = StringDecoder.decode("", "");
                TtsManager.notifyListener(eventName, eventValue);
                return;
            case 7:
                DrinkWaterActivity drinkWaterActivity = (DrinkWaterActivity)target;
                DrinkWaterActivity.Companion drinkWaterCompanion = DrinkWaterActivity.Companion;
                Intrinsics.checkNotNullParameter(drinkWaterActivity, StringDecoder.decode("", ""));
                drinkWaterActivity.onBackPressed();
                return;
            case 8:
                MusicActivity musicActivity = (MusicActivity)target;
                kotlin.reflect.KProperty<Object>[] musicProperties = MusicActivity.delegatedProperties;
                Intrinsics.checkNotNullParameter(musicActivity, StringDecoder.decode("", ""));
                musicActivity.exitPage();
                return;
            case 9:
                StageInfoActivity stageInfoActivity = (StageInfoActivity)target;
                kotlin.reflect.KProperty<Object>[] stageProperties = StageInfoActivity.delegatedProperties;
                Intrinsics.checkNotNullParameter(stageInfoActivity, StringDecoder.decode("", ""));
                stageInfoActivity.exitPage();
                return;
            case 10:
                VideoDownloadActivity videoDownloadActivity = (VideoDownloadActivity)target;
                VideoDownloadActivity.Companion downloadCompanion = VideoDownloadActivity.Companion;
                Intrinsics.checkNotNullParameter(videoDownloadActivity, StringDecoder.decode("", ""));
                TaskRegistry taskRegistry = TaskRegistry.instance.getValue();
                long taskId = VideoDownloadActivity.toTaskId(videoDownloadActivity.getWorkoutId());
                // Only start a download when none is already running for this id.
                if (!((ConcurrentHashMap)taskRegistry.cache.getValue()).containsKey(taskId)) {
                    videoDownloadActivity.startDownload();
                }
                return;
            case 11:
                LevelGuideFragment levelGuideFragment = (LevelGuideFragment)target;
                Intrinsics.checkNotNullParameter(levelGuideFragment, StringDecoder.decode("", ""));
                levelGuideFragment.selectLevel(1);
                WorkoutPrefs.INSTANCE.setDifficultyLevel(1);
                return;
            default:
                ProgressDialog2 confirmDialog = (ProgressDialog2)target;
                Intrinsics.checkNotNullParameter(confirmDialog, StringDecoder.decode("", ""));
                ProgressDialog2.Listener confirmCallback = confirmDialog.listener;
                if (confirmCallback != null) {
                    confirmCallback.onButtonClick();
                }
                confirmDialog.dialog.dismiss();
                return;
        }
    }
}
