// Stand-in for com.google.android.gms.fitness.data.DataSet (Google Fit, an outside service): the data points of
// one data source.
package com.google.android.gms.fitness.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DataSet {
    private final DataSource dataSource;
    private final List<DataPoint> dataPoints = new ArrayList<>();

    DataSet(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    public static Builder builder(DataSource dataSource) {
        return new Builder(dataSource);
    }

    public DataType getDataType() {
        return dataSource.getDataType();
    }

    public List<DataPoint> getDataPoints() {
        return Collections.unmodifiableList(dataPoints);
    }

    public static final class Builder {
        private final DataSet dataSet;
        private boolean built;

        Builder(DataSource dataSource) {
            this.dataSet = new DataSet(dataSource);
        }

        public Builder add(DataPoint dataPoint) {
            if (built) {
                throw new IllegalStateException("Builder should not be mutated after calling #build.");
            }
            // A point from another source with the same type name passes here; Google Fit requires
            // the same data source.
            if (dataPoint.getDataSource() != dataSet.dataSource && !dataPoint.getDataType().getName().equals(dataSet.getDataType().getName())) {
                throw new IllegalArgumentException("Conflicting data types found " + dataPoint.getDataType() + " vs " + dataSet.getDataType());
            }
            dataSet.dataPoints.add(dataPoint);
            return this;
        }

        public DataSet build() {
            if (built) {
                throw new IllegalStateException("DataSet#build() should only be called once.");
            }
            built = true;
            return dataSet;
        }
    }
}
