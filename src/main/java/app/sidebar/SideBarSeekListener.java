package app.sidebar;

import android.view.View;

import app.ui.colorpicker.ColorPickerHost;

import com.obderel.clock.always.on.display.screen.wallpaper.app2022.SideClock.ActivityClockSideBar_Soft;

/**
 * Side bar callback that saves the chosen value as the clock color, reapplies the style and then
 * closes the picker.
 */
public class SideBarSeekListener implements ColorPickerHost.ColorChangeCallback {

    public final ActivityClockSideBar_Soft activity;
    public final ColorPickerHost sideBar;

    public SideBarSeekListener(ActivityClockSideBar_Soft activity, ColorPickerHost sideBar) {
        this.activity = activity;
        this.sideBar = sideBar;
    }

    @Override
    public void onColorChanged(View view, int position, int color) {
        this.activity.prefs.setClockColor(color);
        this.activity.applyClockStyle();
        this.sideBar.dismiss();
    }
}
