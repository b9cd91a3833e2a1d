package androidx.lifecycle;

import android.content.Context;

import app.compat.AppUtils;

import com.zaldadex.pedometer.model.StepInfo;

import java.util.ArrayList;

/**
 * The screen-off step record of CounterService: the soft steps
 * counted while the screen is off, one StepInfo per day, kept apart from the main record until
 * they are reconciled. Stored in preferences as "date,base64" pairs joined by commas.
 */
public final class ScreenOffStepRecord {
    public final ArrayList<StepInfo> a = new ArrayList<>();

    /** An empty record, filled by the caller from the stored container. */
    public ScreenOffStepRecord(int unused) {
    }

    /** A record that starts at the given time, with an empty day record for that day. */
    public ScreenOffStepRecord(Context context, long time) {
        a.add(new StepInfo(context, time));
    }

    /** Adds steps at the given time to the record of that day, creating it when missing. */
    public final void a(Context context, long time, int steps, int ms) {
        // Records are matched by the date of the time, so any two times on one day add to the same
        // StepInfo. A new record is added only when no record has that date.
        long date = AppUtils.timeToDateLong(time);
        StepInfo day = null;
        for (StepInfo info : a) {
            if (info.mDate == date) {
                day = info;
                break;
            }
        }
        if (day == null) {
            day = new StepInfo(context, time);
            a.add(day);
        }
        day.addStep(context, time, steps, ms);
    }

    /** The container text: date,base64 pairs, as read back when the service starts. */
    public final String b() {
        StringBuilder builder = new StringBuilder();
        for (StepInfo info : a) {
            // Commas go only between pairs, so the text runs date,data,date,data with no trailing
            // comma.
            if (builder.length() > 0) {
                builder.append(',');
            }
            // Base64 holds no commas, so splitting on commas yields date and data in turn. Any
            // whitespace in the encoded text is removed so it stays one line.
            builder.append(info.mDate).append(',').append(info.toBase64String().replaceAll("\\s", ""));
        }
        return builder.toString();
    }
}
