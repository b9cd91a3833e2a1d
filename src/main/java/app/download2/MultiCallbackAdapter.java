/*
 * Adapts one stored target to an Rx mapping function, a settings row factory and a
 * continue-with-Google callback. In the methods that read it, the kind field picks the branch.
 * With kind 0, apply turns each item into a Single by calling a Kotlin function. onContinue starts
 * sign-in from the main activity, and createRowView builds custom rows for either the "me"
 * fragment or the workout settings activity. The target must have the type the called branch casts
 * to.
 */
package app.download2;


import app.me.MeFragment;
import app.me.SyncDescriptor;
import app.me.MeSettingItemView;
import strings.StringDecoder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldadex.workout.framework.feature.me.WorkoutSettingItem;
import com.zaldadex.workout.framework.feature.me.WorkoutSettingItemView;
import com.zaldadex.workout.framework.feature.me.WorkoutSettingsActivity;
import kotlin.jvm.functions.Function1;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import account.LoginUtils;
import loginui.ContinueWithGoogleCallback;
import kotlin.reflect.KProperty;
import io.reactivex.Single;
import base.RowModel;
import base.RowView;


import ixbelia.absworkout.abexercises.abs.ui.MainActivity;

public final class MultiCallbackAdapter implements Function, androidx.appcompat.widget.setting.view.SettingGroup.RowViewFactory,
        ContinueWithGoogleCallback {
    /**
     * Read by apply and createRowView; onContinue ignores it.
     */
    public final int kind;
    public final Object target;

    public MultiCallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object apply(Object obj) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                Function1 function1 = (Function1) target;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                // With kind 0 the function's result must be a Single; every other kind makes apply
                // return null.
                return (Single) function1.invoke(obj);
            default:
                return null;
        }
    }

    @Override
    public final void onContinue() {
        MainActivity mainActivity = (MainActivity) this.target;
        String str = MainActivity.tabExtraKey;
        Intrinsics.checkNotNullParameter(mainActivity, StringDecoder.decode("LGgFc3Yw", "wopYC61v"));
        // Each call starts sign-in with a new MainActivity.GoogleSignInListener.
        LoginUtils.signIn(mainActivity, 1, new MainActivity.GoogleSignInListener());
    }

    @Override
    public final RowView createRowView(RowModel settingItem) {
        int kind = this.kind;
        RowView settingItemView = null;
        Object target = this.target;
        // Kind 1 serves the "me" fragment and customises only SyncDescriptor models; other kinds
        // serve workout settings and customise only WorkoutSettingItem models, and every other
        // model gets null.
        switch (kind) {
            case 1:
                MeFragment meFragment = (MeFragment) target;
                KProperty[] delegates = MeFragment.delegates;
                Intrinsics.checkNotNullParameter(meFragment, "this$0");
                if (settingItem instanceof SyncDescriptor) {
                    // The view is built from the fragment's host activity, so the fragment must be
                    // attached when rows are created, since getActivity returns null otherwise.
                    return new MeSettingItemView(meFragment.getActivity());
                }
                return settingItemView;
            default:
                WorkoutSettingsActivity workoutSettingsActivity = (WorkoutSettingsActivity) target;
                KProperty[] delegatedProperties = WorkoutSettingsActivity.delegatedProperties;
                Intrinsics.checkNotNullParameter(workoutSettingsActivity, "this$0");
                if (settingItem instanceof WorkoutSettingItem) {
                    return new WorkoutSettingItemView(workoutSettingsActivity);
                }
                return settingItemView;
        }
    }
}
