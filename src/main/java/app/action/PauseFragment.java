/*
 * Shows the pause screen during a workout, with the current action's frame animation, name and
 * length, and its position in the action list, all read from workoutSession. The resume and next
 * buttons and the bottom bar change no state here: each posts an event on the default EventBus
 * (ResumeEvent, NextEvent, ActionSkipEvent) for another component to handle, and back behaves like
 * resume.
 */
package app.action;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.actionplayview.ActionPlayView;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.data.vo.ActionFrames;

import util.AppUtils;
import events.ActionSkipEvent;
import event.NextEvent;
import app.event.ResumeEvent;
import ixbelia.absworkout.abexercises.abs.R;

public class PauseFragment extends BaseActionFragment implements View.OnClickListener {

    public TextView actionNameView;
    public TextView resumeButton;

    public TextView actionCountView;
    public ViewGroup mainContainer;
    public View bottomBar;
    public TextView nextButton;
    public TextView nextTextView;

    @Override
    public final void bindViews() {
        progressBar = (ProgressBar) findView(R.id.pause_progress_bar);
        containerView = (LinearLayout) findView(R.id.pause_progress_bg_layout);
        resumeButton = (TextView) findView(R.id.pause_btn_resume);
        actionNameView = (TextView) findView(R.id.pause_tv_action_name);
        actionPlayView = (ActionPlayView) findView(R.id.pause_action_play_view);
        CardView nativeAdCard = (CardView) findView(R.id.pause_ly_native_ad);
        mainContainer = (ViewGroup) findView(R.id.pause_main_container);
        bottomBar = findView(R.id.pause_ly_bottom);
        nextButton = (TextView) findView(R.id.pause_btn_next);
        actionCountView = ((TextView) findView(R.id.pause_tv_action_count));
        nextTextView = (TextView) findView(R.id.pause_tv_next);
    }

    @Override
    public final Animation createTransition(int transit, boolean enter) {
        return null;
    }

    @Override
    public final String getTitle() {
        return "Pause";
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.wp_fragment_pause;
    }

    @Override
    public final void setupViews(Bundle savedInstanceState) {
        super.setupViews(savedInstanceState);
        long time = System.currentTimeMillis();
        // Failures while setting the background or padding are only logged, so the rest of the
        // screen is still set up.
        try {
            mainContainer.setBackgroundResource(R.drawable.wp_bg_exercise_rest);
            applyStatusBarPadding(mainContainer);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Stops before any session read; the views then keep their layout defaults and no click
        // listeners are attached.
        if (!isSessionReady()) {
            return;
        }
        try {
            ActionFrames frames = workoutSession.getActionFrames(workoutSession.getCurrentAction(false).actionId);
            actionPlayView.setPlayer(createActionPlayer());
            actionPlayView.play(frames);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        if (resumeButton != null) {
            resumeButton.setOnClickListener(this);
        }
        if (actionNameView != null) {
            actionNameView.setText(workoutSession.getCurrentExercise(false).name);
        }
        if (actionCountView != null) {
            String actionLengthStr;
            // Timed actions store seconds, so 45 becomes 45000 ms for formatElapsedTime; rep
            // actions show a count such as "x 12".
            if (workoutSession.isTimedAction()) {
                actionLengthStr = AppUtils.formatElapsedTime(workoutSession.getCurrentAction(false).time * 1000);
            } else {
                actionLengthStr = "x " + workoutSession.getCurrentAction(false).time;
            }
            actionCountView.setText(actionLengthStr);
        }
        if (nextTextView != null) {
            // currentIndex is zero-based, so index 2 with 10 actions reads "3/10".
            int uniqueActionsCount = workoutSession.actions.size();
            nextTextView.setText(getString(2131952489) + " " + (workoutSession.currentIndex + 1) + "/" + String.valueOf(uniqueActionsCount));
        }

        if (bottomBar != null) {
            bottomBar.setOnClickListener(this);
        }
        if (nextButton != null) {
            nextButton.setOnClickListener(this);
        }
        fillProgressSegments(progressBar, containerView);
    }

    @Override
    public final void onBackPressed() {
        // Back resumes the workout, the same as the resume button.
        org.greenrobot.eventbus.EventBus.getDefault().post(new ResumeEvent());
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.pause_btn_resume) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new ResumeEvent());
        } else if (id == R.id.pause_ly_bottom) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new ActionSkipEvent());
        } else if (id == R.id.pause_btn_next) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new NextEvent());
        }
    }
}
