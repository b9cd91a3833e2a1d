/*
 * Provides static helpers and shared constants: styleable id arrays for an animation view and an
 * indicator view, named completion-state sentinels, and a walk over a view and its descendants
 * that fires pooling-container release listeners. It also covers stream copying and reading,
 * wrapping and unwrapping of failure results, erased-class resolution for reflective types, and a
 * conditional ad debug-logging update. copyTo and throwOnFailure pass every caught Throwable to
 * rethrow, which throws it unchanged with no checked declaration. readBytes is built on copyTo,
 * and getRawClass calls itself for array components and wildcard bounds.
 */
package app.util2;

// R8-merged copies of library internals that were in AppHelpers; nothing in the app calls them; left out of the build.
// (The lottie and circle-indicator styleable arrays, coroutine job states, pooling-container release, kotlin io/Result
// helpers, a measurement supplier, gson's raw-type lookup and the ads SDK's debug-logging check.)

import app.compat.ViewDescendantsBlock;
import android.provider.Settings;
import android.view.View;
import com.google.android.gms.internal.ads.zzbdx;
import com.google.android.gms.internal.ads.zzcas;
import com.google.android.gms.internal.ads.zzcat;
import com.google.android.gms.internal.ads.zzcbj;
import com.google.android.gms.internal.measurement.zzoj;
import ads.DebugLogUpdater;
import tasks.PendingUpdate;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.List;
import core.AppComponent;
import ixbelia.absworkout.abexercises.abs.R;
import app.threading.EmptyState;
import app.threading.IncompleteState;
import app.threading.StateBox;
import measurement.ValueSupplier;
import measurement.SharedState;
import result.ResultValue;
import state.CompletionState;
import app.collections.SequenceIterator;
import pooling.PoolingListener;
import pooling.PoolingTagHolder;
import android.content.Context;
import app.compat.AppUtils;
import java.io.IOException;

public final class AppHelpersMergedLibraryCode implements AppComponent, ValueSupplier {
    /**
     * Sixteen attribute ids in alphabetical order. A styled-attribute lookup returns values by
     * position in this array, so lottie_autoPlay is index 0 and lottie_url is index 15, and
     * reordering shifts every index read against it.
     */
    public static final int[] lottieAttrs = new int[]{R.attr.lottie_autoPlay, R.attr.lottie_cacheComposition, R.attr.lottie_colorFilter, R.attr.lottie_enableMergePathsForKitKatAndAbove, R.attr.lottie_fallbackRes, R.attr.lottie_fileName, R.attr.lottie_imageAssetsFolder, R.attr.lottie_loop, R.attr.lottie_progress, R.attr.lottie_rawRes, R.attr.lottie_renderMode, R.attr.lottie_repeatCount, R.attr.lottie_repeatMode, R.attr.lottie_scale, R.attr.lottie_speed, R.attr.lottie_url};
    /**
     * Nine ids with the same positional rule, ci_animator at index 0 through ci_width at index 8.
     */
    public static final int[] ciAttrs = new int[]{R.attr.ci_animator, R.attr.ci_animator_reverse, R.attr.ci_drawable, R.attr.ci_drawable_unselected, R.attr.ci_gravity, R.attr.ci_height, R.attr.ci_margin, R.attr.ci_orientation, R.attr.ci_width};
    /**
     * Each sentinel is created once at class load as its own instance, so holders of these
     * references can tell the states apart by identity, whatever the label string says.
     */
    public static final CompletionState completingAlreadyState = new CompletionState("COMPLETING_ALREADY", 1);
    public static final CompletionState completingWaitingState = new CompletionState("COMPLETING_WAITING_CHILDREN", 1);
    public static final CompletionState completingRetryState = new CompletionState("COMPLETING_RETRY", 1);
    public static final CompletionState tooLateToCancelState = new CompletionState("TOO_LATE_TO_CANCEL", 1);
    public static final CompletionState sealedState = new CompletionState("SEALED", 1);
    public static final EmptyState falseMarker = new EmptyState(false);
    public static final EmptyState trueMarker = new EmptyState(true);
    // Notifies the pooling-container listeners of the view and all its descendants, last added first
    public static final void releasePoolingContainer(View view) {
        ViewDescendantsBlock block = new ViewDescendantsBlock(view, null);
        SequenceIterator iterator = new SequenceIterator<>();
        // The iterator's next step is a coroutine built over the descendant block, so each hasNext
        // and next pair advances the walk by one view.
        iterator.nextStep = AppUtils.createCoroutine(iterator, iterator, block);
        while (iterator.hasNext()) {
            View child = (View) iterator.next();
            PoolingTagHolder holder = (PoolingTagHolder) child.getTag(R.id.pooling_container_listener_holder_tag);
            // A view with no holder tag gets a new empty holder stored under the same id, so later
            // calls find it. With no listeners yet, the loop below does nothing for that view.
            if (holder == null) {
                holder = new PoolingTagHolder();
                child.setTag(R.id.pooling_container_listener_holder_tag, holder);
            }
            ArrayList<PoolingListener> listeners = holder.listeners;
            // Counts down from the last index to 0, so listeners added as A, B, C are called as C,
            // B, A.
            for (int i = AppUtils.lastIndex(listeners); -1 < i; i--) {
                listeners.get(i).onRelease();
            }
        }
    }

    /**
     * Returns the total number of bytes written: a 20000-byte stream with an 8192 buffer is copied
     * in chunks until read returns -1, and the call returns 20000. Neither stream is closed here,
     * and any Throwable, checked IOException included, leaves through rethrow unchanged.
     */
    public static final long copyTo(InputStream input, OutputStream output, int bufferSize) {
        try {
            byte[] buffer = new byte[bufferSize];
            long copied = 0L;
            int read = input.read(buffer);
            while (read >= 0) {
                output.write(buffer, 0, read);
                copied += read;
                read = input.read(buffer);
            }
            return copied;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public static final ResultValue.Failure createFailure(Throwable exception) {
        return new ResultValue.Failure(exception);
    }

    /**
     * Throws the wrapped exception when value is a Failure and returns normally for any other
     * value, null included. Routing through rethrow lets a checked exception escape a method with
     * no throws clause.
     */
    public static final void throwOnFailure(Object value) {
        try {
            if (value instanceof ResultValue.Failure) {
                throw ((ResultValue.Failure) value).exception;
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Returns the boxed incomplete state, or the value itself when it is not boxed
    public static final Object unboxState(Object state) {
        // A box whose inner state is null is returned as the box itself, never as null.
        StateBox box = state instanceof StateBox ? (StateBox) state : null;
        if (box != null) {
            IncompleteState inner = box.state;
            if (inner != null) {
                return inner;
            }
        }
        return state;
    }

    /**
     * The cast to the type parameter is erased and unchecked, so the original throwable is thrown
     * unchanged. The RuntimeException return type lets callers write throw rethrow(th), which
     * tells the compiler the path ends there.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    @Override
    public Object zza() {
        List values = SharedState.values;
        return zzoj.zzJ();
    }

    public static final byte[] readBytes(InputStream stream) throws IOException {
        // The buffer starts at the larger of 8192 and the stream's available estimate and still
        // grows as more bytes arrive, so a low estimate costs extra copying but loses no data.
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(Math.max(8192, stream.available()));
        copyTo(stream, buffer, 8192);
        return buffer.toByteArray();
    }

    /**
     * Returns the erased class. List<String> gives List.class, and List<String>[] recurses on its
     * component and returns the class of a zero-length List array. Type variables erase to Object,
     * and a wildcard uses its first upper bound, which is Object for a bare ?. A non-Class raw
     * type, or any other Type implementation, throws IllegalArgumentException; a null type reaches
     * the last branch and fails on type.getClass().
     */
    public static Class getRawClass(Type type) {
        if (type instanceof Class) {
            return (Class) type;
        } else if (type instanceof ParameterizedType) {
            Type rawType = ((ParameterizedType) type).getRawType();
            if (rawType instanceof Class) {
                return (Class) rawType;
            } else {
                throw new IllegalArgumentException();
            }
        } else if (type instanceof GenericArrayType) {
            Type componentType = ((GenericArrayType) type).getGenericComponentType();
            Class clazz = getRawClass(componentType);
            return Array.newInstance(clazz, 0).getClass();
        } else if (type instanceof TypeVariable) {
            return Object.class;
        } else if (type instanceof WildcardType) {
            Type[] upperBounds = ((WildcardType) type).getUpperBounds();
            return getRawClass(upperBounds[0]);
        } else {
            throw new IllegalArgumentException("Expected a Class, ParameterizedType, or GenericArrayType, but <" + type + "> is of type " + type.getClass().getName());
        }
    }

    /**
     * Acts only when zzbdx.zza.zze() yields true and the global development_settings_enabled value
     * is nonzero. A failure reading that setting is logged and ends the call, and a true
     * zzcas.zzl() also returns early. Only after these checks is a DebugLogUpdater started and its
     * pending update passed to zzcbj.zza with a label.
     */
    public static void initAdDebugLogging(Context context) {
        int i = zzcas.zza;
        if (((Boolean) zzbdx.zza.zze()).booleanValue()) {
            int developmentSettings = 0;
            try {
                // A missing setting reads as 0, which ends the method at the check below.
                developmentSettings = Settings.Global.getInt(context.getContentResolver(), "development_settings_enabled", 0);
            } catch (Exception e) {
                zzcat.zzk("Fail to determine debug setting.", e);
                return;
            }
            if (developmentSettings == 0) {
                return;
            }
            if (zzcas.zzl()) {
                return;
            }
            PendingUpdate update = new DebugLogUpdater(context).startUpdate();
            zzcat.zzi("Updating ad debug logging enablement.");
            zzcbj.zza(update, "AdDebugLogUpdater.updateEnablement");
        }
    }
}
