// Stand-in for com.google.android.gms.fitness.data.DataPoint (Google Fit, an outside service): one reading of
// a data source over a time interval, times held in nanoseconds.
package com.google.android.gms.fitness.data;

import java.util.concurrent.TimeUnit;

public final class DataPoint {
    private final DataSource dataSource;
    private final Value[] values;
    private long startTimeNanos;
    private long endTimeNanos;

    DataPoint(DataSource dataSource) {
        this.dataSource = dataSource;
        java.util.List<Field> fields = dataSource.getDataType().getFields();
        this.values = new Value[fields.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = new Value(fields.get(i).getFormat());
        }
    }

    @Deprecated
    public static DataPoint create(DataSource dataSource) {
        return new DataPoint(dataSource);
    }

    public static Builder builder(DataSource dataSource) {
        return new Builder(dataSource);
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    public DataType getDataType() {
        return dataSource.getDataType();
    }

    public Value getValue(Field field) {
        return values[getDataType().indexOf(field)];
    }

    @Deprecated
    public DataPoint setTimeInterval(long startTime, long endTime, TimeUnit timeUnit) {
        this.startTimeNanos = timeUnit.toNanos(startTime);
        this.endTimeNanos = timeUnit.toNanos(endTime);
        return this;
    }

    @Deprecated
    public DataPoint setTimestamp(long timestamp, TimeUnit timeUnit) {
        this.endTimeNanos = timeUnit.toNanos(timestamp);
        return this;
    }

    public long getStartTime(TimeUnit timeUnit) {
        return timeUnit.convert(startTimeNanos, TimeUnit.NANOSECONDS);
    }

    public long getEndTime(TimeUnit timeUnit) {
        return timeUnit.convert(endTimeNanos, TimeUnit.NANOSECONDS);
    }

    public static final class Builder {
        private final DataPoint dataPoint;
        private boolean built;

        Builder(DataSource dataSource) {
            this.dataPoint = new DataPoint(dataSource);
        }

        /**
         * Only float fields can be set here; Google Fit's builder also takes int and string
         * values.
         */
        public Builder setField(Field field, float value) {
            checkNotBuilt();
            dataPoint.getValue(field).setFloat(value);
            return this;
        }

        public Builder setTimeInterval(long startTime, long endTime, TimeUnit timeUnit) {
            checkNotBuilt();
            dataPoint.setTimeInterval(startTime, endTime, timeUnit);
            return this;
        }

        public Builder setTimestamp(long timestamp, TimeUnit timeUnit) {
            checkNotBuilt();
            dataPoint.setTimestamp(timestamp, timeUnit);
            return this;
        }

        public DataPoint build() {
            checkNotBuilt();
            built = true;
            return dataPoint;
        }

        private void checkNotBuilt() {
            if (built) {
                throw new IllegalStateException("Builder should not be mutated after calling #build.");
            }
        }
    }
}
