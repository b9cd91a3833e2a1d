/*
 * Runnable that shows a long toast saying how many coach voice clips have been downloaded out of
 * the total and which clip is playing at random. It takes the counts, a map keyed by tip text and
 * the tip when it is built, and reads them only when run.
 */
package app.bodyfat.guide;

import android.content.Context;
import android.widget.Toast;

import app.exercise.ActionTip;
import kotlin.jvm.internal.Intrinsics;
import strings.StringDecoder;

import java.util.HashMap;

public final class DownloadToastRunnable implements Runnable {
    public final Context context;
    public final int downloadedCount;
    public final HashMap playCounts;
    public final ActionTip item;
    public final int totalCount;

    public DownloadToastRunnable(Context context, int downloadedCount, int totalCount, HashMap playCounts, ActionTip item) {
        this.context = context;
        this.downloadedCount = downloadedCount;
        this.totalCount = totalCount;
        this.playCounts = playCounts;
        this.item = item;
    }

    public final void run() {
        Context context = this.context;
        String str = StringDecoder.decode("HWMdbiBlNnQ=", "kM9rTNKq");
        Intrinsics.checkNotNullParameter(context, str);
        HashMap hashMap = this.playCounts;
        String str2 = StringDecoder.decode("E2kWZDJ4LGFw", "wtSeIgMT");
        Intrinsics.checkNotNullParameter(hashMap, str2);
        ActionTip exerciseRange = this.item;
        String str3 = StringDecoder.decode("E3MdbDJjFVRccA==", "V5ueJYsn");
        Intrinsics.checkNotNullParameter(exerciseRange, str3);
        // The map value is zero-based, so it is shown plus one: a stored 2 is displayed as [3].
        // When the tip's text has no entry, the bracket shows null.
        Integer num = (Integer) hashMap.get(exerciseRange.text);
        Toast.makeText(context, "已下载" + this.downloadedCount + "/" + this.totalCount + "条教练训话，随机播放第[" + (num != null ? Integer.valueOf(num.intValue() + 1) : null) + "]条", Toast.LENGTH_LONG).show();
    }
}
