// Stand-in for com.google.android.gms.fitness.result.DataReadResponse (Google Fit, an outside service): the data
// sets a history read returned.
package com.google.android.gms.fitness.result;

import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DataReadResponse {
    private final List<DataSet> dataSets;

    public DataReadResponse() {
        this(new ArrayList<>());
    }

    public DataReadResponse(List<DataSet> dataSets) {
        this.dataSets = dataSets;
    }

    public DataSet getDataSet(DataType dataType) {
        for (DataSet dataSet : dataSets) {
            if (dataSet.getDataType().getName().equals(dataType.getName())) {
                return dataSet;
            }
        }
        throw new IllegalArgumentException("Attempting to read data for " + dataType.getName() + ", which was not requested");
    }
}
