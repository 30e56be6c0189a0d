package app.sidebar;

import app.ui.colorpicker.ColorPickerHost;

import com.obderel.clock.always.on.display.screen.wallpaper.app2022.SideClock.ActivityClockSideBar_Soft;

/**
 * Handles both callbacks of the picker. onColorSelected stores and applies the given value;
 * onDismiss only closes the picker.
 */
public class SideBarDismissListener implements ColorPickerHost.ColorPickerCallback {

    public final ActivityClockSideBar_Soft activity;
    public final ColorPickerHost sideBar;

    public SideBarDismissListener(ActivityClockSideBar_Soft activity, ColorPickerHost sideBar) {
        this.activity = activity;
        this.sideBar = sideBar;
    }

    @Override
    public void onColorSelected(int position, int color) {
        this.activity.prefs.setClockColor(color);
        this.activity.applyClockStyle();
        this.sideBar.dismiss();
    }

    @Override
    public void onDismiss() {
        this.sideBar.dismiss();
    }
}
