package app.action;

import androidx.lifecycle.process.view.SwipeView;

/**
 * Opens the exit dialog, then sets the swipe view's o field to 1 and moves its d view to l, so the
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
        swipeView.o = 1;
        swipeView.d.setX(swipeView.l);
        swipeView.requestLayout();
    }
}
