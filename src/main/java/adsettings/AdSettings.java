package adsettings;

import android.app.Activity;

import adrequest.AdRequestList;
import app.remoteconfig.ConfigPrefs;
import app.strategy.StrategyBuilder;
import request.RequestParams;
import task.TaskConfig;
import task.TaskSource;

/**
 * The remote settings of the exercise screen's ads (video and full-screen). Missing from the first
 * commit; written from its callers (ScreenActionRunnable, UiActionRunnable).
 */
public final class AdSettings {
    /** Google's public test id for interstitial ads. */
    private static final String FULL_SCREEN_UNIT = "ca-app-pub-3940256099942544/1033173712";

    /** Ads are on unless the remote settings switch them off. */
    public static boolean isAdEnabled() {
        // Only the exact string "false" turns ads off; an empty or any other value keeps them on.
        return !"false".equals(ConfigPrefs.getConfigString("ads_enabled", "true"));
    }

    /** The video ad's own JSON list of units; empty uses the remote ad-unit settings. */
    public static String getVideoSources() {
        return ConfigPrefs.getConfigString("video_ad_units", "");
    }

    /** Adds the full-screen ad's steps to the request. */
    public static void prepareRequests(Activity activity, AdRequestList requestList) {
        // Each call appends, so two calls add the steps twice; all three floor sources use the
        // same unit.
        requestList.addAll(StrategyBuilder.buildTaskList(activity, ConfigPrefs.getConfigString("full_screen_ad_units", ""),
                new RequestParams("full_screen_ad"), new TaskConfig(false), new TaskSource(FULL_SCREEN_UNIT),
                new TaskSource(FULL_SCREEN_UNIT), new TaskSource(FULL_SCREEN_UNIT)));
    }
}
