package com.obderel.clock.always.on.display.screen.wallpaper.app2022.DisplayWatch;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import app.clock.display.PreferenceStore;
import app.clock.fragment.ClockFragment;
import app.sidebar.ChronoFragment;
import app.ui.panel.ClockInfoFragment;

/**
 * The always-on clock screen that the services open when the screen goes off. It shows over the
 * lock screen and hosts the clock chosen last: the side clock, the photo clock or a clock style.
 */
public class Soft_Act_To_LounchClock extends Activity {

    /**
     * The running screen, or null; the gestures and the charger receiver end it through here.
     */
    public static Soft_Act_To_LounchClock instance;
    public PreferenceStore settings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else so stopBlocking can reach this screen as soon as it exists.
        instance = this;
        // Must be called before any content is added; the fragment transaction below adds content
        // later.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_FULLSCREEN);
        settings = new PreferenceStore(this);

        Fragment fragment;
        if (settings.getSideClock()) {
            fragment = new ChronoFragment();
        } else if (settings.getPictureClock()) {
            fragment = new ClockInfoFragment();
        } else {
            fragment = new ClockFragment();
        }
        // On recreation the fragment manager restores the old fragment, so the new one is dropped
        // to avoid a second copy.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }

    /**
     * Clears the showing flag and closes the screen.
     */
    public void stopBlocking() {
        settings.setClockShowing(false);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A newer screen may already have replaced the static, so it is cleared only while it
        // still points here.
        if (instance == this) {
            instance = null;
        }
    }
}
