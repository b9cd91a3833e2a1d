/*
 * Names each new thread with a fixed prefix, adding a dash and the next value of the shared
 * counter when numbered is not 1. Every thread is a daemon, so none of them keeps the JVM running.
 */
package app.threading;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    public final int numbered = 1;
    public final String namePrefix = "reCaptcha";
    public final AtomicInteger threadCount;

    public NamedThreadFactory(AtomicInteger threadCount) {
        this.threadCount = threadCount;
    }

    @Override
    public final Thread newThread(Runnable r) {
        Thread thread = new Thread(r, this.numbered == 1 ? this.namePrefix : this.namePrefix + "-" + this.threadCount.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    }
}
