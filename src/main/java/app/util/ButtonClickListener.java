package app.util;

import android.app.Activity;
import android.app.dly.DailyNewSettingActivity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TTSNotFoundActivity;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.d0_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zaldadex.workout.framework.data.WorkoutSp;

import app.ui.ActivityUtils;
import config.ActionConfig;

import app.bodyfat.guide.DailyHomeFragment;
import app.bodyfat.guide.DislikeFragment;
import app.bodyfat.guide.DoActionFragment;
import app.bodyfat.guide.ExerciseInfoFragment;
import guide.ReadyFragment;

import app.ui.ScaleResetListener;

import app.me.MeSettingItemView;

import app.notification.permission.PermissionDialog;

import app.ui.picker.BirthdayPickerDialog;
import app.ui.picker.HeightPickerDialog;
import app.ui.picker.UnitPickerDialog;

import result.ResultListener;

import session.ActionSession;

import ixbelia.absworkout.abexercises.abs.R;
import ixbelia.absworkout.abexercises.abs.helper.LikeAndDislikeHelper;
import ixbelia.absworkout.abexercises.abs.ui.activity.ChooseStageActivity;
import ixbelia.absworkout.abexercises.abs.ui.activity.StepDetailActivity;
import ixbelia.absworkout.abexercises.abs.ui.activity.VideoSpeedActivity;
import ixbelia.absworkout.abexercises.abs.ui.adapter.ResultAdapter;

import strings.StringDecoder;

import log.LogUtils;

import tts.TtsBaseFragment;
import tts.TtsEngineFragment;

import app.tts.TtsManager;

// Routes a click to the owning screen selected by clickId.
public final class ButtonClickListener implements View.OnClickListener {
   public final int clickId;
   public final Object target;

   public ButtonClickListener(Object target, int clickId) {
      this.clickId = clickId;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      switch(this.clickId) {
         case 0: {
            DailyNewSettingActivity activity = (DailyNewSettingActivity)this.target;
            activity.saveSettings();
            break;
         }
         case 1: {
            BirthdayPickerDialog dialog = (BirthdayPickerDialog)this.target;
            dialog.dismiss();
            break;
         }
         case 2: {
            HeightPickerDialog dialog = (HeightPickerDialog)this.target;
            dialog.dismiss();
            break;
         }
         case 3: {
            UnitPickerDialog dialog = (UnitPickerDialog)this.target;
            dialog.dismiss();
            break;
         }
         case 4: {
            MeSettingItemView itemView = (MeSettingItemView)this.target;
            itemView.onItemClick();
            break;
         }
         case 5: {
            TtsBaseFragment fragment = (TtsEngineFragment)this.target;
            TTSNotFoundActivity activity = fragment.getTtsActivity();
            if (activity != null) {
               TtsManager.openEngineSettings(activity);
               activity.pageState = 5;
               activity.showFragment();
            }
            String event = StringDecoder.decode("", "");
            String value = StringDecoder.decode("", "");
            TtsManager.notifyListener(event, value);
            break;
         }
         case 6: {
            PermissionDialog dialog = (PermissionDialog)this.target;
            PermissionDialog.DialogListener listener = dialog.listener;
            if (listener != null) {
               listener.onConfirm();
            }
            dialog.isAllowed = true;
            dialog.dismiss();
            break;
         }
         case 7: {
            Activity activity = (ChooseStageActivity)this.target;
            WorkoutSp.INSTANCE.setWorkoutPlan(0);
            activity.setResult(-1);
            activity.finish();
            break;
         }
         case 8: {
            ResultAdapter adapter = (ResultAdapter)this.target;
            ResultListener listener = adapter.listener;
            if (listener != null) {
               listener.onActionClick();
            }
            break;
         }
         case 9: {
            Fragment fragment = (DailyHomeFragment)this.target;
            fragment.getActivity();
            WorkoutSp prefs = WorkoutSp.INSTANCE;
            if (prefs.getPedometerEnabled()) {
               fragment.startActivityForResult(new Intent(fragment.getActivity(), StepDetailActivity.class), 1000, null);
            }
            break;
         }
         case 10: {
            DoActionFragment fragment = (DoActionFragment)this.target;
            int speed = fragment.getRequestCodeSpeed();
            int actionId = fragment.workoutSession.currentAction.actionId;
            boolean videoMode = fragment.isVideoAction();
            long workoutId = ActivityUtils.getExerciseId(fragment);
            VideoSpeedActivity.Companion.start(fragment, speed, actionId, videoMode, workoutId);
            break;
         }
         case 11: {
            ExerciseInfoFragment fragment = (ExerciseInfoFragment)this.target;
            fragment.openActionDetail();
            break;
         }
         default: {
            ReadyFragment fragment = (ReadyFragment)this.target;
            ImageView button = fragment.dislikeIcon;
            if (button != null) {
               button.animate().scaleX(1.2F).scaleY(1.2F).setDuration(120L).setListener(new ScaleResetListener(button)).start();
            }
            int actionIndex = fragment.workoutSession.currentIndex;
            Integer likeState = LikeAndDislikeHelper.Companion.getLikeState(actionIndex);
            // 2 marks the action as disliked
            if (likeState == null || likeState.intValue() != 2) {
               LikeAndDislikeHelper.Companion.setLikeState(fragment.workoutSession.currentIndex, 2);
               fragment.updateLikeDislikeIcons();
               fragment.setDialogShowing(true);
               fragment.getPlayView().stop();
               FragmentManager manager = fragment.getChildFragmentManager();
               FragmentTransaction transaction = manager.beginTransaction();
               StringDecoder.decode("", "");
               int actionId = fragment.workoutSession.currentAction.actionId;
               Bundle bundle = new Bundle();
               bundle.putInt(StringDecoder.decode("", ""), actionId);
               Fragment dislikeFragment = new DislikeFragment();
               dislikeFragment.setArguments(bundle);
               transaction.add(R.id.view_dislike, dislikeFragment, StringDecoder.decode("", ""));
               transaction.commit();
               FragmentActivity activity = fragment.getActivity();
               String event = StringDecoder.decode("", "");
               String workoutText = ActionConfig.formatForLog(ActivityUtils.getExerciseId(fragment));
               int dayNumber = ActivityUtils.getExerciseIndex(fragment) + 1;
               ActionSession session = fragment.workoutSession;
               int actionNumber = session.currentIndex + 1;
               int planId = session.getCurrentExercise(false).id;
               d0_2.W(activity, event, LogUtils.join(workoutText, "->", dayNumber, "->", actionNumber).append("->").append(planId).toString());
            } else {
               LikeAndDislikeHelper.Companion.setLikeState(fragment.workoutSession.currentIndex, 0);
               fragment.updateLikeDislikeIcons();
            }
         }
      }

   }
}
