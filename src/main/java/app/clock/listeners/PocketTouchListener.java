package app.clock.listeners;

import android.view.View;

import com.obderel.clock.always.on.display.screen.wallpaper.app2022.WatchPocket.ClockPocket_Act_Soft;

import h.a.a.b_2;

/**
 * Ignores the view and values it gets and only calls the callback; the activity argument is not
 * kept.
 */
public class PocketTouchListener implements b_2.d_2 {
    public final b_2 callback;

    public PocketTouchListener(ClockPocket_Act_Soft activity, b_2 callback) {
        this.callback = callback;
    }

    @Override
    public void a(View view, int i, int i2) {
        this.callback.b();
    }
}
