/*
 * Records the ExerciseCallback to use for a combination of data, resource and transcode classes,
 * keyed by a ClassTripleKey of the three, and falls back to DEFAULT_LOADER when none is given.
 */
package app.analytics2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import collection.SmallArrayMap;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import keys.ClassTripleKey;

import load.DecodeStep;
import load.ExerciseCallback;

import transcode.DefaultTranscoder;

public final class ParserRegistry {
    /**
     * The fallback uses Object for all three classes and holds a single DecodeStep whose list
     * argument is empty and whose transcoder is a DefaultTranscoder.
     */
    public static final ExerciseCallback<?, ?, ?> DEFAULT_LOADER = new ExerciseCallback<>(
            Object.class,
            Object.class,
            Object.class,
            Collections.<DecodeStep<Object, Object, Object>>singletonList(new DecodeStep<>(Object.class, Object.class, Object.class, Collections.emptyList(), new DefaultTranscoder(), null)), null);

    public final AtomicReference<ClassTripleKey> lookupKey = new AtomicReference<>();

    public final SmallArrayMap<ClassTripleKey, ExerciseCallback<?, ?, ?>> cache = new SmallArrayMap<>();

    public final void register(@NonNull Class<?> dataClass, @NonNull Class<?> resourceClass, @NonNull Class<?> transcodeClass, @Nullable ExerciseCallback<?, ?, ?> parser) {
        // Locking on cache serializes writers.
        synchronized (cache) {
            cache.put(new ClassTripleKey(dataClass, resourceClass, transcodeClass), parser != null ? parser : DEFAULT_LOADER);
        }
    }
}
