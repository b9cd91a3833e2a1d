/*
 * Animator update listener that dims the owning fragment's mainContainer. Each animated integer
 * becomes the alpha of a black background colour, so a running animation fades the container's
 * dark backdrop in or out.
 */
package app.bodyfat.guide;

import android.animation.ValueAnimator;
import android.graphics.Color;

import kotlin.jvm.internal.Intrinsics;
import strings.StringDecoder;

public final class BackgroundFadeListener implements ValueAnimator.AnimatorUpdateListener {
    public final ExerciseInfoFragment owner;

    public BackgroundFadeListener(ExerciseInfoFragment owner) {
        this.owner = owner;
    }

    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int i = ExerciseInfoFragment.initialState;
        String str = StringDecoder.decode("Q2gac2Aw", "iw7sDcFl");
        ExerciseInfoFragment exerciseInfoFragment = this.owner;
        Intrinsics.checkNotNullParameter(exerciseInfoFragment, str);
        Intrinsics.checkNotNullParameter(valueAnimator, StringDecoder.decode("XnQ=", "jb3Z7kra"));
        Object animatedValue = valueAnimator.getAnimatedValue();
        Intrinsics.checkNotNull(animatedValue, StringDecoder.decode("NnUAbHJjAG4JbyYgVWV2YwtzByAmb0huXG4fbjJsOCAseRxlcmsOdAtpPC5-bnQ=", "v1p332GT"));
        // The animated value must be an Integer, because it is cast and used as the alpha channel
        // as it stands. For example, 128 gives Color.argb(128, 0, 0, 0), a half-transparent black.
        exerciseInfoFragment.mainContainer.setBackgroundColor(Color.argb(((Integer) animatedValue).intValue(), 0, 0, 0));
    }
}
