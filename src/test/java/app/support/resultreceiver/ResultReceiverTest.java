/*
 * Checks how ResultReceiver moves through a Parcel and how results reach it. fromParcelWithBinder
 * builds a receiver from a parcel that holds only a binder, and its override records each result
 * in the test's fields. The first test checks how the callback is resolved for a null binder and
 * for a foreign one. The second writes the receiver out so it gets a local callback, then sends
 * raw transactions to that callback's binder.
 */
package app.support.resultreceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ResultReceiver through a Parcel and a result delivered to its binder. */
@RunWith(RobolectricTestRunner.class)
public class ResultReceiverTest {
    /**
     * These fields are written by the receiver's onReceiveResult override, so the test reads
     * results from them after each send.
     */
    private int code;
    private Bundle data;

    private ResultReceiver fromParcelWithBinder(Binder binder) {
        Parcel parcel = Parcel.obtain();
        parcel.writeStrongBinder(binder);
        // The parcel is rewound so the ResultReceiver constructor reads the binder just written.
        parcel.setDataPosition(0);
        return new ResultReceiver(parcel) {
            @Override
            public void onReceiveResult(int resultCode, Bundle resultData) {
                code = resultCode;
                data = resultData;
            }
        };
    }

    @Test
    public void parcelRoundTripKeepsOwnLocalReceiver() {
        ResultReceiver receiver = fromParcelWithBinder(null);
        // With a null binder there is no callback until writeToParcel is called.
        assertNull(receiver.callback);
        Parcel parcel = Parcel.obtain();
        receiver.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // writeToParcel creates a LocalReceiver for this receiver, and reading the same parcel
        // back must give that same callback object.
        assertTrue(receiver.callback instanceof ResultReceiver.LocalReceiver);
        assertSame(receiver.callback, ResultReceiver.CREATOR.createFromParcel(parcel).callback);

        Binder foreign = new Binder();
        ResultReceiverCallback wrapped = fromParcelWithBinder(foreign).callback;
        // A binder that isn't this receiver's own is wrapped in a proxy whose asBinder returns
        // that same binder.
        assertTrue(wrapped instanceof ResultReceiverCallback.Stub.Proxy);
        assertSame(foreign, wrapped.asBinder());
    }

    private static void send(ResultReceiver receiver, int resultCode, Bundle result) throws Exception {
        Parcel parcel = Parcel.obtain();
        // The parcel is built by hand: interface token, result code, a 1/0 presence flag, and then
        // the bundle only if present.
        parcel.writeInterfaceToken("android.support.v4.os.IResultReceiver");
        parcel.writeInt(resultCode);
        parcel.writeInt(result != null ? 1 : 0);
        if (result != null) {
            result.writeToParcel(parcel, 0);
        }
        // Code 1 is sent one-way with no reply parcel, and it arrives at the LocalReceiver made by
        // writeToParcel.
        receiver.callback.asBinder().transact(1, parcel, null, Binder.FLAG_ONEWAY);
    }

    @Test
    public void resultWithCode1ReachesOnReceiveResult() throws Exception {
        ResultReceiver receiver = fromParcelWithBinder(null);
        // This call only creates the local callback that send needs, and the parcel it writes into
        // is not used.
        receiver.writeToParcel(Parcel.obtain(), 0);
        Bundle result = new Bundle();
        result.putInt("n", 42);
        send(receiver, 5, result);
        assertEquals(5, code);
        assertEquals(42, data.getInt("n"));
        // A result of -1 with no bundle must reach the receiver as code -1 and null data.
        send(receiver, -1, null);
        assertEquals(-1, code);
        assertNull(data);
    }
}
