/*
 * Replaces the parent's enableBack. It tints and installs the icon in the same way, but taps end
 * up with ActivityMainNavClickListener.
 */
package com.zaldadex.workout.base;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

public abstract class BaseMainActivity extends WorkoutSupportActivity {
   @Override
   public void enableBack(int iconRes) {
      Drawable icon = ContextCompat.getDrawable(this, iconRes);
      if (icon != null) {
         icon.setColorFilter(ContextCompat.getColor(this, R.color.default_toolbar_text_color), PorterDuff.Mode.MULTIPLY);
      }

      Toolbar toolbar = this.getToolbar();
      if (toolbar != null) {
         toolbar.setNavigationIcon(icon);
      }

      toolbar = this.getToolbar();
      if (toolbar != null) {
         toolbar.setNavigationOnClickListener(new ActivityBackClickListener(this));
      }

      // Set last, this listener replaces the back listener above, because a toolbar keeps a single
      // navigation click listener.
      toolbar = this.getToolbar();
      if (toolbar != null) {
         toolbar.setNavigationOnClickListener(new ActivityMainNavClickListener(this));
      }

   }
}
