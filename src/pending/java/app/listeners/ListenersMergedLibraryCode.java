package app.listeners;

// R8-merged library internals that were cases of the app's click listeners (Material text field
// end-icon delegates: the end icon's click and the password toggle); nothing in the app constructs
// these case numbers; left out of the build.

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

/**
 * A click listener whose caseId picks the branch. Only 4 and 5 act, and other ids ignore the
 * click. target must be of the type the chosen case casts to.
 */
public final class ListenersMergedLibraryCode implements View.OnClickListener {
    public final int caseId;
    public final Object target;

    public ListenersMergedLibraryCode(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (caseId) {
            // DialogClickListener case 4.
            case 4:
                cd.n_2 iconDelegate = (cd.n_2)target;
                iconDelegate.u();
                return;
            // SwitchClickListener case 5.
            case 5:
                cd.v_2 passwordToggle = (cd.v_2)target;
                TextView textView = passwordToggle.f;
                if (textView != null) {
                    // The cursor position is read before the transformation method is swapped, so
                    // it can be put back after the swap.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = passwordToggle.f;
                    // When the password mask is showing it is removed. In every other case,
                    // including no method set, the mask is applied.
                    if ((textView2 != null && (textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) != false) {
                        passwordToggle.f.setTransformationMethod(null);
                    } else {
                        passwordToggle.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    // getSelectionEnd returns -1 when there is no cursor, and then nothing is
                    // restored.
                    if (selectionEnd >= 0) {
                        passwordToggle.f.setSelection(selectionEnd);
                    }
                    passwordToggle.q();
                    return;
                }
                return;
        }
    }
}
