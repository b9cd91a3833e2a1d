package app.remoteconfig;

import af.m_2;

import android.text.TextUtils;

import com.google.android.gms.tasks.Tasks;

import debug.DebugFlags;

import ze.d_2;
import ze.f_2;
import ze.k_2;
import ze.n_2;

public final class RemoteConfigManager {
    public static RemoteConfigManager instance;
    public static long lastFetchTime = -1;
    public boolean fetching = false;
    public f_2 configClient;

    public RemoteConfigManager() {
        synchronized (this) {
            try {
                long currentTime = System.currentTimeMillis();
                // Fetch at most once every 12 hours
                boolean elapsed = (currentTime - lastFetchTime) > (12 * 3600000L);
                if (!elapsed) {
                    return;
                }
                lastFetchTime = -1;
                if (this.fetching) {
                    return;
                }
                this.fetching = true;
                FetchSuccessListener successListener = new FetchSuccessListener(this);
                FetchFailureListener failureListener = new FetchFailureListener(this);
                k_2 settings;
                if (DebugFlags.enabled) {
                    k_2.a_2 builder = new k_2.a_2();
                    builder.a(5L);
                    builder.a = 60L;
                    settings = new k_2(builder);
                } else {
                    k_2.a_2 builder = new k_2.a_2();
                    builder.a(3600L);
                    builder.a = 60L;
                    settings = new k_2(builder);
                }
                this.configClient = kd.f_2.d().b(n_2.class).c();
                d_2 task = new d_2(0, this.configClient, settings);
                Tasks.call(this.configClient.b, task);
                this.configClient.a()
                        .addOnSuccessListener(successListener)
                        .addOnFailureListener(failureListener);
            } catch (Throwable t) {
                t.printStackTrace();
                this.fetching = false;
            }
        }
    }

    public static synchronized RemoteConfigManager getInstance() {
        if (instance == null) {
            instance = new RemoteConfigManager();
        }
        return instance;
    }

    public final String getString(String key, String defaultValue) {
        try {
            if (this.configClient == null) {
                this.configClient = kd.f_2.d().b(n_2.class).c();
            }
            if (!TextUtils.isEmpty(key)) {
                m_2 resource = this.configClient.b(key);
                String value;
                if (resource.b == 0) {
                    value = "";
                } else {
                    value = resource.a;
                    if (value == null) {
                        throw new IllegalArgumentException(
                                "Value is null, and cannot be converted to the desired type.");
                    }
                }
                if (!value.isEmpty()) {
                    return value;
                }
                return defaultValue;
            }
        } catch (Throwable t) {
            t.printStackTrace();
            return defaultValue;
        }
        return defaultValue;
    }
}
