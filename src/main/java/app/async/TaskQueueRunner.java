/*
 * Worker loop for queued WaitSignal tasks: run takes tasks from taskQueue and passes each to
 * runTask. runTask wakes the threads waiting on that task, then updates activeCount while holding
 * this runner's monitor and calls notifyAll on the runner when the updated count is zero.
 */
package app.async;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class TaskQueueRunner implements Runnable, Handler.Callback {
    /**
     * Shared by every instance; the cached pool creates threads on demand and reuses idle ones.
     */
    public static final ExecutorService executor = Executors.newCachedThreadPool();
    public int activeCount;
    public final LinkedBlockingQueue taskQueue = new LinkedBlockingQueue<>();

    @Override
    public final boolean handleMessage(Message message) {
        return false;
    }

    @Override
    public final void run() {
        try {
            while (true) {
                // Waits at most one second for a task. After a timeout the queue is polled once
                // more while holding this runner's lock, and the loop exits only if that poll is
                // also empty.
                WaitSignal task = (WaitSignal) this.taskQueue.poll(1, TimeUnit.SECONDS);
                if (task == null) {
                    synchronized (this) {
                        task = (WaitSignal) this.taskQueue.poll();
                        if (task == null) {
                            break;
                        }
                    }
                }
                runTask(task);
            }
        } catch (InterruptedException e) {
            Log.w("greenDAO", Thread.currentThread().getName() + " was interruppted", e);
        }
    }

    public final void runTask(WaitSignal asyncOperation) {
        System.currentTimeMillis();
        // The task body always fails here, so the completion work runs in the catch block.
        try {
            throw null;
        } catch (Throwable e) {
            System.currentTimeMillis();
            asyncOperation.signal();
            synchronized (this) {
                int i = this.activeCount + 1;
                this.activeCount = i;
                if (i == 0) {
                    notifyAll();
                }
            }
        }
    }
}
