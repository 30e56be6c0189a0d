/*
 * Receives the picker's final choice, stores it as the clock color, makes the activity redraw the
 * clock with it, and closes the picker. The which index is not used. Dismissing without a choice
 * only closes the picker.
 */
package app.clock.listener;

import com.obderel.clock.always.on.display.screen.wallpaper.app2022.Chronometer_Activities.Soft_ChronoActivity;

import app.ui.colorpicker.ColorPickerHost;

public class ColorPickerCloseListener implements ColorPickerHost.ColorPickerCallback {
    public final Soft_ChronoActivity activity;
    public final ColorPickerHost callback;

    public ColorPickerCloseListener(Soft_ChronoActivity activity, ColorPickerHost callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onDismiss() {
        callback.dismiss();
    }

    @Override
    public void onColorSelected(int which, int color) {
        activity.prefs.setClockColor(color);
        // The color is saved before the refresh, so refreshClockStyle reads the new value.
        activity.refreshClockStyle();
        callback.dismiss();
    }
}
