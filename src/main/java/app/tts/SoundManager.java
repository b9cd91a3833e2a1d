package app.tts;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.Log;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import strings.StringDecoder;

public final class SoundManager implements AudioManager.OnAudioFocusChangeListener
{
    public static SoundManager instance;
    public final ConcurrentHashMap<String, Integer> soundIds = new ConcurrentHashMap<>();
    public final ArrayList streamIds = new ArrayList<>();
    public final ExecutorService executor;
    public final Object lock;
    public final ConcurrentHashMap<Cancelable, Future<?>> tasks;
    public SoundPool soundPool;

    public SoundManager(Context context)
    {
        new MediaPlayer();
        executor = Executors.newSingleThreadExecutor();
        lock = new Object();
        tasks = new ConcurrentHashMap<>();
        Context applicationcontext = context.getApplicationContext();
        try
        {
            AudioManager audiomanager = (AudioManager)applicationcontext.getSystemService(StringDecoder.decode("", ""));
            soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
        catch (Error error)
        {
            error.printStackTrace();
        }
    }

    public static synchronized SoundManager getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new SoundManager(context);
        }
        return instance;
    }

    public final void stopAllSounds()
    {
        ConcurrentHashMap<Cancelable, Future<?>> concurrenthashmap = tasks;
        if (concurrenthashmap != null)
        {
            for (Map.Entry<Cancelable, Future<?>> entry : concurrenthashmap.entrySet())
            {
                entry.getKey().cancel();
                entry.getValue().cancel(true);
            }
            tasks.clear();
        }
        synchronized (lock)
        {
            if (soundPool != null)
            {
                ArrayList list = streamIds;
                if (list != null && list.size() > 0)
                {
                    for (Object streamId : streamIds)
                    {
                        soundPool.stop((Integer) streamId);
                    }
                    streamIds.clear();
                }
            }
        }
    }

    @Override
    public final void onAudioFocusChange(int i)
    {
        Log.e(StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + i);
    }

    public interface Cancelable extends Runnable
    {
        void cancel();
    }

}
