package com.cylalor.explore.module;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the explore page's modules: each module builds its view from the value object it was
 * given in initData, and follows the hosting page's life cycle through the on* calls.
 */
public abstract class ExploreModuleBase<T> {
    /**
     * Null from onDistory on.
     */
    protected Activity mActivity;

    public ExploreModuleBase(Activity activity) {
        this.mActivity = activity;
    }

    public abstract int getModuleType();

    public abstract View onCreateView(ViewGroup parent);

    public abstract void initData(T baseVo);

    /** New data for a module whose view already exists; modules that can refresh override it. */
    public void updateDate(T baseVo) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onUpdateView() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onRecycledView() {
    }

    public void onDistory() {
        // Drops the activity so the finished page is not held; later calls see null mActivity.
        mActivity = null;
    }
}
