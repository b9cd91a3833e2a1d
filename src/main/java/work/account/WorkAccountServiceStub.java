/*
 * Abstract server-side base for WorkAccountService, built on zzb, and it passes null to the zzb
 * constructor.
 */
package work.account;

import com.google.android.gms.internal.auth.zzb;

public abstract class WorkAccountServiceStub extends zzb implements WorkAccountService {

    public static final int VERSION = 0;

    protected WorkAccountServiceStub() {
        super(null);
    }
}
