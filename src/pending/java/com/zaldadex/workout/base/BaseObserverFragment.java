/*
 * Fragment counterpart of the observer activity. The lazily built observer is registered with
 * EventHub in onCreate and unregistered in onDestroy, so it stays registered while the view is
 * destroyed and recreated in between. It keeps its own viewCache2 map and empties it when the view
 * goes away.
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

import java.util.HashMap;

public abstract class BaseObserverFragment extends BaseFragment implements EventObserverOwner {
   // Property metadata for the lazily created event observer.
   public static final KProperty[] delegates;
   public HashMap viewCache2;
   /**
    * FragmentEventObserverFactory builds the observer on first read; later reads return the same
    * object, so register and unregister see one instance.
    */
   public final Lazy eventWeakObserverDelegate = Utils.lazyOf(new FragmentEventObserverFactory(this));

   public final EventWeakObserver getEventWeakObserver() {
      Lazy lazy = this.eventWeakObserverDelegate;
      KProperty property = delegates[0];
      return (EventWeakObserver)lazy.getValue();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      EventHub.instance.get().register(this.getEventWeakObserver());
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      EventHub.instance.get().unregister(this.getEventWeakObserver());
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Because clearViewCache is overridden here, the call inside BaseFragment.onDestroyView also
      // lands on this method. viewCache2 is therefore emptied on that call and again here, while
      // the inherited viewCache field is left as it is.
      this.clearViewCache();
   }

   @Override
   public void clearViewCache() {
      HashMap cache = this.viewCache2;
      if (cache != null) {
         cache.clear();
      }

   }

   static {
      KProperty[] properties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseObserverFragment.class), "eventWeakObserver", "getEventWeakObserver()Lcom/zaldadex/workout/base/event/EventWeakObserver;"))};
      delegates = properties;
   }
}
