package clockapp.pocket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obderel.clock.always.on.display.screen.wallpaper.app2022.WatchPocket.ClockViewPocket_Soft;

/**
 * Moves the analog clock's hands when the time ticks, is set or its zone changes.
 */
public class TimeChangeReceiver extends BroadcastReceiver {
    public final ClockViewPocket_Soft clockView;

    public TimeChangeReceiver(ClockViewPocket_Soft clockView) {
        this.clockView = clockView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Hands are recomputed first, so the redraw that invalidate schedules uses the new time.
        clockView.updateTime();
        clockView.invalidate();
    }
}
