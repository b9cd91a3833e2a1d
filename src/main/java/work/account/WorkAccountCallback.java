/*
 * Callback a binder peer uses to deliver an Account and a boolean sync result.
 */
package work.account;

import android.accounts.Account;
import android.os.IInterface;

public interface WorkAccountCallback extends IInterface {
    public void onAccountReceived(Account account);

    public void onSyncResult(boolean z);
}
