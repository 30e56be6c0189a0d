/*
 * The constructor takes the activity but keeps only the picker host. Any color change just closes
 * the picker, without saving or applying anything.
 */
package app.clock.listeners;

import android.view.View;

import com.obderel.clock.always.on.display.screen.wallpaper.app2022.WatchPocket.ClockPocket_Act_Soft;

import app.ui.colorpicker.ColorPickerHost;

public class PocketTouchListener implements ColorPickerHost.ColorChangeCallback {
    public final ColorPickerHost callback;

    public PocketTouchListener(ClockPocket_Act_Soft activity, ColorPickerHost callback) {
        this.callback = callback;
    }

    @Override
    public void onColorChanged(View view, int position, int color) {
        this.callback.dismiss();
    }
}
