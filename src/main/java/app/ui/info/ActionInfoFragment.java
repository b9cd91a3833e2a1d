/*
 * Shows the details of one exercise action inside a workout and lets the user switch between a
 * frame-animated cover image and an embedded video. onActivityCreated binds the views, reads the
 * workout and action from the fragment arguments, looks up the action's frames and exercise
 * details by actionId, and picks the starting state. The isAnimationMode flag and the
 * webContentLoader field are shared by the click handler, startWebContent and the loader's
 * callbacks, which together move the screen between the two states. Lifecycle callbacks pause,
 * restart or destroy the frame player and the loader.
 */
package app.ui.info;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.d0_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.data.vo.ActionFrames;
import androidx.lifecycle.data.vo.ActionListVo;
import androidx.lifecycle.data.vo.WorkoutVo;

import java.util.Map;

import app.player.ActionPlayerImpl;
import app.exercise.ExerciseVo;
import ixbelia.absworkout.abexercises.abs.R;
import app.video.VideoEmbedController;

public class ActionInfoFragment
        extends Fragment
        implements View.OnClickListener {

    /**
     * 0 is the watch-video state, with the cover image and ad layout shown and the video container
     * hidden; 1 is the state where the video container is shown. onClick flips it and onDismissed
     * resets it to 0.
     */
    public int isAnimationMode = 0;

    public ActionFrames actionFrames;
    public ActionListVo actionListVo;
    public String actionTitle, videoUrl, introduceString;
    public ActionPlayerImpl frameAnimator;

    public ImageView coverImage;
    public ImageButton backButton;
    public TextView actionNameText, alternationText, introduceText;
    public ViewGroup nativeAdLayout;
    public View watchVideoButton;
    public ImageView watchVideoIcon;
    public TextView watchVideoText;
    public ViewGroup webviewContainer;
    public ConstraintLayout mainContainer;

    /**
     * Created lazily by startWebContent and kept for reuse; it is set back to null only when the
     * embed is dismissed or the fragment is destroyed, so a null value means the next start builds
     * and loads a new controller.
     */
    public VideoEmbedController webContentLoader;

    /**
     * Each view is null-checked because findViewByIdSafe returns null when the fragment has no
     * view, and the isAdded check keeps getString from running while the fragment is detached.
     */
    public final void showWatchVideoState() {
        if (!isAdded()) {
            return;
        }
        if (watchVideoText != null) {
            watchVideoText.setText(getString(2131952506));
        }
        if (watchVideoIcon != null) {
            watchVideoIcon.setImageResource(R.drawable.wp_ic_watch_video);
        }
        if (watchVideoButton != null) {
            watchVideoButton.setBackgroundResource(R.drawable.wp_bg_watch_video_btn);
        }
        if (webviewContainer != null) {
            webviewContainer.setVisibility(View.GONE);
        }
        if (coverImage != null) {
            coverImage.setVisibility(View.VISIBLE);
        }
        if (nativeAdLayout != null) {
            nativeAdLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Mirror of showWatchVideoState: it hides the cover and ad layout, shows the video container
     * and swaps the button's text, icon and background.
     */
    public final void showAnimationState() {
        if (!isAdded()) {
            return;
        }
        if (watchVideoText != null) {
            watchVideoText.setText(getString(2131952479));
        }
        if (watchVideoIcon != null) {
            watchVideoIcon.setImageResource(R.drawable.wp_ic_animation);
        }
        if (watchVideoButton != null) {
            watchVideoButton.setBackgroundResource(R.drawable.wp_ic_watch_animation);
        }
        if (coverImage != null) {
            coverImage.setVisibility(View.GONE);
        }
        if (webviewContainer != null) {
            webviewContainer.setVisibility(View.VISIBLE);
        }
        if (nativeAdLayout != null) {
            nativeAdLayout.setVisibility(View.GONE);
        }
    }

    /**
     * An existing controller is not reloaded; only the views are switched back. Toggling off,
     * which just pauses, and then on again therefore keeps the same loaded content. actionListVo
     * must already be set, because its actionId is read when the controller is built.
     */
    public final void startWebContent() {
        if (!isAdded() || getActivity() == null) {
            return;
        }
        if (webContentLoader != null) {
            showAnimationState();
            return;
        }
        webContentLoader = new VideoEmbedController(getActivity(), actionListVo.actionId, videoUrl, "info");
        webContentLoader.load(webviewContainer, new VideoEmbedController.Listener() {
            @Override
            public final void onLoaded() {
                // The load may finish after the fragment is detached, so the views are touched
                // only while isAdded() holds.
                if (isAdded()) {
                    showAnimationState();
                }
            }

            @Override
            public final void onDismissed() {
                // Resets to the watch-video state and drops the controller, so the next click
                // creates and loads a new one.
                showWatchVideoState();
                isAnimationMode = 0;
                if (webContentLoader != null) {
                    webContentLoader.stop();
                    webContentLoader.destroy();
                    webContentLoader = null;
                }
                // Hidden again after showWatchVideoState made it visible, so after a dismissal the
                // ad layout stays hidden.
                if (isAdded() && nativeAdLayout != null) {
                    nativeAdLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        coverImage = (ImageView) findViewByIdSafe(R.id.info_iv_action);
        backButton = (ImageButton) findViewByIdSafe(R.id.info_btn_back);
        actionNameText = (TextView) findViewByIdSafe(R.id.info_tv_action_name);
        alternationText = (TextView) findViewByIdSafe(R.id.info_tv_alternation);
        introduceText = (TextView) findViewByIdSafe(R.id.info_tv_introduce);
        nativeAdLayout = (ViewGroup) findViewByIdSafe(R.id.info_native_ad_layout);
        watchVideoButton = findViewByIdSafe(R.id.info_btn_watch_video);
        watchVideoIcon = (ImageView) findViewByIdSafe(R.id.info_iv_watch_video);
        watchVideoText = (TextView) findViewByIdSafe(R.id.info_tv_watch_video);
        webviewContainer = (ViewGroup) findViewByIdSafe(R.id.info_webview_container);
        mainContainer = (ConstraintLayout) findViewByIdSafe(R.id.info_main_container);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Any arguments at all start the screen in mode 1, so the video begins loading right
            // away unless the exercise has no video URL.
            isAnimationMode = 1;
            WorkoutVo workout = (WorkoutVo) bundle.getSerializable("workout_data");
            actionListVo = (ActionListVo) bundle.getSerializable("action_data");
            if (workout != null && actionListVo != null) {
                Map<Integer, ActionFrames> framesMap = workout.getActionFramesMap();
                if (framesMap != null) {
                    actionFrames = framesMap.get(actionListVo.actionId);
                }

                Map<Integer, ExerciseVo> exerciseMap = workout.getExerciseVoMap();
                if (exerciseMap != null) {
                    ExerciseVo exerciseVo = exerciseMap.get(actionListVo.actionId);
                    // Example: name "Plank" with time 30 gives "Plank x 30", and when the unit is
                    // "s" the next line replaces it with "Plank 30s".
                    actionTitle = exerciseVo.name + " x " + actionListVo.time;
                    if (TextUtils.equals("s", actionListVo.unit)) {
                        actionTitle = new StringBuilder().append(exerciseVo.name).append(" ").append(actionListVo.time).append("s").toString();
                    }
                    introduceString = exerciseVo.introduce;
                    videoUrl = exerciseVo.videoUrl;
                }
            }
        }
        if (mainContainer != null) {
            // Only the top padding is set, from d0_2.A; the left, right and bottom padding are
            // zeroed.
            mainContainer.setPadding(0, d0_2.A(getActivity()), 0, 0);
        }
        // Without frames for this action no player is created, and onResume and onStop then skip
        // it.
        if (coverImage != null && actionFrames != null) {
            frameAnimator = new ActionPlayerImpl(getActivity(), coverImage, actionFrames);
            frameAnimator.start();
            frameAnimator.setPaused(false);
        }
        if (backButton != null) {
            backButton.setOnClickListener(this);
        }
        if (actionNameText != null) {
            actionNameText.setText(actionTitle);
        }
        if (alternationText != null) {
            String alternationText0 = null;
            if (!TextUtils.isEmpty(alternationText0)) {
                alternationText.setVisibility(View.VISIBLE);
                alternationText.setText(null);
            } else {
                alternationText.setVisibility(View.GONE);
            }
        }
        if (introduceText != null) {
            introduceText.setText(introduceString);
        }
        if (coverImage != null) {
            coverImage.setOnClickListener(this);
        }
        if (watchVideoButton != null) {
            // With no video URL the button is made invisible but still takes its layout space. The
            // method then returns early, so no click listener is set and no video is started even
            // when isAnimationMode is 1.
            if (TextUtils.isEmpty(videoUrl)) {
                watchVideoButton.setVisibility(View.INVISIBLE);
                showWatchVideoState();
                return;
            } else {
                watchVideoButton.setVisibility(View.VISIBLE);
                watchVideoButton.setOnClickListener(this);
            }
        }
        // The mode is still 0 here when the fragment had no arguments; otherwise the embed is
        // shown and loaded.
        if (isAnimationMode == 0) {
            showWatchVideoState();
        } else {
            showAnimationState();
            startWebContent();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_action_info, container, false);
    }

    @Override
    public final void onDestroy() {
        // Only the loader is released here; the frame player is left as it was after being paused
        // in onStop.
        super.onDestroy();
        if (webContentLoader != null) {
            webContentLoader.destroy();
            webContentLoader = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Restart the frame animation if it isn't running
        if (frameAnimator != null && !frameAnimator.playing) {
            frameAnimator.start();
            frameAnimator.setPaused(false);
        }
    }

    @Override
    public final void onStop() {
        // Both the frame player and the embedded content are paused rather than released, so the
        // controller stays available for startWebContent to reuse.
        super.onStop();
        Log.d(getClass().getSimpleName(), "onStop: " + frameAnimator);
        if (frameAnimator != null) {
            frameAnimator.setPaused(true);
        }
        if (webContentLoader != null) {
            webContentLoader.pause();
        }
    }

    @Override
    public final void onClick(View v) {
        // The back button closes the whole host activity, and the try/catch prints any exception
        // from finish instead of letting it propagate.
        int viewId = v.getId();
        if (viewId == R.id.info_btn_back) {
            try {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (viewId == R.id.info_btn_watch_video) {
            // Switching on loads the embed or reuses the existing one; switching off only pauses
            // the controller and keeps it for reuse.
            if (isAnimationMode == 0) {
                isAnimationMode = 1;
                showAnimationState();
                startWebContent();
            } else {
                isAnimationMode = 0;
                showWatchVideoState();
                if (webContentLoader != null) {
                    webContentLoader.pause();
                }
            }
        }
    }

    /**
     * Returns null before the view is created or after it is destroyed, which is why every bound
     * field is null-checked before use.
     */
    public final View findViewByIdSafe(int id) {
        View root = getView();
        if (root != null) {
            return root.findViewById(id);
        }
        return null;
    }
}
