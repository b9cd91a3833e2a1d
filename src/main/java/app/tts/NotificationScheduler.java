/*
 * Wraps one TextToSpeech engine shared through getInstance: prepare builds the engine, and onInit
 * sets the locale and an utterance listener once the engine reports success. speak sends text
 * straight to the engine when it is ready; before that, it chains the text onto pendingAction,
 * which onInit runs after clearing waitingForInit. Each callback is stored under its text, which
 * is also the utterance id, and runs on the main thread when that utterance ends or fails.
 * clearState shuts the engine down and drops pending work, so a later speak builds a fresh engine.
 */
package app.tts;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import androidx.fragment.app.FragmentActivity;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import listener.TextCallback;
import util.AppUtils;

/** The app's one TextToSpeech engine: speaks each prompt and tells its callback once it is said. */
public final class NotificationScheduler implements TextToSpeech.OnInitListener
{
    public static float TTS_VOLUME = 1f;
    public static float voiceVolume = 1f;
    public static NotificationScheduler instance;
    public final Context context;
    public TextToSpeech tts;
    public Locale locale;
    public boolean waitingForInit;
    public boolean launchPending;
    public Class<?> targetActivity;
    public Action pendingAction;
    public Dialog dialog;
    public Thread thread;
    /**
     * Keyed by text, which is also the utterance id, so two pending utterances of the same text
     * share one entry and the later callback replaces the earlier one.
     */
    final ConcurrentHashMap<String, TextCallback> callbacks = new ConcurrentHashMap<>();
    /**
     * Utterance progress arrives off the main thread, and this handler moves each TextCallback
     * onto it.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    public NotificationScheduler(Context context)
    {
        this.context = context;
    }

    /**
     * Only the context given on the first call is kept; later calls return the same instance
     * whatever context they pass.
     */
    public static synchronized NotificationScheduler getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new NotificationScheduler(context);
        }
        return instance;
    }

    public static TextToSpeech.EngineInfo findEngine(String name, List<TextToSpeech.EngineInfo> engines)
    {
        for (TextToSpeech.EngineInfo engine : engines)
        {
            if (engine.name.equals(name)) return engine;
        }
        return null;
    }

    public Activity getActivity()
    {
        return context instanceof Activity ? (Activity) context : null;
    }

    public void startTarget(Class<?> cls)
    {
        targetActivity = cls;
    }

    public void prepare()
    {
        // The engine is built once, so repeated calls while it starts or runs do nothing.
        if (tts != null) return;
        waitingForInit = true;
        // The engine is bound to the application context and the stored engine name, and onInit on
        // this object receives the result.
        tts = new TextToSpeech(context.getApplicationContext(), this, AppUtils.INSTANCE.getStoredName());
    }

    public void requestInit(Context context, boolean wait)
    {
        waitingForInit = wait;
        prepare();
    }

    @Override
    public void onInit(int status)
    {
        if (status != TextToSpeech.SUCCESS || tts == null)
        {
            // A failed start shuts the engine down and drops queued texts and callbacks, so
            // nothing that was waiting gets spoken.
            clearState();
            return;
        }
        if (locale != null) tts.setLanguage(locale);
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener()
        {
            @Override
            public void onStart(String id) { }

            @Override
            public void onDone(String id)
            {
                TextCallback callback = callbacks.remove(id);
                if (callback != null) handler.post(() -> callback.onResult(id));
            }

            @Override
            public void onError(String id)
            {
                onDone(id);
            }
        });
        // This is cleared before the pending action runs, so each replayed speak takes the direct
        // path instead of queuing itself again.
        waitingForInit = false;
        Action action = pendingAction;
        pendingAction = null;
        if (action != null) action.execute();
    }

    /** Speaks text (flush drops what is queued); when the engine is not up yet it is started and the text waits for it. */
    public void speak(Context context, String text, boolean flush, TextCallback callback)
    {
        if (tts == null || waitingForInit)
        {
            Action previous = pendingAction;
            // Wraps the earlier pending action so texts play in call order: speak A, then B,
            // before init gives B's action, which runs A's action and then speaks B, both with
            // QUEUE_ADD.
            pendingAction = () -> {
                if (previous != null) previous.execute();
                speak(context, text, false, null);
            };
            prepare();
            if (callback != null) callback.onResult(text);
            return;
        }
        if (callback != null) callbacks.put(text, callback);
        tts.speak(text, flush ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD, null, text);
    }

    public void stop()
    {
        if (tts != null) tts.stop();
    }

    public void clearState()
    {
        if (tts != null) tts.shutdown();
        tts = null;
        waitingForInit = false;
        pendingAction = null;
        callbacks.clear();
    }

    public void showInstallDialog(Context context)
    {
        if (context instanceof FragmentActivity)
        {
            new TtsInstallDialog().show(((FragmentActivity) context).getSupportFragmentManager(), null);
        }
    }

    public interface Action
    {
        void execute();
    }

    public final class ExecuteTask
    {
        final boolean flush;

        public ExecuteTask(boolean flush)
        {
            this.flush = flush;
        }

        public void execute(String... texts)
        {
            for (String text : texts) speak(context, text, flush, null);
        }
    }
}
