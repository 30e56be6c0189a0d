/*
 * Checks the transaction codes and parcel layout that CustomTabsService.Stub.Proxy sends. It does
 * this by giving the proxy a local Binder that decodes each call the way a service would. The fake
 * enforces the interface token and reads the fields that match the call code. It records what it
 * read, then replies with no exception and the int in answer. Each test sets answer and checks
 * both the decoded fields and the boolean the proxy returns.
 */
package app.customtabs.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** CustomTabsService.Stub.Proxy's parcels as a local service Binder reads them. */
@RunWith(RobolectricTestRunner.class)
public class CustomTabsServiceTest {

    /**
     * This fake service stores every decoded field so the tests can check them after each proxy
     * call.
     */
    private static class Service extends Binder {
        int answer, code, uriFlag, bundleFlag;
        long flag;
        IBinder callback;
        Uri uri;
        Bundle bundle;
        List<Bundle> others;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            this.code = code;
            // enforceInterface fails the transaction unless the proxy wrote this exact descriptor
            // first.
            data.enforceInterface("android.support.customtabs.ICustomTabsService");
            // Code 2 carries a long flag, while codes 3 and 4 start with a callback binder.
            if (code == 2) {
                flag = data.readLong();
            } else {
                callback = data.readStrongBinder();
            }
            if (code == 4) {
                uriFlag = data.readInt();
                // Code 4 writes a presence int before each optional object, and the object is only
                // unparcelled when that flag is nonzero.
                uri = uriFlag != 0 ? Uri.CREATOR.createFromParcel(data) : null;
                bundleFlag = data.readInt();
                bundle = bundleFlag != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                // If the proxy writes a null list, createTypedArrayList returns null, which the
                // prefetch test asserts.
                others = data.createTypedArrayList(Bundle.CREATOR);
            }
            // The proxy expects an exception header first and then the int result.
            reply.writeNoException();
            reply.writeInt(answer);
            return true;
        }
    }

    private final Service service = new Service();
    private final CustomTabsService proxy = new CustomTabsService.Stub.Proxy(service);

    @Test
    public void warmupSendsFlagAndAnyNonzeroReplyIsTrue() throws Exception {
        service.answer = 7;
        // 1L << 40 has bits set above the low 32, so the test fails if the flag is sent as an int.
        // A reply of 7 must still count as true.
        assertTrue(proxy.warmup(1L << 40));
        assertEquals(2, service.code);
        assertEquals(1L << 40, service.flag);
        service.answer = 0;
        assertFalse(proxy.warmup(0));
    }

    @Test
    public void newSessionSendsCallbackBinder() throws Exception {
        CustomTabsCallback.CustomTabsCallbackStub callback = new CustomTabsCallback.CustomTabsCallbackStub();
        service.answer = 1;
        assertTrue(proxy.newSession(callback));
        assertEquals(3, service.code);
        assertSame(callback, service.callback);
        // The callback stub and the fake run in the same process, so the binder read back is the
        // stub itself and resolves to it as a local interface.
        assertSame(callback, service.callback.queryLocalInterface("android.support.customtabs.ICustomTabsCallback"));
    }

    @Test
    public void prefetchUrlWritesFieldsWithPresenceFlagsAndNullList() throws Exception {
        CustomTabsCallback.CustomTabsCallbackStub callback = new CustomTabsCallback.CustomTabsCallbackStub();
        // The reply is still 0 here, so prefetchUrl returns false. The URI is written with flag 1,
        // while the null bundle gets flag 0 and no data.
        assertFalse(proxy.prefetchUrl(callback, Uri.parse("https://example.com/a"), null, null));
        assertEquals(4, service.code);
        assertSame(callback, service.callback);
        assertEquals(1, service.uriFlag);
        assertEquals(Uri.parse("https://example.com/a"), service.uri);
        assertEquals(0, service.bundleFlag);
        assertNull(service.others);

        service.answer = 1;
        // A null callback must be read back as null, and Bundle.EMPTY must still be sent with
        // presence flag 1.
        assertTrue(proxy.prefetchUrl(null, null, Bundle.EMPTY, null));
        assertNull(service.callback);
        assertEquals(0, service.uriFlag);
        assertEquals(1, service.bundleFlag);
        assertTrue(service.bundle.isEmpty());
    }
}
