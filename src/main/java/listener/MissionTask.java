package listener;

/** Listener of one batch download (a mission, by id); BunchListenerRegistry notifies it. */
public interface MissionTask {
    /** Every file of the mission is downloaded. */
    void onDownloadComplete(long missionId);

    /** One more file of the mission is done: progress of total. */
    void onDownloadProgress(long missionId, String url, String savePath, int progress, int total);

    /** The mission ended with files failed or canceled. */
    void onDownloadCancelled(long missionId);
}
