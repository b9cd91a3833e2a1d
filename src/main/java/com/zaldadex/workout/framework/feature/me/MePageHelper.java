package com.zaldadex.workout.framework.feature.me;

/**
 * A refresh of the Me page posted through ScreenActionRunnable type 1: update() runs the refresh the
 * helper was made with. Missing from the first commit, and no caller in it makes one; written from
 * that single caller.
 */
public final class MePageHelper {
    public final Runnable refresh;

    public MePageHelper(Runnable refresh) {
        this.refresh = refresh;
    }

    /**
     * Runs the refresh on the calling thread. The helper must not be null.
     */
    public static void update(MePageHelper helper) {
        helper.refresh.run();
    }
}
