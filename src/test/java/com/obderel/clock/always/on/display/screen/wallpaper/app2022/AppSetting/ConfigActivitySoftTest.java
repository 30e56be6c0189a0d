/*
 * Checks the settings screen by clicking its controls and reading the stored values back through
 * new PreferenceStore objects. setListenerRunning controls whether the notification listener
 * service looks like it is running. That decides whether the notification toggles save a setting
 * or open the system listener settings. imageOf reports which drawable resource a control's
 * background came from, so on/off images can be checked. The tests cover the toggles, the
 * charge-option panel with its OK and Cancel, the access flow across pause and resume, and the
 * brightness panel.
 */
package com.obderel.clock.always.on.display.screen.wallpaper.app2022.AppSetting;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.concurrent.Callable;

import app.clock.display.PreferenceStore;

import com.obderel.clock.always.on.display.screen.wallpaper.app2022.R;
import com.obderel.clock.always.on.display.screen.wallpaper.app2022.ServicesandReceiver.NotiListnerService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen: each toggle, the charge option panel, notification access and brightness. */
@RunWith(RobolectricTestRunner.class)
public class ConfigActivitySoftTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        new PreferenceStore(app);
    }

    private void setListenerRunning(boolean running) {
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, NotiListnerService.class);
        // The running-service list in the ActivityManager shadow contains the listener only when
        // running is true, and is empty otherwise.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(running ? Collections.singletonList(info) : Collections.<ActivityManager.RunningServiceInfo>emptyList());
    }

    private static int imageOf(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private void assertToggles(ConfigActivity_Soft screen, int buttonId, Callable<Boolean> stored) throws Exception {
        View button = screen.findViewById(buttonId);
        boolean before = stored.call();
        button.performClick();
        // Each click must flip the stored setting. If it was true before, the image must now be
        // toggle_off, and if it was false, toggle_on.
        assertEquals(!before, stored.call());
        assertEquals(before ? R.drawable.toggle_off : R.drawable.toggle_on, imageOf(button));
    }

    @Test
    public void eachToggleFlipsTheSettingItsScreenReads() throws Exception {
        // The listener is reported as running so the notification and music toggles save their
        // setting instead of opening system settings.
        setListenerRunning(true);
        ConfigActivity_Soft screen = Robolectric.buildActivity(ConfigActivity_Soft.class).setup().get();
        final PreferenceStore prefs = new PreferenceStore(app);
        assertToggles(screen, R.id.btn_noti, prefs::getShowNotifications);
        assertToggles(screen, R.id.btn_music_controll, prefs::getMusicControl);
        assertToggles(screen, R.id.btn_single_tap, prefs::getSingleTapCloses);
        assertToggles(screen, R.id.btn_double_tap, prefs::getDoubleTapCloses);
        assertToggles(screen, R.id.btn_filing, prefs::getSwipeCloses);
        assertToggles(screen, R.id.btn_battery, prefs::getShowBattery);
        assertToggles(screen, R.id.btn_batterymod, prefs::getBattMode);
        assertToggles(screen, R.id.btn_locked, prefs::getLocked);
    }

    @Test
    public void chargeOptionIsStoredOnOkOnly() {
        ConfigActivity_Soft screen = Robolectric.buildActivity(ConfigActivity_Soft.class).setup().get();
        screen.findViewById(R.id.btn_charg_opt).performClick();
        screen.findViewById(R.id.rel_charge2).performClick();
        // The choice made with rel_charge2 is stored as 2 only when OK is pressed, and OK also
        // hides the panel.
        screen.findViewById(R.id.btn_charg_ok).performClick();
        assertEquals(2, new PreferenceStore(app).getChargeOption());
        assertEquals(View.GONE, screen.findViewById(R.id.rel_charg_opt).getVisibility());

        screen.findViewById(R.id.rel_charg_cont).performClick();
        // The panel reopens showing the stored option 2 as checked.
        assertEquals(R.drawable.cb_on, imageOf(screen.findViewById(R.id.btn_charge2)));
        screen.findViewById(R.id.rel_charge3).performClick();
        assertEquals(R.drawable.cb_on, imageOf(screen.findViewById(R.id.btn_charge3)));
        // Cancel throws away the pending choice of 3, so the stored option stays 2.
        screen.findViewById(R.id.btn_charg_cancel).performClick();
        assertEquals(2, new PreferenceStore(app).getChargeOption());

        screen.findViewById(R.id.btn_charg_opt).performClick();
        // Reopening the panel and pressing OK without a new choice keeps 2, so the panel starts
        // from the stored value and not from the cancelled one.
        screen.findViewById(R.id.btn_charg_ok).performClick();
        assertEquals(2, new PreferenceStore(app).getChargeOption());
    }

    @Test
    public void withoutAccessNotificationTogglesOpenListenerSettings() {
        setListenerRunning(false);
        ActivityController<ConfigActivity_Soft> controller = Robolectric.buildActivity(ConfigActivity_Soft.class).setup();
        ConfigActivity_Soft screen = controller.get();
        // With no listener access, the music toggle opens the listener settings and leaves music
        // control off.
        screen.findViewById(R.id.btn_music_controll).performClick();
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS",
                shadowOf(screen).getNextStartedActivity().getAction());
        assertFalse(new PreferenceStore(app).getMusicControl());
        screen.findViewById(R.id.btn_noti).performClick();
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS",
                shadowOf(screen).getNextStartedActivity().getAction());

        // Resuming without access leaves notifications off, but after access is granted, resuming
        // switches them on and shows toggle_on.
        controller.pause().resume();
        assertFalse(new PreferenceStore(app).getShowNotifications());
        setListenerRunning(true);
        controller.pause().resume();
        assertTrue(new PreferenceStore(app).getShowNotifications());
        assertEquals(R.drawable.toggle_on, imageOf(screen.findViewById(R.id.btn_noti)));
    }

    @Test
    public void brightnessPanelShowsAndStoresThePercentage() {
        // 128 is about half of Android's 0–255 system brightness range, and the panel shows it as
        // "50 %".
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
        ConfigActivity_Soft screen = Robolectric.buildActivity(ConfigActivity_Soft.class).setup().get();
        screen.findViewById(R.id.btn_brightness).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rel_brightness).getVisibility());
        TextView percentage = (TextView) screen.findViewById(R.id.txtPercentage);
        assertEquals("50 %", percentage.getText().toString());
        ((SeekBar) screen.findViewById(R.id.seekBar)).setProgress(10);
        assertEquals("7 %", percentage.getText().toString());
        screen.findViewById(R.id.btn_upd_dok).performClick();
        // On OK, the percentage shown is stored as an int under "u_firstname" in
        // "BlockerPrefrences", and the panel is hidden.
        assertEquals(7, app.getSharedPreferences("BlockerPrefrences", 0).getInt("u_firstname", 0));
        assertEquals(View.GONE, screen.findViewById(R.id.rel_brightness).getVisibility());
    }
}
