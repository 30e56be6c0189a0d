/*
 * Flips the battery-mode setting when clicked and repaints btnBatteryMode to match, using the
 * activity's settings store for both the read and the write.
 */
package app.clock.display;

import android.view.View;

import com.obderel.clock.always.on.display.screen.wallpaper.app2022.AppSetting.ConfigActivity_Soft;
import com.obderel.clock.always.on.display.screen.wallpaper.app2022.R;

public class BattModeToggleListener implements View.OnClickListener {
    public final ConfigActivity_Soft activity;

    public BattModeToggleListener(ConfigActivity_Soft activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // An unset value reads as false, so the first click stores true and shows toggle_on; a
        // second click returns both to off.
        if (this.activity.settings.getBattMode()) {
            this.activity.btnBatteryMode.setBackgroundResource(R.drawable.toggle_off);
            this.activity.settings.setBattMode(false);
            return;
        }
        this.activity.btnBatteryMode.setBackgroundResource(R.drawable.toggle_on);
        this.activity.settings.setBattMode(true);
    }
}
