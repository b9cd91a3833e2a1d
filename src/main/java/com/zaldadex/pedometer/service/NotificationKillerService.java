package com.zaldadex.pedometer.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * A helper service that CounterService binds to when notifications are off: it is put in the
 * foreground with the same notification id and then stopped with removal, so the shared
 * notification goes away while CounterService stays in the foreground.
 */
public class NotificationKillerService extends Service {
    private final IBinder binder = new LocalBinder();

    /**
     * CounterService reaches the running instance through this binder to put it in the foreground
     * and stop it.
     */
    public final class LocalBinder extends Binder {
        public Service getService() {
            return NotificationKillerService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every bind returns the same binder.
        return binder;
    }
}
