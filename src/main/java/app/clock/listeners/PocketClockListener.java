/*
 * Receives color-picker results for the pocket clock screen. When a color is selected, the
 * listener saves it in the activity's prefs, turns on the shared static tint flag, reapplies the
 * activity's color filters and closes the picker. A plain dismissal only closes the picker.
 */
package app.clock.listeners;

import com.obderel.clock.always.on.display.screen.wallpaper.app2022.WatchPocket.ClockPocket_Act_Soft;
import com.obderel.clock.always.on.display.screen.wallpaper.app2022.WatchPocket.ClockViewPocket_Soft;

import app.ui.colorpicker.ColorPickerHost;

public class PocketClockListener implements ColorPickerHost.ColorPickerCallback {
    public final ColorPickerHost callback;
    public final ClockPocket_Act_Soft activity;

    public PocketClockListener(ClockPocket_Act_Soft activity, ColorPickerHost callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onDismiss() {
        callback.dismiss();
    }

    @Override
    public void onColorSelected(int position, int color) {
        // The color is stored and the flag set before applyColorFilters runs, so the refresh
        // happens after both are in place.
        activity.prefs.setClockColor(color);
        ClockViewPocket_Soft.tintEnabled = true;
        activity.applyColorFilters();
        callback.dismiss();
    }

}
