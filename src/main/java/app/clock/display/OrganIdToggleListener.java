/*
 * Flips the show-battery setting when clicked and repaints btnBattery to match, reading and
 * writing through the activity's settings store.
 */
package app.clock.display;

import android.view.View;

import com.obderel.clock.always.on.display.screen.wallpaper.app2022.AppSetting.ConfigActivity_Soft;
import com.obderel.clock.always.on.display.screen.wallpaper.app2022.R;

public class OrganIdToggleListener implements View.OnClickListener {
    public final ConfigActivity_Soft activity;

    public OrganIdToggleListener(ConfigActivity_Soft activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // An unset value reads as true, so the first click stores false and shows toggle_off; the
        // next click turns it back on.
        if (this.activity.settings.getShowBattery()) {
            this.activity.btnBattery.setBackgroundResource(R.drawable.toggle_off);
            this.activity.settings.setShowBattery(false);
            return;
        }
        this.activity.btnBattery.setBackgroundResource(R.drawable.toggle_on);
        this.activity.settings.setShowBattery(true);
    }
}
