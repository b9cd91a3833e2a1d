// Stand-in for com.google.android.gms.fitness.SessionsClient (Google Fit, an outside service): no Fit here, so
// every session insert fails at once with "sign-in required".
package com.google.android.gms.fitness;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.request.SessionInsertRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SessionsClient {

    SessionsClient(Context context, GoogleSignInAccount account) {
    }

    public Task<Void> insertSession(SessionInsertRequest request) {
        return Tasks.forException(HistoryClient.notPermitted());
    }
}
