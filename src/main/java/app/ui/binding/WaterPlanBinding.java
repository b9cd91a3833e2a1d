/*
 * Bundles six views of one screen, including a wave loading view, into an immutable holder; it
 * does not implement ViewBinding, so it exposes no root view.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.zaldadex.workout.waterplan.views.WaveLoadingView;

public final class WaterPlanBinding {
    public final TextView dateText;
    public final TextView amountText;
    public final Toolbar topBar;
    public final WaveLoadingView waveView;
    public final ImageView iconView;
    public final LinearLayout statsLayout;

    /**
     * Each argument is stored unchanged in the field of the same name, and no argument is checked
     * for null.
     */
    public WaterPlanBinding(
            TextView dateText,
            TextView amountText,
            Toolbar topBar,
            WaveLoadingView waveView,
            ImageView iconView,
            LinearLayout statsLayout) {
        this.dateText = dateText;
        this.amountText = amountText;
        this.topBar = topBar;
        this.waveView = waveView;
        this.iconView = iconView;
        this.statsLayout = statsLayout;
    }
}
