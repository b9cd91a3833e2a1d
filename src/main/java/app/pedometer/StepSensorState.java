/*
 * Holds the mutable state of a step detector: six-slot arrays for last values, directions,
 * amplitudes and two rows of extremes, plus sensitivity, timing fields, counters and an optional
 * peak history. Peak records one axis reading, PeakHistory lists peaks after a base time, and
 * StepWindow groups step and duration totals. Nothing here processes readings; the fields are
 * plain shared storage for the code that does.
 */
package app.pedometer;

import java.util.LinkedList;

public final class StepSensorState {
    public static final class Peak {
        public final float value;
        public final long time;
        public final int type;

        public Peak(int axis, float magnitude, long timestamp) {
            this.value = magnitude;
            this.type = axis;
            this.time = (int) timestamp;
        }
    }

    public static final class PeakHistory {
        /**
         * -1 marks a history with no base time yet.
         */
        public long baseTime = -1;
        public final LinkedList<Peak> peaks = new LinkedList<>();
    }

    public static final class StepWindow {
        public int counter = -1;
        public int durationMs;
        public int steps;
        public int zeroDuration;
        public int zeroTotal;
    }

    public final float[] scale = new float[2];
    public boolean useSoft = false;
    /**
     * 480 * 0.5 = 240.
     */
    public final float offset = 480 * 0.5f;
    public float sensitivity = 2.96f;
    public long lastStepTime = System.currentTimeMillis();
    public long lastEventTime = System.currentTimeMillis();
    public int candidateCount = 0;
    public final float[] lastValue;
    public final float[] lastDirection;
    public final float[][] extremes;
    public final float[] lastAmplitude;
    public long pendingMs = 0;
    public long lastTimestamp = -1;
    public int missedIntervals = 0;
    public int lastCounter = -1;
    public PeakHistory history = null;
    public boolean reportCounter = true;

    public StepSensorState() {
        // scale[0] is -(0.05098581 * 240), about -12.24, and scale[1] is -(240 / 60) = -4.
        scale[0] = -((0.05098581f * offset));
        scale[1] = -((offset * 0.016666668f));
        this.lastValue = new float[6];
        this.lastDirection = new float[6];
        // Two rows of six, matching the other per-slot arrays.
        this.extremes = new float[][] {new float[6], new float[6]};
        this.lastAmplitude = new float[6];
    }
}
