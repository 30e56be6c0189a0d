/*
 * Binder endpoint that delivers a result code and an optional Bundle to a ResultReceiver. Stub
 * registers itself under a descriptor and unpacks transaction 1 into onReceiveResult. It also
 * answers the descriptor query. Proxy only wraps a binder from another process.
 */
package app.support.resultreceiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ResultReceiverCallback extends IInterface {
    abstract class Stub extends Binder implements ResultReceiverCallback {
        public static final int DEFAULT_FLAG = 0;
        public Stub() {
            // Attaching lets queryLocalInterface with the same descriptor return this object, so
            // callers in the same process skip the parcel path.
            this.attachInterface(this, "android.support.v4.os.IResultReceiver");
        }

        @Override
        public boolean onTransact(int code, Parcel dataReceived, Parcel dataResponse, int flags) throws RemoteException {
            if (code == 1) {
                // Checks that the token written by the sender matches the descriptor before any
                // field is read.
                dataReceived.enforceInterface("android.support.v4.os.IResultReceiver");
                int resultCode = dataReceived.readInt();
                Bundle resultData;
                // A presence int precedes the Bundle; a value of 0 yields a null resultData.
                if (dataReceived.readInt() != 0) {
                    resultData = Bundle.CREATOR.createFromParcel(dataReceived);
                } else {
                    resultData = null;
                }
                ((ResultReceiver.LocalReceiver) this).onReceiveResult(resultCode, resultData);
                // Returning true marks the transaction as handled; nothing is written into the
                // reply.
                return true;
            } else if (code != INTERFACE_TRANSACTION) {
                // Codes other than 1 and INTERFACE_TRANSACTION fall through to Binder's default
                // handling.
                return super.onTransact(code, dataReceived, dataResponse, flags);
            } else {
                // INTERFACE_TRANSACTION asks for the descriptor, which is written into the reply.
                dataResponse.writeString("android.support.v4.os.IResultReceiver");
                return true;
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Wraps a binder from another process; its only behaviour is to return that binder from
         * asBinder.
         */
        public static class Proxy implements ResultReceiverCallback {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
