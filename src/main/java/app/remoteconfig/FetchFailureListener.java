package app.remoteconfig;

import com.google.android.gms.tasks.OnFailureListener;

public final class FetchFailureListener implements OnFailureListener {
    public final RemoteConfigManager manager;

    public FetchFailureListener(RemoteConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onFailure(Exception exception) {
        this.manager.fetching = false;
    }
}
