/*
 * Settings screen for an always-on display clock. It reads each option from PreferenceStore,
 * paints the matching toggle button on or off, and wires clicks to listener classes that receive
 * this activity. The notification and music toggles depend on the notification listener service
 * running: when it isn't, both are forced off, and the notification button opens system settings.
 * waitingNotifAccess then lets onResume switch the option on once the user returns. Two
 * collapsible panels, charge option and brightness, are rebuilt each time they open. The
 * brightness panel first needs permission to write system settings, then writes the system
 * brightness and saves a percentage to SharedPreferences.
 */
package com.obderel.clock.always.on.display.screen.wallpaper.app2022.AppSetting;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.clock.display.AlarmToggleListener;
import app.clock.display.BattModeToggleListener;
import app.clock.display.ChargeOptionOneListener;
import app.clock.display.ChargeOptionThreeListener;
import app.clock.display.ChargeOptionTwoListener;
import app.clock.display.DismissPanelListener;
import app.clock.display.LockToggleListener;
import app.clock.display.LoginToggleListener;
import app.clock.display.NotificationToggleListener;
import app.clock.display.OrganIdToggleListener;
import app.clock.display.PreferenceStore;
import app.clock.display.SaveChargeOptionListener;
import app.clock.display.TimeToggleListener;

import com.obderel.clock.always.on.display.screen.wallpaper.app2022.R;
import com.obderel.clock.always.on.display.screen.wallpaper.app2022.ServicesandReceiver.NotiListnerService;

import app.ads.helper.AdHelper;

public class ConfigActivity_Soft extends Activity {
    public TextView percentageText;
    public SeekBar seekBar;
    /**
     * Set in initBrightness and used afterwards by the seek bar's release handler to write the
     * system setting and the window brightness.
     */
    public ContentResolver contentResolver;
    public Window window;
    public Button btnNotification, btnSingleTap, btnDoubleTap, btnFiling, btnBattery, btnMusic;
    public Button btnBatteryMode, btnLocked,btnBrightness;
    public PreferenceStore settings;
    /**
     * Set when the user is sent to the notification listener settings. onResume clears it only
     * once the service is found running.
     */
    public boolean waitingNotifAccess;
    public int mode = 1;
    /**
     * Raw brightness on the seek bar's 0 to 255 scale. It is read from system settings when the
     * panel opens and raised to at least 20 when the bar moves.
     */
    public int brightness;
    /**
     * Percentage of 255 that the brightness OK button saves; it stays at 50 until the seek bar is
     * moved.
     */
    public int brightnessPercent=50;


    public RelativeLayout brightnessLayout,brightnessContainer;
    public RelativeLayout chargeOptionLayout, chargeContainer;
    public Button btnChargeOption;

    /**
     * Each flag changes together with its panel's visibility and arrow icon, so the next toggle
     * knows whether to open or close.
     */
    public boolean brightnessExpanded = false;
    public boolean chargeExpanded = false;
    /**
     * The charge option chosen in the open panel; SaveChargeOptionListener stores it.
     */
    public int selectedChargeOption;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because requesting a window feature after content is
        // added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.settingforamoled);

        // setStatusBarColor exists from API 21, and the status bar colour only takes effect with
        // the system-bar-backgrounds flag set.
        if (Build.VERSION
                .SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        AdHelper.showBanner(ConfigActivity_Soft.this,(RelativeLayout)findViewById(R.id.Admob_Banner_Frame)
                ,(LinearLayout)findViewById(R.id.banner_container));


        // Every view is looked up before any is used. An id missing from this layout returns null
        // and makes the later calls throw NullPointerException.
        btnNotification = (Button) findViewById(R.id.btn_noti);
        btnSingleTap = (Button) findViewById(R.id.btn_single_tap);
        btnDoubleTap = (Button) findViewById(R.id.btn_double_tap);
        btnFiling = (Button) findViewById(R.id.btn_filing);
        btnBattery = (Button) findViewById(R.id.btn_battery);
        btnMusic = (Button) findViewById(R.id.btn_music_controll);
        btnBatteryMode = (Button) findViewById(R.id.btn_batterymod);
        btnLocked = (Button) findViewById(R.id.btn_locked);
        btnBrightness = (Button) findViewById(R.id.btn_brightness);
        btnChargeOption = (Button) findViewById(R.id.btn_charg_opt);
        chargeOptionLayout = (RelativeLayout) findViewById(R.id.rel_charg_opt);
        chargeContainer = (RelativeLayout) findViewById(R.id.rel_charg_cont);
        brightnessContainer = (RelativeLayout) findViewById(R.id.rel_bright_cont);
        brightnessLayout = (RelativeLayout) findViewById(R.id.rel_brightness);
        // Created before the state checks below, since every toggle's starting image and the
        // forced-off writes read or write it.
        settings = new PreferenceStore(ConfigActivity_Soft.this);


        // When the listener service isn't running, notification and music are saved as off, so the
        // stored values match the off buttons shown.
        if (isNotificationListenerRunning()) {
            if (settings.getShowNotifications()) {
                btnNotification.setBackgroundResource(R.drawable.toggle_on);
            } else {
                btnNotification.setBackgroundResource(R.drawable.toggle_off);
            }
            if (settings.getMusicControl()) {
                btnMusic.setBackgroundResource(R.drawable.toggle_on);
            } else {
                btnMusic.setBackgroundResource(R.drawable.toggle_off);
            }
        } else {
            btnNotification.setBackgroundResource(R.drawable.toggle_off);
            settings.setShowNotifications(false);
            btnMusic.setBackgroundResource(R.drawable.toggle_off);
            settings.setMusicControl(false);
        }

        // The remaining toggles only mirror their stored booleans here; what a click changes is
        // left to the listeners attached below.
        if (settings.getSingleTapCloses()) {
            btnSingleTap.setBackgroundResource(R.drawable.toggle_on);
        } else {
            btnSingleTap.setBackgroundResource(R.drawable.toggle_off);
        }
        if (settings.getDoubleTapCloses()) {
            btnDoubleTap.setBackgroundResource(R.drawable.toggle_on);
        } else {
            btnDoubleTap.setBackgroundResource(R.drawable.toggle_off);
        }
        if (settings.getSwipeCloses()) {
            btnFiling.setBackgroundResource(R.drawable.toggle_on);
        } else {
            btnFiling.setBackgroundResource(R.drawable.toggle_off);
        }
        if (settings.getShowBattery()) {
            btnBattery.setBackgroundResource(R.drawable.toggle_on);
        } else {
            btnBattery.setBackgroundResource(R.drawable.toggle_off);
        }
        if (settings.getBattMode()) {
            btnBatteryMode.setBackgroundResource(R.drawable.toggle_on);
        } else {
            btnBatteryMode.setBackgroundResource(R.drawable.toggle_off);
        }
        if (settings.getLocked()) {
            btnLocked.setBackgroundResource(R.drawable.toggle_on);
        } else {
            btnLocked.setBackgroundResource(R.drawable.toggle_off);
        }

        btnNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the service isn't running, the click changes no setting. It opens the
                // listener settings screen and sets the wait flag, so onResume can turn the option
                // on later.
                if (!isNotificationListenerRunning()) {
                    startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
                    waitingNotifAccess = true;
                } else {
                    if (settings.getShowNotifications()) {
                        settings.setShowNotifications(false);
                        btnNotification.setBackgroundResource(R.drawable.toggle_off);
                    } else {
                        settings.setShowNotifications(true);
                        btnNotification.setBackgroundResource(R.drawable.toggle_on);
                    }
                }
            }
        });

        // The container row and the arrow button both open or close the same panel.
        brightnessContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleBrightnessPanel();
            }
        });

        btnBrightness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleBrightnessPanel();
            }
        });

        chargeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleChargePanel();
            }
        });

        btnChargeOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleChargePanel();
            }
        });


        // Each of these buttons hands its click to a separate listener class built with this
        // activity.
        btnSingleTap.setOnClickListener(new LoginToggleListener(ConfigActivity_Soft.this));
        btnDoubleTap.setOnClickListener(new AlarmToggleListener(ConfigActivity_Soft.this));
        btnFiling.setOnClickListener(new TimeToggleListener(ConfigActivity_Soft.this));
        btnBattery.setOnClickListener(new OrganIdToggleListener(ConfigActivity_Soft.this));
        btnBatteryMode.setOnClickListener(new BattModeToggleListener(ConfigActivity_Soft.this));
        btnLocked.setOnClickListener(new LockToggleListener(ConfigActivity_Soft.this));
        btnMusic.setOnClickListener(new NotificationToggleListener(ConfigActivity_Soft.this));
    }

    /**
     * Closing only hides the panel and flips the arrow. Opening rereads the stored option and
     * looks up the panel's views again. It also replaces all five listeners, so a choice left
     * unsaved at the last close is dropped.
     */
    public void toggleChargePanel() {
        if (chargeExpanded) {
            chargeOptionLayout.setVisibility(View.GONE);
            btnChargeOption.setBackgroundResource(R.drawable.down);
            chargeExpanded = false;
        } else {
            chargeOptionLayout.setVisibility(View.VISIBLE);
            btnChargeOption.setBackgroundResource(R.drawable.up);
            chargeExpanded = true;
            // Seeded with the stored option each time the panel opens, before any option row is
            // clicked.
            selectedChargeOption = settings.getChargeOption();

            Button btnCharge1, btnCharge2, btnCharge3, btnCancel, btnOk;
            TextView txtCharge1, txtCharge2, txtCharge3;
            RelativeLayout relCharge1, relCharge2, relCharge3;

            btnCharge1 = (Button) findViewById(R.id.btn_charge1);
            btnCharge2 = (Button) findViewById(R.id.btn_charge2);
            btnCharge3 = (Button) findViewById(R.id.btn_charge3);
            btnCancel = (Button) findViewById(R.id.btn_charg_cancel);
            btnOk = (Button) findViewById(R.id.btn_charg_ok);
            txtCharge1 = (TextView) findViewById(R.id.txt_charg1);
            txtCharge2 = (TextView) findViewById(R.id.txt_charg2);
            txtCharge3 = (TextView) findViewById(R.id.txt_charg3);
            relCharge1 = (RelativeLayout) findViewById(R.id.rel_charge1);
            relCharge2 = (RelativeLayout) findViewById(R.id.rel_charge2);
            relCharge3 = (RelativeLayout) findViewById(R.id.rel_charge3);

            // Highlights the stored option, with its box on and its label in the line colour, and
            // sets the others off and black. A stored value outside 1 to 3 leaves all three as the
            // layout drew them.
            if (settings.getChargeOption() == 1) {
                btnCharge1.setBackgroundResource(R.drawable.cb_on);
                btnCharge2.setBackgroundResource(R.drawable.cb_off);
                btnCharge3.setBackgroundResource(R.drawable.cb_off);
                txtCharge1.setTextColor(getResources().getColor(R.color.linecolor));
                txtCharge2.setTextColor(getResources().getColor(R.color.txtblack));
                txtCharge3.setTextColor(getResources().getColor(R.color.txtblack));
            } else if (settings.getChargeOption() == 2) {
                btnCharge1.setBackgroundResource(R.drawable.cb_off);
                txtCharge1.setTextColor(getResources().getColor(R.color.txtblack));
                txtCharge2.setTextColor(getResources().getColor(R.color.linecolor));
                txtCharge3.setTextColor(getResources().getColor(R.color.txtblack));
                btnCharge2.setBackgroundResource(R.drawable.cb_on);
                btnCharge3.setBackgroundResource(R.drawable.cb_off);
            } else if (settings.getChargeOption() == 3) {
                btnCharge1.setBackgroundResource(R.drawable.cb_off);
                btnCharge2.setBackgroundResource(R.drawable.cb_off);
                btnCharge3.setBackgroundResource(R.drawable.cb_on);
                txtCharge1.setTextColor(getResources().getColor(R.color.txtblack));
                txtCharge2.setTextColor(getResources().getColor(R.color.txtblack));
                txtCharge3.setTextColor(getResources().getColor(R.color.linecolor));
            }

            // Each option listener receives all three boxes and labels. Listeners are recreated on
            // every opening, replacing earlier ones on the same views.
            relCharge1.setOnClickListener(new ChargeOptionOneListener(ConfigActivity_Soft.this, btnCharge1, btnCharge2, btnCharge3, txtCharge1, txtCharge2, txtCharge3));
            relCharge2.setOnClickListener(new ChargeOptionTwoListener(ConfigActivity_Soft.this, btnCharge1, btnCharge2, btnCharge3, txtCharge1, txtCharge2, txtCharge3));
            relCharge3.setOnClickListener(new ChargeOptionThreeListener(ConfigActivity_Soft.this, btnCharge1, btnCharge2, btnCharge3, txtCharge1, txtCharge2, txtCharge3));
            btnOk.setOnClickListener(new SaveChargeOptionListener(ConfigActivity_Soft.this));
            btnCancel.setOnClickListener(new DismissPanelListener(ConfigActivity_Soft.this));
        }
    }

    /**
     * Closing always succeeds. On API 23 and later, opening first needs permission to write system
     * settings; without it the user is sent to that settings screen for this package. The panel
     * then stays closed, so the user must tap again after granting.
     */
    public void toggleBrightnessPanel() {
        if (brightnessExpanded) {
            brightnessLayout.setVisibility(View.GONE);
            btnBrightness.setBackgroundResource(R.drawable.down);
            brightnessExpanded = false;
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(getApplicationContext())) {
                startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                        .setData(Uri.parse("package:" + getPackageName()))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } else {
                brightnessLayout.setVisibility(View.VISIBLE);
                btnBrightness.setBackgroundResource(R.drawable.up);
                brightnessExpanded = true;

                // Runs on every opening, rereading the system value and replacing the seek bar and
                // button listeners.
                initBrightness();
            }
        }
    }

    public void initBrightness() {
        Button btnOk, btnCancel;

        btnOk = (Button) findViewById(R.id.btn_upd_dok);
        btnCancel = (Button) findViewById(R.id.btn_upd_dcancel);
        seekBar = (SeekBar) findViewById(R.id.seekBar);
        percentageText = (TextView) findViewById(R.id.txtPercentage);
        // Briefly shows the last chosen percentage, which is overwritten below once the system
        // value is read.
        percentageText.setText(brightnessPercent + " %");
        contentResolver = getContentResolver();
        window = getWindow();
        // A maximum of 255 matches the system brightness scale, so progress maps directly to the
        // stored setting value.
        seekBar.setMax(255);
        seekBar.setKeyProgressIncrement(1);

        try {
            // If the setting is missing, brightness keeps its previous value, 0 on the first
            // opening, and the seek bar starts there.
            brightness = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS);


        } catch (Settings.SettingNotFoundException e) {
            Log.e("Error", "Cannot access system brightness");
            e.printStackTrace();
        }
        // Places the bar at the raw system value; this happens before the listener is attached, so
        // it doesn't trigger onProgressChanged.
        seekBar.setProgress(brightness);
        // only shown; the saved percentage changes when the seek bar moves
        int percent = (int) ((brightness / 255f) * 100);
        // For example, a system value of 128 gives 128 / 255 * 100 = 50.19, truncated to 50 %.
        percentageText.setText(percent + " %");
        // Since the listener is attached after setProgress, brightnessPercent keeps its earlier
        // value until the user actually moves the bar.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Values up to 20 are raised to 20.
                if (progress <= 20) {
                    brightness = 20;
                }

                else {
                    brightness = progress;
                }
                // For example, progress 10 is raised to 20, giving 20 / 255 * 100 = 7.84, which
                // shows as 7 %. Progress 255 gives 100 %.
                brightnessPercent = (int) ((brightness / 255f) * 100);
                percentageText.setText(brightnessPercent + " %");
            }

            public void onStartTrackingTouch(SeekBar arg0) {
            }

            // The value is written only when the finger lifts: to the system setting, and as this
            // window's screenBrightness on a 0 to 1 scale, so 128 becomes about 0.502.
            public void onStopTrackingTouch(SeekBar seekBar) {
                Settings.System.putInt(contentResolver,
                        Settings.System.SCREEN_BRIGHTNESS, brightness);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.screenBrightness = brightness / (float) 255;
                window.setAttributes(layoutParams);
            }
        });

        // Cancel only hides the panel. A brightness already written on touch release stays in
        // effect, and the percentage is not saved.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                brightnessLayout.setVisibility(View.GONE);
                btnBrightness.setBackgroundResource(R.drawable.down);
                brightnessExpanded = false;
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // saves the chosen brightness percentage
                PreferenceStore.preferences = PreferenceStore.context.getSharedPreferences("BlockerPrefrences", Context.MODE_PRIVATE);
                // Reassigns the shared static PreferenceStore.preferences before editing; commit
                // writes synchronously and returns once the write finishes.
                SharedPreferences.Editor editor = PreferenceStore.preferences.edit();
                // The percentage is stored in the file BlockerPrefrences under the key
                // u_firstname; any reader must use the same file and key.
                editor.putInt("u_firstname", brightnessPercent);
                editor.commit();
                // After saving, the panel closes the same way cancel closes it.
                brightnessLayout.setVisibility(View.GONE);
                btnBrightness.setBackgroundResource(R.drawable.down);
                brightnessExpanded = false;
            }
        });
    }


    /**
     * Scans the running services for the notification listener's class name; Integer.MAX_VALUE
     * asks for every entry the system will report.
     */
    public boolean isNotificationListenerRunning() {
        ActivityManager mgr = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo runningServiceInfo : mgr.getRunningServices(Integer.MAX_VALUE)) {
            if (NotiListnerService.class.getName().equals(runningServiceInfo.service.getClassName()))
                return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Acts only after the listener settings screen was opened. If the service now runs, the
        // option is saved on and the flag is cleared; otherwise the flag stays set for the next
        // resume.
        if (waitingNotifAccess) {
            if (isNotificationListenerRunning()) {
                settings.setShowNotifications(true);
                btnNotification.setBackgroundResource(R.drawable.toggle_on);
                waitingNotifAccess = false;
            }
        }
    }

}
