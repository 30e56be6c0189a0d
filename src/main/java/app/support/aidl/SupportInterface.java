/*
 * Marker interface that adds no methods to IInterface.
 */
package app.support.aidl;

import android.os.IInterface;

public interface SupportInterface extends IInterface {
}
