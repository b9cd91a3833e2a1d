package listener;

/** Listener a download registers per url; BunchListenerRegistry and DownloadListener notify it. */
public interface DownloadStateListener {
    /**
     * A success gives the file name; a failure gives the file path.
     */
    void onSuccess(String url, String fileName);

    void onFailure(String url, String filePath);

    void onUrlProgress(String url);
}
