package androidx.appcompat.widget;

import guide.ReadyFragment;

/**
 * One runnable type serving several callers: the type code picks the action and fixes the class
 * that the target is cast to.
 */
public final class n1_2 implements Runnable {
    public final int a;
    public final Object b;

    public n1_2(Object target, int type) {
        this.a = type;
        this.b = target;
    }

    @Override
    public final void run() {
        // Only code 4 acts, and it needs a ReadyFragment target. Every other code returns without
        // doing anything.
        switch (this.a) {
            case 4: {
                // After a rotation while the ready screen is not idle, the video goes on playing.
                ReadyFragment readyFragment = (ReadyFragment) this.b;
                // Skips playback when the fragment was detached before this posted run.
                if (readyFragment.isAdded()) {
                    readyFragment.playView.play();
                }
                return;
            }
        }
    }
}
