/*
 * Routes clicks from many unrelated screens through one listener class: the integer type chosen at
 * construction picks a branch, and that branch casts the stored target to the class it expects.
 * Each branch then either forwards the click to a callback held by the target, or changes the
 * target's own state and views directly. The listener keeps no state of its own, and every branch
 * returns on its own, so exactly one action runs per click.
 */
package app.ui.click;

import android.app.dly.view.WeekCalendarView;
import android.speech.tts.TTSNotFoundActivity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.data.vo.ActionListVo;

import app.bodyfat.guide.DoActionFragment;
import app.bodyfat.guide.GoalGuideFragment;
import app.exercise.ExerciseVo;
import app.log.LogRouter;
import app.login.ActivityHelper;
import app.tts.TtsManager;

import callback.ResultCallback;

import com.zaldadex.workout.priritix.DebugAllExerciseActivity;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import popup.ProgressDialog2;

import kotlin.reflect.KProperty;

import ixbelia.absworkout.abexercises.abs.R;
import ixbelia.absworkout.abexercises.abs.ui.activity.DrinkWaterActivity;
import ixbelia.absworkout.abexercises.abs.ui.activity.NewUserGuideActivity;
import ixbelia.absworkout.abexercises.abs.ui.activity.VideoDownloadActivity;
import ixbelia.absworkout.abexercises.abs.ui.adapter.ResultAdapter;

import strings.StringDecoder;

import tts.TtsBaseFragment;
import tts.TtsStep1WaitingFragment;

import config.ActionConfig;

import workout.config.WorkoutPrefs;

public final class SwitchClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; the target must be an instance of the class that branch casts
     * to, or the cast throws ClassCastException.
     */
    public final int type;
    public final Object target;

    public SwitchClickListener(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0: {
                WeekCalendarView calendarView = (WeekCalendarView) target;
                Intrinsics.checkNotNullParameter(calendarView, "this$0");
                WeekCalendarView.WeekCardOperateListener listener = calendarView.getWeekCardOperateListener();
                // With no operate listener set, the click does nothing.
                if (listener != null) {
                    listener.onCalendarClick();
                }
                return;
            }
            // Debug branch: builds a map from action id to playback duration for every entry shown
            // in the adapter, then logs it.
            case 1: {
                DebugAllExerciseActivity activity = (DebugAllExerciseActivity) target;
                KProperty<Object>[] properties = DebugAllExerciseActivity.delegatedProperties;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                HashMap map = new HashMap<>();
                List<ActionListVo> data = activity.getAdapter().getData();
                Intrinsics.checkNotNullExpressionValue(data, "mAdapter.data");
                for (ActionListVo vo : data) {
                    File file = ActionConfig.getActionFile(activity, String.valueOf(vo.actionId));
                    ExerciseVo exerciseVo = activity.workoutVo.getValue().getExerciseVoMap().get(vo.actionId);
                    // An exercise that is missing from the map, or that does not alternate, keeps
                    // its full duration; an alternating one logs half, so a duration of 8000 is
                    // logged as 4000.
                    if (exerciseVo != null && exerciseVo.alternation) {
                        map.put(vo.actionId, DebugAllExerciseActivity.getDuration(file.getAbsolutePath()) / 2);
                        continue;
                    }
                    map.put(vo.actionId, DebugAllExerciseActivity.getDuration(file.getAbsolutePath()));
                }
                // Copying into a TreeMap sorts the entries by action id, so the log line is
                // ordered.
                LogRouter.broadcaster.log(new TreeMap<>(map).toString());
                return;
            }
            case 2:
                ActivityHelper.handleClick((ActivityHelper) target);
                return;
            case 3: {
                // Opens the speech-engine setup through the hosting activity, then notifies the
                // TtsManager listeners with two fixed strings.
                TtsBaseFragment fragment = (TtsStep1WaitingFragment) target;
                int stepNone = TtsStep1WaitingFragment.NONE;
                Intrinsics.checkNotNullParameter(fragment, StringDecoder.decode("Q2gRc3Mw", "NbuY4608"));
                TTSNotFoundActivity activity = fragment.getTtsActivity();
                // A null activity skips only the opening step; the listeners are still notified.
                if (activity != null) {
                    activity.gotoOpenTts();
                }
                int managerNone = TtsManager.INITIAL_STATE;
                TtsManager manager = TtsManager.InstanceHolder.INSTANCE;
                String first = StringDecoder.decode("Y1QrTjh0J29AblxTM2U9MTlhAXQcbilGM2EQbVRudA==", "Aw1Zp5ru");
                String second = StringDecoder.decode("O2wFYzkgBW8Qbg==", "C8ks4B8K");
                manager.getClass();
                TtsManager.notifyListener(first, second);
                return;
            }
            case 4: {
                DrinkWaterActivity activity = (DrinkWaterActivity) target;
                DrinkWaterActivity.Companion companion = DrinkWaterActivity.Companion;
                Intrinsics.checkNotNullParameter(activity, StringDecoder.decode("LGgFc3Yw", "zVgywKrn"));
                activity.finish();
                return;
            }
            case 5: {
                NewUserGuideActivity activity = (NewUserGuideActivity) target;
                Intrinsics.checkNotNullParameter(activity, StringDecoder.decode("Q2gRc3Mw", "GaPHo7yr"));
                // currentPage is decremented before the check, so from page 2 the pager moves to
                // page 1; from page 0 the field becomes -1 and the pager stays where it is.
                if (--activity.currentPage >= 0) {
                    activity.getBinding().pager.setCurrentItem(activity.currentPage);
                }
                return;
            }
            case 6: {
                VideoDownloadActivity activity = (VideoDownloadActivity) target;
                VideoDownloadActivity.Companion companion = VideoDownloadActivity.Companion;
                Intrinsics.checkNotNullParameter(activity, StringDecoder.decode("LGgFc3Yw", "BfOJt3Wd"));
                activity.onBackPressed();
                return;
            }
            case 7: {
                ResultAdapter adapter = (ResultAdapter) target;
                Intrinsics.checkNotNullParameter(adapter, StringDecoder.decode("Q2gRc3Mw", "i5Mn69XR"));
                ResultCallback callback = adapter.callback;
                // A null callback makes the click a no-op.
                if (callback != null) {
                    callback.onAction();
                }
                return;
            }
            case 8: {
                GoalGuideFragment fragment = (GoalGuideFragment) target;
                Intrinsics.checkNotNullParameter(fragment, StringDecoder.decode("LGgFc3Yw", "T6QGmbfF"));
                // The flag is set before updateButtons runs, so that call already sees a
                // selection.
                fragment.selectionMade = true;
                fragment.updateButtons();
                // The binding and the stored unit preference are touched only while the fragment
                // is attached.
                if (fragment.isAdded()) {
                    fragment.getBinding().left.setBackgroundResource(R.drawable.bg_round_gradient_r_18);
                    fragment.getBinding().leftIcon.setVisibility(View.VISIBLE);
                    WorkoutPrefs.INSTANCE.setUnitPreference(1);
                }
                // instanceof is also false for a null activity, so the cast below runs only for
                // the guide activity.
                if (fragment.getActivity() instanceof NewUserGuideActivity) {
                    FragmentActivity fragmentActivity = fragment.getActivity();
                    Intrinsics.checkNotNull(fragmentActivity,
                            StringDecoder.decode("NnUAbHJjAG4JbyYgVWV2YwtzByAmb0huIW5gbhlsFCAseRxlcnMIeBdhMWsZYTRzHW8Baz11HC4vYih4CXIbaStlHy4zYhIuEml8YVR0P3YDdAouHGUfVT1lP0cZaRxlGWMYaSRpFXk=",
                                    "MpDDNMlx"));
                    NewUserGuideActivity activity = (NewUserGuideActivity) fragmentActivity;
                    // Lets the guide activity continue and restyles its label to the active button
                    // background.
                    activity.canProceed = true;
                    activity.getBinding().label.setBackgroundResource(R.drawable.bg_do_action_round_btn_ripple);
                }
                return;
            }
            case 9:
                DoActionFragment.skipToNext((DoActionFragment) target);
                return;
            // Any type outside 0 to 9, including a negative one, lands here and needs a
            // ProgressDialog2 target; the listener's callback runs before the dialog is dismissed.
            default: {
                ProgressDialog2 progressDialog = (ProgressDialog2) target;
                Intrinsics.checkNotNullParameter(progressDialog, StringDecoder.decode("LGgFc3Yw", "8girsnGz"));
                ProgressDialog2.Listener listener = progressDialog.listener;
                if (listener != null) {
                    listener.onButtonClick();
                }
                progressDialog.dialog.dismiss();
                return;
            }
        }
    }
}
