package app.workout2;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;

import androidx.activity.d0_2;
import androidx.lifecycle.data.vo.DayVo;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import ltd.easyhealth.decode.Decoder;

public final class WorkoutDataLoader {
    public static final ConcurrentHashMap pathMap = new ConcurrentHashMap();
    public static final ConcurrentHashMap dataCache = new ConcurrentHashMap();

    static {
        new Handler();
    }

    public static ArrayList<DayVo> loadDays(Context context, long dayId, boolean full) {
        ArrayList<DayVo> list = new ArrayList<DayVo>();
        if (context == null) {
            return list;
        }
        if (dataCache.containsKey(dayId)) {
            return (ArrayList<DayVo>) dataCache.get(dayId);
        }
        String filePath = null;
        if (pathMap != null && pathMap.containsKey(dayId)) {
            try {
                AssetManager assetManager = context.getAssets();
                filePath = (String) pathMap.get(dayId);
                Throwable closeErr = null;
                String jsonContent = null;
                try {
                    if (Decoder.loaded) {
                        jsonContent = Decoder.getAllJsonNative(assetManager, filePath);
                    }
                } catch (Throwable err) {
                    closeErr = err;
                }

                if (closeErr != null) {
                    closeErr.printStackTrace();
                }

                list = d0_2.K(jsonContent, full);
                dataCache.put(dayId, list);
            } catch (Throwable err) {
                err.printStackTrace();
            }
        }
        return list;
    }
}
