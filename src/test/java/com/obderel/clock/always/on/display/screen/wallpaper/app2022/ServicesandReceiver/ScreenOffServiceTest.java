/*
 * Runs the two screen-off services, ToShowWatchOnOreo and Service_Toshow_Watch, through the same
 * cases: after SCREEN_OFF each is expected to start Soft_Act_To_LounchClock 2000 ms later unless a
 * rule blocks it. start() creates a service and sends one start command, send() broadcasts an
 * action and idles the looper, and idleFor then moves the paused looper clock across the delay.
 * The rules checked are the charge option against the charging flag, low battery in battery mode,
 * a call in progress, a secure lock's timeout, and SCREEN_ON arriving within the delay. Each loop
 * pass destroys its service before the next one starts.
 */
package com.obderel.clock.always.on.display.screen.wallpaper.app2022.ServicesandReceiver;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import app.clock.display.PreferenceStore;

import com.obderel.clock.always.on.display.screen.wallpaper.app2022.DisplayWatch.Soft_Act_To_LounchClock;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowKeyguardManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Screen-off services: when SCREEN_OFF opens the clock screen and when a rule stops it. */
@RunWith(RobolectricTestRunner.class)
public class ScreenOffServiceTest {
    /**
     * Both services must pass every case; the assertion message names the one that failed.
     */
    private static final List<Class<? extends Service>> SERVICES =
            Arrays.asList(ToShowWatchOnOreo.class, Service_Toshow_Watch.class);

    private Application app;
    private PreferenceStore prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = new PreferenceStore(app);
        Soft_Act_To_LounchClock.instance = null;
        // The services register their screen receiver from an AsyncTask; run it inline.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Battery held sticky at 80 of 100, so the battery rule lets the launch through unless a
        // case lowers it.
        battery(80);
    }

    private void battery(int level) {
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("level", level).putExtra("scale", 100));
    }

    private void chargeOption(int option, boolean charging) {
        // The charge option is written under the same file and key the receivers case uses;
        // together with the stored charging flag it decides whether the clock opens.
        app.getSharedPreferences("BlockerPrefrences", 0).edit().putInt("charg_optios", option).commit();
        prefs.setChargingStatus(charging);
    }

    private void send(String action) {
        app.sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean clockStarted() {
        // Pops the next started activity, so each call uses up one start; a second call after a
        // single launch returns false.
        Intent next = shadowOf(app).getNextStartedActivity();
        return next != null
                && next.getComponent().getClassName().equals(Soft_Act_To_LounchClock.class.getName());
    }

    private ServiceController<? extends Service> start(Class<? extends Service> service) {
        // Start id 1; idling lets the inline AsyncTask and anything it posts finish before
        // SCREEN_OFF is sent.
        ServiceController<? extends Service> controller = Robolectric.buildService(service).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private boolean screenOffOpensClock(Class<? extends Service> service) {
        ServiceController<? extends Service> controller = start(service);
        send(Intent.ACTION_SCREEN_OFF);
        // 2000 ms is the plain delay, the one pinned down in the next case.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        boolean started = clockStarted();
        controller.destroy();
        return started;
    }

    @Test
    public void screenOffOpensClockAfterTwoSeconds() {
        for (Class<? extends Service> service : SERVICES) {
            prefs.setClockShowing(false);
            ServiceController<? extends Service> controller = start(service);
            send(Intent.ACTION_SCREEN_OFF);
            // At 1900 ms nothing has started; 100 ms later, at exactly 2000, the clock starts and
            // the showing flag is set.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
            assertFalse(service.getSimpleName(), clockStarted());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertTrue(service.getSimpleName(), clockStarted());
            assertTrue(new PreferenceStore(app).getClockShowing());
            controller.destroy();
        }
    }

    @Test
    public void chargeOptionFollowsChargingState() {
        for (Class<? extends Service> service : SERVICES) {
            // Option 1 opens the clock with the charger out; option 2 only while charging; option
            // 3 only while not charging.
            chargeOption(1, false);
            assertTrue(service.getSimpleName(), screenOffOpensClock(service));
            chargeOption(2, true);
            assertTrue(service.getSimpleName(), screenOffOpensClock(service));
            chargeOption(2, false);
            assertFalse(service.getSimpleName(), screenOffOpensClock(service));
            chargeOption(3, true);
            assertFalse(service.getSimpleName(), screenOffOpensClock(service));
            chargeOption(3, false);
            assertTrue(service.getSimpleName(), screenOffOpensClock(service));
        }
    }

    @Test
    public void lowBatteryBlocksOnlyInBatteryMode() {
        // Level 20 of 100 blocks the launch only once battery mode is on.
        battery(20);
        for (Class<? extends Service> service : SERVICES) {
            prefs.setBattMode(false);
            assertTrue(service.getSimpleName(), screenOffOpensClock(service));
            prefs.setBattMode(true);
            assertFalse(service.getSimpleName(), screenOffOpensClock(service));
        }
    }

    @Test
    public void callInProgressBlocksClock() {
        // The stored in-call flag blocks the launch for both services.
        prefs.setInCall(true);
        for (Class<? extends Service> service : SERVICES) {
            assertFalse(service.getSimpleName(), screenOffOpensClock(service));
        }
    }

    @Test
    public void secureLockWaitsForLockTimeoutUnlessScreenTurnsOn() {
        ShadowKeyguardManager keyguard = shadowOf(app.getSystemService(KeyguardManager.class));
        // A secure keyguard and a 5000 ms lock timeout push the launch back: nothing at 6900 ms
        // and the clock at 7000, the 5000 ms setting plus the 2000 ms plain delay.
        keyguard.setIsKeyguardSecure(true);
        Settings.Secure.putInt(app.getContentResolver(), "lock_screen_lock_after_timeout", 5000);
        for (Class<? extends Service> service : SERVICES) {
            ServiceController<? extends Service> controller = start(service);
            send(Intent.ACTION_SCREEN_OFF);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6900));
            assertFalse(service.getSimpleName(), clockStarted());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertTrue(service.getSimpleName(), clockStarted());

            // SCREEN_ON 1000 ms into that longer wait cancels it; ten more seconds pass with no
            // launch.
            send(Intent.ACTION_SCREEN_OFF);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            send(Intent.ACTION_SCREEN_ON);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10000));
            assertFalse(service.getSimpleName(), clockStarted());
            controller.destroy();

            // The longer wait is skipped when the stored locked flag is off, or when the keyguard
            // is in restricted input mode; both times the 2000 ms window of screenOffOpensClock
            // sees the launch.
            prefs.setLocked(false);
            assertTrue(service.getSimpleName(), screenOffOpensClock(service));
            prefs.setLocked(true);
            keyguard.setInRestrictedInputMode(true);
            assertTrue(service.getSimpleName(), screenOffOpensClock(service));
            keyguard.setInRestrictedInputMode(false);
        }
    }

    @Test
    public void screenOnWithinTwoSecondsCancelsTheLaunch() {
        for (Class<? extends Service> service : SERVICES) {
            ServiceController<? extends Service> controller = start(service);
            send(Intent.ACTION_SCREEN_OFF);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            // SCREEN_ON at 1000 ms cancels the pending launch, and the following 2000 ms pass
            // without one.
            send(Intent.ACTION_SCREEN_ON);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
            assertFalse(service.getSimpleName(), clockStarted());
            controller.destroy();
        }
    }

    @Test
    public void secondStartCommandStillOpensTheClockOnce() {
        for (Class<? extends Service> service : SERVICES) {
            // A second start command, id 2, on the same service must not lead to two launches from
            // one SCREEN_OFF.
            ServiceController<? extends Service> controller = start(service).startCommand(0, 2);
            shadowOf(Looper.getMainLooper()).idle();
            send(Intent.ACTION_SCREEN_OFF);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
            assertTrue(service.getSimpleName(), clockStarted());
            // The second read finds the queue empty, so exactly one start happened.
            assertFalse(service.getSimpleName(), clockStarted());
            controller.destroy();
        }
    }
}
