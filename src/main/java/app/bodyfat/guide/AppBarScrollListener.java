/*
 * Gives the owning DailyHomeFragment's app bar a shadow only while its scrolling content is away
 * from the top. Each scroll change checks that the fragment is still added, then sets the bar's
 * elevation to 0 when the vertical offset is zero and to 8 dp otherwise.
 */
package app.bodyfat.guide;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

import kotlin.jvm.internal.Intrinsics;
import strings.StringDecoder;
import kotlin.properties.ReadOnlyProperty;
import app.compat.AppUtils;

public final class AppBarScrollListener implements View.OnScrollChangeListener {
   public final DailyHomeFragment owner;

   public AppBarScrollListener(DailyHomeFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
      DailyHomeFragment owner = this.owner;
      DailyHomeFragment.Companion companion = DailyHomeFragment.Companion;
      Intrinsics.checkNotNullParameter(owner, StringDecoder.decode("Hmgdc24w", "kOjtJnl9"));
      // After the fragment detaches, getActivity can return null, so the update is skipped.
      if (owner.isAdded()) {
         ReadOnlyProperty toolbarLayout = owner.toolbarLayout;
         // Only scrollY is read. Any nonzero offset, positive or negative, gives 8 dp, which
         // AppUtils.dpToPxInt converts to whole pixels.
         if (scrollY == 0) {
            ((AppBarLayout)toolbarLayout.getValue(owner, DailyHomeFragment.properties[3])).setElevation(0.0F);
         } else {
            ((AppBarLayout)toolbarLayout.getValue(owner, DailyHomeFragment.properties[3])).setElevation((float)AppUtils.dpToPxInt(owner.getActivity(), 8.0F));
         }
      }
   }
}
