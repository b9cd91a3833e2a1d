/*
 * Base class for fragments. onAttach keeps the host activity, and onCreateView inflates
 * getLayoutId into rootView without attaching it. onActivityCreated then runs setupToolbar,
 * initViews and initListeners in that order. Lifecycle callbacks log the class's simple name
 * through Logger. The accessors for the host and the root view throw
 * UninitializedPropertyAccessException when read before onAttach or onCreateView, and each toolbar
 * helper skips its work when no toolbar is found.
 */
package com.zaldadex.workout.base;

import app.common.ui.view.utils.ViewUtils;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.MenuRes;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.zaldadex.workout.base.log.Logger;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import java.util.HashMap;

public abstract class BaseFragment extends Fragment implements Toolbar.OnMenuItemClickListener {
   // Property metadata used when reading the toolbar delegate.
   public static final KProperty[] toolbarDelegates;
   public View rootView;
   public Activity activity;
   /**
    * Built from R.id.toolbar and ViewUtils.toolbarInset(); getToolbar reads it with the metadata
    * from the static block.
    */
   public final ReadOnlyProperty toolbarDelegate = ViewUtils.bindView(R.id.toolbar, ViewUtils.toolbarInset());
   public HashMap viewCache;

   /**
    * May return null; every caller in this class checks before using the result.
    */
   public final Toolbar getToolbar() {
      return (Toolbar)this.toolbarDelegate.getValue(this, toolbarDelegates[0]);
   }

   /**
    * Throws UninitializedPropertyAccessException, naming mActivity, if onAttach has not stored the
    * activity yet.
    */
   public final Activity getHostActivity() {
      Activity hostActivity = this.activity;
      if (hostActivity == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mActivity");
      }

      return hostActivity;
   }

   /**
    * Only onCreateView sets rootView, so reading it earlier throws
    * UninitializedPropertyAccessException for rootView.
    */
   public final View getRootView() {
      View view = this.rootView;
      if (view == null) {
         Intrinsics.throwUninitializedPropertyAccessException("rootView");
      }

      return view;
   }

   public final void setToolbarTitle(String title) {
      Intrinsics.checkParameterIsNotNull(title, "title");
      Toolbar toolbar = this.getToolbar();
      if (toolbar != null) {
         toolbar.setTitle(title);
      }

   }

   /**
    * The default toolbar setup, run from onActivityCreated; an override that does not call super
    * drops the ViewUtils.fitToolbar step.
    */
   public void setupToolbar() {
      Toolbar toolbar = this.getToolbar();
      if (toolbar != null) {
         ViewUtils.fitToolbar(toolbar);
      }

   }

   /**
    * Needs the fragment attached. The host activity loads the drawable and supplies
    * default_toolbar_text_color for the multiply tint. When a toolbar exists, the icon and a
    * FragmentBackClickListener are then set on it.
    */
   public void setToolbarNavigationIcon(@DrawableRes int iconRes) {
      Activity hostActivity = this.activity;
      if (hostActivity == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mActivity");
      }

      Drawable icon = ContextCompat.getDrawable(hostActivity, iconRes);
      if (icon != null) {
         Activity colorContext = this.activity;
         if (colorContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mActivity");
         }

         icon.setColorFilter(ContextCompat.getColor(colorContext, R.color.default_toolbar_text_color), PorterDuff.Mode.MULTIPLY);
      }

      Toolbar toolbar = this.getToolbar();
      if (toolbar != null) {
         toolbar.setNavigationIcon(icon);
      }

      toolbar = this.getToolbar();
      if (toolbar != null) {
         toolbar.setNavigationOnClickListener(new FragmentBackClickListener(this));
      }

   }

   public void initViews() {
   }

   public void initListeners() {
   }

   public abstract int getLayoutId();

   /**
    * Registers this fragment as the click listener after inflating, so onMenuItemClick receives
    * the items; with a null toolbar, nothing happens.
    */
   public final void inflateToolbarMenu(@MenuRes int menuRes) {
      Toolbar toolbar = this.getToolbar();
      if (toolbar != null) {
         toolbar.inflateMenu(menuRes);
      }

      toolbar = this.getToolbar();
      if (toolbar != null) {
         toolbar.setOnMenuItemClickListener(this);
      }

   }

   // Uses the default back icon when bit 0 of the mask is set.
   public static void enableBackDefault$default(BaseFragment fragment, int iconRes, int mask, Object superMarker) {
      // Any non-null marker is rejected. Otherwise bit 0 of the mask swaps in ic_toolbar_back, so
      // mask 1 with iconRes 0 gives ic_toolbar_back, and the result goes to
      // setToolbarNavigationIcon.
      if (superMarker != null) {
         throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: enableBack");
      } else {
         if ((mask & 1) != 0) {
            iconRes = R.drawable.ic_toolbar_back;
         }

         fragment.setToolbarNavigationIcon(iconRes);
      }
   }

   /**
    * Finishes the whole host activity, not only this fragment; throws if called before onAttach.
    */
   public void finishActivity() {
      Activity hostActivity = this.activity;
      if (hostActivity == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mActivity");
      }

      hostActivity.finish();
   }

   @Override
   public void onAttach(Activity activity) {
      Intrinsics.checkParameterIsNotNull(activity, "activity");
      super.onAttach(activity);
      // Stored after super.onAttach. This class never clears the field, so it keeps the last
      // activity that was attached.
      this.activity = activity;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Logger.get().log(this.getClass().getSimpleName() + " onCreate");
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkParameterIsNotNull(inflater, "inflater");
      Logger.get().log(this.getClass().getSimpleName() + " onCreateView");
      // attachToRoot is false, so the container only supplies layout parameters and the fragment
      // framework adds the returned view itself.
      View view = inflater.inflate(this.getLayoutId(), container, false);
      Intrinsics.checkExpressionValueIsNotNull(view, "inflater.inflate(getLayout(), container, false)");
      this.rootView = view;
      view = this.rootView;
      if (view == null) {
         Intrinsics.throwUninitializedPropertyAccessException("rootView");
      }

      return view;
   }

   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      Logger.get().log(this.getClass().getSimpleName() + " onActivityCreated");
      // Runs once the view exists. Toolbar setup comes first and listeners are wired last, whereas
      // BaseActivity wires listeners before its other hooks.
      this.setupToolbar();
      this.initViews();
      this.initListeners();
   }

   @Override
   public void onPause() {
      super.onPause();
      Logger.get().log(this.getClass().getSimpleName() + " onPause");
   }

   @Override
   public void onResume() {
      super.onResume();
      Logger.get().log(this.getClass().getSimpleName() + " onResume");
   }

   @Override
   public void onStop() {
      super.onStop();
      Logger.get().log(this.getClass().getSimpleName() + " onStop");
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Empties viewCache when the view hierarchy goes away; clearViewCache skips the map while it
      // is null.
      this.clearViewCache();
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      Logger.get().log(this.getClass().getSimpleName() + " onDestroy");
   }

   public void clearViewCache() {
      HashMap cache = this.viewCache;
      if (cache != null) {
         cache.clear();
      }

   }

   /**
    * Returns true, marking every menu item click as handled; subclasses override this to react to
    * items.
    */
   @Override
   public boolean onMenuItemClick(MenuItem item) {
      return true;
   }

   static {
      // Built once, when the class loads; getToolbar uses the single entry.
      KProperty[] properties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseFragment.class), "toolbar", "getToolbar()Landroidx/appcompat/widget/Toolbar;"))};
      toolbarDelegates = properties;
   }
}
