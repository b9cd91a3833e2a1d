package androidx.fragment.app;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;

import config.ActionConfig;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * The first step of the workout downloader's chain. Emits "Exist" when the file is already
 * there, "no_net" when there is no network, else the url to fetch from the main server.
 */
public final class DownloadPrecheck implements SingleOnSubscribe<String> {
    public final File downloadFile;
    public final String url;

    public DownloadPrecheck(File downloadFile, String url) {
        this.downloadFile = downloadFile;
        this.url = url;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void subscribe(SingleEmitter<String> emitter) {
        // An empty file counts as absent, so an earlier download that left nothing is fetched
        // again.
        if (downloadFile.exists() && downloadFile.length() > 0) {
            emitter.onSuccess("Exist");
            return;
        }
        Context context = ActionConfig.getAppContext();
        // A missing app context or connectivity service is treated the same as having no network.
        ConnectivityManager manager = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            emitter.onSuccess("no_net");
            return;
        }
        emitter.onSuccess(url);
    }
}
