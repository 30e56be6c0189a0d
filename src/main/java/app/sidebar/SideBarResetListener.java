package app.sidebar;

import android.view.View;

import app.ui.colorpicker.ColorPickerHost;

import com.obderel.clock.always.on.display.screen.wallpaper.app2022.SideClock.ActivityClockSideBar_Soft;

/**
 * Side bar callback that only closes the picker, leaving the stored color as it is. The activity argument is
 * not kept.
 */
public class SideBarResetListener implements ColorPickerHost.ColorChangeCallback {

    public final ColorPickerHost sideBar;

    public SideBarResetListener(ActivityClockSideBar_Soft activity, ColorPickerHost sideBar) {

        this.sideBar = sideBar;
    }

    @Override
    public void onColorChanged(View view, int position, int color) {
        this.sideBar.dismiss();
    }
}
