package app.remoteconfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

import android.text.TextUtils;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import debug.DebugFlags;


public final class RemoteConfigManager {
    public static RemoteConfigManager instance;
    public static long lastFetchTime = -1;
    public boolean fetching = false;
    public FirebaseRemoteConfig configClient;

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
                FirebaseRemoteConfigSettings settings;
                if (DebugFlags.enabled) {
                    FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder();
                    builder.setMinimumFetchIntervalInSeconds(5L);
                    builder.setFetchTimeoutInSeconds(60L);
                    settings = builder.build();
                } else {
                    FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder();
                    builder.setMinimumFetchIntervalInSeconds(3600L);
                    builder.setFetchTimeoutInSeconds(60L);
                    settings = builder.build();
                }
                this.configClient = FirebaseRemoteConfig.getInstance();
                this.configClient.setConfigSettingsAsync(settings);
                this.configClient.fetchAndActivate()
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
                this.configClient = FirebaseRemoteConfig.getInstance();
            }
            if (!TextUtils.isEmpty(key)) {
                FirebaseRemoteConfigValue resource = this.configClient.getValue(key);
                String value;
                if (resource.getSource() == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
                    value = "";
                } else {
                    value = resource.asString();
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
