/*
 * Shows a self-promotion native banner for another app. load reads a JSON list of candidate apps
 * from the ConfigPrefs preferences, pickRandomAd filters and picks one, and buildAdView inflates
 * the banner and wires its click handler. Results reach the caller through the AdLoadListener
 * given to load, which is also kept in a field so the click handler can report clicks later.
 * Layout resources can be overridden per request through the request bundle's extras. A click
 * opens the app's target URL and records the package in a capped recent-click list in preferences,
 * and release clears the icon bitmap.
 */
package app.ads4;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adloader.AdHelper;
import app.adloader.BaseAdLoader;
import app.admodel.AdConfig;
import app.admodel.AdError;
import app.admodel.AdInfo;
import app.adrequest.AdRequestBundle;
import logging.AppLogger;
import app.remoteconfig.ConfigPrefs;
import strings.StringDecoder;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ixbelia.absworkout.abexercises.abs.R;

public final class NativeBannerAd extends BaseAdLoader {
    /**
     * Bundle keys that load reads from the request extras to override layoutRes and rootLayoutRes;
     * their values are set in the static initializer.
     */
    public static final String LAYOUT_KEY;
    public static final String ROOT_LAYOUT_KEY;
    /**
     * Assigned by buildAdView from the inflated layout and cleared by release before the bitmap is
     * recycled.
     */
    public ImageView iconView;
    public Bitmap iconBitmap;
    public int layoutRes;
    public int rootLayoutRes;
    public AdRequestBundle requestBundle;
    public String packageName;
    /**
     * Stored by load; the click handler reads it at click time and does nothing when it is null.
     */
    public AdHelper.AdLoadListener listener;

     {
        // Defaults used when the request has no extras or the extras lack the override keys.
        layoutRes = R.layout.ad_native_banner;
        rootLayoutRes = R.layout.ad_native_banner_root;
    }

    /**
     * An element is kept only when its package is not installed, ConfigPrefs has no entry for it,
     * and its ConfigPrefs count is at most 9, so a count of 10 excludes it. One survivor is then
     * picked uniformly at random. An empty string, invalid JSON or no qualifying element gives
     * null.
     */
    public static AdItem pickRandomAd(Context context, String data) {
        JSONArray jsonArray;
        ArrayList list = new ArrayList();
        try {
            jsonArray = new JSONArray(data);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObj = jsonArray.getJSONObject(i);
                String packageName = jsonObj.optString(StringDecoder.decode("", ""), "");
                if (!AdUtils.isPackageInstalled(context, packageName) && !ConfigPrefs.containsEntry(context, packageName) && ConfigPrefs.getCount(context, packageName) <= 9) {
                    AdItem item = new AdItem();
                    item.packageName = packageName;
                    item.targetUrl = jsonObj.optString(StringDecoder.decode("", ""), "");
                    item.title = jsonObj.optString(StringDecoder.decode("", ""), "");
                    item.description = jsonObj.optString(StringDecoder.decode("", ""), "");
                    item.imagePath = jsonObj.optString(StringDecoder.decode("", ""), "");
                    item.ctaText = jsonObj.optString(StringDecoder.decode("", ""), "");
                    jsonObj.optString(StringDecoder.decode("", ""), "");
                    list.add(item);
                }
            }
        } catch (JSONException jsonexc) {
            // A parse error partway through the array keeps the items already collected, so a
            // random pick can still be made from them.
            jsonexc.printStackTrace();
        }
        if (list.size() > 0) {
            return (AdItem) list.get(new Random().nextInt(list.size()));
        }
        return null;
    }

    static {
        StringDecoder.decode("", "");
        LAYOUT_KEY = StringDecoder.decode("", "");
        ROOT_LAYOUT_KEY = StringDecoder.decode("", "");
    }

    /**
     * Locks both this and lock. The ImageView is detached from the bitmap first so it never draws
     * a recycled bitmap, and errors are only logged.
     */
    @Override
    public final synchronized void release(Activity activity) {
        Object obj = this.lock;
        synchronized (obj) {
            try {
                if (iconView != null) {
                    iconView.setImageBitmap(null);
                }
                if (iconBitmap != null) {
                    if (!iconBitmap.isRecycled()) {
                        iconBitmap.recycle();
                    }
                }
            } catch (Throwable throwable) {
                AppLogger.getInstance().logThrowable(throwable);
            }
        }
    }

    @Override
    public final String describe() {
        String prefix = StringDecoder.decode("", "");
        // packageName stays null until load has picked an item.
        return prefix + AdHelper.tagOf(packageName);
    }

    /**
     * Arguments are checked in the order activity, config, config.requestBundle, listener. A
     * missing argument is reported through listener.onAdFailed when a listener exists, otherwise
     * an IllegalArgumentException is thrown.
     */
    @Override
    public final void load(Activity activity, AdConfig config, AdHelper.AdLoadListener listener) {

        AppLogger.getInstance().log(StringDecoder.decode("", ""));
        if (activity != null) {
            if (config != null) {
                AdRequestBundle requestBundle = config.requestBundle;
                if (requestBundle != null) {
                    if (listener != null) {
                        try {
                            this.requestBundle = requestBundle;
                            this.listener = listener;
                            // The extras are cast to Bundle; a missing key falls back to the
                            // default layout resource.
                            if (this.requestBundle.extras != null) {
                                layoutRes = ((Bundle) this.requestBundle.extras).getInt(LAYOUT_KEY, R.layout.ad_native_banner);
                                rootLayoutRes = ((Bundle) this.requestBundle.extras).getInt(ROOT_LAYOUT_KEY, R.layout.ad_native_banner_root);
                            }
                            final SharedPreferences preferences = ConfigPrefs.getPrefs(activity);
                            String adListJson = preferences.getString(StringDecoder.decode("", ""), "");
                            // A null pick means no eligible app, which is reported as a failure
                            // below.
                            AdItem item = pickRandomAd(activity, adListJson);
                            if (item != null) {
                                packageName = item.packageName;
                                // buildAdView returns null when inflation or binding throws before
                                // the root layout is inflated.
                                View view = buildAdView(activity, item);
                                if (view != null) {
                                    AdInfo info = new AdInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""), packageName);
                                    listener.onAdLoaded(activity, view, info);
                                } else {
                                    listener.onAdFailed(activity, new AdError("NativeBannerAd: ad view could not be built"));
                                }
                                // Logged after both a successful load and a failed view build.
                                AppLogger.getInstance().log(StringDecoder.decode("", "") + item.packageName);
                            } else {
                                AppLogger.getInstance().log(StringDecoder.decode("", ""));
                                AdError error = new AdError(StringDecoder.decode("", ""));
                                listener.onAdFailed(activity, error);
                            }
                        } catch (Throwable throwable) {
                            // Any throwable here, including one thrown from a listener callback,
                            // is only logged, so the caller may receive no callback at all.
                            AppLogger.getInstance().logThrowable(throwable);
                        }
                    } else {
                        throw new IllegalArgumentException(StringDecoder.decode("", ""));
                    }
                } else {
                    if (listener != null) {
                        AdError error = new AdError(StringDecoder.decode("", ""));
                        listener.onAdFailed(activity, error);
                    } else {
                        throw new IllegalArgumentException(StringDecoder.decode("", ""));
                    }
                }
            } else {
                if (listener != null) {
                    AdError error = new AdError(StringDecoder.decode("", ""));
                    listener.onAdFailed(activity, error);
                } else {
                    throw new IllegalArgumentException(StringDecoder.decode("", ""));
                }
            }
        } else {
            if (listener != null) {
                AdError error = new AdError(StringDecoder.decode("", ""));
                listener.onAdFailed(activity, error);
            } else {
                throw new IllegalArgumentException(StringDecoder.decode("", ""));
            }
        }
    }

    /**
     * Inflates layoutRes, binds the title, description and call-to-action text, starts the icon
     * loader and places the banner inside the LinearLayout of the root layout. Synchronized with
     * release because both touch iconView.
     */
    public final synchronized View buildAdView(final Activity activity, final AdItem item) {
        View rootView = null;
        try {
            View layoutView = LayoutInflater.from(activity).inflate(layoutRes, null);
            TextView titleView = (TextView) layoutView.findViewById(R.id.ad_title_textview);
            TextView describeView = (TextView) layoutView.findViewById(R.id.ad_describe_textview);
            Button actionView = (Button) layoutView.findViewById(R.id.ad_action_button);
            iconView = (ImageView) layoutView.findViewById(R.id.ad_icon_imageview);
            titleView.setText(item.title);
            describeView.setText(item.description);
            actionView.setText(item.ctaText);
            // With the button not clickable, taps on it fall through to the click listener set on
            // layoutView below.
            actionView.setClickable(false);
            // The icon loads on a separate thread, so this method returns before the icon is
            // ready.
            Thread iconThread = new Thread(new AdImageLoader(this, item, activity));
            iconThread.start();
            rootView = LayoutInflater.from(activity).inflate(rootLayoutRes, null);
            LinearLayout rootLayout = (LinearLayout) rootView.findViewById(R.id.ad_native_banner_root_linearLayout);
            rootLayout.addView(layoutView);
            final Activity activityCopy = activity;
            layoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    Activity clickActivity = activityCopy;
                    AdItem clickItem = item;
                    if (listener != null) {
                        try {
                            // The first attempt restricts the intent to one package. If
                            // startActivity throws, for example because no matching activity
                            // exists, the catch retries without setPackage.
                            Intent intent = new Intent(StringDecoder.decode("", ""), Uri.parse(clickItem.targetUrl));
                            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK.
                            intent.setFlags(268435456);
                            intent.setPackage(StringDecoder.decode("", ""));
                            clickActivity.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            try {
                                Intent intent = new Intent(StringDecoder.decode("", ""), Uri.parse(clickItem.targetUrl));
                                intent.setFlags(268435456);
                                clickActivity.startActivity(intent);
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        }
                        // onAdClicked is called whether or not either launch attempt succeeded.
                        listener.onAdClicked(clickActivity, new AdInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""), packageName));
                        String packName = clickItem.packageName;
                        SharedPreferences prefs = ConfigPrefs.getPrefs(clickActivity);
                        String jsonStr = prefs.getString(StringDecoder.decode("", ""), "");
                        try {
                            if (!jsonStr.equals("")) {
                                JSONObject json = new JSONObject(jsonStr);
                                // Key "1" holds the clicked packages, newest first.
                                JSONArray jsonarr = json.optJSONArray("1");
                                JSONArray jsonarrNew = new JSONArray();
                                if (jsonarr != null) {
                                    jsonarrNew.put(packName);
                                    // The new package goes to position 0 and at most 9 old entries
                                    // follow it. Example: a stored list [a..j] of 10 entries plus
                                    // a click on k gives [k,a..i], so the list never grows past 10
                                    // entries.
                                    for (int index = 0; index < jsonarr.length() && index < 9; ++index) {
                                        jsonarrNew.put(index + 1, jsonarr.get(index));
                                    }
                                } else {
                                    jsonarrNew.put(packName);
                                }
                                // "" + 1 builds the same "1" key that was read above.
                                json.put("" + 1, jsonarrNew);
                                prefs.edit().putString(StringDecoder.decode("", ""), json.toString()).apply();
                            } else {
                                JSONObject json = new JSONObject();
                                JSONArray jsonarr = new JSONArray();
                                jsonarr.put(packName);
                                json.put("" + 1, jsonarr);
                                prefs.edit().putString(StringDecoder.decode("", ""), json.toString()).apply();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            // Counts each built view for this package; pickRandomAd stops offering a package once
            // this count exceeds 9. The call is skipped if an earlier step threw.
            ConfigPrefs.incrementCounter(activity, item.packageName);
        } catch (Throwable throwable) {
            AppLogger.getInstance().logThrowable(throwable);
        }
        // Null when a failure happens before the root layout is inflated.
        return rootView;
    }
}
