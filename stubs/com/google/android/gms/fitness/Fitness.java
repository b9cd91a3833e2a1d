// Stand-in for com.google.android.gms.fitness.Fitness (Google Fit, an outside service; play-services-fitness
// is not served): hands out history and sessions clients that keep what is inserted on this machine.
package com.google.android.gms.fitness;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class Fitness {

    public static HistoryClient getHistoryClient(Context context, GoogleSignInAccount account) {
        return new HistoryClient(context, account);
    }

    public static SessionsClient getSessionsClient(Context context, GoogleSignInAccount account) {
        return new SessionsClient(context, account);
    }
}
