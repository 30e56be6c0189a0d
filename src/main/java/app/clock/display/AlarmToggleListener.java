/*
 * Flips the double-tap-closes setting when clicked and repaints btnDoubleTap to show the new
 * state, reading and writing through the activity's settings store.
 */
package app.clock.display;

import android.view.View;

import com.obderel.clock.always.on.display.screen.wallpaper.app2022.AppSetting.ConfigActivity_Soft;
import com.obderel.clock.always.on.display.screen.wallpaper.app2022.R;

public class AlarmToggleListener implements View.OnClickListener {
    public final ConfigActivity_Soft activity;

    public AlarmToggleListener(ConfigActivity_Soft activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // An unset value reads as true, so the first click stores false and shows toggle_off; the
        // next click restores true with toggle_on.
        if (this.activity.settings.getDoubleTapCloses()) {
            this.activity.btnDoubleTap.setBackgroundResource(R.drawable.toggle_off);
            this.activity.settings.setDoubleTapCloses(false);
            return;
        }
        this.activity.btnDoubleTap.setBackgroundResource(R.drawable.toggle_on);
        this.activity.settings.setDoubleTapCloses(true);
    }
}
