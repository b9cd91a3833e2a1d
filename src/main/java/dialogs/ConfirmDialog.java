package dialogs;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import ixbelia.absworkout.abexercises.abs.R;

/**
 * The Workouts tab's "more" popup (toolbar item open_more, app.instruction.MoreMenuClickListener):
 * one row downloads the plan's videos, one resets its progress; the listener does either. The
 * caller shows popupWindow at (x, y) over anchorView. Missing from the first commit; written from
 * its callers.
 */
public class ConfirmDialog {
    public interface Listener {
        void startVideoDownload(long modelId);

        void showResetDialog();
    }

    public Listener listener;
    public final View anchorView;
    public final int x;
    public final int y;
    public final PopupWindow popupWindow;

    /**
     * The constructor builds the popup but does not show it.
     */
    public ConfirmDialog(View anchorView, long workoutId, int x, int y) {
        this.anchorView = anchorView;
        this.x = x;
        this.y = y;
        Context context = anchorView.getContext();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        // The popup is focusable, so back or a tap outside dismisses it.
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        addRow(content, context.getString(R.string.day_download), v -> {
            // Each row closes the popup before calling the listener, so the popup is already gone
            // whichever action runs.
            popupWindow.dismiss();
            if (listener != null) {
                listener.startVideoDownload(workoutId);
            }
        });
        addRow(content, context.getString(R.string.reset), v -> {
            popupWindow.dismiss();
            if (listener != null) {
                listener.showResetDialog();
            }
        });
    }

    private static void addRow(LinearLayout content, String text, View.OnClickListener onClick) {
        TextView row = new TextView(content.getContext());
        // 16 dp padding on every side, for example 16 × 3.0 density gives 48 px.
        int padding = (int) (16 * content.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setText(text);
        row.setOnClickListener(onClick);
        content.addView(row);
    }
}
