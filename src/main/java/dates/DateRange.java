package dates;

/** A time span in milliseconds, start and end inclusive. */
public final class DateRange {
    private final long start;
    public final long end;

    public DateRange(long start, long end) {
        this.start = start;
        this.end = end;
    }

    public long getStart() {
        return start;
    }
}
