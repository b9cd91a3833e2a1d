/*
 * Base fragment for a workout action screen that ties an animated ActionPlayView and the shared
 * TimerController to the fragment lifecycle and to an exit dialog. Subclasses supply the title and
 * layout, fill the view fields in bindViews, and then setupViews runs. The host activity must be
 * an ActionHost for the session, player, transitions and host checks to work; otherwise those
 * helpers return null or false. An integer actionStatus coordinates pausing: onPause and
 * setDialogShowing(true) stop the timer and pause the player, onResume and setDialogShowing(false)
 * restart them, and statusDialogShown makes onPause and onResume do nothing until the dialog
 * closes. The fragment subscribes to EventBus from attach until its view is destroyed and receives
 * TimerEvent on the main thread.
 */
package app.action;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ProgressBar;

import androidx.appcompat.widget.actionplayview.ActionPlayView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.dialog.ExitDialogFragment;
import app.event.ResumeEvent;
import app.event.StopEvent;
import app.event.TimerEvent;
import com.cylalor.workouthelper.widget.ActionPlayer;
import app.player.ActionPlayerImpl;
import app.prefs.AppPrefs;
import session.ActionSession;
import androidx.core.content.ContextCompat;
import app.workout.voice.TimerController;
import app.workout.voice.VoiceGuide;

import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ixbelia.absworkout.abexercises.abs.R;

public abstract class BaseActionFragment extends Fragment {

    /**
     * Set by subclasses; onDestroy clears every pending callback on its handler.
     */
    public VoiceGuide countdownHelper;
    /**
     * Values of actionStatus: statusIdle is the normal state in which ticks advance, statusRunning
     * marks a screen that onResume must restart, and statusDialogShown freezes lifecycle handling
     * while a dialog is open.
     */
    public final int statusIdle = 10;
    public final int statusRunning = 11;
    public final int statusDialogShown = 12;
    /** onPause leaves a running screen in this status, so it reads as paused. */
    public final int statusPaused = statusRunning;

    /**
     * Saved under state_action_status; ChallengeFragment reads it back in setupViews.
     */
    public int actionStatus = statusIdle;
    /**
     * Saved under state_sec_counter; ChallengeFragment increments it once per counted second and
     * copies it into the session's elapsedTime.
     */
    public int elapsedSeconds;
    public ActionPlayView actionPlayView;
    public ProgressBar progressBar;
    public ViewGroup containerView;
    public ActionSession workoutSession;
    public ActionPlayerImpl actionPlayer;

    public abstract String getTitle();

    public abstract int getLayoutResId();

    /**
     * Returns null when the fragment has no view yet or no longer has one, which is why subclasses
     * null-check the views it finds.
     */
    public final View findView(int id) {
        return getView() == null ? null : getView().findViewById(id);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        // This runs after onCreateView, so bindViews can find the inflated views before setupViews
        // uses the fields it filled; swapping the two calls would leave those fields null in
        // setupViews.
        super.onActivityCreated(savedInstanceState);
        bindViews();
        setupViews(savedInstanceState);
    }

    @Override
    public final void onAttach(Context ctx) {
        super.onAttach(ctx);
        // Registering here means onTimerEvent can receive events from the moment the fragment
        // attaches.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus register throws if the subscriber is already registered, which onAttach
        // normally did, so this check keeps the second call from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean anim, int enter) {
        // A transit of -1 gets no animation; otherwise the host picks one from the
        // switch_direction argument (0 when there are no arguments) and the framework's enter
        // flag, while the int parameter named enter is not used.
        if (transit == -1) {
            return null;
        }
        int direction = getArguments() == null ? 0 : getArguments().getInt("switch_direction");
        return createTransition(direction, anim);
    }

    public void onBackPressed() {
    }

    @Override
    public void onDestroy() {
        // Releases the view's player and drops every pending callback and message on the voice
        // guide's handler, so no queued step runs after destruction; a null token makes
        // removeCallbacksAndMessages remove all of them.
        if (actionPlayView != null && actionPlayView.player != null) {
            actionPlayView.player.release();
        }

        if (countdownHelper != null) {
            Handler handler = countdownHelper.handler;
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
        }

        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the status and second counter; ChallengeFragment adds its own keys after calling
        // this.
        outState.putInt("state_action_status", actionStatus);
        outState.putInt("state_sec_counter", elapsedSeconds);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // After recreation, the FragmentManager can bring back a dialog shown under the DialogExit
        // tag, but its listener field is set only where the dialog is created, so the dialog is
        // removed here.
        if (savedInstanceState != null) {
            // remove an exit dialog left over from a previous instance
            FragmentManager fm = getFragmentManager();
            if (fm == null) {
                return;
            }
            Fragment pf = fm.findFragmentByTag("DialogExit");
            if (pf instanceof ExitDialogFragment) {
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.remove(pf);
                fragmentTransaction.commit();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean isVisibleToUser) {
        // The flag is true when the fragment becomes hidden: the timer stops and the status
        // becomes statusRunning, which onResume treats as something to restart. When the fragment
        // is shown again the timer restarts and the status returns to statusIdle, but the player
        // is not resumed here.
        if (isVisibleToUser) {
            stopTimer();
            actionStatus = statusRunning;
        } else {
            startTimer();
            actionStatus = statusIdle;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hidden fragments and open dialogs are left alone; a statusRunning left by onPause,
        // onHiddenChanged or ChallengeFragment's fresh setup restarts the timer and player and
        // settles into statusIdle, and any other status is left unchanged.
        if (isHidden()) {
            return;
        }
        if (actionStatus == statusDialogShown) {
            return;
        }
        if (actionStatus == statusRunning) {
            startTimer();
            restartPlayer();
            actionStatus = statusIdle;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isHidden()) {
            return;
        }
        if (actionStatus == statusDialogShown) {
            return;
        }
        // Marks the screen for onResume to restart, stops the timer and pauses the player; this is
        // skipped while hidden or while a dialog has already paused things.
        actionStatus = statusRunning;
        stopTimer();
        if (actionPlayView != null && actionPlayView.player != null) {
            ((ActionPlayerImpl) actionPlayView.player).setPaused(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends event delivery once the view is gone, before onDetach makes its own unregister
        // call.
        EventBus.getDefault().unregister(this);
    }

    public void bindViews() {
    }

    public ActionPlayer createActionPlayer() {
        // release the previous player before creating a new one
        if (actionPlayer != null) {
            actionPlayer.release();
        }
        if (getActivity() != null && getActivity() instanceof ActionHost) {
            ActionHost cmp = (ActionHost) getActivity();
            actionPlayer = new ActionPlayerImpl(cmp);
            return actionPlayer;
        }
        return null;
    }

    public Animation createTransition(int direction, boolean enter) {
        if (getActivity() != null && getActivity() instanceof ActionHost) {
            ActionHost cmp = (ActionHost) getActivity();
            return cmp.getTransition(direction, enter);
        }
        return null;
    }

    public void setupViews(Bundle savedInstanceState) {
        // Takes the shared session from the host and hides the progress bar and segment container
        // until fillProgressSegments shows them; subclasses call this first.
        if (getActivity() != null && getActivity() instanceof ActionHost) {
            ActionHost cmp = (ActionHost) getActivity();
            workoutSession = cmp.session;
        }
        if (progressBar != null)
            progressBar.setVisibility(View.INVISIBLE);
        if (containerView != null)
            containerView.setVisibility(View.INVISIBLE);
    }

    public void startTimer() {
        // Timer control applies only to ChallengeFragment; for any other subclass both startTimer
        // and stopTimer do nothing.
        if (!isChallenge())
            return;
        TimerController.getInstance().start();
    }

    public void stopTimer() {
        if (!isChallenge())
            return;

        TimerController controller = TimerController.getInstance();
        // Clears the running flag, then cancels and purges the controller's java.util.Timer; a
        // cancelled Timer cannot schedule tasks again, so the field is set to null.
        controller.running = false;
        Timer timer = controller.timer;
        if (timer != null) {
            timer.cancel();
            controller.timer.purge();
            controller.timer = null;
        }
    }

    public void fillProgressSegments(final ProgressBar bar, final ViewGroup viewGroup) {
        if (bar == null || viewGroup == null) {
            return;
        }
        // The work is posted to the bar so it runs on the UI thread later, and it is skipped if
        // the fragment has lost its activity or context by then.
        bar.post(new Runnable() {
            public void run() {
                try {
                    if (getActivity() == null || getContext() == null)
                        return;
                    final int count = workoutSession.actions.size();
                    // Each action is worth 100 progress units, so with 7 actions and currentIndex
                    // 2 the max is 700 and the progress is 200.
                    bar.setMax(count * 100);
                    bar.setProgress(workoutSession.currentIndex * 100);
                    bar.setSecondaryProgress(0);
                    // With 20 or more actions the container only gets the empty-colour background;
                    // with fewer, one segment is inflated per action, and the first has its
                    // divider hidden.
                    if (count >= 20) {
                        viewGroup.setBackgroundColor(ContextCompat.getColor(bar.getContext(), R.color.wp_top_progress_empty_color));
                    } else {
                        int realWidth = getResources().getDisplayMetrics().widthPixels;
                        // Example: a 1080-pixel-wide screen and 7 actions give itemWidth (int)
                        // 154.28 = 154, and the last segment gets 1080 - 154 * 6 = 156 pixels so
                        // rounding leaves no gap. With 0 actions the loop adds nothing.
                        int itemWidth = (int) (realWidth / (float) count);
                        for (int i = 0; i < count; i++) {
                            View v = LayoutInflater.from(getActivity()).inflate(R.layout.wp_item_progress_bg, null);
                            if (i == 0) {
                                v.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT));
                                View divider = v.findViewById(R.id.td_divide_line);
                                divider.setVisibility(View.GONE);
                            } else if (i == count - 1) {
                                // the last segment takes the remaining width
                                int iw = getResources().getDisplayMetrics().widthPixels - itemWidth * (count - 1);
                                v.setLayoutParams(new ViewGroup.LayoutParams(iw, ViewGroup.LayoutParams.MATCH_PARENT));
                            } else {
                                v.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT));
                            }
                            viewGroup.addView(v);
                        }
                    }
                    // Any exception in the block above is caught and dropped, in which case these
                    // visibility changes do not happen.
                    bar.setVisibility(View.VISIBLE);
                    viewGroup.setVisibility(View.VISIBLE);
                } catch (Exception e) {

                }
            }
        });
    }

    // resume playback from the last frame if the player is not playing
    public final void restartPlayer() {
        if (actionPlayView != null && actionPlayView.player != null) {
            ActionPlayerImpl player = (ActionPlayerImpl) actionPlayView.player;
            if (!player.playing) {
                player.seekTo(player.lastFrame);
                player.setPaused(false);
            }
        }
    }

    public final boolean getDialogShowing() {
        return actionStatus == statusDialogShown;
    }

    public final void setDialogShowing(boolean show) {
        // Opening a dialog sets statusDialogShown, which makes onPause and onResume skip their
        // work, then stops the timer and pauses the player; closing restarts both and returns to
        // statusIdle.
        if (show) {
            actionStatus = statusDialogShown;
            stopTimer();
            if (actionPlayView != null && actionPlayView.player != null) {
                ((ActionPlayerImpl) actionPlayView.player).setPaused(true);
            }
        } else {
            startTimer();
            restartPlayer();
            actionStatus = statusIdle;
        }
    }

    /**
     * Each host query returns false when the activity is missing or is not an ActionHost.
     */
    public final boolean isHostActive() {
        if (getActivity() != null && getActivity() instanceof ActionHost) {
            ActionHost move = (ActionHost) getActivity();
            return move.isActive();
        }
        return false;
    }

    public final boolean isCoachTipEnabled() {
        if (getActivity() != null && getActivity() instanceof ActionHost) {
            // Coach tips count as enabled when the enable_coach_tip preference has never been set.
            return AppPrefs.get().getBoolean("enable_coach_tip", true);
        }
        return false;
    }

    public final boolean isHostAttached() {
        if (getActivity() != null && getActivity() instanceof ActionHost) {
            ActionHost move = (ActionHost) getActivity();
            return move.isAttached();
        }
        return false;
    }

    public void applyStatusBarPadding(ViewGroup viewGroup) {
        if (viewGroup == null)
            return;

        Context ctx = getActivity();
        Resources resources = ctx.getResources();
        // The platform's status_bar_height dimen is looked up by name, and the top padding is 0 if
        // it is absent; the left, right and bottom padding are always set to 0.
        int statusBarId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int statusHeight = statusBarId > 0 ? resources.getDimensionPixelSize(statusBarId) : 0;
        viewGroup.setPadding(0, statusHeight, 0, 0);
    }

    public final boolean isSessionReady() {
        // True only when the fragment is added and the session, its action list, current action
        // and current exercise all exist; ChallengeFragment ignores timer ticks until then.
        return isAdded() && workoutSession != null &&
                workoutSession.actions != null &&
                workoutSession.getCurrentAction(false) != null &&
                workoutSession.getCurrentExercise(false) != null;
    }

    public boolean isChallenge() {
        // Decides whether startTimer and stopTimer touch the shared TimerController.
        return this instanceof ChallengeFragment;
    }

    public void showExitDialog() {
        // Pauses through setDialogShowing(true) before showing the dialog. Its choices post
        // StopEvent(), StopEvent(0) or ResumeEvent for other subscribers, and an exception while
        // showing is only printed.
        try {
            setDialogShowing(true);
            ExitDialogFragment alertFragment = new ExitDialogFragment();
            alertFragment.listener = new ExitDialogFragment.ExitDialogListener() {
                @Override
                public void dismiss() {
                    setDialogShowing(false);
                }

                @Override
                public void onExitWithSaving() {
                    EventBus.getDefault().post(new StopEvent());
                }

                @Override
                public void onExitWithoutSaving() {
                    EventBus.getDefault().post(new StopEvent(0));
                }

                @Override
                public void onCancel(boolean destMode) {
                    EventBus.getDefault().post(new ResumeEvent());
                }
            };
            alertFragment.show(getFragmentManager(), "DialogExit");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only logs here; EventBus invokes this annotated method reflectively, so for a
     * ChallengeFragment its override is what runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimerEvent(TimerEvent event) {
        Log.d(getClass().getSimpleName(), "onTimerEvent: " + event.value);
    }
}
