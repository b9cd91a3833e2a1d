package app.util;

import android.content.Intent;
import android.view.View;

import com.zaldadex.workout.priritix.DebugActionDetailActivity;

import app.bodyfat.guide.DoActionFragment;
import app.bodyfat.guide.ExerciseInfoFragment;
import guide.ReadyFragment;

import app.ui.ActivityUtils;

import app.me.MeSettingItemView;

import app.compat.AppUtils;

import app.ui.picker.HeightPickerDialog;
import app.ui.picker.HeightPickerListener;
import app.ui.picker.UnitPickerDialog;
import app.ui.picker.UnitPickerListener;

import com.cylalor.workouthelper.widget.ActionPlayer;

import session.ActionSession;

import ixbelia.absworkout.abexercises.abs.ui.activity.MusicActivity;
import ixbelia.absworkout.abexercises.abs.ui.activity.MyPauseActivity;
import ixbelia.absworkout.abexercises.abs.ui.activity.StageInfoActivity;
import ixbelia.absworkout.abexercises.abs.ui.activity.VideoSpeedActivity;

// Routes a click to the owning screen selected by clickId.
public final class ActionClickListener implements View.OnClickListener {
   public final int clickId;
   public final Object target;

   public ActionClickListener(Object target, int clickId) {
      this.clickId = clickId;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      switch(this.clickId) {
         case 0: {
            DailyFragment fragment = (DailyFragment)this.target;
            fragment.openDailySettings();
            break;
         }
         case 1: {
            HeightPickerDialog dialog = (HeightPickerDialog)this.target;
            dialog.commitInput();
            HeightPickerListener listener = dialog.listener;
            if (listener != null) {
               double height = AppUtils.roundDouble(1, dialog.heightCm);
               listener.onConfirm(dialog.unitSystem, height);
            }
            dialog.confirmed = true;
            dialog.dismiss();
            dialog.dismiss();
            break;
         }
         case 2: {
            UnitPickerDialog dialog = (UnitPickerDialog)this.target;
            UnitPickerListener listener = dialog.listener;
            if (listener != null) {
               listener.onConfirm(dialog.getSelectedUnit(), dialog.getSelectedUnitLabel());
            }
            dialog.confirmed = true;
            dialog.dismiss();
            dialog.dismiss();
            break;
         }
         case 3: {
            DebugActionDetailActivity activity = (DebugActionDetailActivity)this.target;
            if (++activity.currentIndex >= activity.getActionList().getDataList().size()) {
               activity.currentIndex = activity.getActionList().getDataList().size() - 1;
            }
            activity.showAction(activity.currentIndex);
            break;
         }
         case 4: {
            MeSettingItemView itemView = (MeSettingItemView)this.target;
            itemView.onItemClick();
            break;
         }
         case 5: {
            MusicActivity activity = (MusicActivity)this.target;
            activity.close();
            break;
         }
         case 6: {
            StageInfoActivity activity = (StageInfoActivity)this.target;
            int page = activity.currentPage;
            if (page != 0) {
               if (page == 1) {
                  activity.showThirdPage();
               }
            } else {
               activity.showSecondPage();
            }
            activity.updateButtons();
            break;
         }
         case 7: {
            DoActionFragment fragment = (DoActionFragment)this.target;
            if (fragment.isAdded()) {
               if (fragment.actionStatus == fragment.statusRunning) {
                  if (fragment.fragmentShown) {
                     fragment.showFinishDialog();
                  } else {
                     fragment.setDialogShowing(false);
                     fragment.showPauseText();
                  }
               } else {
                  fragment.showContinueText();
                  if (fragment.isAdded()) {
                     fragment.startActivityForResult(new Intent(fragment.getActivity(), MyPauseActivity.class), fragment.getRequestCodeExit(), null);
                  }
               }
            }
            break;
         }
         case 8: {
            ExerciseInfoFragment fragment = (ExerciseInfoFragment)this.target;
            fragment.watchStatus = 0;
            fragment.showWatchVideoState();
            ActionPlayer player = fragment.actionPlayer;
            if (player != null) {
               player.start();
            }
            break;
         }
         default: {
            ReadyFragment fragment = (ReadyFragment)this.target;
            int speed = fragment.requestCode;
            ActionSession session = fragment.workoutSession;
            int actionId = session.currentAction.actionId;
            boolean videoMode = session.isVideoMode();
            long workoutId = ActivityUtils.getExerciseId(fragment);
            VideoSpeedActivity.Companion.start(fragment, speed, actionId, videoMode, workoutId);
         }
      }

   }
}
