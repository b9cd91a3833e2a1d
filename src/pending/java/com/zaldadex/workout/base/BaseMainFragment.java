/*
 * Fragment base that keeps its context as a Host when the context implements that interface and
 * drops it on detach. It can also put the nav icon with a FragmentNavClickListener on the toolbar.
 * Its own viewCache map is emptied when the view is destroyed.
 */
package com.zaldadex.workout.base;

import android.content.Context;

import androidx.appcompat.widget.Toolbar;

import j.a.a.c_2;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public abstract class BaseMainFragment extends WorkoutSupportFragment implements c_2 {
   public Host host;
   public HashMap viewCache;

   /**
    * Returns null before attach, after onDetach, or when the context is not a Host, so callers
    * must check.
    */
   public final Host getMainHost() {
      return this.host;
   }

   public final void setupToolbarNavigation() {
      Toolbar toolbar = this.getToolbar();
      if (toolbar != null) {
         toolbar.setNavigationIcon(R.drawable.ic_toolbar_nav);
      }

      toolbar = this.getToolbar();
      if (toolbar != null) {
         toolbar.setNavigationOnClickListener(new FragmentNavClickListener(this));
      }

   }

   @Override
   public void onAttach(Context context) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      super.onAttach(context);
      // A context that is not a Host leaves the field unchanged, which is null on first attach.
      if (context instanceof Host) {
         this.host = (Host)context;
      }

   }

   @Override
   public void onDetach() {
      super.onDetach();
      this.host = null;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.clearViewCache();
   }

   @Override
   public void clearViewCache() {
      HashMap cache = this.viewCache;
      if (cache != null) {
         cache.clear();
      }

   }

   public interface Host {
      void onHostCallback();
   }
}
