package androidx.room.data.model;

import java.io.Serializable;

/**
 * How far one day of a plan has got: actions done out of the day's total, and when it was saved.
 */
public class DayProgress implements Serializable {
    /**
     * Actions done; read against totalActionCount, e.g. 3 of 12 is a quarter done.
     */
    public int progress;
    public int totalActionCount;
    public long saveTime;

    public DayProgress() {
    }

    public DayProgress(int progress, int totalActionCount, long saveTime) {
        this.progress = progress;
        this.totalActionCount = totalActionCount;
        this.saveTime = saveTime;
    }
}
