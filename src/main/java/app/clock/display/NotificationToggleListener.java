/*
 * Handles clicks on the music-control toggle. Until the activity reports its notification listener
 * running, a click opens the system notification-access screen and marks the activity as waiting,
 * leaving the setting untouched; once access is running, each click flips the stored value and
 * repaints btnMusic.
 */
package app.clock.display;

import android.content.Intent;
import android.view.View;

import com.obderel.clock.always.on.display.screen.wallpaper.app2022.AppSetting.ConfigActivity_Soft;
import com.obderel.clock.always.on.display.screen.wallpaper.app2022.R;

public class NotificationToggleListener implements View.OnClickListener {
    public final ConfigActivity_Soft activity;

    public NotificationToggleListener(ConfigActivity_Soft activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!this.activity.isNotificationListenerRunning()) {
            // Notification access is required before music control can be toggled
            this.activity.startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
            // Sets the activity's waitingNotifAccess flag after launching the settings screen;
            // music control stays false until a later click finds the listener running.
            this.activity.waitingNotifAccess = true;
        } else if (this.activity.settings.getMusicControl()) {
            // Here the store is written before the drawable changes, the reverse of the other
            // toggle listeners; the end state is the same.
            this.activity.settings.setMusicControl(false);
            this.activity.btnMusic.setBackgroundResource(R.drawable.toggle_off);
        } else {
            this.activity.settings.setMusicControl(true);
            this.activity.btnMusic.setBackgroundResource(R.drawable.toggle_on);
        }
    }
}
