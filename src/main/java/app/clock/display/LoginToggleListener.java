/*
 * Flips the single-tap-closes setting when clicked and repaints btnSingleTap to match, using the
 * activity's settings store for both the read and the write.
 */
package app.clock.display;

import android.view.View;

import com.obderel.clock.always.on.display.screen.wallpaper.app2022.AppSetting.ConfigActivity_Soft;
import com.obderel.clock.always.on.display.screen.wallpaper.app2022.R;

public class LoginToggleListener implements View.OnClickListener {
    public final ConfigActivity_Soft activity;

    public LoginToggleListener(ConfigActivity_Soft activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // An unset value reads as true, so the first click stores false and shows toggle_off; a
        // second click restores true.
        if (this.activity.settings.getSingleTapCloses()) {
            this.activity.btnSingleTap.setBackgroundResource(R.drawable.toggle_off);
            this.activity.settings.setSingleTapCloses(false);
            return;
        }
        this.activity.btnSingleTap.setBackgroundResource(R.drawable.toggle_on);
        this.activity.settings.setSingleTapCloses(true);
    }
}
