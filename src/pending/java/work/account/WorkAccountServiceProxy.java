/*
 * Client-side proxy for WorkAccountService. Each method packs its arguments into a parcel obtained
 * from the base class and sends it over the binder under a fixed transaction code: setEnabled uses
 * 1, fetchAccount uses 2 and notifyAccount uses 3. The codes and the write order must match what
 * the remote side reads, or the call reaches the wrong handler or misreads its data.
 */
package work.account;

import android.accounts.Account;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.auth.zza;
import com.google.android.gms.internal.auth.zzc;

public final class WorkAccountServiceProxy extends zza implements WorkAccountService {

    /**
     * Binds to the given IBinder under the service descriptor, which differs from the one
     * WorkAccountCallbackStub uses.
     */
    public WorkAccountServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.auth.account.IWorkAccountService");
    }

    @Override // work.account.WorkAccountService
    public final void notifyAccount(WorkAccountCallback workAccountCallback, Account account) throws RemoteException {
        Parcel parcelObtainAndWriteInterfaceToken = obtainAndWriteInterfaceToken();
        // The callback is written before the account, and the receiver must read them in that
        // order.
        zzc.zza(parcelObtainAndWriteInterfaceToken, workAccountCallback);
        zzc.zza(parcelObtainAndWriteInterfaceToken, account);
        transactAndReadExceptionReturnVoid(3, parcelObtainAndWriteInterfaceToken);
    }

    @Override // work.account.WorkAccountService
    public final void setEnabled(boolean z) throws RemoteException {
        Parcel parcelObtainAndWriteInterfaceToken = obtainAndWriteInterfaceToken();
        zzc.writeBoolean(parcelObtainAndWriteInterfaceToken, z);
        transactAndReadExceptionReturnVoid(1, parcelObtainAndWriteInterfaceToken);
    }

    @Override // work.account.WorkAccountService
    public final void fetchAccount(WorkAccountCallback workAccountCallback, String str) throws RemoteException {
        Parcel parcelObtainAndWriteInterfaceToken = obtainAndWriteInterfaceToken();
        zzc.zza(parcelObtainAndWriteInterfaceToken, workAccountCallback);
        // The string follows the callback; Parcel.writeString also accepts null.
        parcelObtainAndWriteInterfaceToken.writeString(str);
        transactAndReadExceptionReturnVoid(2, parcelObtainAndWriteInterfaceToken);
    }
}
