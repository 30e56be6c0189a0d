package com.obderel.clock.always.on.display.screen.wallpaper.app2022.ServicesandReceiver;

import android.app.KeyguardManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationCompat;

import app.clock.display.PreferenceStore;
import app.strings.builder.util.DebugLog;

import com.obderel.clock.always.on.display.screen.wallpaper.app2022.DisplayWatch.Soft_Act_To_LounchClock;

import app.ads.helper.AdHelper;

/**
 * Foreground service that listens for screen on/off broadcasts and, when the screen turns off,
 * opens the clock activity if the battery, alarm, lock and charging rules allow it.
 */
public class ToShowWatchOnOreo extends JobIntentService {
    public PreferenceStore prefs;
    /**
     * Set true by SCREEN_ON and false by SCREEN_OFF, so a delayed launch that fires after the
     * screen came back on is skipped.
     */
    public boolean screenOn = false;
    public boolean receiverRegistered = false;

    public float getBatteryLevel() {
        // A null receiver returns the sticky battery intent without registering anything; if no
        // sticky broadcast exists the result is null and the next line throws.
        Intent intent = registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        int intExtra = intent.getIntExtra("level", -1);
        int intExtra2 = intent.getIntExtra("scale", -1);
        // Returns a percentage, e.g. level 45 of scale 90 gives 50.0. The fixed 50 is returned
        // when either extra is missing or battery mode is off, and it passes the later above-30
        // check.
        return (intExtra == -1 || intExtra2 == -1 || !this.prefs.getBattMode()) ? 50.0f : (float) intExtra / intExtra2 * 100.0f;
    }

    public void onCreate() {
        super.onCreate();
        // On API 26 and above the channel must exist before startForeground, and the service must
        // go foreground to keep running.
        if (Build.VERSION.SDK_INT >= 26) {
            ((NotificationManager) getSystemService("notification")).createNotificationChannel(new NotificationChannel("my_channel_01", "Channel human readable title", 3));
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "my_channel_01").setContentTitle("Amoled").setContentText("");
            startForeground(1, builder.build());
        }
    }

    @Override
    public void onHandleWork(Intent intent) {
        Log.i("iamigw", " onHandelWork");
    }

    @Override
    public int onStartCommand(Intent intent, int i, int i2) {
        Log.i("iamigw", " onStartCommand");
        // The preferences are created here, not in onCreate, so the receiver and getBatteryLevel
        // depend on onStartCommand having run first.
        this.prefs = new PreferenceStore(this);
        // Registration happens inside an AsyncTask, once per service, so a later start command
        // does not register the same receiver again.
        if (!this.receiverRegistered) {
            this.receiverRegistered = true;
            new RegisterReceiverTask().execute(new Void[0]);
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
            intentFilter.addAction("android.intent.action.SCREEN_ON");
            intentFilter.addAction("devuser.lockoverlay.action.DEBUG");
            intentFilter.addAction("android.intent.action.SCREEN_OFF");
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
            Handler handler = new Handler();
            // The overlay is only considered on SCREEN_OFF with battery above 30 percent and when
            // getInCall is false; any other SCREEN_OFF is ignored.
            if (action.equals("android.intent.action.SCREEN_OFF") && ToShowWatchOnOreo.this.getBatteryLevel() > 30.0f && !ToShowWatchOnOreo.this.prefs.getInCall()) {
                Log.d("iamindo", DebugLog.concat("[onReceive]", action, "  getIscalling = ").append(ToShowWatchOnOreo.this.prefs.getInCall()).toString());
                ToShowWatchOnOreo.this.screenOn = false;
                // When a lock check applies, showing the clock waits until the keyguard is
                // actually engaged so it appears over the lock screen.
                if (AdHelper.isLockScreenEnabled(context) && ToShowWatchOnOreo.this.prefs.getLocked()) {
                    KeyguardManager keyguardManager = (KeyguardManager) ToShowWatchOnOreo.this.getSystemService("keyguard");
                    Boolean isLocked = Boolean.valueOf(keyguardManager.inKeyguardRestrictedInputMode());
                    Log.i("iaminl", " locked or not = " + isLocked);
                    // The 500 ms default is used only if reading the setting throws; a missing
                    // setting gives 0 instead.
                    long j = 500;
                    try {
                        // This setting holds the system delay, in milliseconds, between the screen
                        // turning off and the device locking.
                        j = (long) Settings.Secure.getInt(context.getContentResolver(), "lock_screen_lock_after_timeout", 0);
                        Log.i("iaminl", "lock time = " + j);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (isLocked.booleanValue()) {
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
                            // Rechecked at run time because SCREEN_ON may have set the flag during
                            // the delay.
                            if (!ToShowWatchOnOreo.this.screenOn) {
                                ToShowWatchOnOreo.this.launchIfAllowed(context);
                            }
                        }
                    }, j);
                } else if (!ToShowWatchOnOreo.this.screenOn) {
                    ToShowWatchOnOreo.this.launchIfAllowed(context);
                }
            } else if (action.equals("android.intent.action.SCREEN_ON")) {
                Log.i("iamind", DebugLog.startWith("[onReceive]else   battery level = ").append(ToShowWatchOnOreo.this.getBatteryLevel()).toString());
                ToShowWatchOnOreo.this.screenOn = true;
            }
        }
    };

    public void launchIfAllowed(final Context context) {
        Log.i("iamind", DebugLog.startWith("[onReceive]Action OFF  battery Level = ").append(getBatteryLevel()).toString());
        // Charge option 1 always shows the clock. Option 2 shows it only while charging. Any other
        // value shows it only while not charging.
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
                ToShowWatchOnOreo.this.prefs.setClockShowing(true);
                Intent intent = new Intent(context, Soft_Act_To_LounchClock.class);
                // These flags are CLEAR_TOP, NEW_TASK (required to start an activity from a
                // service context) and EXCLUDE_FROM_RECENTS.
                intent.addFlags(67108864);
                intent.addFlags(268435456);
                intent.addFlags(8388608);
                context.startActivity(intent);
            }
        }, 2000);
    }

    public void onDestroy() {
        Log.i("iamigw", " onDestroy");
        // Unregistering throws if the receiver was never registered, for example when
        // onStartCommand did not run, so the exception is swallowed.
        try {
            BroadcastReceiver broadcastReceiver = this.screenReceiver;
            if (broadcastReceiver != null) {
                unregisterReceiver(broadcastReceiver);
            }
        } catch (Exception unused) {
        }
        super.onDestroy();
    }

    public IBinder onBind(Intent intent) {
        return null;
    }
}
