/*
 * Base class for screens. onCreate inflates the layout from getLayoutId and then runs overridable
 * hooks in a fixed order. Every lifecycle callback logs the class's simple name to DebugLogger.
 * The toolbar with id toolbar is read through a view delegate and may be absent, so each toolbar
 * helper skips its work when it is null. attachBaseContext wraps the incoming context with
 * ActionConfig before the activity stores it.
 */
package com.zaldadex.workout.base;

import androidx.activity.d0_2;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import logging.DebugLogger;
import config.ActionConfig;
import ixbelia.absworkout.abexercises.abs.R;
import views.ViewDelegate;
import views.ViewLookup;
import bindview.ActivityViewFinder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public abstract class BaseActivity extends AppCompatActivity implements Toolbar.OnMenuItemClickListener {
   // Property metadata used when reading the toolbar delegate.
   public static final KProperty[] toolbarDelegates;
   /**
    * Created with the activity instance, it looks up R.id.toolbar through ActivityViewFinder, and
    * getToolbar reads it.
    */
   public final ReadOnlyProperty toolbarDelegate = new ViewDelegate(new ViewLookup(R.id.toolbar, ActivityViewFinder.INSTANCE));

   /**
    * Reads the delegate using the property metadata built in the static block; the callers here
    * treat a null result as a layout without a toolbar.
    */
   public final Toolbar getToolbar() {
      return (Toolbar)this.toolbarDelegate.getValue(this, toolbarDelegates[0]);
   }

   /**
    * Multiplies the drawable by default_toolbar_text_color, sets it as the navigation icon and
    * makes a tap run ActivityBackClickListener. If the drawable fails to load, null is passed on
    * untinted. With no toolbar, both steps are skipped.
    */
   public void enableBack(@DrawableRes int iconRes) {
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

   }

   // Uses the default back icon when bit 0 of the mask is set.
   public static void enableBackDefault$default(BaseActivity activity, int iconRes, int mask, Object superMarker) {
      // Any non-null marker is rejected with UnsupportedOperationException before an icon is
      // chosen.
      if (superMarker != null) {
         throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: enableBack");
      } else {
         // Example: setupStatusBar passes iconRes 0 with mask 1, so 1 & 1 is 1 and the icon
         // becomes ic_toolbar_back; with mask 0 the given iconRes is kept.
         if ((mask & 1) != 0) {
            iconRes = R.drawable.ic_toolbar_back;
         }

         activity.enableBack(iconRes);
      }
   }

   /**
    * These empty hooks let subclasses fill in only the steps they need; onCreate calls each of
    * them.
    */
   public void initViews() {
   }

   public void initData() {
   }

   public void initListeners() {
   }

   public void setupToolbar() {
   }

   public void setupViews() {
   }

   /**
    * The layout resource that onCreate passes to setContentView before any hook runs.
    */
   public abstract int getLayoutId();

   public void onToolbarRightTextClick(View view) {
      Intrinsics.checkParameterIsNotNull(view, "view");
   }

   /**
    * Returns true, reporting every toolbar menu click as handled without acting on it; subclasses
    * override this to react to items.
    */
   @Override
   public boolean onMenuItemClick(MenuItem item) {
      return true;
   }

   @Override
   public void attachBaseContext(Context newBase) {
      Intrinsics.checkParameterIsNotNull(newBase, "newBase");
      // This runs before onCreate, so the layout inflated there already uses the wrapped context.
      super.attachBaseContext(ActionConfig.wrapContext(newBase));
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      DebugLogger.getInstance().log(this.getClass().getSimpleName() + " onCreate");
      // The layout is set first so the hooks after it can reach its views. The hooks then run as
      // listeners, toolbar, views, init views and data.
      this.setContentView(this.getLayoutId());
      this.initListeners();
      this.setupToolbar();
      this.setupViews();
      this.initViews();
      this.initData();
   }

   @Override
   public void onStart() {
      super.onStart();
      DebugLogger.getInstance().log(this.getClass().getSimpleName() + " onStart");
   }

   @Override
   public void onResume() {
      super.onResume();
      DebugLogger.getInstance().log(this.getClass().getSimpleName() + " onResume");
   }

   @Override
   public void onPause() {
      super.onPause();
      DebugLogger.getInstance().log(this.getClass().getSimpleName() + " onPause");
   }

   @Override
   public void onStop() {
      super.onStop();
      DebugLogger.getInstance().log(this.getClass().getSimpleName() + " onStop");
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      DebugLogger.getInstance().log(this.getClass().getSimpleName() + " onDestroy");
   }

   public final void setupStatusBar() {
      // Boolean.parseBoolean turns anything other than a case-insensitive "true" into false before
      // the flag is passed, with this activity, to d0_2.n0.
      String lightMode = this.getString(R.string.enable_status_bar_light_mode);
      Intrinsics.checkExpressionValueIsNotNull(lightMode, "getString(R.string.enable_status_bar_light_mode)");
      d0_2.n0(Boolean.parseBoolean(lightMode), this);
      // Mask 1 selects ic_toolbar_back, so this call installs the default back icon and back
      // listener every time.
      enableBackDefault$default(this, 0, 1, null);
      Toolbar toolbar = this.getToolbar();
      if (toolbar != null) {
         d0_2.f0(toolbar);
      }

   }

   // The toolbar's back button with the status bar set up, as setupStatusBar does.
   public final void setupBackNavigation() {
      setupStatusBar();
   }

   public final void setToolbarTitle(String title) {
      Intrinsics.checkParameterIsNotNull(title, "title");
      Toolbar toolbar = this.getToolbar();
      if (toolbar != null) {
         toolbar.setTitle(title);
      }

   }

   public final void setToolbarTitleRes(@StringRes int titleRes) {
      Toolbar toolbar = this.getToolbar();
      if (toolbar != null) {
         toolbar.setTitle(titleRes);
      }

   }

   static {
      // Built once, when the class loads; getToolbar passes the single entry to the delegate.
      KProperty[] properties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseActivity.class), "toolbar", "getToolbar()Landroidx/appcompat/widget/Toolbar;"))};
      toolbarDelegates = properties;
   }
}
