// Stand-in for com.google.android.gms.fitness.request.SessionInsertRequest (Google Fit, an outside service):
// a session and the data sets recorded in it.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.Session;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SessionInsertRequest {
    private final Session session;
    private final List<DataSet> dataSets;

    SessionInsertRequest(Builder builder) {
        this.session = builder.session;
        this.dataSets = Collections.unmodifiableList(new ArrayList<>(builder.dataSets));
    }

    public List<DataSet> getDataSets() {
        return dataSets;
    }

    public static class Builder {
        private Session session;
        private final List<DataSet> dataSets = new ArrayList<>();

        public Builder setSession(Session session) {
            this.session = session;
            return this;
        }

        public Builder addDataSet(DataSet dataSet) {
            if (dataSet == null) {
                throw new IllegalArgumentException("Must specify a valid data set.");
            }
            dataSets.add(dataSet);
            return this;
        }

        /**
         * Only a missing session is rejected in this stub; Google Fit's builder also refuses a
         * session that has no end time.
         */
        public SessionInsertRequest build() {
            if (session == null) {
                throw new IllegalStateException("Must specify a valid session.");
            }
            return new SessionInsertRequest(this);
        }
    }
}
