/*
 * Feeds each animation frame's value into the expandable layout as its expansion, so the layout
 * follows the animator.
 */
package app.ui.expand;

import android.animation.ValueAnimator;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class ExpansionUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ExpandableLayout expandableLayout;

    public ExpansionUpdateListener(ExpandableLayout expandableLayout) {
        this.expandableLayout = expandableLayout;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, for example from ValueAnimator.ofFloat; any
        // other type fails this cast.
        float animatedValue = (Float) animation.getAnimatedValue();
        float expansion = animatedValue;
        expandableLayout.setExpansion(expansion);
    }
}
