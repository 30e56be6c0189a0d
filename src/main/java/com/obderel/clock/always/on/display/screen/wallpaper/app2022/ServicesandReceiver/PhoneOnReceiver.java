/*
 * On boot-time or similar broadcasts, starts the clock service if the display feature is enabled.
 * It does so only below API 26, where background apps may still call startService freely.
 */
package com.obderel.clock.always.on.display.screen.wallpaper.app2022.ServicesandReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import app.clock.display.PreferenceStore;

public class PhoneOnReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PreferenceStore settings =  new PreferenceStore(context);
        Log.i("iamingf"," onrecive = "+settings.getDisplayEnabled());

        if(settings.getDisplayEnabled() && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            context.startService(new Intent(context, Service_Toshow_Watch.class));
        }
    }
}
