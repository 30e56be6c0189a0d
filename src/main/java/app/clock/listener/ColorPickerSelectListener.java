/*
 * On a color change, stores the color as the clock color, refreshes the activity's clock style,
 * and closes the picker, in that order. Saving first lets refreshClockStyle draw with the new
 * value. The which index is ignored.
 */
package app.clock.listener;

import android.view.View;

import com.obderel.clock.always.on.display.screen.wallpaper.app2022.Chronometer_Activities.Soft_ChronoActivity;

import app.ui.colorpicker.ColorPickerHost;

public class ColorPickerSelectListener implements ColorPickerHost.ColorChangeCallback {
    public final Soft_ChronoActivity activity;
    public final ColorPickerHost callback;

    public ColorPickerSelectListener(Soft_ChronoActivity activity, ColorPickerHost callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onColorChanged(View view, int which, int color) {
        activity.prefs.setClockColor(color);
        activity.refreshClockStyle();
        callback.dismiss();
    }
}
