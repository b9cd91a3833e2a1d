/*
 * Ends the rest period when the rest screen's countdown ring finishes, by calling skipRest on the
 * held fragment.
 */
package app.action;

import androidx.lifecycle.process.view.CountDownView;

public final class RestCountdownEndListener implements CountDownView.OnCountdownEndListener {

  public final RestFragment fragment;

  public RestCountdownEndListener(RestFragment f) {
    fragment = f;
  }

  @Override
  public final void onCountdownEnd() {
    fragment.skipRest();
  }

}
