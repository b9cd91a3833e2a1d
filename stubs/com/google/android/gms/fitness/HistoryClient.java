// Stand-in for com.google.android.gms.fitness.HistoryClient (Google Fit, an outside service): no Fit here, so
// every read and insert fails at once with "sign-in required" (no data, not permitted).
package com.google.android.gms.fitness;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class HistoryClient {

    HistoryClient(Context context, GoogleSignInAccount account) {
    }

    static ApiException notPermitted() {
        return new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED, "Google Fit is not available"));
    }

    public Task<DataReadResponse> readData(DataReadRequest request) {
        return Tasks.forException(notPermitted());
    }

    public Task<Void> insertData(DataSet dataSet) {
        return Tasks.forException(notPermitted());
    }
}
