/*
 * Refreshes the fragment's digital clock from a background thread. Every ten seconds it posts a
 * UI-thread update of the clock view that matches the stored style. It stops when the fragment's
 * running flag is false or the fragment has no activity.
 */
package app.clock.fragment;

import android.app.Activity;
import android.util.Log;

/**
 * Task for refreshing the digital clock
 * @see ClockFragment
 */
public class ClockRefreshTask implements Runnable{
    public final ClockFragment fragment;

    public ClockRefreshTask(ClockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Activity activity;
        // The activity is fetched again on each pass, and a null activity ends the loop.
        while (fragment.running && (activity = fragment.getActivity()) != null) {
            try {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The style is reread at every tick: style 0 updates digitalClock, and any
                        // other style updates s8Clock.
                        if (fragment.prefs.getClockStyle() == 0) {
                            fragment.clockSwitcher.digitalClock.updateTime();
                        }else {
                            fragment.clockSwitcher.s8Clock.updateDigitalTime();
                        }
                        Log.i("iamino", " Timer call");
                    }
                });
                // The loop sleeps 10 × 1000 ms, which is 10 seconds. An interrupt is only printed,
                // and the loop keeps running.
                Thread.sleep(10 * 1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
