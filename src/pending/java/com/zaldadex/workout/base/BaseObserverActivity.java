/*
 * Activity base that registers a lazily built event observer with the EventHub singleton in
 * onCreate and unregisters it in onDestroy.
 */
package com.zaldadex.workout.base;

import android.os.Bundle;

import com.zaldadex.workout.base.event.EventHub;
import com.zaldadex.workout.base.event.EventObserverOwner;
import com.zaldadex.workout.base.event.EventWeakObserver;
import com.shared.kit.utils.Utils;

import kotlin.Lazy;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public abstract class BaseObserverActivity extends BaseActivity implements EventObserverOwner {
   // Property metadata for the lazily created event observer.
   public static final KProperty[] delegates;
   /**
    * EventObserverFactory builds the observer on first read, and Lazy returns that same object
    * afterwards, so unregister receives the observer that was registered.
    */
   public final Lazy eventWeakObserverDelegate = Utils.lazyOf(new EventObserverFactory(this));

   public final EventWeakObserver getEventWeakObserver() {
      Lazy lazy = this.eventWeakObserverDelegate;
      KProperty property = delegates[0];
      return (EventWeakObserver)lazy.getValue();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Registration comes after super.onCreate, so events sent while BaseActivity runs its init
      // hooks are not received through this observer.
      EventHub.instance.get().register(this.getEventWeakObserver());
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Reading the lazy value here returns the instance created in onCreate, so no new observer
      // is built.
      EventHub.instance.get().unregister(this.getEventWeakObserver());
   }

   static {
      KProperty[] properties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseObserverActivity.class), "eventWeakObserver", "getEventWeakObserver()Lcom/zaldadex/workout/base/event/EventWeakObserver;"))};
      delegates = properties;
   }
}
