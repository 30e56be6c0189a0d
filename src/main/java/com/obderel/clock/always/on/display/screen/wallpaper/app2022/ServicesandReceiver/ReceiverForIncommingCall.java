/*
 * Inherits all call-state handling from PhoneStateReceiver and adds only a public PreferenceStore
 * field.
 */
package com.obderel.clock.always.on.display.screen.wallpaper.app2022.ServicesandReceiver;

import app.clock.display.PreferenceStore;
import app.phone.PhoneStateReceiver;

public class ReceiverForIncommingCall extends PhoneStateReceiver {

    public PreferenceStore settings;
}
