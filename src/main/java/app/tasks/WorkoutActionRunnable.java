package app.tasks;

import guide.ReadyFragment;
import app.compat.AppUtils;

import com.zaldadex.workout.framework.data.WorkoutSp;

import wateranim.DrinkWaterAnimListener;

import flags.FlagHolder;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;


import ixbelia.absworkout.abexercises.abs.ui.activity.ExerciseResultActivity;
import ixbelia.absworkout.abexercises.abs.ui.activity.SetFirstReminderActivity;
import ixbelia.absworkout.abexercises.abs.view.DrinkWaterAnimView;

import strings.StringDecoder;

public final class WorkoutActionRunnable implements Runnable {
    public final int action;
    public final Object target;

    public WorkoutActionRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int action = this.action;
        Object obj = this.target;
        switch (action) {
            default:
                DrinkWaterAnimView animView = (DrinkWaterAnimView) obj;
                DrinkWaterAnimView.Companion animMarker = DrinkWaterAnimView.Companion;
                Intrinsics.checkNotNullParameter(animView, StringDecoder.decode("", ""));
                DrinkWaterAnimListener listener = animView.getListener();
                if (listener != null) {
                    listener.onAnimationEnd();
                    return;
                }
                return;
            case 2:
                ((FlagHolder) obj).setFlag(true);
                return;
            case 3:
                ExerciseResultActivity resultActivity = (ExerciseResultActivity) obj;
                KProperty<Object>[] delegatedProperties = ExerciseResultActivity.delegatedProperties;
                Intrinsics.checkNotNullParameter(resultActivity, StringDecoder.decode("", ""));
                Pair[] extras = new Pair[1];
                String key = StringDecoder.decode("", "");
                WorkoutSp workoutSp = WorkoutSp.INSTANCE;
                workoutSp.getClass();
                Class<SetFirstReminderActivity> cls = SetFirstReminderActivity.class;
                Boolean value = !workoutSp.getFirstReminderSet();
                extras[0] = new Pair<>(key, value);
                AppUtils.startActivityForResultWithExtras(resultActivity, cls, 1000, extras);
                resultActivity.overridePendingTransition(0, 0);
                return;
            case 4:
                ReadyFragment readyFragment = (ReadyFragment) obj;
                int readyMarker = ReadyFragment.zero;
                Intrinsics.checkNotNullParameter(readyFragment, StringDecoder.decode("", ""));
                readyFragment.adjustCountDownSize();
                return;
        }
    }
}
