package app.pedometer;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The pedometer's own log: lines kept in a text file in the app's files folder (the step
 * service's status and step logs, goal changes). Missing from the first commit; written from its
 * callers (CounterService, PedometerManager).
 */
public final class Analytics {
    private static final Analytics INSTANCE = new Analytics();

    private Analytics() {
    }

    public static Analytics getInstance() {
        return INSTANCE;
    }

    /** Sends an app event to Firebase Analytics (app.remoteconfig.FlagCache's ad events). */
    public static void logEvent(Context context, String name, android.os.Bundle params) {
        com.google.firebase.analytics.FirebaseAnalytics.getInstance(context).logEvent(name, params);
    }

    public static File getLogFile(Context context) {
        return new File(context.getFilesDir(), "pedometer_log.txt");
    }

    public static String getDateString() {
        // A new SimpleDateFormat on each call because the class is not thread-safe; Locale.ENGLISH
        // keeps ASCII digits in the log.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
    }

    public static String getTimeString() {
        return new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH).format(new Date());
    }

    /** Appends text under a header with the date. */
    public synchronized void writeLog(Context context, String text) {
        try {
            // true opens in append mode, so the file grows with every entry; synchronized keeps
            // entries from different threads from interleaving.
            FileOutputStream stream = new FileOutputStream(getLogFile(context), true);
            stream.write(("\r\n" + getDateString() + "-->").getBytes());
            stream.write(text.getBytes());
            stream.flush();
            stream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Appends one line stamped with the time. */
    public void log(Context context, String msg) {
        // writeLog adds the date, so a line reads date-->time->msg.
        writeLog(context, getTimeString() + "->" + msg);
    }
}
