package app.download2;

// R8-merged copy of a library internal that was in ActionCallbackAdapter; nothing in the app calls it; left out of the build.
// (The crash reporter's native-component hook-up: the deferred provider hands the native component to
// its holder; nothing in the app builds ActionCallbackAdapter with such a holder.)

import android.util.Log;

import deferred.Deferred;
import deferred.Provider;
import nativecrash.NativeComponent;
import nativecrash.NativeComponentHolder;

/**
 * The target must be a NativeComponentHolder, or the cast throws ClassCastException.
 */
public final class ActionCallbackAdapterMergedLibraryCode implements Deferred.Handler {
    public final Object target;

    public ActionCallbackAdapterMergedLibraryCode(Object target) {
        this.target = target;
    }

    @Override
    public final void handle(Provider provider) {
        NativeComponentHolder holder = (NativeComponentHolder) this.target;
        // A null target throws NullPointerException here, before anything is logged or read from
        // the provider.
        holder.getClass();
        // Level 3 is debug, so this line appears only when debug logging is enabled for the tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        NativeComponent nativeComponent = (NativeComponent) provider.get();
        // Stores into the holder's reference; later calls replace the earlier component.
        holder.component.set(nativeComponent);
    }
}
