package app.remoteconfig;

import com.google.android.gms.tasks.OnSuccessListener;

public final class FetchSuccessListener implements OnSuccessListener {
    public final RemoteConfigManager manager;

    public FetchSuccessListener(RemoteConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onSuccess(Object o) {
        Boolean result = (Boolean) o;
        RemoteConfigManager.lastFetchTime = System.currentTimeMillis();
        this.manager.fetching = false;
    }
}
