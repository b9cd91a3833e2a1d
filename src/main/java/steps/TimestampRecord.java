/*
 * A StepRecord variant that carries only a long stamp, marked by hour -10 and version 257 in both
 * its 32-byte binary form and its JSON.
 */
package steps;

import java.nio.ByteBuffer;

import org.json.JSONException;
import org.json.JSONObject;

public final class TimestampRecord extends StepRecord {
    public long stamp;

    public TimestampRecord(long stamp) {
        this();
        this.stamp = stamp;
    }

    public TimestampRecord() {
        // Every instance gets hour -10, which toJson checks before writing anything.
        super(-10);
    }

    @Override
    public final byte[] toBytes() {
        try {
            ByteBuffer buffer = ByteBuffer.allocate(32);
            // Layout: version, hour, an 8-byte stamp, then four zero ints that pad to 32 bytes;
            // StepRecord.fromBuffer returns null for version 257.
            buffer.putInt(257);
            buffer.putInt(hour);
            buffer.putLong(stamp);
            buffer.putInt(0);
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

        // If hour no longer holds -10, the result is an empty object.
        if (hour == -10) {
            try {
                json.put("hour", hour);
                json.put("version", 257);
                json.put("stamp", stamp);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return json;
    }

}
