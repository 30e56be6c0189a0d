/*
 * Checks the launcher MainActivity: its display button toggles a stored flag and starts or stops
 * the ToShowWatchOnOreo service, and six other buttons each open one screen. Robolectric's shadows
 * queue started services, stopped services, started activities and permission requests, and each
 * action is read back from those queues in the order it happened.
 */
package com.obderel.clock.always.on.display.screen.wallpaper.app2022;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import app.clock.display.PreferenceStore;

import com.obderel.clock.always.on.display.screen.wallpaper.app2022.AppSetting.ConfigActivity_Soft;
import com.obderel.clock.always.on.display.screen.wallpaper.app2022.Chronometer_Activities.Soft_ChronoActivity;
import com.obderel.clock.always.on.display.screen.wallpaper.app2022.MemoText.MemoTextWritingActivity;
import com.obderel.clock.always.on.display.screen.wallpaper.app2022.PhotoWatch.ChooseActivityPhoto_Soft;
import com.obderel.clock.always.on.display.screen.wallpaper.app2022.ServicesandReceiver.ToShowWatchOnOreo;
import com.obderel.clock.always.on.display.screen.wallpaper.app2022.SideClock.ActivityClockSideBar_Soft;
import com.obderel.clock.always.on.display.screen.wallpaper.app2022.WatchPocket.ClockPocket_Act_Soft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher: the always-on display switch and the buttons to the other screens. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void displaySwitchStoresTheFlagAndStartsOrStopsTheService() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each getNext call on the shadow removes the head of its queue, so every start or stop is
        // read once.
        ShadowApplication shadowApp = shadowOf(app);

        // The first click turns the flag on and starts the service; the second turns it off and
        // stops the same service.
        launcher.findViewById(R.id.btn_display).performClick();
        assertTrue(new PreferenceStore(app).getDisplayEnabled());
        Intent started = shadowApp.getNextStartedService();
        assertEquals(ToShowWatchOnOreo.class.getName(), started.getComponent().getClassName());

        launcher.findViewById(R.id.btn_display).performClick();
        assertFalse(new PreferenceStore(app).getDisplayEnabled());
        assertEquals(ToShowWatchOnOreo.class.getName(), shadowApp.getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void asksForThePhoneStateThenButtonsOpenTheirScreens() {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Creating the launcher asks for READ_PHONE_STATE first.
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(launcher).getLastRequestedPermission().requestedPermissions[0]);
        // The permission request is itself recorded as an activity start; it is drained here so
        // the loop reads only the screens the buttons open.
        shadowOf(launcher).getNextStartedActivity();
        // The two arrays are parallel: button i must open screen i, so their order and length must
        // change together.
        int[] buttons = {R.id.btn_settings, R.id.btn_digital_clock, R.id.btn_analog_clock,
                R.id.btn_side_clock, R.id.btn_photo_clock, R.id.btn_memo};
        Class<?>[] screens = {ConfigActivity_Soft.class, Soft_ChronoActivity.class, ClockPocket_Act_Soft.class,
                ActivityClockSideBar_Soft.class, ChooseActivityPhoto_Soft.class, MemoTextWritingActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            launcher.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
