/*
 * Builds the static API handle named "WorkAccount.API" once, at class load, by pairing a new
 * client key with a WorkAccountClientBuilder.
 */
package work.account;

import com.google.android.gms.internal.auth.zzh;

public final class WorkAccountApi {

    public static final com.google.android.gms.common.api.a_2<com.google.android.gms.common.api.a_2.d_2.c_2> API;

    static {
        com.google.android.gms.common.api.a_2.g_2 clientKey = new com.google.android.gms.common.api.a_2.g_2<>();
        WorkAccountClientBuilder clientBuilder = new WorkAccountClientBuilder();
        API = new com.google.android.gms.common.api.a_2<>("WorkAccount.API", clientBuilder, clientKey);
        new zzh();
    }
}
