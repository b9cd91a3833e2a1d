package dates;

/** A time span in milliseconds, start and end inclusive. */
public final class DateRange {
    /**
     * start sits behind getStart while end is a public field, and neither changes after
     * construction.
     */
    private final long start;
    public final long end;
    /** The last day fake history may reach (DebugActivity): now, when the class is first used. */
    public static final java.util.Date endDate = new java.util.Date();

    public DateRange(long start, long end) {
        this.start = start;
        this.end = end;
    }

    public long getStart() {
        return start;
    }
}
