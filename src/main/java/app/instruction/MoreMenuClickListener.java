/*
 * Handles toolbar menu clicks on the workout screen. The open_more item opens a ConfirmDialog
 * popup near the top-right of the window, built from the decor view, the current stage's start
 * time and an offset below the visible frame's top. The popup's dismissal is reported to a
 * PopupDismissListener bound to the same host.
 */
package app.instruction;

import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.widget.Toolbar;

import app.base.SwipeFragment;
import strings.StringDecoder;
import app.util.CommonUtils;
import dialogs.ConfirmDialog;
import kotlin.jvm.internal.Intrinsics;
import ixbelia.absworkout.abexercises.abs.R;

public final class MoreMenuClickListener implements Toolbar.OnMenuItemClickListener {
    public final WorkoutActivity host;

    public MoreMenuClickListener(WorkoutActivity workoutActivity) {
        host = workoutActivity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        final WorkoutActivity.Companion companion = WorkoutActivity.Companion;
        Intrinsics.checkNotNullParameter(host, StringDecoder.decode("RWhecxMw", "CG177jAv"));
        if (menuItem.getItemId() == R.id.open_more) {
            final View decorView = host.requireActivity().getWindow().getDecorView();
            Intrinsics.checkNotNullExpressionValue(decorView, StringDecoder.decode("WkEbdD52CHRMLk9pKWQid0BkDWMachhpMHc=", "U45Irbbx"));
            final Rect rect = new Rect();
            decorView.getWindowVisibleDisplayFrame(rect);
            // rect.top is the top of the visible area, so adding 45dp places the popup below it;
            // for example, if dpToPx gives 90 and top is 48, y is 138.
            final int top = rect.top;
            final int dpToPx = CommonUtils.dpToPx(host.requireActivity(), 45.0f);
            final int dpToPx2 = CommonUtils.dpToPx(host.requireActivity(), 15.0f);
            // The current stage's slot must hold a non-null StageIndexFragment, or the check or
            // the cast below throws.
            final SwipeFragment swipeFragment = host.getStageFragments()[host.getCurrentStage()];
            Intrinsics.checkNotNull(swipeFragment);
            final ConfirmDialog confirmDialog = new ConfirmDialog(decorView, ((StageIndexFragment) swipeFragment).getStartTime(), dpToPx2, dpToPx + top);
            confirmDialog.listener = new PopupDismissListener(host);
            final PopupWindow popupWindow = confirmDialog.popupWindow;
            // Skips the show call if the popup is already on screen.
            if (!popupWindow.isShowing()) {
                // 53 = Gravity.TOP | Gravity.RIGHT
                popupWindow.showAtLocation(confirmDialog.anchorView, 53, confirmDialog.x, confirmDialog.y);
            }
        }
        // Every item, not only open_more, is reported as handled.
        return true;
    }
}
