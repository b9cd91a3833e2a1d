/*
 * Holds one day's step data as hourly StepRecord entries, together with a reset timestamp and a
 * body weight that has its own update time. It keeps totals for steps, calories, distance, seconds
 * and speed, all derived from those entries. Instances come from random sample data, from a JSON
 * array or from a CRC-checked Base64 blob, and every constructor ends by calling initStep. Changes
 * go through StepRecord.updateSteps or through record clones, and initStep then recomputes the
 * totals. For serialization the reset and weight travel as extra records alongside the hours, and
 * parsing moves them back into fields.
 */
package com.zaldadex.pedometer.model;

import app.compat.AppUtils;
import parser.HourRecordParser;
import app.pedometer.StepCalculator;

import steps.StepRecord;
import steps.TimestampRecord;
import steps.WeightRecord;

import android.content.Context;
import android.util.Base64;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.math.BigDecimal;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.zip.CRC32;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Clones deep-copy the hour map. Equality compares the totals, the reset and weight fields and
 * per-hour step counts.
 */
@Keep
public class StepInfo implements Serializable, Cloneable {

    /**
     * These sums are rebuilt by initStep from mHourMap, so a value set through a public setter
     * lasts only until the next initStep call.
     */
    private int stepsTotal;
    private double caloriesTotal;
    private double distanceTotal;
    private int secondsTotal;
    /**
     * This reset marker is serialized as a TimestampRecord, and mergeHour treats a larger value as
     * a newer reset that replaces older hourly data.
     */
    private long timeStamp;
    /**
     * The weight is emitted by toBase64String and hourListToJsonString only when positive, and
     * mergeHour resolves conflicts by weightTimeStamp.
     */
    private float metricWeight;
    private long weightTimeStamp;
    private double speedTotal;
    /**
     * These one-shot log strings are read and cleared by getLogText: logText holds the text from
     * the last addStep, and logText1 holds the change summary from the last mergeHour.
     */
    private String logText;
    private String logText1;

    public boolean selected;
    public float goalIndex;

    /**
     * Records are keyed by hour of day; addStep and generateSteps use 0 to 23, and records parsed
     * from Base64 keep whatever hour they carry.
     */
    public HashMap<Integer, StepRecord> mHourMap = new HashMap<>();
    public ArrayList<Integer> achieveList = new ArrayList<>();

    public long _id;
    public long mDate;

    public int getTotalSteps() {
        return stepsTotal;
    }

    public void setTotalSteps(int s) {
        stepsTotal = s;
    }

    public double getTotalCalorie() {
        return caloriesTotal;
    }

    public void setTotalCalorie(double c) {
        caloriesTotal = c;
    }

    public double getTotalDistance() {
        return distanceTotal;
    }

    public void setTotalDistance(double d) {
        distanceTotal = d;
    }

    public void setTotalSeconds(int ss) {
        secondsTotal = ss;
    }

    public int getTotalSeconds() {
        return secondsTotal;
    }

    public double getAverageSpeed() {
        return speedTotal;
    }

    public void setAverageSpeed(double d) {
        speedTotal = d;
    }

    //flag to reset the step info.
    //timestamp > 0 means the step info was reset.
    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public float getMetricWeight() {
        return metricWeight;
    }

    public long getWeightTimeStamp() {
        return weightTimeStamp;
    }

    /**
     * With false the existing weightTimeStamp is kept, so only the weight value changes.
     */
    public void setMetricWeight(float w, boolean isUpdateTimeStamp) {
        if (isUpdateTimeStamp) {
            setMetricWeight(w, System.currentTimeMillis());
        } else {
            setMetricWeight(w, weightTimeStamp);
        }
    }

    public void setMetricWeight(float w, long timeStamp) {
        weightTimeStamp = timeStamp;
        metricWeight = w;
    }

    /**
     * Rounds half-up to one decimal before narrowing to float, e.g. 12.36 kcal becomes 12.4.
     */
    public float getTotalKcals() {
        return new BigDecimal(getTotalCalorie()).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * A reset marker or a weight alone counts as data even with zero steps.
     */
    public boolean hasData() {
        return stepsTotal > 0 || timeStamp != 0 || metricWeight > 0;
    }

    /**
     * Layout is an 8-byte CRC32 header followed by 32-byte records: one per hour entry, then a
     * reset record if timeStamp is nonzero, then a weight record if the weight is positive.
     */
    public String toBase64String() {
        int count = mHourMap.keySet().size();
        if (timeStamp != 0) {
            count++;
        }

        if (metricWeight > 0) {
            count++;
        }

        // For example, three hours plus a reset and a weight give count 5 and 32 * 5 + 8 = 168
        // bytes, with the first 8 reserved for the checksum.
        byte[] bytes = new byte[32 * count + 8];
        int i = 0;
        for (int key : mHourMap.keySet()) {
            StepRecord stepRecord = mHourMap.get(key);
            byte[] content = stepRecord.toBytes();
            // A record that does not serialize to exactly 32 bytes is skipped, which leaves i
            // short of count, so the method returns null below.
            if (content == null || content.length != 32) {
                continue;
            }

            System.arraycopy(content, 0, bytes, 32 * i + 8, 32);
            i++;
        }

        if (timeStamp != 0) {
            TimestampRecord timestampRecord = new TimestampRecord(timeStamp);
            byte[] content = timestampRecord.toBytes();
            if (content == null || content.length != 32) {

            } else {
                System.arraycopy(content, 0, bytes, 32 * i + 8, 32);
                i++;
            }
        }

        if (metricWeight > 0) {
            WeightRecord weightRecord = new WeightRecord(metricWeight, weightTimeStamp);
            byte[] content = weightRecord.toBytes();
            if (content == null || content.length != 32) {

            } else {
                System.arraycopy(content, 0, bytes, 32 * i + 8, 32);
                i++;
            }
        }

        if (i != count) {
            return null;
        }

        CRC32 crc32 = new CRC32();
        // The checksum covers only the record area, which is why it can be computed before the
        // header is written.
        crc32.update(bytes, 8, bytes.length - 8);
        long checkValue = crc32.getValue();

        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        // ByteBuffer.wrap starts at position 0 in big-endian order, so this writes the CRC into
        // the reserved header of the same array.
        buffer.putLong(checkValue);

        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * Reverses toBase64String and returns null for undecodable Base64, input shorter than the
     * 8-byte header, a CRC mismatch or any record that cannot be read. The _id argument becomes
     * the new object's date, and the object's own _id is set to -1.
     */
    public static StepInfo parseFromBase64(Context context, String base64Info, long _id) {
        byte[] bytes = null;
        try {
            bytes = Base64.decode(base64Info, Base64.DEFAULT);
        } catch (Exception ignored) {
            //invalid base64.
            return null;
        }

        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        if (bytes == null || bytes.length < 8) {
            return null;
        }

        long oriCheckValue = buffer.getLong();
        CRC32 crc32 = new CRC32();
        crc32.update(bytes, 8, bytes.length - 8);
        long calcValue = crc32.getValue();
        if (oriCheckValue != calcValue) {
            return null;
        }

        // Bytes past the last full 32-byte slot are covered by the CRC but are not read as
        // records.
        int count = (bytes.length - 8) / 32;
        HashMap<Integer, StepRecord> hashMap = new HashMap<>(count);
        int i = 0;
        for (; i < count; i++) {
            StepRecord stepRecord;
            try {
                ((Buffer) buffer).mark();
                int type = buffer.getInt();
                ((Buffer) buffer).reset();
                // Flag 0x100 marks a reset record laid out as type int, hour int, an 8-byte stamp
                // and 16 padding bytes, 32 in all. Only the type value 1, after the flag is
                // cleared, is accepted; any other value leaves the record null.
                if ((type & 0x100) != 0) {
                    stepRecord = null;
                    try {
                        type = buffer.getInt();
                        type = type & (~0x100);
                        if (type != 1) {

                        } else {
                            int hour = buffer.getInt(); // Hour
                            long stamp = buffer.getLong(); // Timestamp
                            for (int j = 0; j < 4; j++) {
                                buffer.getInt(); // Empty
                            }
                            stepRecord = new TimestampRecord();
                            stepRecord.hour = hour;
                            ((TimestampRecord) stepRecord).stamp = stamp;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else if ((type & 0x200) != 0) {
                    stepRecord = null;
                    try {
                        type = buffer.getInt();
                        type = type & (~0x200);
                        if (type != 1) {

                        } else {
                            int hour = buffer.getInt(); // Hour
                            long stamp = buffer.getLong(); // Timestamp
                            float w = buffer.getFloat(); // Weight
                            for (int j = 0; j < 3; j++) {
                                buffer.getInt(); // Empty
                            }
                            stepRecord = new WeightRecord();
                            stepRecord.hour = hour;
                            ((WeightRecord) stepRecord).stamp = stamp;
                            ((WeightRecord) stepRecord).weight = w;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    // Unflagged slots are plain hourly records, and the next slot is read from
                    // wherever fromBuffer leaves the position.
                    stepRecord = StepRecord.fromBuffer(buffer);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                stepRecord = null;
            }

            // One unreadable record ends the loop early, and the i != count check below then
            // rejects the whole blob.
            if (stepRecord == null) {
                break;
            }

            // Records are keyed by their own hour field, so a later record with the same hour
            // replaces an earlier one. The private constructor then moves reset and weight records
            // out of the map into fields.
            hashMap.put(stepRecord.hour, stepRecord);
        }
        if (i != count) {
            return null;
        }

        return new StepInfo(context, _id, hashMap);
    }

    /**
     * Reconciles another copy of the same day and returns whether anything changed. A copy for a
     * different day, or null, is ignored.
     */
    public synchronized boolean mergeHour(StepInfo stepInfo) {
        if (stepInfo == null) {
            return false;
        }

        if (mDate != stepInfo.mDate) {
            return false;
        }

        boolean isModified = false;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("(");
        // A newer reset on the other side discards this object's hours before adopting that reset,
        // so pre-reset counts are never mixed in.
        if (timeStamp < stepInfo.timeStamp) {
            mHourMap.clear();
            timeStamp = stepInfo.timeStamp;
            stringBuilder.append("TS, ");
            isModified = true;
        }

        // Hours are merged only when both sides share the same reset; if this side's reset is
        // newer, the incoming hours are ignored. Per hour the record with more steps wins: local
        // 500 against incoming 800 takes a clone of the incoming record and logs +hour, and a
        // missing hour is copied and logged as N followed by the hour.
        if (timeStamp == stepInfo.timeStamp) {
            stringBuilder.append("[");
            for (int hour : stepInfo.mHourMap.keySet()) {
                StepRecord bStepRecord = stepInfo.mHourMap.get(hour);
                if (bStepRecord == null) {
                    continue;
                }
                StepRecord curRecord = mHourMap.get(hour);
                if (curRecord == null) {
                    mHourMap.put(hour, bStepRecord.clone());
                    isModified = true;
                    stringBuilder.append("N").append(hour).append(",");
                } else if (curRecord.steps < bStepRecord.steps) {
                    mHourMap.put(hour, bStepRecord.clone());
                    isModified = true;
                    stringBuilder.append("+").append(hour).append(",");
                }
            }
            stringBuilder.append("], ");
        }

        // Totals are recomputed before the weight step because weight does not feed into them.
        if (isModified) {
            initStep();
        }

        // The later weight update wins, and on equal stamps the incoming weight only fills a zero
        // local weight. A resulting log looks like (TS, [N3,+7,], +TS).
        if (weightTimeStamp < stepInfo.weightTimeStamp) {
            metricWeight = stepInfo.metricWeight;
            weightTimeStamp = stepInfo.weightTimeStamp;
            isModified = true;
            stringBuilder.append("+TS");
        } else if (weightTimeStamp == stepInfo.weightTimeStamp) {
            if (metricWeight == 0.0f) {
                metricWeight = stepInfo.metricWeight;
                isModified = true;
                stringBuilder.append("+W");
            }
        }
        logText1 = stringBuilder.append(")").toString();
        return isModified;
    }

    /**
     * Writes hour:steps,seconds; for each hour that has steps or time, e.g. 8:1200,900; and then
     * the reset, weight and weight time. An object with nothing to report yields empty.
     */
    public String toSummaryString() {
        StringBuilder stringBuilder = new StringBuilder(192);
        for (int hour : mHourMap.keySet()) {
            StepRecord stepRecord = mHourMap.get(hour);
            if (stepRecord.steps == 0 && stepRecord.costMs == 0) {
                continue;
            }

            stringBuilder.append(hour).append(":").append(stepRecord.steps).append(",").append((int) (stepRecord.costMs / 1000)).append(";");
        }

        if (timeStamp != 0) {
            stringBuilder.append("reset at ").append(timeStamp);
        }

        if (metricWeight != 0) {
            stringBuilder.append(", weight ").append(metricWeight);
        }

        if (weightTimeStamp != 0) {
            stringBuilder.append(", update at ").append(weightTimeStamp);
        }

        if (stringBuilder.length() == 0) {
            stringBuilder.append("empty");
        }

        return stringBuilder.toString();
    }

    /**
     * Emits the hour records, then a reset record and a weight record as toBase64String does, so
     * the JSON constructor can rebuild the same fields through parseHourList.
     */
    public String hourListToJsonString() {
        JSONArray jsonArray = new JSONArray();
        for (int hour : mHourMap.keySet()) {
            StepRecord stepRecord = mHourMap.get(hour);
            JSONObject jsonObject = stepRecord.toJson();
            jsonArray.put(jsonObject);
        }

        if (timeStamp != 0) {
            TimestampRecord timestampRecord = new TimestampRecord(timeStamp);
            JSONObject jsonObject = timestampRecord.toJson();
            jsonArray.put(jsonObject);
        }

        if (metricWeight > 0) {
            WeightRecord weightRecord = new WeightRecord(metricWeight, weightTimeStamp);
            JSONObject jsonObject = weightRecord.toJson();
            jsonArray.put(jsonObject);
        }

        return jsonArray.toString();
    }

    public String getLogText() {
        return getLogText(0);
    }

    /**
     * Returns and clears one log slot: 0 selects the addStep log and any other value the mergeHour
     * log, so a second read returns null.
     */
    public String getLogText(int i) {
        String v;
        if (i == 0) {
            v = logText;
            logText = null;
        } else {
            v = logText1;
            logText1 = null;
        }

        return v;
    }

    /**
     * Fills all 24 hours with random sample data and sets a weight between 65 and 75.
     */
    private void generateSteps(Context context) {
        mHourMap.clear();
        Random r = new Random(System.currentTimeMillis());
        for (int i = 0; i < 24; i++) {
            int arg1 = r.nextInt(8);
            int arg2 = r.nextInt(10) + 1;
            StepRecord stepRecord = new StepRecord(i);
            // A right shift of 0 to 7 and a multiplier of 1 to 10 spread hours between near idle
            // and busy. The bounds stay positive because 360 >> 7 is 2 and 500 >> 7 is 3.
            int s = r.nextInt((360 >> arg1) * arg2);
            int num = r.nextInt((500 >> arg1) * arg2);
            // Keeps the cadence between 0.5 and 3.125 steps per second. With s = 100 seconds, 400
            // steps is cut to 312; with 30 steps, s shrinks to 60 instead.
            if (num * 0.8f > 2.5f * s) {
                num = (int) (2.5f * s / 0.8f);
            } else if (num * 0.8f < 0.4f * s) {
                s = (int) (num * 0.8f / 0.4f);
            }

            // updateSteps takes milliseconds, hence s * 1000.
            stepRecord.updateSteps(context, num, s * 1000);
            mHourMap.put(i, stepRecord);
        }

        metricWeight = r.nextInt(11) + 65;
    }

    /**
     * Recomputes every total from mHourMap. It runs at the end of each constructor and after
     * addStep, setHourStep, clone, reCalc and any mergeHour that changed hours.
     */
    private void initStep() {
        setTotalSteps();
        setTotalSeconds();
        setTotalCalorie();
        setTotalDistance();
        setAverageSpeed();
    }

    /**
     * Moves reset and weight records decoded from Base64 out of the hour map into fields, so that
     * the totals count only step records. Removal goes through the iterator because the map is
     * changed while it is being walked.
     */
    private void processHourMap() {
        for (Iterator<Map.Entry<Integer, StepRecord>> iterator = mHourMap.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry<Integer, StepRecord> entry = iterator.next();
            StepRecord stepRecord = entry.getValue();
            if (stepRecord instanceof TimestampRecord) {
                timeStamp = ((TimestampRecord) stepRecord).stamp;
                iterator.remove();
            } else if (stepRecord instanceof WeightRecord) {
                metricWeight = ((WeightRecord) stepRecord).weight;
                weightTimeStamp = ((WeightRecord) stepRecord).stamp;
                iterator.remove();
            }
        }
    }

    /**
     * Records with a non-negative hour go into the map, and the others set the reset or weight
     * fields. A JSONException stops parsing but keeps what was read before it, and a null array
     * leaves the object empty.
     */
    private void parseHourList(JSONArray jsonArray) {
        if (jsonArray == null) {
            return;
        }

        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                StepRecord stepRecord = HourRecordParser.parseRecord(jsonObject);
                if (stepRecord == null) {
                    continue;
                }
                if (stepRecord.hour >= 0) {
                    mHourMap.put(stepRecord.hour, stepRecord);
                } else if (stepRecord instanceof TimestampRecord) {
                    timeStamp = ((TimestampRecord) stepRecord).stamp;
                } else if (stepRecord instanceof WeightRecord) {
                    metricWeight = ((WeightRecord) stepRecord).weight;
                    weightTimeStamp = ((WeightRecord) stepRecord).stamp;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a sample-data instance: d is the day, and the hours are filled at random.
     */
    public StepInfo(Context context, long _id, long d) {
        this._id = _id;
        mDate = d;
        generateSteps(context);

        initStep();
    }

    /**
     * The argument is read as a time and converted to its day. The id is fixed at -1 and the hour
     * map stays empty, so all totals are zero.
     */
    public StepInfo(Context context, long _id) {
        this._id = -1;
        mDate = AppUtils.timeToDateLong(_id);

        initStep();
    }


    private StepInfo(Context context, long d, HashMap<Integer, StepRecord> hashMap) {
        _id = -1;
        mDate = d;
        mHourMap = hashMap;
        processHourMap();

        initStep();
    }

    public StepInfo(Context context, long _id, long d, JSONArray jsonArray) {
        this._id = _id;
        mDate = d;
        parseHourList(jsonArray);

        initStep();
    }

    private void setTotalSteps() {
        stepsTotal = 0;
        for (int hour : mHourMap.keySet()) {
            stepsTotal += mHourMap.get(hour).steps;
        }
    }

    private void setTotalCalorie() {
        caloriesTotal = 0;
        for (int hour : mHourMap.keySet()) {
            caloriesTotal += mHourMap.get(hour).calories;
        }
    }

    private void setTotalDistance() {
        distanceTotal = 0;
        for (int hour : mHourMap.keySet()) {
            distanceTotal += mHourMap.get(hour).distance;
        }
    }

    private void setTotalSeconds() {
        secondsTotal = 0;
        for (int hour : mHourMap.keySet()) {
            StepRecord record = mHourMap.get(hour);
            secondsTotal += record.costMs / 1000;
        }
    }

    /**
     * Speed is total distance divided by total time in hours: distance 3.0 over 1,800,000 ms gives
     * h = 0.5 and a speed of 6.0. Zero recorded time yields 0 instead of a division by zero.
     */
    private void setAverageSpeed() {
        double distance = 0;
        long milliseconds = 0;

        for (int hour : mHourMap.keySet()) {
            distance += mHourMap.get(hour).distance;
            milliseconds += mHourMap.get(hour).costMs;
        }

        float h = milliseconds / 3600000f;
        if (h == 0) {
            speedTotal = 0;
        } else {
            speedTotal = distance / h;
        }
    }

    /**
     * Adds a step delta to the local-time hour of timeStamp; a time on another day returns false
     * and changes nothing. The text that updateSteps returns is kept for getLogText(0).
     */
    public boolean addStep(Context context, long timeStamp, int diffSteps, int diffMillis) {
        if (AppUtils.timeToDateLong(timeStamp) != mDate) {
            return false;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        StepRecord stepRecord = mHourMap.get(hour);
        if (stepRecord == null) {
            stepRecord = new StepRecord(hour);
            mHourMap.put(hour, stepRecord);
        }

        logText = stepRecord.updateSteps(context, diffSteps, diffMillis);

        initStep();
        return true;
    }

    /**
     * Replaces the hour's counts with the given steps at an assumed 600 ms per step, so 1000 steps
     * become 600000 ms, or ten minutes.
     */
    public void setHourStep(Context context, int hour, int steps) {
        StepRecord stepRecord = mHourMap.get(hour);
        if (stepRecord == null) {
            stepRecord = new StepRecord(hour);
            mHourMap.put(hour, stepRecord);
        }

        int tempStep = steps;
        int tempMillis = 600 * tempStep;

        stepRecord.steps = 0;
        stepRecord.costMs = 0;

        stepRecord.updateSteps(context, tempStep, tempMillis);

        initStep();
    }

    /**
     * Adds the counts hour by hour, unlike mergeHour, which keeps the larger record, and leaves
     * the reset and weight fields untouched. Each hour is zeroed and fed the combined sums through
     * updateSteps, so its derived values follow the sums.
     */
    public boolean merge(Context context, StepInfo stepInfo) {
        if (mDate != stepInfo.mDate) {
            return false;
        }

        for (int hour : stepInfo.mHourMap.keySet()) {
            StepRecord stepRecord = stepInfo.mHourMap.get(hour);
            StepRecord current = mHourMap.get(hour);

            if (current == null) {
                current = new StepRecord(hour);
                mHourMap.put(hour, current);
            }

            int totalSteps = current.steps + stepRecord.steps;
            int totalMillis = (int) (current.costMs + stepRecord.costMs);
            current.steps = 0;
            current.costMs = 0;
            current.updateSteps(context, totalSteps, totalMillis);
        }

        return true;
    }

    /**
     * Deep-copies the hour map so that edits to the copy's records never reach this object. If
     * copying throws, an empty instance for the same day is filled through mergeHour instead.
     */
    @Override
    public StepInfo clone() {
        StepInfo stepInfo = null;
        try {
            stepInfo = (StepInfo) super.clone();
            stepInfo.mHourMap = new HashMap<>(mHourMap.size());
            for (int hour : mHourMap.keySet()) {
                StepRecord curRecord = mHourMap.get(hour);
                if (curRecord == null) {
                    continue;
                }

                stepInfo.mHourMap.put(hour, curRecord.clone());
            }
            stepInfo.initStep();
        } catch (Exception ex) {
            ex.printStackTrace();
            stepInfo = new StepInfo(null, -1, mDate, null);
            stepInfo.mergeHour(this);
        }
        return stepInfo;
    }

    /**
     * A missing hour matches an hour with zero steps. Calories, distance and time are not
     * compared.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof StepInfo)) {
            return false;
        }

        StepInfo objStepInfo = (StepInfo) obj;
        if (obj == this) {
            return true;
        } else if (stepsTotal != objStepInfo.stepsTotal || timeStamp != objStepInfo.timeStamp
                || metricWeight != objStepInfo.metricWeight
                || weightTimeStamp != objStepInfo.weightTimeStamp) {
            return false;
        } else {
            boolean isIdentical = true;

            HashSet<Integer> hashSet = new HashSet<>(mHourMap.keySet());
            hashSet.addAll(objStepInfo.mHourMap.keySet());
            for (int i : hashSet) {
                StepRecord curRecord = mHourMap.get(i);
                StepRecord testRecord = objStepInfo.mHourMap.get(i);
                if (curRecord != null && testRecord != null) {
                    if (curRecord.steps != testRecord.steps) {
                        isIdentical = false;
                        break;
                    }
                } else if (curRecord != null) {
                    if (curRecord.steps != 0) {
                        isIdentical = false;
                        break;
                    }
                } else {
                    if (testRecord != null && testRecord.steps != 0) {
                        isIdentical = false;
                        break;
                    }
                }
            }

            return isIdentical;
        }
    }

    /**
     * Recomputes calories, distance and speed through StepCalculator only for hours whose last
     * cost was zero or whose calories are still zero, then refreshes the totals.
     */
    public void reCalc(Context context) {
        for (int hour : mHourMap.keySet()) {
            StepRecord record = mHourMap.get(hour);
            if (!record.lastCostZero && record.calories != 0) {
                continue;
            }

            StepCalculator.CalcResult calcResult = StepCalculator.getInstance(context).computeStats(record.steps, (int) (record.costMs / 1000));
            record.calories = calcResult.calories;
            record.distance = calcResult.distance;
            record.speed = calcResult.speed;
        }

        initStep();
    }
}
