/*
 * Estimates walking speed from recent step reports kept in a static queue of samples, each stamped
 * with the second it last changed. Reports with a duration are merged or appended as timed
 * samples, and step-only reports are kept as untimed ones. Samples older than 10 seconds are
 * pruned. Once the window holds at least five timed reports, StepCalculator turns their summed
 * steps and duration into a speed. That speed is kept in s_lastSpeed and returned on later calls
 * until a gap of more than 10 seconds resets it to 0.
 */
package app.pedometer;

import android.content.Context;

import java.util.Iterator;
import java.util.LinkedList;

public final class SpeedEstimator {
    public static double s_lastSpeed = 0.0d;
    public static final LinkedList<SpeedSample> s_speedQueue = new LinkedList<>();

    public static final class SpeedSample {
        public int count;
        public int duration;
        public int steps;
        public int time;

        public SpeedSample(int step, int duration, int time) {
            this.steps = step;
            this.duration = duration;
            this.time = time;
            this.count = 1;
        }
    }

    public static double estimateSpeed(Context context, int stepCount, int duration) {
        int nowSeconds = (int) (System.currentTimeMillis() / 1000);
        LinkedList<SpeedSample> peekingQueue = s_speedQueue;
        SpeedSample last = peekingQueue.peekLast();
        // The newest sample is over 10 s old (e.g. time 100 at now 111), so the whole queue is
        // stale and the speed restarts at 0.
        if (!(last == null || ((long) last.time) + 10 >= ((long) nowSeconds))) {
            peekingQueue.clear();
            last = null;
            s_lastSpeed = 0.0d;
        }
        if (stepCount != 0) {
            if (duration != 0) {
                // A timed report is merged into the last sample when that sample is step-only or
                // from the same second; count records how many reports went in.
                if (last != null && (last.duration == 0 || last.time == nowSeconds)) {
                    last.steps += stepCount;
                    last.duration += duration;
                    last.count++;
                    last.time = nowSeconds;
                } else {
                    peekingQueue.add(new SpeedSample(stepCount, duration, nowSeconds));
                }
            } else if (last == null || last.duration != 0) {
                peekingQueue.add(new SpeedSample(stepCount, 0, nowSeconds));
            } else {
                last.steps += stepCount;
                last.time = nowSeconds;
            }
        }
        Iterator<SpeedSample> iter = peekingQueue.iterator();
        int totalSteps = 0;
        int totalDuration = 0;
        int count = 0;
        while (iter.hasNext()) {
            SpeedSample current = iter.next();
            // Untimed samples stay in the queue but add nothing to the totals.
            if (((long) current.time) + 10 < ((long) nowSeconds)) {
                iter.remove();
            } else if (current.duration != 0) {
                totalSteps += current.steps;
                totalDuration += current.duration;
                count += current.count;
            }
        }
        if (count >= 5) {
            // Duration is summed in milliseconds and passed as whole seconds, so under 1000 ms
            // yields speed 0.
            StepCalculator.CalcResult r = StepCalculator.getInstance(context).computeStats(totalSteps, totalDuration / 1000);
            // With under 3 s of data, a speed of 10 or more is ignored and the previous value
            // returned.
            if (totalDuration >= 3000 || r.speed < 10.0f) {
                s_lastSpeed = r.speed;
            }
        }

        return s_lastSpeed;
    }
}
