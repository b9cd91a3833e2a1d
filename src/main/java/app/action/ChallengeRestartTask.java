package app.action;

import androidx.lifecycle.process.view.SwipeView;

/**
 * Opens the exit dialog, then sets the swipe view's state to idle and moves its handle to startX, so the
 * swipe view is reset behind the dialog.
 */
public final class ChallengeRestartTask implements Runnable {

    public final ChallengeFragment challenge;

    public ChallengeRestartTask(ChallengeFragment challenge) {
        this.challenge = challenge;
    }

    @Override
    public final void run() {
        challenge.confirmExit();
        SwipeView swipeView = challenge.swipeView;
        swipeView.state = 1;
        swipeView.handle.setX(swipeView.startX);
        swipeView.requestLayout();
    }
}
