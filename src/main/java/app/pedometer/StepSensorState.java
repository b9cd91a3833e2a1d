package app.pedometer;

import java.util.LinkedList;

public final class StepSensorState {
    public static final class Sample {
        public final float magnitude;
        public final long timestamp;
        public final int axis;

        public Sample(int axis, float magnitude, long timestamp) {
            this.magnitude = magnitude;
            this.axis = axis;
            // The timestamp is cut to int before it is stored, so values beyond int range wrap.
            this.timestamp = (int) timestamp;
        }
    }

    public static final class SampleQueue {
        public long lastTimestamp = -1;
        public final LinkedList<Sample> samples = new LinkedList<>();
    }

    public static final class StepWindow {
        public int count = -1;
        public int lastTime;
        public int lastValue;
        public int sumValue;
        public int sumDuration;
    }

    public final float[] accel_lut = new float[2];
    public boolean is_match_evt = false;
    public final float threshold = 480 * 0.5f;
    public float sensitivity = 2.96f;
    public long triggerTime = System.currentTimeMillis();
    public long lastTime = System.currentTimeMillis();
    public int counter = 0;
    public final float[] transient_evt;
    public final float[] transient_idx;
    public final float[][] wndwArray;
    public final float[] sample_evt;
    public long currentTime = 0;
    public long lastTime_period = -1;
    public int counter_eval = 0;
    public int period_eval = -1;
    public SampleQueue sampleQueue = null;
    public boolean active = true;

    public StepSensorState() {
        // Both entries derive from threshold 240: about -12.24 and -4.0.
        accel_lut[0] = -((0.05098581f * threshold));
        accel_lut[1] = -((threshold * 0.016666668f));
        this.transient_evt = new float[6];
        this.transient_idx = new float[6];
        this.wndwArray = new float[][] {new float[6], new float[6]};
        this.sample_evt = new float[6];
    }
}
