/*
 * Runs as a service that listens for screen on/off broadcasts and, after the screen turns off,
 * opens Soft_Act_To_LounchClock when the battery, call, lock and charging conditions allow it.
 * onStartCommand loads the preferences and starts RegisterReceiverTask, which registers
 * screenReceiver. The receiver checks battery, call and lock state, then launchIfAllowed applies
 * the charging rule and hands off to launchClockAfterDelay, which starts the activity. The
 * screenOn flag is shared by the receiver and the delayed runnables: SCREEN_ON sets it, and every
 * pending runnable rechecks it, so turning the screen back on cancels a launch. prefs must be set
 * by onStartCommand before any broadcast arrives, since getBatteryLevel and the receiver both read
 * it.
 */
package com.obderel.clock.always.on.display.screen.wallpaper.app2022.ServicesandReceiver;

import android.app.KeyguardManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationCompat;

import app.clock.display.PreferenceStore;

import com.obderel.clock.always.on.display.screen.wallpaper.app2022.DisplayWatch.Soft_Act_To_LounchClock;

import app.ads.helper.AdHelper;

public class ToShowWatchOnOreo extends JobIntentService {
    /**
     * Assigned in onStartCommand, not onCreate, so it stays null until the first start command
     * arrives.
     */
    public PreferenceStore prefs;
    /**
     * True from SCREEN_ON until the next qualifying SCREEN_OFF; every delayed launch aborts while
     * it is true.
     */
    public boolean screenOn = false;
    public boolean receiverRegistered = false;

    /**
     * Reads the sticky ACTION_BATTERY_CHANGED intent by registering a null receiver, then turns
     * level over scale into a percentage: level 45 with scale 100 gives 45.0. It returns 50 when
     * either extra is missing or getBattMode is false. Since 50 is above the receiver's threshold
     * of 30, the battery check never blocks the overlay in those cases.
     */
    public float getBatteryLevel() {
        Intent intent = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        return (level == -1 || scale == -1 || !this.prefs.getBattMode()) ? 50.0f : (float) level / scale * 100.0f;
    }

    public void onCreate() {
        super.onCreate();
        // From API 26 the service goes to the foreground with a notification. The channel is
        // created first because the builder posts to that same id, my_channel_01.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(new NotificationChannel("my_channel_01", "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT));
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "my_channel_01").setContentTitle("Amoled").setContentText("");
            startForeground(1, builder.build());
        }
    }

    @Override
    public void onHandleWork(Intent intent) {
        Log.i("iamigw", " onHandelWork");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("iamigw", " onStartCommand");
        this.prefs = new PreferenceStore(this);
        // Registration happens inside an AsyncTask, once per service, so a later start command
        // does not register the same receiver again.
        if (!this.receiverRegistered) {
            this.receiverRegistered = true;
            new RegisterReceiverTask().execute();
        }
        // Not JobIntentService's result: below API 26 it would queue the empty work and then stop
        // the service, unregistering the receiver.
        return START_NOT_STICKY;
    }

    public class RegisterReceiverTask extends AsyncTask<Void, Void, Void> {
        public RegisterReceiverTask() {
        }

        @Override
        public Void doInBackground(Void... voidArr) {
            Log.i("iamind", "[onReceive]Do in back");
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_SCREEN_ON);
            intentFilter.addAction("devuser.lockoverlay.action.DEBUG");
            intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
            ToShowWatchOnOreo.this.registerReceiver(ToShowWatchOnOreo.this.screenReceiver, intentFilter);
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
        }

        @Override
        public void onProgressUpdate(Void... values) {
        }
    }

    public BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.d("ToShowWatchOnOreo", "[onReceive]" + action);
            // The Handler binds to the thread running onReceive, which is the main thread for a
            // receiver registered without a scheduler, so the delayed runnable below also runs
            // there.
            Handler handler = new Handler();
            // The overlay is only considered on SCREEN_OFF with battery above 30 percent and when
            // getInCall is false; any other SCREEN_OFF is ignored.
            if (action.equals(Intent.ACTION_SCREEN_OFF) && ToShowWatchOnOreo.this.getBatteryLevel() > 30.0f && !ToShowWatchOnOreo.this.prefs.getInCall()) {
                Log.d("iamindo", "[onReceive]" + action + "  getIscalling = " + ToShowWatchOnOreo.this.prefs.getInCall());
                ToShowWatchOnOreo.this.screenOn = false;
                // The lock-aware path is taken only when AdHelper reports the lock screen enabled
                // and getLocked is true; otherwise the overlay is tried without waiting for the
                // lock.
                if (AdHelper.isLockScreenEnabled(context) && ToShowWatchOnOreo.this.prefs.getLocked()) {
                    KeyguardManager keyguardManager = (KeyguardManager) ToShowWatchOnOreo.this.getSystemService(KEYGUARD_SERVICE);
                    boolean isLocked = keyguardManager.inKeyguardRestrictedInputMode();
                    Log.i("iaminl", " locked or not = " + isLocked);
                    // The value 500 ms survives only if reading the setting throws. A missing
                    // setting yields 0, so postDelayed then fires almost at once.
                    long timeout = 500;
                    try {
                        timeout = Settings.Secure.getInt(context.getContentResolver(), "lock_screen_lock_after_timeout", 0);
                        Log.i("iaminl", "lock time = " + timeout);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (isLocked) {
                        Log.i("iaminl", "locked if");
                        // screenOn was just set false above, so this check always passes on
                        // this path.
                        if (!ToShowWatchOnOreo.this.screenOn) {
                            ToShowWatchOnOreo.this.launchIfAllowed(context);
                            return;
                        }
                        return;
                    }
                    Log.i("iaminl", "locked else");
                    // Not locked yet: wait for the system lock timeout before showing the clock
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            Log.i("iaminl", "handler run");
                            if (!ToShowWatchOnOreo.this.screenOn) {
                                ToShowWatchOnOreo.this.launchIfAllowed(context);
                            }
                        }
                    }, timeout);
                } else if (!ToShowWatchOnOreo.this.screenOn) {
                    ToShowWatchOnOreo.this.launchIfAllowed(context);
                }
            } else if (action.equals(Intent.ACTION_SCREEN_ON)) {
                Log.i("iamind", "[onReceive]else   battery level = " + ToShowWatchOnOreo.this.getBatteryLevel());
                ToShowWatchOnOreo.this.screenOn = true;
            }
        }
    };

    /**
     * Applies the charging rule from getChargeOption. Option 1 launches regardless of charging,
     * option 2 launches only while getChargingStatus is true, and any other value launches only
     * while it is false. An early return skips the launch for this SCREEN_OFF.
     */
    public void launchIfAllowed(final Context context) {
        Log.i("iamind", "[onReceive]Action OFF  battery Level = " + getBatteryLevel());
        if (this.prefs.getChargeOption() == 1) {
            Log.i("iamind", "[onReceive]sharedPreference_obj.getCharg_Optios()==1");
        } else if (this.prefs.getChargeOption() == 2) {
            if (!this.prefs.getChargingStatus()) {
                return;
            }
            Log.i("iamind", "[onReceive]sharedPreference_obj.getCharg_Optios()==2");
        } else if (!this.prefs.getChargingStatus()) {
            Log.i("iamind", "[onReceive]sharedPreference_obj.getCharg_Optios()==3");
        } else {
            return;
        }
        launchClockAfterDelay(context);
    }

    public final void launchClockAfterDelay(final Context context) {
        // The launch fires 2000 ms later unless SCREEN_ON has set screenOn in the meantime.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (ToShowWatchOnOreo.this.screenOn) {
                    return;
                }
                // Set only when the launch actually happens, after the screenOn recheck has
                // passed.
                ToShowWatchOnOreo.this.prefs.setClockShowing(true);
                Intent intent = new Intent(context, Soft_Act_To_LounchClock.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // NEW_TASK is required to start an activity from a service context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                context.startActivity(intent);
            }
        }, 2000);
    }

    public void onDestroy() {
        Log.i("iamigw", " onDestroy");
        // unregisterReceiver throws if the receiver was never registered, for instance when the
        // service stops before RegisterReceiverTask has run. The exception is ignored so that
        // super.onDestroy still runs.
        try {
            if (this.screenReceiver != null) {
                unregisterReceiver(this.screenReceiver);
            }
        } catch (Exception unused) {
        }
        super.onDestroy();
    }

    public IBinder onBind(Intent intent) {
        return null;
    }
}
