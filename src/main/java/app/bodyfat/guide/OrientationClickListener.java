/*
 * Click handler that switches the host fragment's activity between landscape and portrait, swaps
 * the rotate icon to match, and saves the choice in UserPrefs. The mode given at construction
 * picks the direction: 1 selects landscape, 2 selects portrait, and any other value does nothing.
 */
package app.bodyfat.guide;

import android.content.pm.ActivityInfo;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import ixbelia.absworkout.abexercises.abs.R;
import strings.StringDecoder;
import prefs.UserPrefs;

public final class OrientationClickListener implements View.OnClickListener {
    public final DoActionFragment host;
    public final int mode;

    public OrientationClickListener(DoActionFragment host, int mode) {
        this.host = host;
        this.mode = mode;
    }

    public final void onClick(View v) {
        int i = DoActionFragment.DEFAULT_INDEX;
        String str = StringDecoder.decode("Q2gRc3Mw", "TSo4Bjo3");
        DoActionFragment doActionFragment = this.host;
        Intrinsics.checkNotNullParameter(doActionFragment, str);
        // Skipped while the fragment is detached, since requireActivity throws when there is no
        // activity.
        if (doActionFragment.isAdded()) {
            int i2 = this.mode;
            if (i2 != 1) {
                if (i2 == 2) {
                    doActionFragment.requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    // The icon is optional; the orientation and the saved setting change even when
                    // it is null.
                    if (doActionFragment.rotateIcon != null) {
                        doActionFragment.rotateIcon.setImageResource(R.drawable.icon_exe_screen_a);
                    }
                    // Portrait is stored as 1 and landscape as 0, the reverse of the mode numbers
                    // used by this listener.
                    UserPrefs.INSTANCE.setOrientation(1);
                }
                return;
            }
            doActionFragment.requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            if (doActionFragment.rotateIcon != null) {
                doActionFragment.rotateIcon.setImageResource(R.drawable.icon_exe_screen_b);
            }
            UserPrefs.INSTANCE.setOrientation(0);
        }
    }
}
