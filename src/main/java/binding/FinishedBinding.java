/*
 * Gives code that holds the inflated finished page its toolbar and benefit text. bind looks both
 * views up by id once, and the fields and getters hand back those same two views.
 */
package binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import ixbelia.absworkout.abexercises.abs.R;

/**
 * Views of the water plan's finished page (R.layout.wt_fragment_drink_finished).
 */
public final class FinishedBinding {
    public final Toolbar toolbar;
    public final TextView wtBenefitTv;

    private FinishedBinding(Toolbar toolbar, TextView wtBenefitTv) {
        this.toolbar = toolbar;
        this.wtBenefitTv = wtBenefitTv;
    }

    public Toolbar getDrinkFinishedUnlockToolbar() {
        return toolbar;
    }

    public TextView getWtBenefitTv() {
        return wtBenefitTv;
    }

    public static FinishedBinding bind(View view) {
        // Either view is null when the given tree lacks its id.
        return new FinishedBinding(view.findViewById(R.id.drink_finished_unlock_toolbar), view.findViewById(R.id.wt_benefit_tv));
    }
}
