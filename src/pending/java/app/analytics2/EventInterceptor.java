/*
 * Holds two untyped fields, owner and key, which each method casts to its own types, so an
 * instance serves only the methods that match how it was built. The no-argument constructor sets
 * up the map that register fills.
 */
package app.analytics2;

import android.os.Bundle;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import collection.SmallArrayMap;

import com.google.android.gms.internal.measurement.zzci;
import com.google.android.gms.internal.measurement.zzo;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import keys.ClassTripleKey;

import measurement.Logger;
import measurement.MeasurementConfig;
import measurement.MeasurementContext;
import measurement.ValueLookup;

public final class EventInterceptor implements zzo, ValueLookup {

    public final Object owner;

    public final Object key;

    public EventInterceptor(Object owner, Object key) {
        this.owner = owner;
        this.key = key;
    }

    public EventInterceptor() {

        key = new AtomicReference<>();
        this.owner = new SmallArrayMap<>();
    }

    public final void dispatchEvent(String origin, String name, Bundle params, long timestamp) {
        try {
            ((zzci) key).zze(origin, name, params, timestamp);
        } catch (RemoteException e) {
            MeasurementContext context = ((AppMeasurementDynamiteService) owner).a;
            if (context != null) {
                Logger logger = context.logger;
                MeasurementContext.requireInitialized(logger);
                logger.warning.logWithOneArg(e, "Event interceptor threw exception");
            }
        }
    }

    public final void register(@NonNull Class firstClass, @NonNull Class secondClass, @NonNull Class thirdClass, @NonNull List values) {
        // Writes lock on the map itself and are keyed by the three classes together.
        synchronized (((SmallArrayMap) owner)) {
            ((SmallArrayMap) owner).put(new ClassTripleKey(firstClass, secondClass, thirdClass), values);
        }
    }

    @Override
    public final String zza(String name) {
        // key names a config set in owner's configsByKey. The result is null when that set is
        // missing or lacks name; otherwise it is the stored value cast to String.
        Map map = (Map) ((MeasurementConfig) owner).configsByKey.getOrDefault((String) key, null);
        if (map == null || !map.containsKey(name)) {
            return null;
        }
        return (String) map.get(name);
    }
}
