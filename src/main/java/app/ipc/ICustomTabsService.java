/*
 * Binder interface with two boolean calls, plus a client-side proxy that sends them to a remote
 * object. The proxy a_3 wraps an IBinder and writes the interface token and arguments into a data
 * Parcel. It then makes a synchronous transaction, rethrows any remote exception and reads an int
 * reply, where nonzero means true. Parcels are obtained fresh for each call and recycled in
 * finally blocks, so they go back to the pool even when transact or readException throws.
 */
package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import android.support.customtabs.ICustomTabsCallback;

public interface ICustomTabsService extends IInterface {
    boolean O(ICustomTabsCallback billingLogger) throws RemoteException;

    boolean S() throws RemoteException;

    /**
     * Abstract Binder base for the service side; here its only member is the constant a, which the
     * proxy reads.
     */
    public abstract class a_2 extends Binder implements ICustomTabsService {
        public static final int a;

        static {
            a = 0;
        }

        /**
         * Client proxy: every call goes through the wrapped IBinder, and asBinder returns that
         * same binder.
         */
        public static final class a_3 implements ICustomTabsService {
            public final IBinder a;

            public a_3(IBinder iBinder) {
                this.a = iBinder;
            }

            public final IBinder asBinder() {
                return this.a;
            }

            public final boolean S() throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // S sends transaction code 2 with the token followed by one long argument of
                    // 0.
                    data.writeLong(0L);
                    // Flag 0 makes the call synchronous, so the reply Parcel is filled before
                    // transact returns.
                    if (!this.a.transact(2, data, reply, 0)) {
                        // unhandled transaction: nothing is done with it
                        int defaultFlags = a_2.a;
                    }

                    // readException must come before readInt, because the remote side writes its
                    // exception header first; a remote failure is rethrown here.
                    reply.readException();
                    if (reply.readInt() != 0) {
                        result = true;
                    }

                    return result;
                } finally {
                    if (reply != null) {
                        reply.recycle();
                    }

                    if (data != null) {
                        data.recycle();
                    }

                }
            }

            public final boolean O(ICustomTabsCallback billingLogger) throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // O sends transaction code 3 carrying the callback's binder so the remote side
                    // can call back into it. The callback must be non-null, since asBinder is
                    // called on it.
                    data.writeStrongBinder(billingLogger.asBinder());
                    if (!this.a.transact(3, data, reply, 0)) {
                        // unhandled transaction: nothing is done with it
                        int defaultFlags = a_2.a;
                    }

                    reply.readException();
                    if (reply.readInt() != 0) {
                        result = true;
                    }

                    return result;
                } finally {
                    if (reply != null) {
                        reply.recycle();
                    }

                    if (data != null) {
                        data.recycle();
                    }

                }
            }
        }
    }
}
