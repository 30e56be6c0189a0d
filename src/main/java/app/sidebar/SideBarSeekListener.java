package app.sidebar;

import android.view.View;

import h.a.a.b_2;

import com.obderel.clock.always.on.display.screen.wallpaper.app2022.SideClock.ActivityClockSideBar_Soft;

/**
 * Side bar callback that saves the chosen value as the clock color, reapplies the style and then
 * calls b on the side bar.
 */
public class SideBarSeekListener implements b_2.d_2 {

    public final ActivityClockSideBar_Soft activity;
    public final b_2 sideBar;

    public SideBarSeekListener(ActivityClockSideBar_Soft activity, b_2 sideBar) {
        this.activity = activity;
        this.sideBar = sideBar;
    }

    @Override
    public void a(View view, int i, int i2) {
        // The second int is the value that gets stored; the first int is not used.
        this.activity.prefs.setUserId(i2);
        this.activity.applyClockStyle();
        this.sideBar.b();
    }
}
