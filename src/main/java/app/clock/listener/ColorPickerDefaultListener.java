/*
 * Ignores the color it is given and always stores a fixed opaque white. It stores the color first
 * so the following refresh draws with it, then closes the picker.
 */
package app.clock.listener;

import android.graphics.Color;
import android.view.View;

import com.obderel.clock.always.on.display.screen.wallpaper.app2022.Chronometer_Activities.Soft_ChronoActivity;

import app.ui.colorpicker.ColorPickerHost;

/**
 * Resets the clock text color to white and dismisses the color picker.
 */
public class ColorPickerDefaultListener implements ColorPickerHost.ColorChangeCallback {
    public final Soft_ChronoActivity activity;
    public final ColorPickerHost callback;

    public ColorPickerDefaultListener(Soft_ChronoActivity activity, ColorPickerHost callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onColorChanged(View view, int which, int defaultColor) {
        // parseColor("#ffffff") yields 0xFFFFFFFF: the six-digit form gets full alpha.
        activity.prefs.setClockColor(Color.parseColor("#ffffff"));
        activity.refreshClockStyle();
        callback.dismiss();
    }
}
