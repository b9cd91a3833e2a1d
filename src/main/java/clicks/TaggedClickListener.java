package clicks;

import android.view.View;

import app.bodyfat.guide.LevelGuideFragment;
import workout.config.WorkoutPrefs;

/**
 * Shared click listener; type selects which handler runs on the wrapped target. Type 11 is the
 * level guide's beginner row.
 */
public final class TaggedClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public TaggedClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Any other type does nothing.
        if (type == 11) {
            LevelGuideFragment fragment = (LevelGuideFragment) target;
            fragment.selectLevel(0);
            // The row is selected on screen first, then saved as the chosen difficulty.
            WorkoutPrefs.INSTANCE.setDifficultyLevel(0);
        }
    }
}
