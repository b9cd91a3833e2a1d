/*
 * Activity base that routes back presses, touch dispatch and the starting of fragments through an
 * i_2 object, created in the constructor with this activity. onCreate fills fields of that object
 * before the parent setup runs. onPostCreate and onDestroy pass further calls to it, and the
 * remaining methods forward to it or report an empty event list.
 */
package com.zaldadex.workout.base;

import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.core.app.ActivityCompat;

import com.shared.kit.utils.Utils;

import j.a.a.a_2;
import j.a.a.b.e_2;
import j.a.a.b_2;
import j.a.a.c_2;
import j.a.a.h_2;
import j.a.a.i_2;

import kotlin.jvm.internal.Intrinsics;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public abstract class WorkoutSupportActivity extends BaseObserverActivity implements b_2 {
   public final i_2 mDelegate;

   @Override
   public void onEvent(String event, Object... args) {
      // Only checks its arguments for null; nothing else happens with the event.
      Intrinsics.checkParameterIsNotNull(event, "event");
      Intrinsics.checkParameterIsNotNull(args, "args");
   }

   @Override
   public FragmentAnimator q() {
      FragmentAnimator animator = this.mDelegate.f.a();
      // checkExpressionValueIsNotNull throws IllegalStateException if the delegate returns null,
      // so callers never get a null animator.
      Intrinsics.checkExpressionValueIsNotNull(animator, "mDelegate.fragmentAnimator");
      return animator;
   }

   @Override
   public FragmentAnimator j() {
      FragmentAnimator animator = this.mDelegate.c();
      Intrinsics.checkExpressionValueIsNotNull(animator, "mDelegate.onCreateFragmentAnimator()");
      return animator;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // Fields e, f and h are prepared before super.onCreate, so BaseActivity's hooks and
      // BaseObserverActivity's registration already find them set.
      i_2 delegate = this.mDelegate;
      delegate.e = delegate.b();
      delegate = this.mDelegate;
      delegate.f = delegate.a.j();
      this.mDelegate.h.a(a_2.a().c());
      super.onCreate(savedInstanceState);
   }

   @Override
   public void onPostCreate(Bundle savedInstanceState) {
      super.onPostCreate(savedInstanceState);
      this.mDelegate.h.b(a_2.a().c());
   }

   @Override
   public void onDestroy() {
      // If the SensorManager in h's b field exists, h is unregistered from it before the parent
      // teardown runs; with a null b there is nothing to remove.
      e_2 debugStack = this.mDelegate.h;
      SensorManager sensorManager = debugStack.b;
      if (sensorManager != null) {
         sensorManager.unregisterListener(debugStack);
      }
      super.onDestroy();
   }

   @Override
   public void onBackPressed() {
      i_2 delegate = this.mDelegate;
      // super.onBackPressed is not called; the press goes to delegate.e.b as an h_2 built from the
      // delegate and the value 3.
      delegate.e.b.a(new h_2(delegate, 3));
   }

   @Override
   public void i() {
      i_2 delegate = this.mDelegate;
      // With more than one back stack entry, for example two, the delegate's e handles it; with
      // one entry or none, delegate.b finishes through ActivityCompat.finishAfterTransition.
      if (delegate.a().getBackStackEntryCount() > 1) {
         delegate.e.a(delegate.a());
      } else {
         ActivityCompat.finishAfterTransition(delegate.b);
      }
   }

   @Override
   public i_2 k() {
      return this.mDelegate;
   }

   public final <T extends c_2> T findFragment(Class<T> fragmentClass) {
      Intrinsics.checkParameterIsNotNull(fragmentClass, "fragmentClass");
      return Utils.findFragment(this.getSupportFragmentManager(), fragmentClass);
   }

   @Override
   public String[] listEvents() {
      // No event names are listed, and onEvent ignores what it receives; subclasses can override
      // both.
      return new String[0];
   }

   public final void startFragment(int containerId, c_2 toFragment) {
      Intrinsics.checkParameterIsNotNull(toFragment, "toFragment");
      i_2 delegate = this.mDelegate;
      // Passes containerId and toFragment to delegate.e.a, together with the object from
      // delegate.a() and the flags true and false.
      delegate.e.a(delegate.a(), containerId, toFragment, true, false);
   }

   @Override
   public boolean dispatchTouchEvent(MotionEvent event) {
      Intrinsics.checkParameterIsNotNull(event, "ev");
      // When mDelegate.d is false, the expression short-circuits to true, so the touch is consumed
      // and no view receives it; when d is true, normal dispatch decides the result.
      return !this.mDelegate.d || super.dispatchTouchEvent(event);
   }

   public WorkoutSupportActivity() {
      // Built in the constructor so that onCreate can fill its fields before calling
      // super.onCreate.
      this.mDelegate = new i_2(this);
   }
}
