/*
 * Client side of a binder interface to a tab service, where Stub.Proxy turns each of the three
 * calls into a parcel sent to a remote IBinder. Each proxy method writes the interface descriptor
 * token first, then its arguments in a fixed order, and sends them under its own transaction code.
 * It then lets readException rethrow any error the service reported and reads back an int, where
 * nonzero means true. The receiving side must read the arguments in the same order under the same
 * codes. The proxy's only state is the remote binder, and no call depends on another having run
 * first.
 */
package app.customtabs.service;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface CustomTabsService extends IInterface {
    boolean prefetchUrl(CustomTabsCallback callback, Uri uri, Bundle bundle, List<Bundle> otherLikelyBundles) throws RemoteException;

    boolean newSession(CustomTabsCallback callback) throws RemoteException;

    boolean warmup(long priority) throws RemoteException;

    abstract class Stub extends Binder implements CustomTabsService {
        /**
         * Used both as the parcel write flags and as the transact flags; zero on transact means a
         * normal two-way call that waits for the reply.
         */
        public static final int DEFAULT_FLAG = 0;

        public static class Proxy implements CustomTabsService {
            /**
             * The remote service's binder; every call goes through it, and asBinder returns it.
             */
            public IBinder remote;

            public Proxy(IBinder binder) {
                this.remote = binder;
            }

            @Override
            public boolean prefetchUrl(CustomTabsCallback callback, Uri uri, Bundle bundle, List<Bundle> otherLikelyBundles) throws RemoteException {
                // Both parcels come from the pool. They are recycled in the finally block even
                // when transact or readException throws.
                Parcel dataToSend = Parcel.obtain();
                Parcel replyReceived = Parcel.obtain();
                try {

                    dataToSend.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // The callback travels as a binder object, cast to its stub type; a null
                    // callback is written as a null binder.
                    dataToSend.writeStrongBinder(callback != null ? (CustomTabsCallback.CustomTabsCallbackStub) callback : null);
                    // Each nullable parcelable is preceded by a presence int: 1 followed by its
                    // contents, or 0 alone. For example, a null uri and a non-null bundle write 0,
                    // then 1 followed by the bundle.
                    if (uri != null) {
                        dataToSend.writeInt(1);
                        uri.writeToParcel(dataToSend, DEFAULT_FLAG);
                    } else {
                        dataToSend.writeInt(0);
                    }
                    if (bundle != null) {
                        dataToSend.writeInt(1);
                        bundle.writeToParcel(dataToSend, DEFAULT_FLAG);
                    } else {
                        dataToSend.writeInt(0);
                    }
                    // writeTypedList writes the element count and then each bundle; a null list is
                    // written as a count of -1.
                    dataToSend.writeTypedList(otherLikelyBundles);
                    // Code 4 must equal the code the service handles for this call. The thread
                    // blocks until the reply arrives.
                    remote.transact(4, dataToSend, replyReceived, DEFAULT_FLAG);
                    // Rethrows an exception the service wrote into the reply before the result int
                    // is read.
                    replyReceived.readException();
                    // Any nonzero reply int means true, and zero means false.
                    return replyReceived.readInt() != 0;
                } finally {
                    replyReceived.recycle();
                    dataToSend.recycle();
                }
            }

            @Override
            public boolean newSession(CustomTabsCallback cb) throws RemoteException {
                // for setting up a new session
                Parcel dataToSend = Parcel.obtain();
                Parcel replyReceived = Parcel.obtain();
                try {
                    dataToSend.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // Only the callback binder follows the token, and it is sent under code 3.
                    dataToSend.writeStrongBinder((CustomTabsCallback.CustomTabsCallbackStub) cb);
                    remote.transact(3, dataToSend, replyReceived, DEFAULT_FLAG);
                    replyReceived.readException();
                    return replyReceived.readInt() != 0;
                } finally {
                    replyReceived.recycle();
                    dataToSend.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder rather than this proxy, so the framework sees the
                // remote object.
                return this.remote;
            }

            @Override
            public boolean warmup(long flag) throws RemoteException {
                Parcel dataToSend = Parcel.obtain();
                Parcel replyReceived = Parcel.obtain();
                try {
                    dataToSend.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // The single long is written as-is after the token and sent under code 2.
                    dataToSend.writeLong(flag);
                    remote.transact(2, dataToSend, replyReceived, DEFAULT_FLAG);
                    replyReceived.readException();
                    return 0 != replyReceived.readInt();
                } finally {
                    replyReceived.recycle();
                    dataToSend.recycle();
                }
            }
        }
    }
}
