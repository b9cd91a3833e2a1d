/*
 * Shows one count-in number on the challenge's countdown text, animating for one second: a 700 ms
 * fade-in followed by a 300 ms fade-out, running at the same time as a 1000 ms slide. It then
 * decrements countInTime. It is posted to that view, so it runs on the UI thread.
 */
package app.action;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.core.view.animation.PathInterpolatorCompat;
import util.AppUtils;

public final class CountdownTicker implements Runnable {

    public final ChallengeFragment challenge;
    public final int count;

    public CountdownTicker(ChallengeFragment challenge, int i) {
        this.challenge = challenge;
        this.count = i;
    }

    @Override
    public final void run() {
        challenge.countdownText.setText(String.valueOf(count));
        int screenHeight = challenge.getActivity().getResources().getDisplayMetrics().heightPixels;
        int start = screenHeight / 4;
        TextView tv = challenge.countdownText;
        float textHeight = tv.getTextSize();
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(tv, "alpha", 0, 1f).setDuration(700);
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(tv, "alpha", 1, 0f).setDuration(300);
        Interpolator interpolator = PathInterpolatorCompat.create(0.07f, 0.9f, 0.8f, 0.3f);
        // The text slides from textHeight / 2 minus a quarter of the screen height down to
        // textHeight: a 2000-pixel screen and 100-pixel text give -450 to 100.
        float end = textHeight / 2 - start;
        float end2 = textHeight;
        ObjectAnimator animator = ObjectAnimator.ofFloat(tv, "translationY", end, end2).setDuration(1000);
        animator.setInterpolator(interpolator);

        AnimatorSet hold = new AnimatorSet();
        hold.playSequentially(fadeIn, fadeOut);
        hold.setInterpolator(new LinearInterpolator());

        AnimatorSet both = new AnimatorSet();
        both.playTogether(hold, animator);
        both.start();

        // The number is also shown as a message, but only when the ad check returns false.
        if (!AppUtils.isAdAvailable(challenge.getActivity())) {
            AppUtils.showMessage(challenge.getActivity(), "" + challenge.countInTime, false);
        }

        // The decrement happens when the ticker runs, not when it is posted, and it is what moves
        // onTimerEvent from the count-in to counting once the value reaches 0.
        challenge.countInTime--;
    }
}
