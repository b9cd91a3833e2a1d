package cn;

import android.content.Context;

import ltd.easyhealth.common.core.service.DownloadService;

/**
 * DownloadService's background work: fetches the cached, grouped and media files its config
 * names, then sends the service's handler message 0, which stops the service. Missing from the
 * first commit; written from its caller.
 */
public final class DownloadRunnable implements Runnable {
    public final DownloadService service;
    public final Context context;

    public DownloadRunnable(DownloadService service, Context context) {
        this.service = service;
        this.context = context;
    }

    @Override
    public final void run() {
        // Cached, then grouped, then media files, each call returning before the next starts.
        DownloadService.ensureCachedFiles(this.service, this.context);
        DownloadService.ensureGroupedFiles(this.service, this.context);
        DownloadService.ensureMediaFiles(this.service, this.context);
        // Sent only after all three calls return, so the service stops last.
        this.service.handler.sendEmptyMessage(0);
    }
}
