/*
 * Receiving side of WorkAccountCallback: it decodes incoming binder transactions and calls the
 * matching abstract method.
 */
package work.account;

import android.accounts.Account;
import android.os.Parcel;

import com.google.android.gms.internal.auth.zzb;
import com.google.android.gms.internal.auth.zzc;

public abstract class WorkAccountCallbackStub extends zzb implements WorkAccountCallback {

    public WorkAccountCallbackStub() {
        super("com.google.android.gms.auth.account.IWorkAccountCallback");
    }

    /**
     * Code 1 carries an Account read through Account.CREATOR, and code 2 carries a boolean; any
     * other code returns false, which marks it unhandled.
     */
    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
        if (i == 1) {
            onAccountReceived(zzc.zza(parcel, Account.CREATOR));
            return true;
        }
        if (i != 2) {
            return false;
        }
        onSyncResult(zzc.zza(parcel));
        return true;
    }
}
