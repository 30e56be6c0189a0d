/*
 * Handles a color change from the picker on the pocket clock screen, but ignores the reported
 * color and always saves white to the prefs. It then turns on the static tint flag, reapplies the
 * activity's color filters and closes the picker.
 */
package app.clock.listeners;

import android.graphics.Color;
import android.view.View;

import com.obderel.clock.always.on.display.screen.wallpaper.app2022.WatchPocket.ClockPocket_Act_Soft;
import com.obderel.clock.always.on.display.screen.wallpaper.app2022.WatchPocket.ClockViewPocket_Soft;

import app.ui.colorpicker.ColorPickerHost;

public class PocketColorListener implements ColorPickerHost.ColorChangeCallback {
    public final ColorPickerHost callback;
    public final ClockPocket_Act_Soft activity;

    public PocketColorListener(ClockPocket_Act_Soft activity, ColorPickerHost callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onColorChanged(View view, int position, int color) {
        activity.prefs.setClockColor(Color.parseColor("#ffffff"));
        ClockViewPocket_Soft.tintEnabled = true;
        activity.applyColorFilters();
        callback.dismiss();
    }
}
