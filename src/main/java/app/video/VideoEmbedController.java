/*
 * Shows a YouTube video inside a WebView for an activity. The constructor records the activity's
 * short class name and package. Remote config may replace the given URL with a per-video URL,
 * which switches on leap mode, and the choice is logged. load(container, listener) builds the
 * WebView, exposes JavascriptBridge, loads a bundled HTML page with a query from buildVideoUrl,
 * and installs VideoWebViewClient, which reports main-frame failures through the listener. pause
 * and destroy drive the page through javascript: URLs, and destroy tears the WebView down.
 */
package app.video;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.activity.c0_2;
import androidx.activity.d0_2;
import androidx.fragment.app.FragmentActivity;

import app.util.NumberFormatter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import app.remoteconfig.ConfigPrefs;

public final class VideoEmbedController {
    public final Activity activity;
    /**
     * Last dot-separated segment of getLocalClassName; it is sent as activityname in the page
     * query and also used as the JavaScript interface name.
     */
    public final String activityName;
    public final String packageName;
    /**
     * Either the URL passed in or, in leap mode, the config URL that replaced it.
     */
    public String videoUrl;
    public WebView webView;
    /**
     * load(container, listener) points this at the Listener's onDismissed; VideoWebViewClient
     * calls it on a main-frame error, and destroy nulls it.
     */
    public VideoListener listener;
    public final int videoId;
    public final String sourceName;
    /**
     * True only when remote config supplied a URL for this videoId. It adds selfvideo=1 to the
     * page query and makes VideoWebViewClient hand clicked links to a browser.
     */
    public boolean leapEnabled;
    public JavascriptBridge bridge;
    /**
     * Set by VideoWebViewClient on a main-frame error; any later load(container, listener) then
     * gives up at once.
     */
    public boolean errored;

    public VideoEmbedController(FragmentActivity activity, int videoId, String videoUrl, String sourceName) {
        this.leapEnabled = false;
        this.errored = false;
        this.activity = activity;
        String localClassName = activity.getLocalClassName();
        String[] parts;
        // A local class name "ui.DetailActivity" yields "DetailActivity", and a name without dots
        // is kept whole.
        this.activityName = !TextUtils.isEmpty(localClassName) && (parts = localClassName.split("\\.")).length != 0 ? parts[parts.length - 1] : "";
        this.packageName = activity.getPackageName();
        this.videoUrl = videoUrl;
        this.videoId = videoId;
        this.sourceName = sourceName;
        this.errored = false;
        String leapUrl = "";
        // The config is a JSON object keyed by the video id as a decimal string; for videoId 42,
        // the value under "42" becomes the URL. A missing key leaves the given URL in use.
        String configString = ConfigPrefs.getConfigString("leapvideo_config", leapUrl);
        if (!TextUtils.isEmpty(configString)) {
            try {
                JSONObject config = new JSONObject(configString);
                if (config.has("" + videoId)) {
                    leapUrl = config.getString("" + videoId);
                }
            } catch (JSONException e) {
                // Malformed JSON is only logged, and the given URL stays.
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(leapUrl)) {
            this.videoUrl = leapUrl;
            this.leapEnabled = true;
        }
        // Logs which video was opened, from where and in which mode, for example "42->home->leap"
        // or "42->home->third".
        d0_2.W(this.activity, "exepreview_click_video",
                new StringBuilder().append(this.videoId).append("->").append(this.sourceName).append("->")
                        .append(this.leapEnabled ? "leap" : "third").toString());
    }

    /**
     * Returns null for null or blank input, and "" when no 11-character id follows a youtube.com,
     * youtube-nocookie.com or youtu.be prefix. Flag 2 makes the match case-insensitive.
     */
    public static String extractYoutubeId(String url) {
        if (url == null || url.trim().length() <= 0) {
            return null;
        }
        Matcher matcher = Pattern.compile("(?:youtube(?:-nocookie)?\\.com\\/(?:[^\\/\\n\\s]+\\/\\S+\\/|(?:v|e(?:mbed)?)\\/|\\S*?[?&]v=)|youtu\\.be\\/)([a-zA-Z0-9_-]{11})", 2).matcher(url);
        return matcher.find() ? matcher.group(1) : "";
    }

    /**
     * Clears the listener first. If a WebView exists, it asks the page to stop and clear the
     * video, detaches both clients, turns off JavaScript, clears the cache and destroys the
     * WebView. It leaves webView null, so a second call only clears the listener.
     */
    public final void destroy() {
        this.listener = null;
        WebView webView = this.webView;
        if (webView != null) {
            JavascriptBridge bridge = this.bridge;
            if (bridge != null) {
                bridge.getClass();
                if (webView != null) {
                    // These page calls are made only while the bridge still exists.
                    webView.loadUrl("javascript:stopVideo()");
                    webView.loadUrl("javascript:clearVideo()");
                }
                this.bridge = null;
            }
            this.webView.stopLoading();
            this.webView.setWebChromeClient(null);
            this.webView.setWebViewClient(null);
            this.webView.getSettings().setJavaScriptEnabled(false);
            this.webView.clearCache(true);
            this.webView.removeAllViews();
            // A failure in WebView.destroy is logged, and webView is still set to null.
            try {
                this.webView.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.webView = null;
        }
    }

    /**
     * Adds the videoid, activityname, devicetype=1, gotime and pkg fields, plus selfvideo=1 in
     * leap mode. A URL with no recognisable id writes an empty videoid, and a null URL writes
     * "null".
     */
    public final String buildVideoUrl(String baseUrl) {
        int goTime = 0;
        StringBuilder builder = log.LogUtils.join(baseUrl, "?videoid=");
        String url = this.videoUrl;
        builder.append(extractYoutubeId(url));
        builder.append("&activityname=");
        builder.append(this.activityName);
        builder.append("&devicetype=");
        builder.append(1);
        builder.append("&gotime=");
        // Start offset in seconds, read from t=1m30s, t=90s or t=90
        try {
            // Markers are tried in this order, and the first one present wins, using its last
            // occurrence in the URL.
            String[] markers = {"&t=", "#t=", "&#t=", "?t="};
            for (int index = 0; index < markers.length; index++) {
                String marker = markers[index];
                int lastIndexOf = url.lastIndexOf(marker);
                if (lastIndexOf != -1) {
                    String substring = url.substring(lastIndexOf + marker.length());
                    int seconds;
                    // For "1m30s", minutes 1 and seconds 30 give goTime 1 * 60 + 30 = 90.
                    if (substring.contains("m") && substring.contains("s")) {
                        int minutes = Integer.parseInt(substring.substring(0, substring.indexOf("m")));
                        seconds = Integer.parseInt(substring.substring(substring.indexOf("m") + 1, substring.indexOf("s")));
                        goTime = minutes;
                    } else if (substring.indexOf("s") == substring.length() - 1) {
                        seconds = Integer.parseInt(substring.substring(0, substring.indexOf("s")));
                    } else {
                        // A bare "90" gives 90, and a tail with any non-digit gives 0.
                        seconds = TextUtils.isDigitsOnly(substring) ? Integer.parseInt(substring) : 0;
                    }
                    goTime = goTime * 60 + seconds;
                    break;
                }
            }
        } catch (Exception ex) {
            // A parse or index failure, such as "s1m", is logged and leaves goTime at 0, because
            // goTime is assigned only after both numbers parse; a null URL lands here as well.
            ex.printStackTrace();
        }
        builder.append(goTime);
        builder.append("&pkg=");
        builder.append(this.packageName);
        String result = builder.toString();
        // Only in leap mode is "&selfvideo=1" passed along with the built string to c0_2.f.
        return this.leapEnabled ? c0_2.f(result, "&selfvideo=1") : result;
    }

    /** Opens the video page in a viewer app (the debug detail screen's video button). */
    public final void load() {
        // Any failure to start, such as no app for the URL or a null URL, is logged and ignored.
        try {
            activity.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(videoUrl)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only while the bridge exists, that is, after load(container, listener) and before
     * destroy.
     */
    public final void pause() {
        JavascriptBridge bridge = this.bridge;
        if (bridge != null) {
            WebView webView = this.webView;
            bridge.getClass();
            if (webView != null && webView != null) {
                webView.loadUrl("javascript:pauseVideo()");
            }
        }
    }

    /**
     * Called by VideoWebViewClient on a main-frame error; load(container, listener) fills it with
     * the Listener's onDismissed.
     */
    public interface VideoListener {
        void onLoadFailed();
    }

    /** What a caller of load(container, listener) hears: the page is in, or it was given up. */
    public interface Listener {
        void onLoaded();

        void onDismissed();
    }

    /**
     * Puts a WebView with the bundled player page into container (the info fragment's video
     * part); a failed load is told to listener as onDismissed.
     */
    public final void load(android.view.ViewGroup container, Listener listener) {
        // The listener is stored before any check, so errors reported later by VideoWebViewClient
        // also reach onDismissed.
        this.listener = listener::onDismissed;
        // A controller that has already errored, or a null container, gives up without building a
        // WebView.
        if (errored || container == null) {
            listener.onDismissed();
            return;
        }
        try {
            webView = new WebView(activity);
            container.removeAllViews();
            // -1 is MATCH_PARENT, so the WebView fills the container once its old children are
            // removed.
            container.addView(webView, new android.view.ViewGroup.LayoutParams(-1, -1));
            webView.getSettings().setJavaScriptEnabled(true);
            bridge = new JavascriptBridge();
            // Page scripts reach the bridge through a global named by activityName, for example
            // window.DetailActivity.
            webView.addJavascriptInterface(bridge, activityName);
            webView.loadUrl(buildVideoUrl("file:////android_asset/pauseVideo/webvideo.html"));
            // The client is set after loadUrl is called; its start time feeds the page-finished
            // duration that it logs.
            webView.setWebViewClient(new VideoWebViewClient(this, System.currentTimeMillis()));
            // onLoaded fires once loading has started, not when the page finishes, so a later
            // main-frame error can still arrive as onDismissed.
            listener.onLoaded();
        } catch (Throwable e) {
            // Any Throwable, including one from constructing the WebView, is logged and reported
            // as onDismissed; a WebView already assigned stays in place.
            e.printStackTrace();
            listener.onDismissed();
        }
    }

    /** Stops the page loading; the WebView stays until destroy(). */
    public final void stop() {
        if (webView != null) {
            webView.stopLoading();
        }
    }

    public final class JavascriptBridge {
        @JavascriptInterface
        public void analogPlayVideo() {
            // Does nothing if there is no WebView. Otherwise the tap runs 1200 ms later and checks
            // webView again, since destroy may have cleared it in the meantime.
            View view = VideoEmbedController.this.webView;
            if (view != null) {
                // Simulates a tap in the middle of the web view to start playback
                view.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        try {
                            View webView = VideoEmbedController.this.webView;
                            if (webView != null) {
                                // Integer halves, so a 1080x607 view taps at (540, 303); a view
                                // that is not yet laid out has zero size and gets no tap.
                                float x = webView.getWidth() / 2;
                                float y = VideoEmbedController.this.webView.getHeight() / 2;
                                if (webView != null && !(x <= 0.0F) && !(y <= 0.0F)) {
                                    long uptimeMillis = SystemClock.uptimeMillis();
                                    // Action 0 is ACTION_DOWN and 1 is ACTION_UP; the up event is
                                    // timed 90 ms after the down at the same point, and both
                                    // events are recycled after dispatch.
                                    MotionEvent down = MotionEvent.obtain(uptimeMillis, uptimeMillis, 0, x, y, 0);
                                    webView.onTouchEvent(down);
                                    MotionEvent up = MotionEvent.obtain(uptimeMillis, uptimeMillis + 90L, 1, x, y, 0);
                                    webView.onTouchEvent(up);
                                    down.recycle();
                                    up.recycle();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 1200L);
            }
        }

        /**
         * Forwards the page's analytics hit under "action_webvideo" with its category, action and
         * label; the event argument is not sent.
         */
        @JavascriptInterface
        public void gareport(String event, String category, String action, String label) {
            Activity activity = VideoEmbedController.this.activity;
            if (activity != null) {
                d0_2.Y(activity, "action_webvideo", new String[]{"t_category", "t_action", "t_label"},
                        new String[]{category, action, label});
            }
        }
    }
}
