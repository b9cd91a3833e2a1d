/*
 * Turns one hour record's JSON into a step, timestamp or weight record, chosen by its hour field.
 * parseRecord keeps no state, and a record it cannot read or does not know yields null, after
 * printing any JSON error.
 */
package parser;

import steps.StepRecord;
import steps.TimestampRecord;
import steps.WeightRecord;

import org.json.JSONException;
import org.json.JSONObject;

/** The pedometer's hour-record parser; R8 had merged it into util.AppUtils. */
public final class HourRecordParser {
    // A non-negative hour is a plain record; -10 and -11 mark records whose version carries the 0x100 or 0x200 type bit.
    public static StepRecord parseRecord(JSONObject object) {
        StepRecord record = null;
        int hour;
        try {
            // A missing or non-integer hour ends the parse here with null.
            hour = object.getInt("hour");
            if (hour >= 0) {
                return new StepRecord(object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        if (hour == -10) {
            try {
                int version = object.getInt("version");
                // Together the two tests accept only version 0x101 (257): the type bit must be set
                // and only bit 1 may remain, so 0x100 alone or 0x103 is refused.
                if ((version & 0x100) != 0 && (version & ~0x100) == 1) {
                    int recordHour = object.getInt("hour");
                    long stamp = object.getLong("stamp");
                    TimestampRecord timestampRecord = new TimestampRecord();
                    timestampRecord.hour = recordHour;
                    timestampRecord.stamp = stamp;
                    record = timestampRecord;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Still null when the version is refused or stamp is missing, because record is
            // assigned only after every read succeeds.
            return record;
        }
        if (hour == -11) {
            try {
                int version = object.getInt("version");
                // The same rule with bit 0x200: only version 0x201 (513) passes.
                if ((version & 0x200) != 0 && (version & ~0x200) == 1) {
                    int recordHour = object.getInt("hour");
                    long stamp = object.getLong("stamp");
                    double weight = object.getDouble("weight");
                    WeightRecord weightRecord = new WeightRecord();
                    weightRecord.hour = recordHour;
                    weightRecord.stamp = stamp;
                    weightRecord.weight = (float) weight;
                    record = weightRecord;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return record;
        }
        // Any other negative hour, such as -1, is not a known record kind.
        return null;
    }
}
