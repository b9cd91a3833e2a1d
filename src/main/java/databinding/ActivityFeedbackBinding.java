/*
 * Holds the feedback screen's views as handed to the constructor: a message field and a send label
 * under a linear root.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * The views of layout activity_feedback.
 */
public final class ActivityFeedbackBinding implements ViewBinding {

    public final LinearLayout rootLayout;
    public final EditText etFeedback;
    public final TextView btnSend;

    public ActivityFeedbackBinding(LinearLayout rootLayout, EditText etFeedback, TextView btnSend) {
        this.rootLayout = rootLayout;
        this.etFeedback = etFeedback;
        this.btnSend = btnSend;
    }

    @Override
    public View getRoot() {
        // Returns the same layout passed as rootLayout, so attaching it also attaches the field
        // and the button.
        return rootLayout;
    }
}
