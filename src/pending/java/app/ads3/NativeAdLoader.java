/*
 * Serves two unrelated roles through the same three untyped fields, so what they hold depends on
 * how the instance is used. As a native-ad listener it reads them as a NativeAdRequest, a Context
 * and an Activity, wraps the loaded ad in the request's banner layout and reports success or
 * failure to the request's listener. As a Task it reads them as a file name, a zip path and a
 * destination directory, extracts the archive and reports to an ExerciseAction. Callers must fill
 * the fields to match the role they invoke.
 */
package app.ads3;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ActivityHelper;

import ads.NativeAdRequest;

import app.zip.AudioLocale;

import app.storage.Logger;

import app.remoteconfig.ConfigPrefs;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import admodel.AdError;
import admodel.AdInfo;

import mediation.AdHelper;

import logging.AppLogger;

import ixbelia.absworkout.abexercises.abs.R;

import tracking.PaidEventTracker;

import strings.StringDecoder;

import task.Task;

import taskrunner.TaskRunner;

public final class NativeAdLoader implements Task, NativeAd.OnNativeAdLoadedListener {
    /**
     * Holds the Context in the ad role and the zip file path in the task role.
     */
    public final Object zipPath;
    /**
     * Holds the NativeAdRequest in the ad role and the file name in the task role.
     */
    public final Object key;
    /**
     * Holds the Activity in the ad role and the destination directory in the task role.
     */
    public final Object targetDir;

    /**
     * Parameter names fit only the ad role; in the task role the first argument is the file name,
     * the second the zip path and the third the destination.
     */
    public NativeAdLoader(Object nativeAdRequest, Object context, Object destPath) {
        this.key = nativeAdRequest;
        this.zipPath = context;
        this.targetDir = destPath;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        NativeAdRequest request = (NativeAdRequest) key;
        Context context = (Context) zipPath;
        Activity activity = (Activity) targetDir;
        String errMsg = NativeAdRequest.TAG;

        // Stored before building so the paid-event tracker attached below reads the same ad from
        // the request.
        request.nativeAd = nativeAd;
        AppLogger logger = AppLogger.getInstance();
        ActivityHelper.logConcat(new StringBuilder(), request.adUnitId, "d28WTit0O3YtQVZMCmFWZWQ=", "EXMxJRn9", logger);

        int layoutResId = request.layoutResId;
        NativeAd ad = request.nativeAd;

        View adView = null;
        // Only the view construction holds the request's lock; listener callbacks run after it is
        // released.
        synchronized (request) {
            Context appContext = activity.getApplicationContext();
            try {
                View adLayout = LayoutInflater.from(activity).inflate(layoutResId, null);
                // When ConfigPrefs.matchesAny matches the headline and body joined by a space, no
                // view is built and the failure path runs.
                if (ad != null && !ConfigPrefs.matchesAny((ad.getHeadline() + " " + ad.getBody()))) {

                    NativeAdView view = new NativeAdView(appContext);
                    // Width is MATCH_PARENT and height WRAP_CONTENT.
                    view.addView(adLayout, new ViewGroup.LayoutParams(-1, -2));
                    view.setHeadlineView(adLayout.findViewById(R.id.ad_title_textview));
                    view.setBodyView(adLayout.findViewById(R.id.ad_describe_textview));
                    view.setCallToActionView(adLayout.findViewById(R.id.ad_action_button));
                    view.setIconView(adLayout.findViewById(R.id.ad_icon_imageview));

                    ((TextView) view.getHeadlineView()).setText(ad.getHeadline());
                    ((TextView) view.getBodyView()).setText(ad.getBody());
                    ((TextView) view.getCallToActionView()).setText(ad.getCallToAction());

                    // Without an icon the icon view is set to GONE so it takes no space.
                    NativeAd.Image icon = ad.getIcon();
                    if (icon != null) {
                        ((ImageView) view.getIconView()).setImageDrawable(icon.getDrawable());
                    } else {
                        ((ImageView) view.getIconView()).setVisibility(8);
                    }

                    view.setNativeAd(ad);

                    View bannerContainer = LayoutInflater.from(activity).inflate(request.bannerLayoutResId, null);
                    ((LinearLayout) bannerContainer.findViewById(R.id.ad_native_banner_root_linearLayout)).addView(view);
                    adView = bannerContainer;
                }
            } catch (Throwable th) {
                // Inflation or cast failures are logged and leave adView null, which turns into
                // onAdFailed below.
                AppLogger.getInstance().logError(th);
            }
        }

        AdHelper.AdLoadListener listener = request.listener;

        if (adView != null) {
            // Success is reported before the paid-event listener is attached.
            listener.onAdLoaded(activity, adView, new AdInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""), request.placement));
            NativeAd ad2 = request.nativeAd;
            if (ad2 != null) {
                ad2.setOnPaidEventListener(new PaidEventTracker(context, request));
            }
        } else {
            Context context2 = context;
            // The error message starts with the ad unit id.
            AdError error = new AdError(request.adUnitId + StringDecoder.decode("", ""));
            listener.onAdFailed(context2, error);
        }
    }

    // Extracts the zip archive into the target directory
    @Override
    public final void execute(TaskRunner.Callback callback) {
        String fileName = (String) key;
        String zipFile = (String) zipPath;
        String destPath = (String) targetDir;

        Logger.report(StringDecoder.decode("", ""), StringDecoder.decode("", "") + AudioLocale.getLanguageTag() + StringDecoder.decode("", "") + fileName);

        ExerciseAction action = new ExerciseAction(zipFile, fileName, callback);
        Log.i(StringDecoder.decode("", ""), StringDecoder.decode("", "") + zipFile + StringDecoder.decode("", "") + destPath);

        try {
            ZipInputStream zipStream = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)));
            try {
                byte[] buf = new byte[8192];
                while (true) {
                    ZipEntry entry = zipStream.getNextEntry();
                    if (entry == null) {
                        break;
                    }
                    File entryFile = new File(destPath, entry.getName());
                    // Canonical forms resolve ".." and links, so each entry is checked against
                    // where it really lands, e.g. destination "/data/x" with entry "../y" resolves
                    // to "/data/y" and throws.
                    String parentPath = new File(destPath).getCanonicalPath();
                    String entryPath = entryFile.getCanonicalPath();
                    // Appending the separator keeps a sibling such as "/data/xy" from passing as
                    // inside "/data/x".
                    if (!entryPath.equals(parentPath) && !entryPath.startsWith(parentPath + File.separator)) {
                        throw new Exception(String.format(StringDecoder.decode("", ""), parentPath));
                    }

                    // Directory entries create themselves; file entries create their parent so
                    // nested paths work even when no directory entry precedes them.
                    File parts = entry.isDirectory() ? entryFile : entryFile.getParentFile();
                    if (!parts.isDirectory() && !parts.mkdirs()) {
                        throw new FileNotFoundException(StringDecoder.decode("", "") + parts.getAbsolutePath());
                    }

                    if (entry.isDirectory()) {
                        continue;
                    }

                    // An existing file at this path is overwritten.
                    FileOutputStream fos = new FileOutputStream(entryFile);
                    try {
                        while (true) {
                            // Reads stop at the end of the current entry, not the whole archive,
                            // so the buffer is reused per entry.
                            int read = zipStream.read(buf);
                            if (read == -1) {
                                break;
                            }
                            fos.write(buf, 0, read);
                            fos.flush();
                        }
                    } finally {
                        fos.close();
                    }
                }
            } finally {
                zipStream.close();
            }
            // Reached only after every entry is written and the stream is closed.
            action.onSuccess();
        } catch (Exception e) {
            // Any failure, including a rejected entry path, reaches onError; files already
            // extracted stay on disk.
            action.onError(e);
        }
    }
}
