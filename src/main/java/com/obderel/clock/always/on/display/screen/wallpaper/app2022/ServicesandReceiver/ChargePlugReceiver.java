/*
 * Records the charging state on each power connect or disconnect broadcast. It also closes the
 * showing clock screen when the new state breaks the chosen charge option. Option 2 shows the
 * clock only while charging, so unplugging closes it. Option 3 shows it only on battery, so
 * plugging in closes it. A null action throws inside the try and is ignored.
 */
package com.obderel.clock.always.on.display.screen.wallpaper.app2022.ServicesandReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.clock.display.PreferenceStore;

import com.obderel.clock.always.on.display.screen.wallpaper.app2022.DisplayWatch.Soft_Act_To_LounchClock;

public class ChargePlugReceiver extends BroadcastReceiver {

    public PreferenceStore settings;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        settings = new PreferenceStore(context);
        try {
                if (action.equals(Intent.ACTION_POWER_CONNECTED)) {
                    settings.setChargingStatus(true);

                    Log.i("iamnc", "cahrger connectes");
                    // stopBlocking is reached only when a clock activity instance exists; with no
                    // instance, only the charging flag changes.
                    if(settings.getChargeOption() == 3 && settings.getClockShowing()){
                        if(Soft_Act_To_LounchClock.instance != null) {
                            Soft_Act_To_LounchClock.instance.stopBlocking();
                        }
                    }
                }
                else if (action.equals(Intent.ACTION_POWER_DISCONNECTED)) {
                    settings.setChargingStatus(false);

                    if(settings.getChargeOption() == 2 && settings.getClockShowing()){
                        if(Soft_Act_To_LounchClock.instance != null) {
                            Soft_Act_To_LounchClock.instance.stopBlocking();
                        }
                    }
                    Log.i("iamnc", "cahrger Diss connectes");
                }

        } catch (Exception e) {}
    }
}
