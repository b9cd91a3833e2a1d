/*
 * The WebViewClient for the controller's player page. It logs how long the page took to finish,
 * and it logs each load error with the SDK level, error code and description. On a main-frame
 * error it marks the controller errored and calls its listener. In leap mode a clicked link is
 * logged and handed to Chrome, or to any app that handles the view intent if Chrome fails. Every
 * navigation that reaches shouldOverrideUrlLoading is cancelled.
 */
package app.video;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.d0_2;
import androidx.fragment.app.q_2;

public final class VideoWebViewClient extends WebViewClient {
    public final VideoEmbedController owner;
    /**
     * The wall-clock time when load(container, listener) built this client.
     */
    public final long startTimeMillis;

    public VideoWebViewClient(VideoEmbedController videoEmbedController, long startTimeMillis) {
        super();
        this.owner = videoEmbedController;
        this.startTimeMillis = startTimeMillis;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        VideoEmbedController videoEmbedController = this.owner;
        Activity activity = videoEmbedController.activity;
        StringBuilder sb = new StringBuilder("pageFinished:");
        // Integer division truncates, so 2750 ms is logged as "pageFinished:2s".
        sb.append((System.currentTimeMillis() - this.startTimeMillis) / 1000);
        sb.append("s");
        d0_2.W(activity, "action_web_video", sb.toString());
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        int i = Build.VERSION.SDK_INT;
        VideoEmbedController videoEmbedController = this.owner;
        Activity activity = videoEmbedController.activity;
        StringBuilder message = q_2.g("error:", i, "::");
        // getErrorCode and getDescription come from WebResourceError, which this overload supplies
        // from API 23.
        message.append(webResourceError.getErrorCode());
        message.append("::");
        message.append(webResourceError.getDescription().toString());
        d0_2.W(activity, "action_web_video", message.toString());
        // The error flag is set before the listener runs, so the listener can already see it. The
        // listener must not be null.
        if (webResourceRequest.isForMainFrame()) {
            videoEmbedController.errored = true;
            videoEmbedController.listener.onLoadFailed();
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        VideoEmbedController videoEmbedController = this.owner;
        // Outside leap mode, or without an activity, the link is neither opened elsewhere nor
        // loaded, because true is still returned.
        if (videoEmbedController.leapEnabled && videoEmbedController.activity != null) {
            Activity activity = videoEmbedController.activity;
            d0_2.W(activity, "exepreview_youtube_click", videoEmbedController.videoId + "->" + videoEmbedController.sourceName);
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setPackage("com.android.chrome");
            d0_2.W(videoEmbedController.activity, "action_web_video", "click_sub");
            try {
                videoEmbedController.activity.startActivity(intent);
            } catch (Exception e) {
                // Chrome is not available, let the system pick a browser
                try {
                    intent.setPackage(null);
                    videoEmbedController.activity.startActivity(intent);
                } catch (Exception ignored) {
                }
            }
        }
        // Returning true stops the WebView from navigating, so the player page stays loaded.
        return true;
    }
}
