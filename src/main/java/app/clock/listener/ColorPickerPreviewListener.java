/*
 * Only closes the picker: neither the color nor which is stored, so the clock keeps its saved
 * color.
 */
package app.clock.listener;

import android.view.View;

import com.obderel.clock.always.on.display.screen.wallpaper.app2022.Chronometer_Activities.Soft_ChronoActivity;

import app.ui.colorpicker.ColorPickerHost;

public class ColorPickerPreviewListener implements ColorPickerHost.ColorChangeCallback {
    public final ColorPickerHost callback;

    public ColorPickerPreviewListener(Soft_ChronoActivity activity, ColorPickerHost callback) {
        this.callback = callback;
    }

    @Override
    public void onColorChanged(View view, int which, int color) {
        callback.dismiss();
    }
}
