package app.util;

import android.app.Activity;
import android.speech.tts.TTSNotFoundActivity;
import android.text.Editable;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.datastore.preferences.protobuf.DailyHealthDataAdapter;

import com.zaldadex.workout.priritix.DebugActionDetailActivity;

import dialog.ConfirmDialog;

import app.drink.settings.DrinkFinishedFragment;

import app.ui.base.BaseFragment;

import app.bodyfat.guide.ExerciseInfoFragment;
import app.bodyfat.guide.LevelGuideFragment;
import guide.ReadyFragment;

import health.HealthDataHolder;

import app.ui.picker.WeightPickerDialog;

import prefs.UserPrefs;
import workout.config.WorkoutPrefs;

import kotlin.jvm.internal.Intrinsics;

import search.SearchBar;

import ixbelia.absworkout.abexercises.abs.R;
import ixbelia.absworkout.abexercises.abs.ui.activity.MusicActivity;
import ixbelia.absworkout.abexercises.abs.ui.activity.StageInfoActivity;

import strings.StringDecoder;

import tts.TtsBaseFragment;
import tts.TtsStep2CompleteFragment;

import app.tts.TtsManager;

// Routes a click to the owning screen selected by clickId.
public final class DailyClickListener implements View.OnClickListener {
   public final int clickId;
   public final Object target;

   public DailyClickListener(Object target, int clickId) {
      this.clickId = clickId;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      switch(this.clickId) {
         case 0: {
            DailyFragment fragment = (DailyFragment)this.target;
            Activity activity = fragment.requireActivity();
            DailyHealthDataAdapter adapter = HealthDataHolder.dailyHealthDataAdapter;
            if (adapter == null) {
               Intrinsics.throwUninitializedPropertyAccessException("dailyHealthDataAdapter");
               throw null;
            }
            double weight = adapter.getCurrentWeight();
            DailyHealthDataAdapter unitAdapter = HealthDataHolder.dailyHealthDataAdapter;
            if (unitAdapter == null) {
               Intrinsics.throwUninitializedPropertyAccessException("dailyHealthDataAdapter");
               throw null;
            }
            int unit = unitAdapter.getWeightUnit();
            WeightPickerDialog dialog = new WeightPickerDialog(activity, weight, unit);
            dialog.listener = new WeightSaveListener(fragment);
            dialog.show();
            break;
         }
         case 1: {
            DebugActionDetailActivity activity = (DebugActionDetailActivity)this.target;
            if (--activity.currentIndex < 0) {
               activity.currentIndex = 0;
            }
            activity.showAction(activity.currentIndex);
            break;
         }
         case 2: {
            BaseFragment fragment = (DrinkFinishedFragment)this.target;
            fragment._mActivity.onBackPressed();
            break;
         }
         case 3: {
            SearchBar searchBar = (SearchBar)this.target;
            EditText editText = searchBar.editText;
            if (editText != null) {
               Editable text = editText.getText();
               if (text != null) {
                  text.clear();
               }
               searchBar.onTextCleared();
            }
            break;
         }
         case 4: {
            TtsBaseFragment fragment = (TtsStep2CompleteFragment)this.target;
            TTSNotFoundActivity activity = fragment.getTtsActivity();
            if (activity != null) {
               activity.onBackPressed();
            }
            String event = StringDecoder.decode("", "");
            String value = StringDecoder.decode("", "");
            TtsManager.notifyListener(event, value);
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
            if (page != 1) {
               if (page == 2) {
                  activity.showSecondPage();
               }
            } else {
               activity.showFirstPage();
            }
            activity.updateButtons();
            break;
         }
         case 7: {
            LevelGuideFragment fragment = (LevelGuideFragment)this.target;
            fragment.selectLevel(2);
            WorkoutPrefs.INSTANCE.setDifficultyLevel(2);
            break;
         }
         case 8: {
            ExerciseInfoFragment fragment = (ExerciseInfoFragment)this.target;
            fragment.watchStatus = 1;
            fragment.showAnimationState();
            fragment.startVideo();
            break;
         }
         case 9: {
            ReadyFragment fragment = (ReadyFragment)this.target;
            if (fragment.isAdded()) {
               int orientation = fragment.getResources().getConfiguration().orientation;
               if (orientation != 1) {
                  if (orientation == 2) {
                     fragment.requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                     ImageView button = fragment.rotateIcon;
                     if (button != null) {
                        button.setImageResource(R.drawable.icon_exe_screen_a);
                     }
                     UserPrefs.INSTANCE.setOrientation(1);
                  }
               } else {
                  fragment.requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                  ImageView button = fragment.rotateIcon;
                  if (button != null) {
                     button.setImageResource(R.drawable.icon_exe_screen_b);
                  }
                  UserPrefs.INSTANCE.setOrientation(0);
               }
            }
            break;
         }
         default: {
            ConfirmDialog confirmDialog = (ConfirmDialog)this.target;
            ConfirmDialog.Listener listener = confirmDialog.listener;
            if (listener != null) {
               listener.onConfirm(confirmDialog.selection);
            }
            confirmDialog.dialog.dismiss();
         }
      }

   }
}
