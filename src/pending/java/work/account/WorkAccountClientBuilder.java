/*
 * Client factory that WorkAccountApi passes into its API handle.
 */
package work.account;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.internal.auth.zzr;

public final class WorkAccountClientBuilder extends com.google.android.gms.common.api.a_2.a_3 {
    /**
     * The options argument is ignored; context, looper, settings and both listeners go straight
     * into a new zzr.
     */
    @Override
    public final com.google.android.gms.common.api.a_2.f_2 buildClient(Context context, Looper looper,
            com.google.android.gms.common.internal.d_2 settings, Object options,
            com.google.android.gms.common.api.e_2.a_2 callbacks,
            com.google.android.gms.common.api.e_2.b_2 failureListener) {
        return new zzr(context, looper, settings, callbacks, failureListener);
    }
}
