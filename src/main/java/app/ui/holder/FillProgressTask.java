package app.ui.holder;

import app.bodyfat.guide.DoActionFragment;

// Posted to a player screen's progress bar once it is laid out; 7: the do-action screen's total bar shows the action's place in the workout.
public final class FillProgressTask implements Runnable {
   public final Object target;
   public final int type;

   public FillProgressTask(Object target, int type) {
      this.target = target;
      this.type = type;
   }

   @Override
   public final void run() {
      // Every type treats target as a DoActionFragment.
      DoActionFragment fragment = (DoActionFragment)this.target;
      // Before the session is ready, actions and currentIndex are not set, so the bar is left as
      // it is.
      if (fragment.isSessionReady()) {
         fragment.totalProgressBar.setMax(fragment.workoutSession.actions.size());
         fragment.totalProgressBar.setProgress(fragment.workoutSession.currentIndex);
      }
   }
}
