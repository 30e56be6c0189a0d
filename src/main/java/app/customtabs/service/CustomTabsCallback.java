package app.customtabs.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Callback side of CustomTabsService; the proxy sends a stub's binder to the service.
 */
public interface CustomTabsCallback extends IInterface {
    class CustomTabsCallbackStub extends Binder implements CustomTabsCallback {
        /**
         * Any thread may create the stub; it has no state of its own.
         */
        public CustomTabsCallbackStub() {
            // As in ResultReceiverCallback.Stub, the descriptor lets queryLocalInterface return
            // this object within the same process.
            this.attachInterface(this, "android.support.customtabs.ICustomTabsCallback");
        }

        @Override
        public IBinder asBinder() {
            // The stub is its own binder, so the proxy can hand it over unchanged.
            return this;
        }
    }
}
