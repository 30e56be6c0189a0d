package app.sidebar;

import h.a.a.b_2;

import com.obderel.clock.always.on.display.screen.wallpaper.app2022.SideClock.ActivityClockSideBar_Soft;

/**
 * Handles both callbacks of the side bar. b stores and applies the given value; a only calls b on
 * the side bar.
 */
public class SideBarDismissListener implements b_2.e_2 {

    public final ActivityClockSideBar_Soft activity;
    public final b_2 sideBar;

    public SideBarDismissListener(ActivityClockSideBar_Soft activity, b_2 sideBar) {
        this.activity = activity;
        this.sideBar = sideBar;
    }

    @Override
    public void b(int i, int i2) {
        this.activity.prefs.setUserId(i2);
        this.activity.applyClockStyle();
        this.sideBar.b();
    }

    @Override
    public void a() {
        this.sideBar.b();
    }
}
