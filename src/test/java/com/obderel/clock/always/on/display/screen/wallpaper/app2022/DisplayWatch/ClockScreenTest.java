/*
 * Drives the clock screen activity Soft_Act_To_LounchClock under Robolectric. It checks which
 * fragment fills android.R.id.content for the stored preferences, how the screen ends, and which
 * gestures end it. Each case seeds PreferenceStore, opens a fresh activity through open(), then
 * reads the fragment back with fragmentOf(). setUp clears the static instance and posts a sticky
 * battery broadcast at 80 of 100, which is where the "80%" text checked below comes from.
 */
package com.obderel.clock.always.on.display.screen.wallpaper.app2022.DisplayWatch;

import android.app.Application;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.clock.display.PreferenceStore;
import app.clock.fragment.ClockFragment;
import app.events.GestureHandler;
import app.sidebar.ChronoFragment;
import app.ui.panel.ClockInfoFragment;

import com.obderel.clock.always.on.display.screen.wallpaper.app2022.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The always-on clock screen: its fragment choice, its ending and the gestures that end it. */
@RunWith(RobolectricTestRunner.class)
public class ClockScreenTest {
    private Application app;
    /**
     * Used to seed settings; the assertions read back through fresh PreferenceStore objects
     * instead.
     */
    private PreferenceStore prefs;

    @Before
    public void setUp() {
        // The activity publishes itself in this static field, so it is cleared to keep a screen
        // from an earlier case from being taken as the current one.
        Soft_Act_To_LounchClock.instance = null;
        app = RuntimeEnvironment.getApplication();
        prefs = new PreferenceStore(app);
        // Sticky, so receivers registered later in the activity's start still get it; level 80
        // over scale 100 gives the "80%" battery text.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80).putExtra("scale", 100));
    }

    private Soft_Act_To_LounchClock open() {
        // setup() runs create, start and resume, so the fragment is attached and its view built
        // before this returns.
        return Robolectric.buildActivity(Soft_Act_To_LounchClock.class).setup().get();
    }

    private static Fragment fragmentOf(Soft_Act_To_LounchClock screen) {
        // The screen's fragment is looked up in the platform content container, whatever layout
        // the fragment itself inflates.
        return screen.getFragmentManager().findFragmentById(android.R.id.content);
    }

    @Test
    public void opensStoredClockStyleAndStopBlockingEndsIt() {
        // Style 5 is expected to load flat_face_red into the analog face; the check reads the
        // resource id Robolectric recorded for that drawable.
        prefs.setClockStyle(5);
        prefs.setClockShowing(true);
        Soft_Act_To_LounchClock screen = open();

        assertSame(screen, Soft_Act_To_LounchClock.instance);
        ClockFragment clock = (ClockFragment) fragmentOf(screen);
        assertEquals(R.drawable.flat_face_red, shadowOf(clock.clockSwitcher.analogClock.faceDrawable).getCreatedFromResId());
        assertEquals("80%", clock.batteryText.getText().toString());

        // stopBlocking both finishes the activity and clears the stored showing flag.
        screen.stopBlocking();
        assertTrue(screen.isFinishing());
        assertFalse(new PreferenceStore(app).getClockShowing());
    }

    @Test
    public void fragmentFollowsTheAppliedClock() {
        // With no flags set the plain ClockFragment shows; the picture flag switches to
        // ClockInfoFragment, and on the third open both flags are set and the side flag wins.
        assertTrue(fragmentOf(open()) instanceof ClockFragment);
        prefs.setPictureClock(true);
        assertTrue(fragmentOf(open()) instanceof ClockInfoFragment);
        new PreferenceStore(app).setSideClock(true);
        assertTrue(fragmentOf(open()) instanceof ChronoFragment);
    }

    @Test
    public void sideClockShowsOnStoredSide() {
        prefs.setSideClock(true);
        // With no stored side, the clock sits in the left container.
        View left = fragmentOf(open()).getView().findViewById(R.id.ll_left);
        assertEquals(View.VISIBLE, left.getVisibility());

        // Side 1 hides the left container and shows the right one.
        new PreferenceStore(app).setClockSide(1);
        View view = fragmentOf(open()).getView();
        assertEquals(View.GONE, view.findViewById(R.id.ll_left).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.ll_right).getVisibility());
    }

    @Test
    public void lowBatteryEndsTheScreenOnlyInBatteryMode() {
        Soft_Act_To_LounchClock screen = open();
        // Outside battery mode a low level is only stored, and the open screen stays.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 20));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());
        assertEquals(20, new PreferenceStore(app).getBatteryLevel());

        // In battery mode level 40 keeps the screen and 29 ends it, so the cut-off lies between
        // them; ending also clears the showing flag.
        prefs.setBattMode(true);
        prefs.setClockShowing(true);
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 40));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 29));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        assertFalse(new PreferenceStore(app).getClockShowing());
    }

    @Test
    public void singleTapOnTheClockEndsIt() {
        Soft_Act_To_LounchClock screen = open();
        View clock = fragmentOf(screen).getView();
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the same point make one tap.
        clock.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        clock.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // The clock is advanced one second before the check, so a delayed single-tap confirmation
        // has time to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void eachGestureEndsTheScreenOnlyWhenItsSettingIsOn() {
        // All three close settings start off; each is then turned on alone and checked with its
        // own gesture.
        prefs.setSingleTapCloses(false);
        prefs.setDoubleTapCloses(false);
        prefs.setSwipeCloses(false);
        Soft_Act_To_LounchClock screen = open();
        // The handler is built directly and called with null events and zero velocity, so in these
        // cases only the settings decide the outcome.
        GestureHandler gestures = new GestureHandler(screen);
        gestures.onSingleTapConfirmed(null);
        gestures.onDoubleTap(null);
        gestures.onFling(null, null, 0, 0);
        assertFalse(screen.isFinishing());

        // The same handler now ends the screen, so it rereads the swipe setting on each call
        // rather than at construction.
        new PreferenceStore(app).setSwipeCloses(true);
        gestures.onFling(null, null, 0, 0);
        assertTrue(screen.isFinishing());

        // A finishing activity is not reused; a new screen is opened for each remaining gesture.
        screen = open();
        new PreferenceStore(app).setDoubleTapCloses(true);
        new GestureHandler(screen).onDoubleTap(null);
        assertTrue(screen.isFinishing());

        screen = open();
        new PreferenceStore(app).setSingleTapCloses(true);
        new GestureHandler(screen).onSingleTapConfirmed(null);
        assertTrue(screen.isFinishing());
    }
}
