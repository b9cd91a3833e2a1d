/*
 * Routes taps on the workout action screen's buttons, after a click debounce, either to events
 * posted on the default EventBus or to direct calls on the owning ActionFragment. onClick is
 * final, so subclasses change nothing in the routing; they only supply the fragment by being an
 * ActionFragment.ActionClickListener. The debounce timestamp belongs to the listener instance, so
 * every view sharing one instance shares one window.
 */
package app.workout.voice;

import android.view.View;

import java.util.Calendar;

import app.action.ActionDismissListener;
import app.action.ActionFragment;
import dialog.Dialog2;
import event.ActionPauseEvent;
import events.ActionSkipEvent;

import ixbelia.absworkout.abexercises.abs.R;

/**
 * Handles the action screen buttons. The cast requires every subclass to be
 * ActionFragment.ActionClickListener, otherwise onClick throws ClassCastException.
 */
public abstract class ActionClickListener implements View.OnClickListener {
    /**
     * Starts at 0, so the first click always passes, because the current wall-clock millis are far
     * above 500.
     */
    public long mLastClickTime = 0;

    @Override
    public final void onClick(View v) {
        Calendar calendar = Calendar.getInstance();
        long now = calendar.getTimeInMillis();
        // Ignores clicks that follow the previous one within 500 ms
        if (now - mLastClickTime > 500) {
            // Only accepted clicks move the timestamp, so ignored clicks don't extend the window:
            // clicks at 0, 400 and 600 ms give accepted, ignored, accepted (600 - 0 > 500).
            mLastClickTime = now;
            ActionFragment.ActionClickListener actionClickListener = (ActionFragment.ActionClickListener) this;
            // An id not matched below still uses up the debounce window, yet does nothing.
            int lol = v.getId();
            ActionFragment actionFragment = actionClickListener.fragment;
            if (lol == R.id.action_iv_video) {
                // The video button posts ActionSkipEvent with argument 0, while the help and
                // debug-finish buttons use the no-argument constructor.
                org.greenrobot.eventbus.EventBus.getDefault().post(new ActionSkipEvent(0));
            } else if (lol == R.id.action_iv_sound) {
                Dialog2 dialog2 = new Dialog2(actionFragment.getActivity());
                dialog2.dismissListener = new ActionDismissListener(actionFragment);
                dialog2.show();
                // Marks the fragment as having a dialog open once the dialog is shown; the dismiss
                // listener gets the same fragment.
                actionFragment.setDialogShowing(true);
            } else if (lol == R.id.action_iv_help) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new ActionSkipEvent());
            } else if (lol == R.id.action_fab_pause) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new ActionPauseEvent());
            } else if (lol == R.id.action_btn_finish) {
                actionFragment.onActionComplete();
            } else if (lol == R.id.action_btn_pre) {
                actionFragment.onPreviousClick();
            } else if (lol == R.id.action_btn_next) {
                actionFragment.onNextClick();
            } else if (lol == R.id.action_debug_fab_finish) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new ActionSkipEvent());
            } else if (lol == R.id.action_progress_next_btn) {
                actionFragment.onNextClick();
            } else if (lol == R.id.action_progress_pre_btn) {
                actionFragment.onPreviousClick();
            } else if (lol == R.id.action_progress_pause_btn) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new ActionPauseEvent());
            } else if (lol == R.id.action_btn_back) {
                actionFragment.showExitDialog();
            }
        }
    }
}
