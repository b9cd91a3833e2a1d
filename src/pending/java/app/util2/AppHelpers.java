package app.util2;

import app.compat.ViewDescendantsBlock;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.c0_2;
import androidx.activity.d0_2;
import androidx.fragment.app.q_2;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.internal.ads.zzbdx;
import com.google.android.gms.internal.ads.zzcas;
import com.google.android.gms.internal.ads.zzcat;
import com.google.android.gms.internal.ads.zzcbj;
import com.google.android.gms.internal.measurement.zzoj;
import com.google.firebase.analytics.FirebaseAnalytics;

import ads.DebugLogUpdater;

import tasks.PendingUpdate;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import callback.Action;

import core.AppComponent;

import ixbelia.absworkout.abexercises.abs.R;

import app.threading.EmptyState;
import app.threading.IncompleteState;
import app.threading.StateBox;

import measurement.ValueSupplier;
import measurement.SharedState;

import result.ResultValue;

import consent.ConsentDialog;

import dialogs.DialogLauncher;

import app.compat.AppUtils;

import app.weight.HealthPreferences;

import config.ActionConfig;

import debug.DebugFlags;

import logging.AppLogger;

import state.CompletionState;

import app.collections.SequenceIterator;

import fitness.FitOptions;

import pooling.PoolingListener;
import pooling.PoolingTagHolder;

import strings.StringDecoder;

public final class AppHelpers implements AppComponent, ValueSupplier {
    public static boolean loggingEnabled;
    public static boolean loggingChecked;
    public static AppHelpers instance;

    public static final int[] lottieAttrs = new int[]{R.attr.lottie_autoPlay, R.attr.lottie_cacheComposition, R.attr.lottie_colorFilter, R.attr.lottie_enableMergePathsForKitKatAndAbove, R.attr.lottie_fallbackRes, R.attr.lottie_fileName, R.attr.lottie_imageAssetsFolder, R.attr.lottie_loop, R.attr.lottie_progress, R.attr.lottie_rawRes, R.attr.lottie_renderMode, R.attr.lottie_repeatCount, R.attr.lottie_repeatMode, R.attr.lottie_scale, R.attr.lottie_speed, R.attr.lottie_url};
    public static final int[] ciAttrs = new int[]{R.attr.ci_animator, R.attr.ci_animator_reverse, R.attr.ci_drawable, R.attr.ci_drawable_unselected, R.attr.ci_gravity, R.attr.ci_height, R.attr.ci_margin, R.attr.ci_orientation, R.attr.ci_width};

    public static final CompletionState completingAlreadyState = new CompletionState("COMPLETING_ALREADY", 1);
    public static final CompletionState completingWaitingState = new CompletionState("COMPLETING_WAITING_CHILDREN", 1);
    public static final CompletionState completingRetryState = new CompletionState("COMPLETING_RETRY", 1);
    public static final CompletionState tooLateToCancelState = new CompletionState("TOO_LATE_TO_CANCEL", 1);
    public static final CompletionState sealedState = new CompletionState("SEALED", 1);
    public static final EmptyState falseMarker = new EmptyState(false);
    public static final EmptyState trueMarker = new EmptyState(true);
    public static final AppHelpers INSTANCE = new AppHelpers();

    public static final void trackSpend(Context context, Bundle bundle) {
        float addValue = (float) bundle.getDouble(StringDecoder.decode("", ""));

        if (AppUtils.prefs == null) {
            AppUtils.prefs = context.getSharedPreferences(StringDecoder.decode("", ""),
                    Context.MODE_PRIVATE);
        }

        SharedPreferences sp = AppUtils.prefs;
        float totalSpendValue = sp.getFloat(StringDecoder.decode("", ""), 0f);
        float newTotalSpendValue = totalSpendValue + addValue;
        String debugText = StringDecoder.decode("", "") + totalSpendValue +
                StringDecoder.decode("", "") + addValue + StringDecoder.decode("", "") + newTotalSpendValue;
        if (DebugFlags.enabled) {
            AppLogger.getInstance().log(debugText);
        }

        if (newTotalSpendValue >= 0.01) {
            Bundle params = new Bundle();
            params.putDouble(StringDecoder.decode("", ""), newTotalSpendValue);
            params.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            String eventName = StringDecoder.decode("", "");
            FirebaseAnalytics.getInstance(context).logEvent(eventName, params);
            debugText = StringDecoder.decode("", "") + eventName + StringDecoder.decode("", "") + params;
            if (DebugFlags.enabled) {
                AppLogger.getInstance().log(debugText);
            }

            AppUtils.saveFloatPreference(context, 0.0F);
        } else {
            AppUtils.saveFloatPreference(context, newTotalSpendValue);
        }
    }

    // Notifies the pooling-container listeners of the view and all its descendants, last added first
    public static final void releasePoolingContainer(View view) {
        ViewDescendantsBlock block = new ViewDescendantsBlock(view, null);
        SequenceIterator iterator = new SequenceIterator<>();
        iterator.nextStep = AppUtils.createCoroutine(iterator, iterator, block);
        while (iterator.hasNext()) {
            View child = (View) iterator.next();
            PoolingTagHolder holder = (PoolingTagHolder) child.getTag(R.id.pooling_container_listener_holder_tag);
            if (holder == null) {
                holder = new PoolingTagHolder();
                child.setTag(R.id.pooling_container_listener_holder_tag, holder);
            }
            ArrayList<PoolingListener> listeners = holder.listeners;
            for (int i = AppUtils.lastIndex(listeners); -1 < i; i--) {
                listeners.get(i).onRelease();
            }
        }
    }

    public static boolean needsFitPermission(Activity context, boolean isWeight) {
        float mValue;
        if (isWeight) {
            boolean needsWeightConversion = HealthPreferences.getWeightUnit() == 0;
            mValue = needsWeightConversion ? (float) ActionConfig.convertWeight(HealthPreferences.getLastInputWeight()) : HealthPreferences.getLastInputWeight();
        } else {
            boolean needsHeightConversion = ActionConfig.isInchUnit(HealthPreferences.getHeightUnit());
            mValue = needsHeightConversion ? (float) (HealthPreferences.getLastInputHeight() * 2.54) : (HealthPreferences.getLastInputHeight());
        }
        if (d0_2.O(context)) {
            boolean hasAllScopes = false;
            try {
                Scope[] scopeArray;
                GoogleSignInAccount account = com.google.android.gms.auth.api.signin.a_2.b(context);
                FitOptions.Builder optionsBuilder = new FitOptions.Builder();
                optionsBuilder.addDataType(DataType.E, 0);
                optionsBuilder.addDataType(DataType.E, 1);
                optionsBuilder.addDataType(DataType.F, 0);
                optionsBuilder.addDataType(DataType.F, 1);
                optionsBuilder.addDataType(DataType.J, 1);
                scopeArray = com.google.android.gms.auth.api.signin.a_2.e(new ArrayList(optionsBuilder.scopes));

                if (account != null) {
                    HashSet requiredScopes = new HashSet();
                    Collections.addAll(requiredScopes, scopeArray);
                    hasAllScopes = new HashSet(account.p).containsAll(requiredScopes);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (!hasAllScopes &&
                    !context.getSharedPreferences("fit_permission_sp", Context.MODE_PRIVATE).
                            getBoolean("fit_permission_user_confirmed", false)) {
                if (isWeight) {
                    SharedPreferences sharedPreferences = context.getSharedPreferences("fit_permission_sp", Context.MODE_PRIVATE);
                    float weightValue = sharedPreferences.getFloat("fit_permission_weight", -1.0f);
                    if (weightValue < 0) return false;
                    return weightValue != mValue;
                } else {
                    SharedPreferences sharedPreferences = context.getSharedPreferences("fit_permission_sp", Context.MODE_PRIVATE);
                    float heightValue = sharedPreferences.getFloat("fit_permission_height", -1.0f);
                    if (heightValue < 0) return false;
                    return heightValue != mValue;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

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

    public static boolean deleteDirectory(String path) {
        String separator = File.separator;
        String dirPath = !path.endsWith(separator) ? c0_2.f(path, separator) : path;
        File dir = new File(dirPath);
        if (!dir.exists() || !dir.isDirectory()) {
            return false;
        }

        File[] files = dir.listFiles();
        boolean success = true;
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                File file = new File(files[i].getAbsolutePath());
                success = file.exists() && file.isFile() && file.delete();
                if (!success) {
                    break;
                }
            } else if (files[i].isDirectory()) {
                success = deleteDirectory(files[i].getAbsolutePath());
                if (!success) {
                    break;
                }
            }
        }
        if (!success) {
            return false;
        }
        return dir.delete();
    }

    public static void requestFitPermission(Activity activity, ViewGroup fitPermissionView, Action onPermissionGranted) {
        DialogLauncher.show(activity, new ConsentDialog(activity, fitPermissionView, onPermissionGranted));
    }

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
        StateBox box = state instanceof StateBox ? (StateBox) state : null;
        if (box != null) {
            IncompleteState inner = box.state;
            if (inner != null) {
                return inner;
            }
        }
        return state;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    @Override
    public Object zza() {
        List values = SharedState.values;
        return zzoj.zzJ();
    }

    public static int dpToPx(Context context, float f) {
        return (int) (f * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static String getWorkoutsDir(Context context) {
        return q_2.f(new StringBuilder().append(context.getFilesDir()), File.separator, "workouts_data");
    }

    public static File getPetFile(Context context, long j, int i) throws IOException {

        File f = new File(getWorkoutsDir(context));
        if (!f.exists()) {
            f.mkdirs();
            if (!f.isDirectory()) f.mkdirs();
        }

        f = new File(f + File.separator + j);
        if (!f.exists()) {
            f.mkdirs();
            if (!f.isDirectory()) f.mkdirs();
        }

        f = new File(f + File.separator + i);
        if (!f.exists()) {
            f.mkdirs();
            if (!f.isDirectory()) f.mkdirs();
        }

        f = new File(f + File.separator + "pet.zip");
        if (!f.exists()) {
            f.createNewFile();
        }

        return f;
    }

    public static String getPetDir(Context context, long petId, int tag) {
        String dir = getWorkoutsDir(context) + File.separator + petId + File.separator + tag + File.separator;

        return dir;
    }

    public static boolean isPetDataComplete(Context context, long petId, int tag) {
        File file = new File(getPetDir(context, petId, tag));

        Map<String, String> map = new HashMap<>();
        map.put("workout", "");
        map.put("language", "");
        map.put("wimages", "");
        map.put("mimages", "");

        boolean isFinish = false;

        try {
            String[] fileList = file.list();
            for (String name : fileList) {
                map.remove(name);
            }
            if (map.size() == 0) {
                isFinish = true;
            } else if (map.size() == 1 && (map.containsKey("wimages") || map.containsKey("mimages"))) {
                isFinish = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return isFinish;
    }

    /** Deletes a file, or a folder with all it holds. */
    public static void deleteRecursively(String path) {
        File[] children = new File(path).listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child.getPath());
            }
        }
        new File(path).delete();
    }

    public static final byte[] readBytes(InputStream stream) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(Math.max(8192, stream.available()));
        copyTo(stream, buffer, 8192);
        return buffer.toByteArray();
    }

    public static synchronized AppHelpers getInstance() {
        if (instance == null) {
            instance = new AppHelpers();
        }
        return instance;
    }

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

    public static void initAdDebugLogging(Context context) {
        int i = zzcas.zza;
        if (((Boolean) zzbdx.zza.zze()).booleanValue()) {
            int developmentSettings = 0;
            try {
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
