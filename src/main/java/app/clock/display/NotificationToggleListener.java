package app.clock.display;

import android.content.Intent;
import android.view.View;

import com.obderel.clock.always.on.display.screen.wallpaper.app2022.AppSetting.ConfigActivity_Soft;
import com.obderel.clock.always.on.display.screen.wallpaper.app2022.R;

/**
 * Toggles music control, but only once notification listener access is granted; otherwise it sends
 * the user to the system settings screen instead.
 */
public class NotificationToggleListener implements View.OnClickListener {
    public final ConfigActivity_Soft activity;

    public NotificationToggleListener(ConfigActivity_Soft activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!this.activity.hasNotificationAccess()) {
            // Notification access is required before music control can be toggled
            this.activity.startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
            // Lets the activity know that settings were opened, so it can react when the user
            // returns. The music-control flag is left unchanged on this path.
            this.activity.notificationSettingsOpened = true;
        } else if (this.activity.preferenceStore.getMusicControl()) {
            // The preference is written before the image changes, so the stored state is set even
            // if the view update fails.
            this.activity.preferenceStore.setMusicControl(false);
            this.activity.musicControlToggle.setBackgroundResource(R.drawable.toggle_off);
        } else {
            this.activity.preferenceStore.setMusicControl(true);
            this.activity.musicControlToggle.setBackgroundResource(R.drawable.toggle_on);
        }
    }
}
