/*
 * Shows the detail screen for the current workout action: a looping frame animation, the name, the
 * repeat count or duration, a description, and a button that swaps the animation for an embedded
 * web video. loadState fills the fields from workoutSession and from the saved or argument bundle,
 * setupViews binds them to the views, and watchStatus picks which of the two display states is
 * shown. startVideo builds a VideoEmbedController whose WebView lives in webviewContainer. On
 * failure, VideoFinishHandler reverts to the animation, hands the video to an external app or
 * browser, and drops the controller; lifecycle callbacks pause or destroy it.
 */
package app.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.d0_2;
import androidx.appcompat.widget.actionplayview.ActionPlayView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.data.vo.ActionFrames;
import androidx.lifecycle.data.vo.ActionListVo;

import app.util.CommonUtils;
import app.video.VideoEmbedController;
import app.video.VideoWebViewClient;
import java.io.File;
import app.exercise.ExerciseVo;
import ixbelia.absworkout.abexercises.abs.R;
import config.ActionConfig;

public class InfoFragment extends BaseActionFragment implements View.OnClickListener {

    /**
     * 0 means the frame animation is shown and any other value means the video is requested; it is
     * toggled by the watch-video button and kept across recreation through the instance-state
     * bundle.
     */
    public int watchStatus = 0;

    public ActionListVo action;
    public ActionFrames frames;
    public String titleText;
    public String introduce;
    public String alternation;
    public boolean timed;
    public boolean showProgress;

    public View backButton;
    public TextView actionNameView;
    public TextView alternationView;
    public TextView introduceView;
    public ViewGroup nativeAdLayout;
    public View watchVideoButton;
    public ImageView watchVideoIcon;
    public TextView watchVideoText;
    public ViewGroup webviewContainer;
    public ConstraintLayout mainContainer;

    public String videoId;

    /**
     * Null until startVideo first runs, and set back to null each time it is destroyed, so the
     * next startVideo builds a fresh WebView.
     */
    public VideoEmbedController videoHelper;

    public final View findViewById(int id) {
        return findView(id);
    }

    @Override
    public void bindViews() {
        actionPlayView = (ActionPlayView) findView(R.id.info_action_play_view);
        containerView = (LinearLayout) findView(R.id.info_progress_bg_layout);
        progressBar = (ProgressBar) findView(R.id.info_progress_bar);
        backButton = findView(R.id.info_btn_back);
        actionNameView = (TextView) findView(R.id.info_tv_action_name);
        alternationView = (TextView) findView(R.id.info_tv_alternation);
        introduceView = (TextView) findView(R.id.info_tv_introduce);
        nativeAdLayout = (ViewGroup) findView(R.id.info_native_ad_layout);
        watchVideoButton = findView(R.id.info_btn_watch_video);
        watchVideoIcon = (ImageView) findView(R.id.info_iv_watch_video);
        watchVideoText = (TextView) findView(R.id.info_tv_watch_video);
        webviewContainer = (ViewGroup) findView(R.id.info_webview_container);
        mainContainer = (ConstraintLayout) findView(R.id.info_main_container);
    }

    @Override
    public final Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return null;
    }

    @Override
    public final String getTitle() {
        return "Info";
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.wp_fragment_info;
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {
        super.setupViews(savedInstanceState);
        // Must run before anything below, since the texts, the frames and videoId read here all
        // come from the fields loadState fills.
        loadState(savedInstanceState);

        applyStatusBarPadding(mainContainer);

        // Frames can be null when the session has none for this action; the play view is then left
        // without a player.
        if (actionPlayView != null && frames != null) {
            actionPlayView.setPlayer(createActionPlayer());
            actionPlayView.play(frames);
        }
        if (backButton != null) {
            backButton.setOnClickListener(this);
        }
        if (actionNameView != null) {
            actionNameView.setText(titleText);
        }
        if (alternationView != null) {
            // Only alternating rep-based actions get this line, as loadState leaves alternation
            // null otherwise.
            if (!TextUtils.isEmpty(alternation)) {
                alternationView.setVisibility(View.VISIBLE);
                alternationView.setText(alternation);
            } else {
                alternationView.setVisibility(View.GONE);
            }
        }
        if (introduceView != null) {
            introduceView.setText(introduce);
        }
        if (actionPlayView != null) {
            actionPlayView.setOnClickListener(this);
        }

        if (showProgress) {
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
            if (containerView != null) {
                containerView.setVisibility(View.VISIBLE);
            }
            fillProgressSegments(progressBar, containerView);
        } else {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            if (containerView != null) {
                containerView.setVisibility(View.GONE);
            }
        }
        if (watchVideoButton != null) {
            // With no video id the button is INVISIBLE rather than GONE, so it keeps its layout
            // space. The early return skips the watchStatus check, so a restored status of 1
            // cannot start a video.
            if (TextUtils.isEmpty(videoId)) {
                watchVideoButton.setVisibility(View.INVISIBLE);
                showWatchVideoState();
                return;
            } else {
                watchVideoButton.setVisibility(View.VISIBLE);
                watchVideoButton.setOnClickListener(this);
            }
        }
        // Restores the earlier mode; a nonzero status, for example after rotation while the video
        // was shown, loads the video again.
        if (watchStatus == 0) {
            showWatchVideoState();
        } else {
            showAnimationState();
            startVideo();
        }
    }

    @Override
    public void onBackPressed() {
        CommonUtils.postDefaultEvent();
    }

    /**
     * Puts the screen in animation mode: the button offers the video, the web container is hidden
     * and the frame animation shown again.
     */
    public void showWatchVideoState() {
        // Skips all view updates when isAdded() is false, which the callbacks from the video path rely
        // on because they can arrive after the views are gone.
        if (!isAdded()) {
            return;
        }
        if (null != watchVideoText) {
            watchVideoText.setText(getString(2131952506));
        }
        if (null != watchVideoIcon) {
            watchVideoIcon.setImageResource(R.drawable.wp_ic_watch_video);
        }
        if (null != watchVideoButton) {
            watchVideoButton.setBackgroundResource(R.drawable.wp_bg_watch_video_btn);
        }
        if (null != webviewContainer) {
            webviewContainer.setVisibility(View.GONE);
        }
        if (null != actionPlayView) {
            actionPlayView.setVisibility(View.VISIBLE);
        }

    }

    public void loadState(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Saved instance state wins over the arguments, so a status the user changed survives
        // recreation even though the arguments still hold the first value; with neither bundle the
        // status is 0.
        if (savedInstanceState != null) {
            watchStatus = savedInstanceState.getInt("state_watch_status");
        } else if (bundle != null) {
            watchStatus = bundle.getInt("info_watch_status", 0);
        } else {
            watchStatus = 0;
        }

        ExerciseVo item = workoutSession.getCurrentExercise(false);
        action = workoutSession.getCurrentAction(false);

        timed = workoutSession.isTimedAction();
        // Integer halving: an alternating rep action with time 10 reads "x 5" and with time 7
        // reads "x 3". Timed actions never get this line.
        if (item.alternation && !timed) {
            alternation = getString(2131952486) + " x " + action.time / 2;
        } else {
            alternation = null;
        }
        // Rep actions read "Name x 12"; timed actions replace it with seconds, so time 30 gives
        // "Name 30s".
        titleText = item.name + " x " + action.time;
        if (timed) {
            titleText = item.name + " " + action.time + "s";
        }
        introduce = item.introduce;
        getActivity();
        videoId = workoutSession.getVideoId();
        frames = workoutSession.getActionFrames(workoutSession.getCurrentAction(false).actionId);
        showProgress = true;

    }

    public final void startVideo() {
        // Does nothing when the fragment is detached or has no activity, since the WebView is
        // built with the activity as its context.
        if (!isAdded()) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (null == activity) {
            return;
        }
        // An existing controller already has its WebView in the container, so only the visible
        // state is switched.
        if (null != videoHelper) {
            showAnimationState();
        } else {
            int stage = ActionConfig.currentStage;
            // Stage 0, 1 and 2 map to "ready", "exe" and "rest"; any other stage gives an empty
            // name.
            String stageName = stage == 0 ? "ready" : stage == 1 ? "exe" : stage == 2 ? "rest" : "";
            videoHelper = new VideoEmbedController(activity, action.actionId, videoId, stageName);

            VideoEmbedController.VideoListener listener = new VideoFinishHandler();
            Context ctx = activity;
            ViewGroup container = webviewContainer;
            if (ctx == null) {
                return;
            }
            if (container == null) {
                return;
            }
            // The listener is attached before the errored check, so a controller that is already
            // in error reports through the same onLoadFailed path as a load error.
            videoHelper.listener = listener;
            if (videoHelper.errored) {
                listener.onLoadFailed();
                return;
            }
            // Taken before the WebView is created and passed to VideoWebViewClient, so the client
            // gets the time at which initialisation began.
            final long startTime = System.currentTimeMillis();
            d0_2.W(activity, "action_web_video", "web_init");
            try {
                videoHelper.webView = new WebView(ctx);
                videoHelper.webView.setBackgroundColor(Color.parseColor("#000000"));

                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Clears any earlier view from the container so only this WebView is attached.
                container.removeAllViews();
                container.addView(videoHelper.webView, params);

                // JavaScript and the bridge are set up before loadUrl, so the page can reach the
                // bridge object under the name activityName.
                videoHelper.webView.getSettings().setJavaScriptEnabled(true);
                videoHelper.bridge = videoHelper.new JavascriptBridge();
                videoHelper.webView.addJavascriptInterface(videoHelper.bridge,
                        videoHelper.activityName);
                videoHelper.webView.getSettings().setDefaultTextEncodingName("utf-8");
                // Cached resources are used when present, even expired ones, and the network only
                // otherwise.
                videoHelper.webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                // The bundled asset page goes through buildVideoUrl, and the address it returns is
                // what the WebView loads.
                videoHelper.webView.loadUrl(videoHelper.buildVideoUrl("file:////android_asset" + File.separator + "pauseVideo" + File.separator + "webvideo.html"));
                videoHelper.webView.setWebViewClient(new VideoWebViewClient(videoHelper, startTime));
                if (isAdded()) {
                    showAnimationState();
                }
            } catch (Throwable e) {
                e.printStackTrace();
                listener.onLoadFailed();
            }
        }
    }

    /**
     * Receives load failures both from VideoEmbedController and from startVideo itself.
     */
    private final class VideoFinishHandler implements VideoEmbedController.VideoListener {
        @Override
        public void onLoadFailed() {

            // The view state and status are reset first, so the animation returns even when no
            // external handler opens the video.
            showWatchVideoState();
            watchStatus = 0;

            if (videoHelper != null) {
                // Open the video in the YouTube app, or in the browser if that fails
                Activity activity = videoHelper.activity;
                if (activity != null) {
                    // The id comes from the controller's videoUrl, not from the fragment's
                    // videoId. If the second intent also throws, the failure is only logged.
                    String id = VideoEmbedController.extractYoutubeId(videoHelper.videoUrl);
                    Intent appIntent = new Intent("android.intent.action.VIEW", Uri.parse("vnd.youtube:" + id));
                    Intent webIntent = new Intent("android.intent.action.VIEW",
                            Uri.parse("https://www.youtube.com/watch?v=" + id));
                    try {
                        activity.startActivity(appIntent);
                    } catch (Exception e) {
                        try {
                            activity.startActivity(webIntent);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                }
                // Destroying and clearing the controller lets the next tap on the button start
                // again with a new WebView.
                videoHelper.destroy();
                videoHelper = null;
            }
            // The ad layout is only touched while attached, because this callback can arrive after
            // the fragment is detached.
            if (isAdded()) {
                if (null != nativeAdLayout) {
                    nativeAdLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The opposite of showWatchVideoState: the frame animation is hidden, the web container is
     * shown and the button now offers the animation; it skips every update while detached.
     */
    public void showAnimationState() {
        if (!isAdded()) {
            return;
        }
        if (null != watchVideoText) {
            watchVideoText.setText(getString(2131952479));
        }
        if (null != watchVideoIcon) {
            watchVideoIcon.setImageResource(R.drawable.wp_ic_animation);
        }
        if (null != watchVideoButton) {
            watchVideoButton.setBackgroundResource(R.drawable.wp_ic_watch_animation);
        }
        if (null != actionPlayView) {
            actionPlayView.setVisibility(View.GONE);
        }
        if (null != webviewContainer) {
            webviewContainer.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the controller only if it is still held; after onDestroyView it is already
        // null, so it is not destroyed twice.
        if (videoHelper != null) {
            videoHelper.destroy();
            videoHelper = null;
        }
    }

    @Override
    public void onDestroyView() {
        // The controller is destroyed before super.onDestroyView runs, while its WebView is still
        // in the view hierarchy.
        if (videoHelper != null) {
            videoHelper.destroy();
            videoHelper = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // loadState reads this back on recreation in preference to the arguments.
        bundle.putInt("state_watch_status", watchStatus);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (videoHelper != null) {
            // Only pauses; the controller and its WebView stay in place while the fragment is
            // stopped.
            videoHelper.pause();
        }

    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.info_btn_back) {
            onBackPressed();
        } else if (id == R.id.info_btn_watch_video) {
            // From animation mode the status becomes 1 and the video is shown and loaded. From
            // video mode it becomes 0, the animation returns and the video is paused but the
            // controller is kept.
            if (watchStatus == 0) {
                watchStatus = 1;
                showAnimationState();
                startVideo();
            } else {
                watchStatus = 0;
                showWatchVideoState();
                if (videoHelper != null) {
                    videoHelper.pause();
                }
            }
        }
    }
}
