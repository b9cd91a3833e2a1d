package app.util3;

/**
 * Implementations report a time value in both milliseconds and nanoseconds.
 */
public abstract interface TimestampSource {
	public abstract long getTimestampMillis();

	public abstract long getTimestampNanos();
}
