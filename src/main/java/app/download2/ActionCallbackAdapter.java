/*
 * Adapts one stored target to several UI and Rx callback interfaces. In the methods that read it,
 * the kind field picks both the behaviour and the target type. As an Rx consumer it either
 * forwards items to a Kotlin function or turns a download result into a log line and a registry
 * notice. As a row factory it builds profile rows, a row click opens a unit picker or a reset
 * confirmation, and a load-more request starts background loading. Each kind must come with a
 * target of the type its branch casts to, or the cast throws ClassCastException.
 */
package app.download2;

import app.compat.AppUtils;
import app.download.task.BunchListenerRegistry;
import app.download.task.WorkoutDownloader;
import app.login.ActivityHelper;
import app.login.ProfileSettingItem;
import app.me.ExerciseFragment;
import app.me.UnitSettingListener;
import app.ui.picker.UnitPickerDialog;
import app.weight.HealthPreferences;
import strings.StringDecoder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldadex.workout.framework.feature.me.GeneralSettingsActivity;
import com.zaldadex.workout.framework.feature.me.ProfileActivity;
import com.zaldadex.workout.framework.feature.me.WorkoutSettingsActivity;
import dialog.AlertDialogBuilder;
import download.DownloadResult;
import drinkdetail.LoadMoreTask;
import errors.CanceledException;
import kotlin.jvm.functions.Function1;
import io.reactivex.functions.Consumer;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import base.BillingLogger;
import org.jetbrains.anko.AsyncKt;
import kotlin.reflect.KProperty;
import base.RowModel;
import base.RowView;
import androidx.appcompat.widget.setting.view.SettingGroup;
import ixbelia.absworkout.abexercises.abs.R;
import ixbelia.absworkout.abexercises.abs.ui.activity.DrinkDetailActivity;

public final class ActionCallbackAdapter implements Consumer, SettingGroup.RowViewFactory,
        BillingLogger,
        BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Only accept and onRowClicked branch on this value; createRowView and onLoadMoreRequested
     * ignore it.
     */
    public final int kind;
    public final Object target;

    public ActionCallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        // Kind 0 passes the item to a Kotlin function and discards the result; any other kind
        // reads the target as the expected file name and the item as a DownloadResult.
        switch (this.kind) {
            case 0:
                Function1 function1 = (Function1) this.target;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            default:
                String fileName = (String) this.target;
                DownloadResult downloadResult = (DownloadResult) obj;
                Lazy downloader = WorkoutDownloader.instance;
                Intrinsics.checkNotNullParameter(fileName, "$fileName");
                boolean success = downloadResult.success;
                String message = downloadResult.message;
                String resultFileName = downloadResult.fileName;
                String fbUrl = downloadResult.fbUrl;
                if (success) {
                    AppUtils.logInfo(message + "下载成功！@" + fbUrl + " " + resultFileName + "]");
                    BunchListenerRegistry bunchListenerRegistry = BunchListenerRegistry.instance;
                    // On success the registry gets the file name captured in the target, not the
                    // one carried in the result.
                    bunchListenerRegistry.notifySuccess(fbUrl, fileName);
                } else {
                    Throwable error = downloadResult.error;
                    // A canceled download ends quietly: nothing is logged and the failure
                    // listeners are not told, so a cancel is not reported as an error.
                    if (!(error instanceof CanceledException)) {
                        AppUtils.logError(message + "下载失败！@" + fbUrl + " " + resultFileName + "]", null);
                        BunchListenerRegistry failureRegistry = BunchListenerRegistry.instance;
                        // On failure the registry gets the result's own file name, and a null
                        // error yields a null message instead of throwing.
                        failureRegistry.notifyFailure(fbUrl, resultFileName, error != null ? error.getMessage() : null);
                    }
                }
                return;
        }
    }

    @Override
    public final RowView createRowView(RowModel settingItem) {
        ProfileActivity profileActivity = (ProfileActivity) this.target;
        int requestCode = ProfileActivity.requestCode;
        Intrinsics.checkNotNullParameter(profileActivity, "this$0");
        // Only ProfileSettingItem models get a custom view here; every other model gets null.
        if (settingItem instanceof ProfileSettingItem) {
            return new ActivityHelper(profileActivity);
        }
        return null;
    }

    @Override
    public final void onRowClicked() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            // Kind 2 opens the weight-unit picker with the stored unit preselected; every other
            // kind shows the reset-progress confirmation.
            case 2:
                GeneralSettingsActivity generalSettingsActivity = (GeneralSettingsActivity) target;
                KProperty[] generalProperties = GeneralSettingsActivity.delegatedProperties;
                Intrinsics.checkNotNullParameter(generalSettingsActivity, "this$0");
                UnitPickerDialog unitPickerDialog = new UnitPickerDialog(generalSettingsActivity, HealthPreferences.getWeightUnit());
                // The listener is attached before show, so a choice made in the dialog has
                // somewhere to go.
                unitPickerDialog.listener = new UnitSettingListener(generalSettingsActivity);
                unitPickerDialog.show();
                break;
            default:
                WorkoutSettingsActivity workoutSettingsActivity = (WorkoutSettingsActivity) target;
                KProperty[] workoutProperties = WorkoutSettingsActivity.delegatedProperties;
                Intrinsics.checkNotNullParameter(workoutSettingsActivity, "this$0");
                try {
                    AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(workoutSettingsActivity);
                    alertDialogBuilder.params.title = workoutSettingsActivity.getString(R.string.workout_reset_progress_tip);
                    // Only the positive button carries the reset handler; cancel passes null, so
                    // it just closes the dialog.
                    alertDialogBuilder.setPositiveButton(workoutSettingsActivity.getString(R.string.reset), new ExerciseFragment(workoutSettingsActivity));
                    alertDialogBuilder.setNegativeButton(workoutSettingsActivity.getString(R.string.cancel), null);
                    alertDialogBuilder.show();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                break;
        }
    }

    @Override
    public final void onLoadMoreRequested() {
        DrinkDetailActivity drinkDetailActivity = (DrinkDetailActivity) this.target;
        Intrinsics.checkNotNullParameter(drinkDetailActivity, StringDecoder.decode("Q2gRc3Mw", "MqjabrTe"));
        KProperty[] propertyRefs = DrinkDetailActivity.propertyRefs;
        // doAsync runs LoadMoreTask off the main thread, so this callback returns at once and the
        // list stays responsive while more items load.
        AsyncKt.doAsync(drinkDetailActivity, null, new LoadMoreTask(drinkDetailActivity));
    }
}
