package app.clock.listeners;

import android.graphics.Color;
import android.view.View;

import com.obderel.clock.always.on.display.screen.wallpaper.app2022.WatchPocket.ClockPocket_Act_Soft;
import com.obderel.clock.always.on.display.screen.wallpaper.app2022.WatchPocket.ClockViewPocket_Soft;

import h.a.a.b_2;

/**
 * Resets the clock colour to white whatever view or values arrive, then refreshes the tint.
 */
public class PocketColorListener implements b_2.d_2 {
    public final b_2 callback;
    public final ClockPocket_Act_Soft activity;

    public PocketColorListener(ClockPocket_Act_Soft activity, b_2 callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void a(View view, int i, int i2) {
        activity.prefs.setClockColor(Color.parseColor("#ffffff"));
        ClockViewPocket_Soft.tintEnabled = true;
        // The reset only shows once filters are reapplied after saving the colour.
        activity.applyColorFilters();
        callback.b();
    }
}
