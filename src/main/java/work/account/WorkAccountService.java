/*
 * Remote account service: it fetches by a string key, reports an account, and toggles an enabled
 * flag. Any call may throw RemoteException.
 */
package work.account;

import android.accounts.Account;
import android.os.IInterface;
import android.os.RemoteException;

public interface WorkAccountService extends IInterface {
    void fetchAccount(WorkAccountCallback workAccountCallback, String str) throws RemoteException;

    void notifyAccount(WorkAccountCallback workAccountCallback, Account account) throws RemoteException;

    void setEnabled(boolean z) throws RemoteException;
}
