/*
 * Handles a color change from the picker on the pocket clock screen. It saves the reported color
 * to the activity's prefs, turns on the static tint flag, reapplies the color filters and closes
 * the picker. The steps match PocketClockListener's selection path.
 */
package app.clock.listeners;

import android.view.View;

import com.obderel.clock.always.on.display.screen.wallpaper.app2022.WatchPocket.ClockPocket_Act_Soft;
import com.obderel.clock.always.on.display.screen.wallpaper.app2022.WatchPocket.ClockViewPocket_Soft;

import app.ui.colorpicker.ColorPickerHost;

public class PocketSliderListener implements ColorPickerHost.ColorChangeCallback {
    public final ColorPickerHost callback;
    public final ClockPocket_Act_Soft activity;

    public PocketSliderListener(ClockPocket_Act_Soft activity, ColorPickerHost callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onColorChanged(View view, int position, int color) {
        activity.prefs.setClockColor(color);
        ClockViewPocket_Soft.tintEnabled = true;
        activity.applyColorFilters();
        callback.dismiss();
    }
}
