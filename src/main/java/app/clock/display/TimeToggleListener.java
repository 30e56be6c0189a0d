/*
 * Flips the swipe-closes setting when clicked and repaints btnFiling to match, reading and writing
 * through the activity's settings store.
 */
package app.clock.display;

import android.view.View;

import com.obderel.clock.always.on.display.screen.wallpaper.app2022.AppSetting.ConfigActivity_Soft;
import com.obderel.clock.always.on.display.screen.wallpaper.app2022.R;

public class TimeToggleListener implements View.OnClickListener {
    public final ConfigActivity_Soft activity;

    public TimeToggleListener(ConfigActivity_Soft activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // An unset value reads as false, so the first click stores true and shows toggle_on; the
        // next click turns it back off.
        if (this.activity.settings.getSwipeCloses()) {
            this.activity.btnFiling.setBackgroundResource(R.drawable.toggle_off);
            this.activity.settings.setSwipeCloses(false);
            return;
        }
        this.activity.btnFiling.setBackgroundResource(R.drawable.toggle_on);
        this.activity.settings.setSwipeCloses(true);
    }
}
