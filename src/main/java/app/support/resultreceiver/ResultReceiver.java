package app.support.resultreceiver;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable that carries a binder callback; results sent through it reach onReceiveResult.
 */
@SuppressLint("BanParcelableUsage")
public class ResultReceiver implements Parcelable {

    /**
     * This is a non-static inner class, so each stub holds a reference to its enclosing
     * ResultReceiver and delivers results to it.
     */
    public class LocalReceiver extends ResultReceiverCallback.Stub {
        /**
         * Forwards a result delivered through the binder to the enclosing receiver.
         * @param resultCode    The status of sending result
         * @param resultData    The bundle of result
         */
        public void onReceiveResult(int resultCode, Bundle resultData) {
            ResultReceiver.this.onReceiveResult(resultCode, resultData);
        }
    }



    public ResultReceiverCallback callback;

    /**
     * A null binder leaves callback null. A binder from this process is used as is; any other
     * binder is wrapped in a Proxy.
     */
    public ResultReceiver(Parcel inParcel) {
        IInterface iInterface;
        IBinder remote = inParcel.readStrongBinder();
        if (remote == null) {
            iInterface = null;
        } else {
            iInterface = remote.queryLocalInterface("android.support.v4.os.IResultReceiver");
            if (iInterface == null || !(iInterface instanceof ResultReceiverCallback)) {
                iInterface = new ResultReceiverCallback.Stub.Proxy(remote);
            }
        }
        this.callback = (ResultReceiverCallback) iInterface;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    /** Called when a result arrives; does nothing by default.
     * @param resultCode    The status of sending result
     * @param resultData    The bundle of result
     */
    public void onReceiveResult(int resultCode, Bundle resultData) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The lock ensures concurrent writes create at most one LocalReceiver. Every parcel then
        // carries the same binder, so all copies report back to this receiver.
        synchronized (this) {
            if (this.callback == null) {
                this.callback = new LocalReceiver();
            }
            dest.writeStrongBinder(this.callback.asBinder());
        }
    }

    public static final Creator<ResultReceiver> CREATOR = new Creator<ResultReceiver>() {
        public ResultReceiver createFromParcel(Parcel in) {
            return new ResultReceiver(in);
        }

        public ResultReceiver[] newArray(int size) {
            return new ResultReceiver[size];
        }
    };

}
