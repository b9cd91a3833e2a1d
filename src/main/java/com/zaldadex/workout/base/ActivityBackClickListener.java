package com.zaldadex.workout.base;

import android.app.Activity;
import android.view.View;

/**
 * The toolbar's back button: a tap goes back as the back key does.
 */
public final class ActivityBackClickListener implements View.OnClickListener {
   public final Activity activity;

   public ActivityBackClickListener(Activity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      // Going through onBackPressed means any back handling the activity overrides also runs for
      // the toolbar button.
      activity.onBackPressed();
   }
}
