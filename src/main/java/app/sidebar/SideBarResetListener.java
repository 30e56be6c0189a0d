package app.sidebar;

import android.view.View;

import h.a.a.b_2;

import com.obderel.clock.always.on.display.screen.wallpaper.app2022.SideClock.ActivityClockSideBar_Soft;

/**
 * Side bar callback that only calls b, leaving the stored color as it is. The activity argument is
 * not kept.
 */
public class SideBarResetListener implements b_2.d_2 {

    public final b_2 sideBar;

    public SideBarResetListener(ActivityClockSideBar_Soft activity, b_2 sideBar) {

        this.sideBar = sideBar;
    }

    @Override
    public void a(View view, int i, int i2) {
        this.sideBar.b();
    }
}
