package app.animation;

/**
 * The two ends of the keyframe a ValueCallback is asked about, filled in before getValue runs.
 */
public final class FrameInfo<T> {
    /**
     * Untyped despite T, so callers cast both ends to the value type.
     */
    public Object startValue;
    public Object endValue;
}
