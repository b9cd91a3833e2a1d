package app.click;

import com.zaldadex.daily.detail.weight.WeightRecordActivity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TTSNotFoundActivity;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.d0_2;
import androidx.appcompat.widget.picker.NumberPickerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

import com.zaldadex.workout.framework.feature.me.FeedbackActivity;
import com.zaldadex.workout.framework.model.VideoSpeedData;
import com.zaldadex.workout.framework.model.VideoSpeedItemData;
import com.zaldadex.workout.framework.utils.VideoSpeedHelper;
import com.zaldadex.workout.waterplan.activity.DrinkReminderActivity;

import ads.AdStatus;
import app.collections2.ListUtils;
import config.ActionConfig;
import strings.StringDecoder;
import dialog.StageDialogHelper;
import kotlin.NoWhenBranchMatchedException;
import app.bodyfat.guide.DislikeFragment;
import app.bodyfat.guide.DoActionFragment;
import feedback.FeedbackSender;
import health.HealthDataHolder;
import app.instruction.StageIndexFragment;
import app.notification.permission.PermissionDialog;
import app.ui.picker.HeightPickerChangeListener;
import app.ui.picker.WeightPickerDialog;
import app.ui.picker.ValueSelectionListener;
import app.ui.picker.WeightGoalDialog;
import kotlin.ranges.IntRange;
import app.ui.picker.WeightPickerChangeListener;
import kotlin.text.StringsKt;
import tts.TtsBaseFragment;
import tts.TtsStep1CompleteFragment;
import app.ui.ActivityUtils;
import app.ui.ScaleResetListener;
import app.tts.TtsManager;

import ixbelia.absworkout.abexercises.abs.R;
import ixbelia.absworkout.abexercises.abs.helper.LikeAndDislikeHelper;
import ixbelia.absworkout.abexercises.abs.ui.activity.MyWeightRecordActivity;
import ixbelia.absworkout.abexercises.abs.ui.activity.SoundSettingActivity;
import ixbelia.absworkout.abexercises.abs.ui.activity.VideoSpeedActivity;

/**
 * Click listener that runs one of several handlers, chosen by {@code type}, on {@code target}.
 */
public final class ViewClickDispatcher implements View.OnClickListener {

    public final int type;
    public final Object target;

    public ViewClickDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (type){
            case 0: {
                WeightRecordActivity activity = (WeightRecordActivity) target;
                double weight = HealthDataHolder.dailyHealthDataAdapter.getCurrentWeight();
                int unit = HealthDataHolder.dailyHealthDataAdapter.getWeightUnit();
                WeightPickerDialog dialog = new WeightPickerDialog(activity, weight, unit);
                dialog.listener = new WeightRecordListener(activity);
                dialog.show();
                break;
            }

            case 1: {
                TTSNotFoundActivity activity = (TTSNotFoundActivity) target;
                // advance to the next page state
                int nextState;
                switch (activity.pageState - 1) {
                    case 0:
                        nextState = 2;
                        break;
                    case 1:
                        nextState = 3;
                        break;
                    case 2:
                        nextState = 4;
                        break;
                    case 3:
                        nextState = 5;
                        break;
                    case 4:
                    case 5:
                        nextState = 6;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                activity.pageState = nextState;
                activity.showFragment();
                break;
            }

            case 2: {
                WeightGoalDialog dialog = (WeightGoalDialog) target;
                ((LinearLayout) dialog.findViewById(R.id.layoutStep1)).setVisibility(View.GONE);
                ((LinearLayout) dialog.findViewById(R.id.layoutStep1)).startAnimation(AnimationUtils.loadAnimation(dialog.getContext(), R.anim.slide_out_from_left));
                ((LinearLayout) dialog.findViewById(R.id.layoutStep2)).setVisibility(View.VISIBLE);
                ((LinearLayout) dialog.findViewById(R.id.layoutStep2)).startAnimation(AnimationUtils.loadAnimation(dialog.getContext(), R.anim.slide_in_from_right));
                dialog.readPickers();

                dialog.weightKg = ActionConfig.convertWeight(dialog.unitSelector, dialog.weight);

                double weight = dialog.unitSelector == 1 ? ActionConfig.roundWeight(dialog.weightKg - 5.0) : dialog.weightKg - ActionConfig.roundWeight(5.0);
                dialog.initialWeight = weight;
                dialog.confirmedWeight = weight; // weight is already in the shown unit

                IntRange range = dialog.weightRange;
                dialog.valueLabels = ActionConfig.buildIntegerValues(range.getFirst(), range.getLast(), dialog.unitSelector == 1);
                String[] displayedValues = ((NumberPickerView) dialog.findViewById(R.id.integerPicker2)).getDisplayedValues();

                if (displayedValues == null || displayedValues.length == 0) {
                    ((NumberPickerView) dialog.findViewById(R.id.integerPicker2)).setDisplayedValues(dialog.valueLabels);
                } else {
                    ((NumberPickerView) dialog.findViewById(R.id.integerPicker2)).refreshByNewDisplayedValues(dialog.valueLabels);
                }
                NumberPickerView integerPicker = (NumberPickerView) dialog.findViewById(R.id.integerPicker2);
                integerPicker.setMaxValue(dialog.valueLabels.length - 1);
                ((NumberPickerView) dialog.findViewById(R.id.integerPicker2)).setMinValue(0);
                NumberPickerView integerPickerForValue = (NumberPickerView) dialog.findViewById(R.id.integerPicker2);
                integerPickerForValue.setValue(Math.max(ListUtils.indexOf(dialog.valueLabels, ActionConfig.integerPart(dialog.confirmedWeight)), 0));
                ((NumberPickerView) dialog.findViewById(R.id.decimalPicker2)).setDisplayedValues(dialog.decimalValues);
                ((NumberPickerView) dialog.findViewById(R.id.decimalPicker2)).setMaxValue(9);
                ((NumberPickerView) dialog.findViewById(R.id.decimalPicker2)).setMinValue(0);
                NumberPickerView decimalPicker = (NumberPickerView) dialog.findViewById(R.id.decimalPicker2);
                decimalPicker.setValue(ListUtils.indexOf(dialog.decimalValues, ActionConfig.decimalPart(dialog.confirmedWeight)));
                ((NumberPickerView) dialog.findViewById(R.id.unitPicker2)).setDisplayedValues(dialog.unitValues);
                ((NumberPickerView) dialog.findViewById(R.id.unitPicker2)).setMaxValue(1);
                ((NumberPickerView) dialog.findViewById(R.id.unitPicker2)).setMinValue(0);
                NumberPickerView unitPicker = (NumberPickerView) dialog.findViewById(R.id.unitPicker2);
                unitPicker.setValue(ListUtils.indexOf(dialog.unitValues, ActionConfig.unitLabel(dialog.unitSelector)));
                ((NumberPickerView) dialog.findViewById(R.id.integerPicker2)).setOnValueChangedListener(new HeightPickerChangeListener(dialog, 1));
                ((NumberPickerView) dialog.findViewById(R.id.decimalPicker2)).setOnValueChangedListener(new HeightPickerChangeListener(dialog, 1));
                ((NumberPickerView) dialog.findViewById(R.id.unitPicker2)).setOnValueChangedListener(new WeightPickerChangeListener(dialog, 1));
                break;
            }

            case 3: {
                WeightPickerDialog dialog = (WeightPickerDialog) target;
                dialog.readPickerValue();
                dialog.confirmed = true;
                ValueSelectionListener valueSelectionListener = dialog.listener;
                if (valueSelectionListener != null) {
                    valueSelectionListener.onValueSelected(dialog.weight, dialog.currentUnit, dialog.recordDate);
                }
                dialog.dismiss();
                break;
            }

            case 4: {
                FeedbackActivity activity = (FeedbackActivity) target;
                kotlin.reflect.KProperty<Object> property = FeedbackActivity.delegatedProperties[0];
                Editable text = activity.bindingDelegate.getValue(activity, property).etFeedback.getText();
                String feedbackText = StringsKt.trim(text).toString();
                StringBuilder sb = new StringBuilder();
                String defaultEngine = "-";
                String defaultLanguage = defaultEngine;
                try {
                    TextToSpeech textToSpeech = new TextToSpeech(activity, null);
                    defaultEngine = textToSpeech.getDefaultEngine();

                    defaultLanguage = textToSpeech.getDefaultLanguage().toString();

                    textToSpeech.shutdown();
                }catch (Exception e) {
                    e.printStackTrace();
                } catch (Error e) {
                    e.printStackTrace();
                }
                String info = sb.append("engine: " + defaultEngine + "/" + defaultLanguage).append(", ad: ").append(AdStatus.describe()).toString();
                FeedbackSender.sendFeedback(activity, feedbackText, info);
                FeedbackSender.pendingFeedback = true;
                activity.finish();
                break;
            }
            case 5:
                PermissionDialog dialog = (PermissionDialog) target;
                dialog.isAllowed = true;
                dialog.dismiss();
                break;
            case 6:
                DrinkReminderActivity drinkReminderActivity = (DrinkReminderActivity) target;
                drinkReminderActivity.finish();
                break;
            case 7:{
                TtsBaseFragment fragment = (TtsStep1CompleteFragment) target;
                TTSNotFoundActivity hostActivity = fragment.getHostActivity();
                if (hostActivity != null) {
                    hostActivity.pageState = 4;
                    hostActivity.showFragment();
                }
                String event = StringDecoder.decode("", "");
                String value = StringDecoder.decode("", "");
                TtsManager.notifyListener(event, value);
                break;
            }
            case 8:{
                MyWeightRecordActivity activity = (MyWeightRecordActivity) target;
                ActionConfig.openUrl(activity, StringDecoder.decode("", ""));
                break;
            }
            case 9:{
                SoundSettingActivity activity = (SoundSettingActivity) target;
                activity.onBackPressed();
                break;
            }
            case 10:{
                VideoSpeedActivity activity = (VideoSpeedActivity) target;
                int startPosition = activity.getStartPosition();
                float speed = activity.speed;
                VideoSpeedHelper.VideoSpeedSp videoSpeedSp = VideoSpeedHelper.VideoSpeedSp.INSTANCE;
                VideoSpeedData videoSpeedData = videoSpeedSp.getVideoSpeedData();
                if (videoSpeedData == null) {
                    videoSpeedData = new VideoSpeedData();
                }
                long currentTimeMillis = System.currentTimeMillis();
                VideoSpeedItemData videoSpeedItemData = new VideoSpeedItemData(startPosition, speed, currentTimeMillis);
                Integer key = Integer.valueOf(startPosition);
                videoSpeedData.getSpeedMap().put(key, videoSpeedItemData);
                videoSpeedSp.setVideoSpeedData(videoSpeedData);
                VideoSpeedHelper.cacheSpeedData = videoSpeedData;
                Bundle bundle = new Bundle();

                bundle.putFloat(VideoSpeedActivity.TAG, activity.speed);

                activity.setResult(-1, new Intent().putExtras(bundle));

                activity.onBackPressed();

                ActivityUtils.showActivityMessage(activity, StringDecoder.decode("", ""), activity.getStartPosition() + "->" + activity.speed);
                break;
            }

            case 11: {
                DislikeFragment fragment = (DislikeFragment) target;
                d0_2.W(fragment.requireActivity(), StringDecoder.decode("", ""), ActionConfig.idToString(ActivityUtils.getExerciseId(fragment)) + "->" + (ActivityUtils.getExerciseIndex(fragment) + 1) + "->" + fragment.level + "->2");
                fragment.closeExercise();
                break;
            }
            case 12: {
                DoActionFragment fragment = (DoActionFragment) target;

                ImageView dislikeButton = fragment.dislikeButton;
                dislikeButton.animate().scaleX(1.2F).scaleY(1.2F).setDuration(120L).setListener(new ScaleResetListener(dislikeButton)).start();

                int index = fragment.workoutSession.currentIndex;
                Integer likeState = LikeAndDislikeHelper.Companion.getLikeState(index);
                if (likeState == null || likeState.intValue() != 2) {
                    LikeAndDislikeHelper.Companion.setLikeState(fragment.workoutSession.currentIndex, 2);
                    fragment.updateLikeButtons();

                    fragment.setDialogShowing(true);
                    fragment.stopTimer();
                    FragmentManager fragmentManager = fragment.getChildFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                    int actionId = fragment.workoutSession.currentAction.actionId;
                    Bundle bundle = new Bundle();

                    bundle.putInt(StringDecoder.decode("", ""), actionId);

                    Fragment dislikeFragment = new DislikeFragment();
                    dislikeFragment.setArguments(bundle);
                    transaction.add(R.id.view_dislike, dislikeFragment, StringDecoder.decode("", ""));

                    transaction.commit();
                    fragment.fragmentShown = true;

                    if (ActivityUtils.isFragmentLandscape(fragment)) {
                        View progressBar = fragment.totalProgressBar;
                        progressBar.setVisibility(View.GONE);
                    }
                    d0_2.W(fragment.getActivity(), StringDecoder.decode("", ""), ActionConfig.idToString(ActivityUtils.getExerciseId(fragment)) + "->" + (ActivityUtils.getExerciseIndex(fragment) + 1) + "->" + (fragment.workoutSession.currentIndex + 1) + "->" + fragment.workoutSession.getCurrentExercise().id);
                } else {
                    LikeAndDislikeHelper.Companion.setLikeState(fragment.workoutSession.currentIndex, 0);
                    fragment.updateLikeButtons();
                }

                break;
            }
            default: {
                StageIndexFragment fragment = (StageIndexFragment) target;
                StageDialogHelper.show(fragment.getActivity(), new StageIndexFragment.StageStartListener(fragment));
                break;
            }
        }
    }

}
