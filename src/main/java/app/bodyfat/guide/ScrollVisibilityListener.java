/*
 * Scroll listener that shows the owning fragment's tabShadow while its scrollView is scrolled away
 * from the top and hides the shadow back at the top. Both views are read from the fragment on
 * every scroll event, so they must be assigned before this listener is registered.
 */
package app.bodyfat.guide;

import android.view.View;
import android.view.ViewTreeObserver;

import kotlin.jvm.internal.Intrinsics;
import strings.StringDecoder;

public final class ScrollVisibilityListener implements ViewTreeObserver.OnScrollChangedListener {
    public final ExerciseInfoFragment owner;

    public ScrollVisibilityListener(ExerciseInfoFragment owner) {
        this.owner = owner;
    }

    public final void onScrollChanged() {
        int i = ExerciseInfoFragment.initialState;
        String str = StringDecoder.decode("Q2gRc3Mw", "0CVQJraL");
        ExerciseInfoFragment exerciseInfoFragment = this.owner;
        Intrinsics.checkNotNullParameter(exerciseInfoFragment, str);
        View view = exerciseInfoFragment.scrollView;
        // An unassigned scrollView or tabShadow raises Kotlin's uninitialized-property error
        // rather than being skipped.
        if (view == null) {
            Intrinsics.throwUninitializedProperty(StringDecoder.decode("SmMjbyRsE2ktdw==", "tH9QHEGv"));
            throw null;
        } else if (view.getScrollY() > 0) {
            View view2 = exerciseInfoFragment.tabShadow;
            if (view2 != null) {
                view2.setVisibility(View.VISIBLE);
            } else {
                Intrinsics.throwUninitializedProperty(StringDecoder.decode("LGEOUzphBW93", "fhwkkxkJ"));
                throw null;
            }
        } else {
            View view3 = exerciseInfoFragment.tabShadow;
            if (view3 != null) {
                view3.setVisibility(View.GONE);
            } else {
                Intrinsics.throwUninitializedProperty(StringDecoder.decode("LGEOUzphBW93", "fhwkkxkJ"));
                throw null;
            }
        }
    }
}
