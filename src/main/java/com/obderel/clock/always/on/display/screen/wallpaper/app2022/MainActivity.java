/*
 * Builds the launcher from activity_main. It has a toggle whose drawable follows the stored
 * display flag, and six buttons that each try an interstitial and then open their screen. In
 * onCreate it starts six interstitial loads split over LoaderA and LoaderB, and on every onStart
 * it offers the app-open ad. The phone-state permission is requested at each creation while it is
 * not granted.
 */
package com.obderel.clock.always.on.display.screen.wallpaper.app2022;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.ads.banner.LoaderA;
import app.ads.banner.LoaderB;
import app.clock.display.PreferenceStore;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.obderel.clock.always.on.display.screen.wallpaper.app2022.AppSetting.ConfigActivity_Soft;
import com.obderel.clock.always.on.display.screen.wallpaper.app2022.Chronometer_Activities.Soft_ChronoActivity;
import com.obderel.clock.always.on.display.screen.wallpaper.app2022.MemoText.MemoTextWritingActivity;
import com.obderel.clock.always.on.display.screen.wallpaper.app2022.PhotoWatch.ChooseActivityPhoto_Soft;
import com.obderel.clock.always.on.display.screen.wallpaper.app2022.ServicesandReceiver.Service_Toshow_Watch;
import com.obderel.clock.always.on.display.screen.wallpaper.app2022.ServicesandReceiver.ToShowWatchOnOreo;
import com.obderel.clock.always.on.display.screen.wallpaper.app2022.SideClock.ActivityClockSideBar_Soft;
import com.obderel.clock.always.on.display.screen.wallpaper.app2022.WatchPocket.ClockPocket_Act_Soft;
import com.obderel.clock.always.on.display.screen.wallpaper.app2022.ads.MyApplication;

/**
 * Launcher: switches the always-on display on and off, and opens the other screens.
 */
public class MainActivity extends Activity {
    public PreferenceStore settings;
    public Button btnDisplay;
    public LoaderA loaderA;
    public LoaderB loaderB;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        settings = new PreferenceStore(this);

        btnDisplay = (Button) findViewById(R.id.btn_display);
        // The toggle is set from the stored flag so the drawable is correct after a restart.
        btnDisplay.setBackgroundResource(settings.getDisplayEnabled() ? R.drawable.toggle_on : R.drawable.toggle_off);
        btnDisplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read again on every tap, so each tap flips the stored value.
                setDisplayOn(!settings.getDisplayEnabled());
            }
        });

        // The call receiver reads the phone state only with this permission.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // Uses request code 1. The dialog is asynchronous, so onCreate carries on before the
            // user answers.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
        }

        // All six slots begin loading before any button can be tapped. A tap that comes before a
        // load finishes finds that slot null.
        loaderA = new LoaderA();
        loaderA.loadFirstAd(this);
        loaderA.loadSecondAd(this);
        loaderA.loadThirdAd(this);
        loaderB = new LoaderB();
        loaderB.loadFirstAd(this);
        loaderB.loadSecondAd(this);
        loaderB.loadThirdAd(this);

        // Paired by index with screens, so btn_settings opens ConfigActivity_Soft and btn_memo
        // opens MemoTextWritingActivity. Both arrays must keep the same length and order.
        int[] buttons = {R.id.btn_settings, R.id.btn_digital_clock, R.id.btn_analog_clock,
                R.id.btn_side_clock, R.id.btn_photo_clock, R.id.btn_memo};
        final Class<?>[] screens = {ConfigActivity_Soft.class, Soft_ChronoActivity.class, ClockPocket_Act_Soft.class,
                ActivityClockSideBar_Soft.class, ChooseActivityPhoto_Soft.class, MemoTextWritingActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            final Class<?> screen = screens[i];
            findViewById(buttons[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The screen starts straight after this call, whether or not any ad was ready.
                    showInterstitial();
                    startActivity(new Intent(MainActivity.this, screen));
                }
            });
        }
    }

    /**
     * Runs on every start, including each return from a screen opened here, so each return may
     * show the app-open ad or start loading one.
     */
    @Override
    public void onStart() {
        super.onStart();
        ((MyApplication) getApplication()).appOpenAdManager.showAdIfAvailable(this);
    }

    /**
     * Stores the choice, which the boot receiver reads, and starts or stops the screen-off
     * service: Service_Toshow_Watch below API 26, ToShowWatchOnOreo in the foreground from 26.
     */
    public void setDisplayOn(boolean on) {
        settings.setDisplayEnabled(on);
        btnDisplay.setBackgroundResource(on ? R.drawable.toggle_on : R.drawable.toggle_off);
        // The same API check picks the class here and the start call below, so stopping targets
        // the class that was started on this device.
        Intent service = new Intent(this, Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? ToShowWatchOnOreo.class : Service_Toshow_Watch.class);
        if (!on) {
            stopService(service);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(service);
        } else {
            startService(service);
        }
    }

    /**
     * Shows the first loaded interstitial of LoaderA, else of LoaderB.
     */
    public void showInterstitial() {
        // The array order is the priority. For example, if LoaderA's first slot is empty and its
        // second is loaded, the second is shown. This method does not empty the slot it shows.
        InterstitialAd[] ads = {loaderA.firstAd, loaderA.secondAd, loaderA.thirdAd,
                loaderB.firstAd, loaderB.secondAd, loaderB.thirdAd};
        for (InterstitialAd ad : ads) {
            if (ad != null) {
                ad.show(this);
                // Returns after one show, so at most one interstitial appears per tap; if all six
                // are null, nothing is shown.
                return;
            }
        }
    }
}
