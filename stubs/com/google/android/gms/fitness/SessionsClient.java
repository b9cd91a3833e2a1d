// Stand-in for com.google.android.gms.fitness.SessionsClient (Google Fit, an outside service): the data sets
// of an inserted session are kept on this machine with the history client's points.
package com.google.android.gms.fitness;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.request.SessionInsertRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SessionsClient {
    SessionsClient(Context context, GoogleSignInAccount account) {
    }

    public Task<Void> insertSession(SessionInsertRequest request) {
        for (DataSet dataSet : request.getDataSets()) {
            HistoryClient.store(dataSet);
        }
        // Done at once; Google Fit's task completes asynchronously.
        return Tasks.forResult(null);
    }
}
