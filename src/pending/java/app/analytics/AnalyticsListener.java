package app.analytics;

import android.os.Bundle;
import android.util.Log;

import app.events.EventTarget;
import app.registry.AnalyticsRegistry;

import java.util.Locale;

public final class AnalyticsListener implements AnalyticsRegistry.Listener {

    public EventTarget crashlyticsTarget;
    public EventTarget fallbackTarget;

    public final void onMessage(int id, Bundle extras) {

        final String s = "Analytics listener received message. ID: %d, Extras: %s";
        Object array[] = {id, extras};
        String s1 = String.format(Locale.US, s, array);

        if (Log.isLoggable("FirebaseCrashlytics", 2)) {

            Log.v("FirebaseCrashlytics", s1, null);
        }

        final String s2 = extras.getString("name");
        if (s2 != null) {

            Bundle extras1 = extras.getBundle("params");
            if (extras1 == null) {

                extras1 = new Bundle();
            }
            EventTarget destination;

            if ("clx".equals(extras1.getString("_o"))) {

                destination = crashlyticsTarget;
            } else destination = fallbackTarget;
            if (destination != null) {

                destination.logEvent(extras1, s2);
            }
        }
    }
}
