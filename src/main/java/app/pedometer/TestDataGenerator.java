/*
 * Background thread that wipes the pedometer content provider and refills it with 1095 days of
 * StepInfo records, from today back one day at a time, each with total calorie 10. It then saves
 * the date with the most steps and the oldest generated date in preferences, resets and reloads
 * cached preference data, and broadcasts a request for a service update. The context is held
 * weakly; if it is gone when the thread runs, nothing happens.
 */
package app.pedometer;

import app.compat.AppUtils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import app.util.CommonUtils;

import com.zaldadex.pedometer.model.StepInfo;
import com.zaldadex.pedometer.provider.PedometerProvider;

import java.lang.ref.WeakReference;
import java.util.Calendar;

import prefs.AppPrefs;

public final class TestDataGenerator extends Thread {
    public final WeakReference contextRef;

    public TestDataGenerator(WeakReference contextRef) {
        this.contextRef = contextRef;
    }

    @Override
    public final void run() {
        Context context = (Context) this.contextRef.get();
        Log.d("StepUtils", "generateTest start and context " + context);
        if (context != null) {
            try {
                Uri contentUri = PedometerProvider.getContentUri(context);
                // The selection matches every row with a non-negative id; a failed delete is
                // printed and generation still continues.
                context.getContentResolver().delete(contentUri, "_id >= 0", null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.d("StepUtils", "generateTest clear all records");
            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(System.currentTimeMillis());
            // Fields 11 to 14 zero the hour, minute, second and millisecond, starting from local
            // midnight today.
            instance.set(11, 0);
            instance.set(12, 0);
            instance.set(13, 0);
            instance.set(14, 0);
            long firstDate = 0;
            StepInfo maxInfo = null;
            for (int i = 0; i < 1095; i++) {
                long date = AppUtils.timeToDateLong(instance.getTimeInMillis());
                StepInfo dayInfo = new StepInfo(context, -1L, date);
                dayInfo.setTotalCalorie(10.0d);
                if (i == 0) {
                    System.out.println(dayInfo.getTotalSteps() + "==startDate==" + date);
                }
                // Index 1094 is the oldest day, 1094 days before today, and becomes firstDate.
                if (i == 1094) {
                    System.out.println(dayInfo.getTotalSteps() + "==endDate==" + date);
                    firstDate = dayInfo.mDate;
                }
                // Strict greater-than keeps the most recent of equal step totals.
                if (maxInfo == null || dayInfo.getTotalSteps() > maxInfo.getTotalSteps()) {
                    maxInfo = dayInfo;
                }
                if (i % 30 == 0) {
                    Log.d("StepUtils", "generateTest date " + date);
                }
                CommonUtils.saveStepInfo(context, dayInfo);
                // Field 6 is DAY_OF_YEAR; add carries into earlier years as it crosses January 1.
                instance.add(6, -1);
            }
            System.out.println("==maxDate==" + maxInfo.mDate);
            AppPrefs prefs = PrefUtils.getPrefs(context);
            AppPrefs.EditorImpl edit = prefs.edit();
            edit.putLong("key_max_record_date", maxInfo.mDate);
            // The stored first date is only moved earlier. A missing key reads as Long.MAX_VALUE,
            // so it is always written then.
            if (prefs.getLong("key_first_date", Long.MAX_VALUE) > firstDate) {
                edit.putLong("key_first_date", firstDate);
            }
            edit.apply();
            Log.d("StepUtils", "generateTest quit");
            if (-1 < AppUtils.calendarToLong(Calendar.getInstance())) {
                PrefUtils.resetPrefs(context);
            }
            PrefUtils.lastSyncTime = -1;
            PrefUtils.reloadData(context);
            try {
                Intent intent = new Intent("com.zaldadex.pedometer.ACTION_BROADCAST_REQ_SERVICE_UPDATE");
                // Setting the package limits the broadcast to this app's own receivers.
                intent.setPackage(context.getPackageName());
                context.sendBroadcast(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
