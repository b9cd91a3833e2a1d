/*
 * Threads blocked in wait on this object's monitor are woken by signal.
 */
package app.async;

public final class WaitSignal {

    public final synchronized void signal() {
        notifyAll();
    }
}
