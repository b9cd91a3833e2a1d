/*
 * Accumulates walking data for one hour slot. updateSteps adds step counts and elapsed
 * milliseconds, then uses StepCalculator to refresh calories, distance and speed, filtering out
 * implausible speeds. Records move as a fixed 32-byte binary block led by a version int, or as
 * JSON. Subclasses reuse the same block size with their own version and a negative hour marker
 * (-10, -11), and hour -1 marks a record built from JSON without an hour.
 */
package steps;

import android.content.Context;

import app.pedometer.StepCalculator;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class StepRecord implements Serializable, Cloneable {
    public int hour;
    public int steps;
    public long costMs;
    public double calories;
    public double distance;
    public double speed;
    /**
     * This is the last accepted speed, used to judge new results. It starts at 5 and is neither
     * serialized nor read back, so every reloaded record restarts at 5.
     */
    public double filteredSpeed;
    /**
     * Set when steps arrive with zero duration, which holds back recalculation until a call with
     * duration arrives.
     */
    public boolean lastCostZero;

    public StepRecord(int hour) {
        this.hour = hour;
        steps = 0;
        costMs = 0;
        calories = 0;
        distance = 0;
        speed = 0;
        filteredSpeed = 5;
        lastCostZero = false;
    }

    // Only version 1 records are read; any other version yields null.
    public static StepRecord fromBuffer(ByteBuffer buffer) {
        try {
            // Reads from the buffer's current position in the layout toBytes writes: version,
            // hour, steps, calories, distance, costMs, speed, then the flag as 1 or 0. If too few
            // bytes remain, the exception is printed and null is returned.
            int version = buffer.getInt();
            if (version == 1) {

                int hour = buffer.getInt();
                int steps = buffer.getInt();
                float calories = buffer.getFloat();
                float distance = buffer.getFloat();
                int costMs = buffer.getInt();
                float speed = buffer.getFloat();
                int lastCostZero = buffer.getInt();


                StepRecord record = new StepRecord(hour);
                record.steps = steps;
                record.calories = calories;
                record.distance = distance;
                record.costMs = costMs;
                record.speed = speed;
                record.lastCostZero = (lastCostZero == 1);

                return record;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return null;
    }

    /**
     * Handles three cases. A nonzero costMs adds both values and recomputes. A zero costMs with
     * steps adds the steps only and sets lastCostZero. When both are zero, it recomputes only if
     * lastCostZero is false. The calculator gets whole seconds, so a total of 2,500 ms is passed
     * as 2.
     */
    public final String updateSteps(Context context, int steps, int costMs) {
        StepCalculator.CalcResult result = null;
        if (costMs != 0) {
            this.steps += steps;
            this.costMs += costMs;
            result = StepCalculator.getInstance(context).computeStats(this.steps, (int) (this.costMs / 1000));
            lastCostZero = false;
        } else {

            if (steps != 0) {
                this.steps += steps;
                lastCostZero = true;
            } else if (!lastCostZero) {
                result = StepCalculator.getInstance(context).computeStats(this.steps, (int) (this.costMs / 1000));
            }
        }


        String log = "";
        if (result != null) {
            // Accept new calories only when the speed is plausible compared with the last accepted one.
            if ((calories > 1 && Math.abs(filteredSpeed - result.speed) < 5) || (result.calories > calories && result.speed < 10)) {
                // With calories at 0 and filteredSpeed at 5, a result of 3 calories at speed 4
                // passes through the second clause. Once calories exceed 1, a result at speed 12
                // fails both clauses.
                calories = result.calories;
                filteredSpeed = result.speed;
                // Accepted speeds below 1 or above 15 are kept, but they also produce a log line.
                if (result.speed < 1 || result.speed > 15) {
                    log = String.format(Locale.getDefault(), "speed %.2f when (%d, %d), total (%d,%d)",
                            result.speed, steps, costMs, this.steps, this.costMs);
                }
            } else if (steps != 0 && this.steps != 0) {
                // A rejected result is reported only when this call brought steps and the running
                // total is nonzero.
                log = String.format(Locale.getDefault(), "drop speed %.2f when (%d, %d), total (%d,%d)",
                        result.speed, steps, costMs, this.steps, this.costMs);
            }

            // Distance and speed take the calculator's values whether or not the calories were
            // accepted; the returned string stays empty when nothing needs reporting.
            this.distance = result.distance;
            this.speed = result.speed;
        }

        return log;
    }

    @Override
    public final StepRecord clone() {
        StepRecord out;
        try {
            // Every field is a primitive, so the shallow copy shares nothing with this record; the
            // catch path rebuilds the same values by hand.
            out = (StepRecord) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
            out = new StepRecord(hour);
            out.steps = steps;
            out.costMs = costMs;
            out.calories = calories;
            out.distance = distance;
            out.speed = speed;
            out.filteredSpeed = filteredSpeed;
            out.lastCostZero = lastCostZero;
        }

        return out;
    }

    public byte[] toBytes() {
        try {
            // Eight 4-byte values fill exactly 32 bytes. costMs is narrowed to int and the doubles
            // to float, so values read back through fromBuffer can lose precision.
            ByteBuffer buffer = ByteBuffer.allocate(32);
            buffer.putInt(1);
            buffer.putInt(hour);
            buffer.putInt(steps);
            buffer.putFloat((float) calories);
            buffer.putFloat((float) distance);
            buffer.putInt((int) costMs);
            buffer.putFloat((float) speed);
            buffer.putInt(lastCostZero ? 1 : 0);

            return buffer.array();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        // A record with hour -1 serializes to an empty object.
        if (hour != -1) {
            try {
                json.put("hour", hour);
                json.put("steps", steps);
                json.put("calories", calories);
                json.put("distance", distance);
                json.put("cost_ms", costMs);
                json.put("speed", speed);
                json.put("lastCostZero", lastCostZero);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return json;
    }

    public StepRecord(JSONObject json) {
        hour = -1;
        steps = 0;
        costMs = 0;
        calories = 0;
        distance = 0;
        speed = 0;
        filteredSpeed = 5;
        lastCostZero = false;

        if (json != null && !json.equals("")) {
            hour = json.optInt("hour", -1);
            steps = json.optInt("steps", 0);
            calories = json.optDouble("calories", 0);
            distance = json.optDouble("distance", 0);
            costMs = json.optInt("cost_ms", -1);
            lastCostZero = json.optBoolean("lastCostZero", false);
            if (costMs < 0) {
                // Without "cost_ms", the duration is taken from "time" given in hours.
                costMs = (long) (json.optDouble("time", 0) * 60 * 60 * 1000);
            }
            // A "time" of 0.5 hours yields 1,800,000 ms; a duration that is still negative is
            // clamped to 0 here.
            if (costMs < 0) {
                costMs = 0;
            }
            speed = json.optDouble("speed", 0);
        }
    }
}
