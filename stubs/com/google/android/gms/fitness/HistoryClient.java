// Stand-in for com.google.android.gms.fitness.HistoryClient (Google Fit, an outside service): the points inserted
// on this machine are kept in memory by data type, and a read answers the latest of them in the asked range.
package com.google.android.gms.fitness;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class HistoryClient {
    // data type name -> the points inserted for it
    static final Map<String, List<DataPoint>> STORE = new HashMap<>();

    private final Context context;

    /**
     * The account is ignored, so every client shares the same stored points, unlike Google Fit,
     * which keeps data per signed-in account.
     */
    HistoryClient(Context context, GoogleSignInAccount account) {
        this.context = context;
    }

    static void store(DataSet dataSet) {
        synchronized (STORE) {
            List<DataPoint> points = STORE.get(dataSet.getDataType().getName());
            if (points == null) {
                points = new ArrayList<>();
                STORE.put(dataSet.getDataType().getName(), points);
            }
            points.addAll(dataSet.getDataPoints());
        }
    }

    /**
     * Answers from this process's memory with an already-completed task, unlike Google Fit, which
     * reads from the service asynchronously, so points stored before the process started are never
     * returned.
     */
    public Task<DataReadResponse> readData(DataReadRequest request) {
        List<DataSet> dataSets = new ArrayList<>();
        for (DataType type : request.getDataTypes()) {
            List<DataPoint> found = new ArrayList<>();
            synchronized (STORE) {
                List<DataPoint> points = STORE.get(type.getName());
                if (points != null) {
                    for (DataPoint point : points) {
                        if (point.getStartTime(TimeUnit.MILLISECONDS) >= request.getStartTime(TimeUnit.MILLISECONDS)
                                && point.getEndTime(TimeUnit.MILLISECONDS) <= request.getEndTime(TimeUnit.MILLISECONDS)) {
                            found.add(point);
                        }
                    }
                }
            }
            found.sort(Comparator.comparingLong(p -> p.getEndTime(TimeUnit.NANOSECONDS)));
            if (request.getLimit() > 0 && found.size() > request.getLimit()) {
                // the limit keeps the latest points
                found = found.subList(found.size() - request.getLimit(), found.size());
            }
            DataSet.Builder builder = DataSet.builder(new DataSource.Builder().setDataType(type)
                    .setType(DataSource.TYPE_RAW).setAppPackageName(context).build());
            for (DataPoint point : found) {
                builder.add(point);
            }
            dataSets.add(builder.build());
        }
        return Tasks.forResult(new DataReadResponse(dataSets));
    }

    public Task<Void> insertData(DataSet dataSet) {
        store(dataSet);
        return Tasks.forResult(null);
    }
}
