package app.click;

// R8-merged library internals that were cases of the app's click dispatchers (Material
// MaterialDatePicker's input-mode toggle); nothing in the app constructs these case numbers; left
// out of the build.

import android.view.View;

import com.google.android.material.datepicker.r_2;

public final class ClickMergedLibraryCode implements View.OnClickListener {
    public final int id;
    public final Object target;

    /**
     * Only id 5 is handled; any other id makes a click do nothing.
     */
    public ClickMergedLibraryCode(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.id;
        Object obj = this.target;
        switch (i) {
            // ClickDispatchListener case 5.
            case 5:
                // A target of another type throws ClassCastException on the click.
                r_2 datePicker = (r_2) obj;
                // Runs before the toggle, so it reads the picker's state from before this click.
                datePicker.O0.setEnabled(datePicker.D0().n());
                datePicker.M0.toggle();
                // F0 alternates between 0 and 1 on each click, matching the toggle of M0 above.
                datePicker.F0 = datePicker.F0 != 1 ? 1 : 0;
                datePicker.I0(datePicker.M0);
                datePicker.H0();
                return;
        }
    }
}
