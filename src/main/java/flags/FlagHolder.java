package flags;

/**
 * A flag that a posted runnable raises (app.tasks.WorkoutActionRunnable case 2). Missing from the
 * first commit; written from that caller.
 */
public class FlagHolder {
    /**
     * This field is not volatile, so the writer and the reader should share one thread.
     */
    public boolean flag;

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
