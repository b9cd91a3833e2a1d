/*
 * Posts a new ActionSkipEvent to the default EventBus each time it is run.
 */
package app.bodyfat.guide;

import org.greenrobot.eventbus.EventBus;
import events.ActionSkipEvent;

public final class SendEventTask implements Runnable {
   @Override
   public final void run() {
      int state = ExerciseInfoFragment.initialState;
      EventBus.getDefault().post(new ActionSkipEvent());
   }
}
