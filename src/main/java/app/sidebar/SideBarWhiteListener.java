/*
 * Picker callback that ignores the picked position and color, stores opaque white as the clock
 * color, reapplies the activity's clock style and then closes the picker.
 */
package app.sidebar;

import android.graphics.Color;
import android.view.View;

import app.ui.colorpicker.ColorPickerHost;

import com.obderel.clock.always.on.display.screen.wallpaper.app2022.SideClock.ActivityClockSideBar_Soft;

public class SideBarWhiteListener implements ColorPickerHost.ColorChangeCallback {

    public final ActivityClockSideBar_Soft activity;
    public final ColorPickerHost sideBar;

    public SideBarWhiteListener(ActivityClockSideBar_Soft activity, ColorPickerHost sideBar) {
        this.activity = activity;
        this.sideBar = sideBar;
    }

    @Override
    public void onColorChanged(View view, int position, int color) {
        // A six-digit hex string parses with full alpha, giving 0xFFFFFFFF.
        this.activity.prefs.setClockColor(Color.parseColor("#ffffff"));
        this.activity.applyClockStyle();
        this.sideBar.dismiss();
    }
}
