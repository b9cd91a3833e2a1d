/*
 * Constructing a RunnerStarter creates one TaskQueueRunner and keeps no reference to it.
 */
package app.async;

public final class RunnerStarter {
    public RunnerStarter() {
        new TaskQueueRunner();
    }
}
