/*
 * Sends system broadcasts to the app's registered receivers and checks what they write to
 * PreferenceStore and to static fields that the screen-off services read. Each send idles the main
 * looper so the receivers run before the assertions. The cases cover charger plug and unplug,
 * ending an open clock for charge options 2 and 3, phone call states through PhoneStateReceiver,
 * and which service boot starts. setUp resets the static call fields and the clock instance so
 * that state left by an earlier case is not seen.
 */
package com.obderel.clock.always.on.display.screen.wallpaper.app2022.ServicesandReceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;

import app.clock.display.PreferenceStore;
import app.phone.PhoneStateReceiver;

import com.obderel.clock.always.on.display.screen.wallpaper.app2022.DisplayWatch.Soft_Act_To_LounchClock;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Boot, charger and call receivers: what they store for the screen-off services. */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
    private Application app;
    private PreferenceStore prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = new PreferenceStore(app);
        Soft_Act_To_LounchClock.instance = null;
        PhoneStateReceiver.lastCallState = 0;
        PhoneStateReceiver.isIncoming = false;
    }

    /**
     * The broadcast is queued on the main looper; idling runs the receivers before the caller
     * asserts.
     */
    private void send(Intent intent) {
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void callState(String state) {
        // Each call-state broadcast carries a TelephonyManager state string under "state" plus an
        // incoming number.
        send(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra("state", state).putExtra("incoming_number", "5550100"));
    }

    private Soft_Act_To_LounchClock showClock(int option) {
        // The option goes straight into the BlockerPrefrences file under the charg_optios key
        // before the clock opens; the showing flag is set only after opening.
        app.getSharedPreferences("BlockerPrefrences", 0).edit().putInt("charg_optios", option).commit();
        Soft_Act_To_LounchClock clock = Robolectric.buildActivity(Soft_Act_To_LounchClock.class).setup().get();
        prefs.setClockShowing(true);
        return clock;
    }

    @Test
    public void chargerBroadcastsStoreChargingState() {
        // Plugging in sets the charging flag and unplugging clears it.
        send(new Intent(Intent.ACTION_POWER_CONNECTED));
        assertTrue(new PreferenceStore(app).getChargingStatus());
        send(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        assertFalse(new PreferenceStore(app).getChargingStatus());
    }

    @Test
    public void unplugEndsClockForOptionTwo() {
        // Option 2: the clock survives plugging in but ends on unplug, which also clears the
        // showing flag; option 3 below is the reverse.
        Soft_Act_To_LounchClock clock = showClock(2);
        send(new Intent(Intent.ACTION_POWER_CONNECTED));
        assertFalse(clock.isFinishing());
        send(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        assertTrue(clock.isFinishing());
        assertFalse(new PreferenceStore(app).getClockShowing());
    }

    @Test
    public void plugInEndsClockForOptionThree() {
        Soft_Act_To_LounchClock clock = showClock(3);
        send(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        assertFalse(clock.isFinishing());
        send(new Intent(Intent.ACTION_POWER_CONNECTED));
        assertTrue(clock.isFinishing());
        assertFalse(new PreferenceStore(app).getClockShowing());
    }

    @Test
    public void callStateIgnoredWithoutPermission() {
        // Without READ_PHONE_STATE granted the receiver stores nothing: the in-call flag stays off
        // and lastCallState keeps its reset value of 0.
        callState(TelephonyManager.EXTRA_STATE_RINGING);
        assertFalse(new PreferenceStore(app).getInCall());
        assertEquals(0, PhoneStateReceiver.lastCallState);
    }

    @Test
    public void ringingThenIdleIsMissedCall() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // RINGING sets the in-call flag and marks the call incoming; IDLE straight after clears
        // the flag and returns lastCallState to 0, as for an unanswered call.
        callState(TelephonyManager.EXTRA_STATE_RINGING);
        assertTrue(new PreferenceStore(app).getInCall());
        assertTrue(PhoneStateReceiver.isIncoming);
        callState(TelephonyManager.EXTRA_STATE_IDLE);
        assertFalse(new PreferenceStore(app).getInCall());
        assertEquals(0, PhoneStateReceiver.lastCallState);
    }

    @Test
    public void answeredIncomingCallFlagsUntilIdle() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        callState(TelephonyManager.EXTRA_STATE_RINGING);
        // RINGING then OFFHOOK keeps the call incoming and in progress until IDLE.
        callState(TelephonyManager.EXTRA_STATE_OFFHOOK);
        assertTrue(new PreferenceStore(app).getInCall());
        assertTrue(PhoneStateReceiver.isIncoming);
        callState(TelephonyManager.EXTRA_STATE_IDLE);
        assertFalse(new PreferenceStore(app).getInCall());
    }

    @Test
    public void offHookFromIdleIsOutgoingCall() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // OFFHOOK with no ring before it is an outgoing call: in call, but not incoming.
        callState(TelephonyManager.EXTRA_STATE_OFFHOOK);
        assertTrue(new PreferenceStore(app).getInCall());
        assertFalse(PhoneStateReceiver.isIncoming);
        callState(TelephonyManager.EXTRA_STATE_IDLE);
        assertFalse(new PreferenceStore(app).getInCall());
    }

    @Test
    public void bootStartsLegacyServiceOnlyBelowOreoWithDisplayOn() {
        prefs.setDisplayEnabled(true);
        // At the default test SDK level boot starts no service even with the display on.
        send(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNull(shadowOf(app).getNextStartedService());
        int sdk = Build.VERSION.SDK_INT;
        try {
            // SDK_INT is forced to 25 for the pre-Oreo branch, where boot starts
            // Service_Toshow_Watch only while the display flag is on; the finally block restores
            // the real value for other cases.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 25);
            send(new Intent(Intent.ACTION_BOOT_COMPLETED));
            assertEquals(Service_Toshow_Watch.class.getName(),
                    shadowOf(app).getNextStartedService().getComponent().getClassName());
            prefs.setDisplayEnabled(false);
            send(new Intent(Intent.ACTION_BOOT_COMPLETED));
            assertNull(shadowOf(app).getNextStartedService());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
