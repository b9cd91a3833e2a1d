/*
 * A StepRecord variant that holds a weight and its long stamp, marked by hour -11 and version 513
 * in both its binary and JSON forms.
 */
package steps;

import java.nio.ByteBuffer;

import org.json.JSONException;
import org.json.JSONObject;

public final class WeightRecord extends StepRecord {
    public long stamp;
    public float weight;

    public WeightRecord(float weight, long stamp) {
        this();
        this.stamp = stamp;
        this.weight = weight;
    }

    public WeightRecord() {
        // Every instance gets hour -11, the marker toJson requires.
        super(-11);
    }

    @Override
    public final byte[] toBytes() {
        try {
            ByteBuffer buffer = ByteBuffer.allocate(32);
            // Layout: version, hour, an 8-byte stamp, a 4-byte weight, then three zero ints to
            // reach 32 bytes; StepRecord.fromBuffer returns null for version 513.
            buffer.putInt(513);
            buffer.putInt(hour);
            buffer.putLong(stamp);
            buffer.putFloat(weight);
            buffer.putInt(0);
            buffer.putInt(0);
            buffer.putInt(0);

            return buffer.array();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        // Only a record whose hour still holds -11 is written; otherwise the object stays empty.
        if (hour == -11) {
            try {
                json.put("hour", hour);
                json.put("version", 513);
                json.put("stamp", stamp);
                json.put("weight", weight);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return json;
    }
}
