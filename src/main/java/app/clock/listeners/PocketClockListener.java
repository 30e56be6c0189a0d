package app.clock.listeners;

import com.obderel.clock.always.on.display.screen.wallpaper.app2022.WatchPocket.ClockPocket_Act_Soft;
import com.obderel.clock.always.on.display.screen.wallpaper.app2022.WatchPocket.ClockViewPocket_Soft;

import h.a.a.b_2;

/**
 * Colour picker listener: a chosen colour is saved, tinting is switched on, filters are reapplied,
 * then the callback is closed.
 */
public class PocketClockListener implements b_2.e_2 {
    public final b_2 callback;
    public final ClockPocket_Act_Soft activity;

    public PocketClockListener(ClockPocket_Act_Soft activity, b_2 callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void a() {
        callback.b();
    }

    @Override
    public void b(int i, int color) {
        activity.prefs.setClockColor(color);
        // The flag is static, so turning it on affects every clock view, not only this activity's.
        ClockViewPocket_Soft.tintEnabled = true;
        activity.applyColorFilters();
        callback.b();
    }

}
