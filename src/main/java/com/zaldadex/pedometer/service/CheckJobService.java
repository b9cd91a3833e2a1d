package com.zaldadex.pedometer.service;

import android.app.job.JobParameters;
import android.app.job.JobService;

import app.pedometer.ReminderScheduler;

/**
 * The backup job ReminderScheduler.setAlarm keeps beside each alarm (job id = type + 110): when
 * it runs, the alarm has not come, so it sends the alarm's broadcast itself.
 */
public class CheckJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        // Job ids are the alarm type + 110, so job 111 sends the broadcast for type 1.
        sendBroadcast(ReminderScheduler.createAlarmIntent(this, params.getJobId() - 110));
        // The broadcast is sent before returning, so no work is left running.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
