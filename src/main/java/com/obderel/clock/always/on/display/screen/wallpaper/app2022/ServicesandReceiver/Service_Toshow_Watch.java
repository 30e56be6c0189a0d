/*
 * Keeps a screen on/off receiver alive in the background and opens the clock activity after the
 * screen turns off. A launch needs battery above 30, no call in progress, and a charging state
 * that fits the charge option. onStartCommand creates the settings and registers the receiver
 * once, through ScreenRegistrationTask. The screenOn flag is shared by the receiver and the
 * delayed runnables. Each runnable checks it again, so turning the screen back on cancels a
 * pending launch. onDestroy unregisters the receiver.
 */
package com.obderel.clock.always.on.display.screen.wallpaper.app2022.ServicesandReceiver;

import android.app.KeyguardManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;

import app.ads.helper.AdHelper;
import app.clock.display.PreferenceStore;

import com.obderel.clock.always.on.display.screen.wallpaper.app2022.DisplayWatch.Soft_Act_To_LounchClock;

public class Service_Toshow_Watch extends Service {

    /**
     * Unregistering fails if the task never registered the receiver; that error is ignored.
     */
    @Override
    public void onDestroy() {
        try {
            if( screenReceiver != null)
                unregisterReceiver(screenReceiver);
        } catch (Exception e) { }
        super.onDestroy();
    }

    public PreferenceStore settings;

    /**
     * Set false on screen off and true on screen on, and checked by every delayed launch step.
     */
    public boolean screenOn = false;

    public boolean receiverRegistered = false;

    /**
     * registerReceiver with a null receiver returns the last sticky battery intent without
     * registering anything. The result is 50 when level or scale is missing, and also when battery
     * mode is off, which always passes the >30 check. For example, level 45 with scale 100 gives
     * 45.0, and level 20 with scale 200 gives 10.0, which blocks the launch.
     */
    public float batteryLevel() {
        float battery_level = 50;
        Intent batteryIntent = registerReceiver(null,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        if (level == -1 || scale == -1) {
            battery_level =  50.0f;
        } else if (settings.getBattMode()) {
            battery_level =  ((float) level / (float) scale) * 100.0f;
        }
        return battery_level;
    }

    /**
     * The 2000 ms delay lets the screen-off transition finish before the activity starts, and the
     * launch is dropped if the screen came back on meanwhile; NEW_TASK is required when starting
     * from a service context.
     */
    public final void launchClock(final Context context){
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (screenOn) return;
                settings.setClockShowing(true);
                final Intent intent = new Intent(context, Soft_Act_To_LounchClock.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                context.startActivity(intent);
            }
        }, 2000);
    }

    /**
     * Option 1 launches whatever the charging state. Option 2 needs charging. Any other value
     * needs the phone to be on battery. The logged battery level is read again from the sticky
     * intent.
     */
    public void launchIfAllowed(Context context) {
        Log.i("iamind",  "[onReceive]Action OFF  battery Level = "+batteryLevel());

        if(settings.getChargeOption() ==1){
            Log.i("iamind",  "[onReceive]sharedPreference_obj.getCharg_Optios()==1");
        }else if(settings.getChargeOption()==2) {

            if(!settings.getChargingStatus()) return;
            Log.i("iamind",  "[onReceive]sharedPreference_obj.getCharg_Optios()==2");

        }else {
            if(settings.getChargingStatus()) return;
            Log.i("iamind",  "[onReceive]sharedPreference_obj.getCharg_Optios()==3");
        }
        launchClock(context);
    }

    /**
     * Screen on and off can only be received by a receiver registered at runtime, which is why
     * this is a field registered from onStartCommand.
     */
    public BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {

            String action = intent.getAction();

            Log.d("Service_Toshow_Watch", "[onReceive]" + action);

            final Handler handler = new Handler();

            // batteryLevel is read again on each broadcast, and the screen-on branch is skipped
            // unless the action matches exactly.
            if (action.equals(Intent.ACTION_SCREEN_OFF) && batteryLevel() > 30
                    && !settings.getInCall()) {
                Log.d("iamindo","[onReceive]"+action+"  getIscalling = "+ settings.getInCall());
                screenOn = false;

            // In lock-screen mode, a keyguard that is already showing launches at once. Otherwise
            // the launch waits for the system lock delay, so the clock appears only after the
            // device would lock.
            if(AdHelper.isLockScreenEnabled(context) && settings.getLocked()){
                boolean locked = ((KeyguardManager) getSystemService(KEYGUARD_SERVICE)).inKeyguardRestrictedInputMode();
                Log.i("iaminl", " locked or not = " + locked);
                    int timeout=500;
                    try {
                        // The delay is 0 when the setting is missing and stays 500 when reading it
                        // throws. For a 5000 ms setting, the check runs 5000 ms after screen off
                        // and the activity starts 2000 ms later, 7000 ms in all. Each step is
                        // dropped if the screen came back on.
                        timeout = Settings.Secure.getInt(context.getContentResolver(), "lock_screen_lock_after_timeout", 0);
                        Log.i("iaminl", "lock time = " + timeout);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                if(locked) {
                        Log.i("iaminl", "locked if");
                    if(!screenOn) {
                        launchIfAllowed(context);
                    }
                } else {
                    Log.i("iaminl", "locked else");
                // The handler was created on the thread running onReceive, so the delayed check
                // runs there too.
                handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.i("iaminl", "handler run");
                    if(!screenOn) {
                        launchIfAllowed(context);
                        }
                    }
                    }, timeout); // timeout
                }
             } else {
                if(!screenOn) {
                     launchIfAllowed(context);
                    }
               }
            }  else if (action.equals(Intent.ACTION_SCREEN_ON)) {
                Log.i("iamind",  "[onReceive]else   battery level = "+batteryLevel());

                screenOn = true;
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // The settings are recreated on every start command, so the receiver reads a fresh store.
        settings=new PreferenceStore(this);

        // Only the first start command registers the receiver.
        if (!receiverRegistered) {
            receiverRegistered = true;
            ScreenRegistrationTask screReg = new ScreenRegistrationTask();
            screReg.execute();
        }

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Registration runs on a worker thread, but with no Handler given, onReceive is still
     * dispatched on the main thread.
     */
    public class ScreenRegistrationTask extends AsyncTask<Void, Void,Void>{
        @Override
        public Void doInBackground(Void... voids) {
            Log.i("iamind",  "[onReceive]Do in back");
            final IntentFilter theFilter = new IntentFilter();
            theFilter.addAction(Intent.ACTION_SCREEN_ON);
            // Broadcasts with this extra action reach onReceive but match neither branch, so they
            // are only logged.
            theFilter.addAction("daichan4649.lockoverlay.action.DEBUG");
            theFilter.addAction(Intent.ACTION_SCREEN_OFF);
            Service_Toshow_Watch.this.registerReceiver(screenReceiver, theFilter);
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
        }

        @Override
        public void onProgressUpdate(Void... values) {
        }
    }
}
