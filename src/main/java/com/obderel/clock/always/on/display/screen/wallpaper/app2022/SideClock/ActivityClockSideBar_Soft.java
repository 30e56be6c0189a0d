/*
 * Previews the side-bar clock on the left or right edge, with the date and the live battery level,
 * and lets the user flip sides, pick a color, and apply or cancel. onCreate finds the views,
 * remembers the saved color, styles both clock copies through applyClockStyle, restores the
 * starting side and registers batteryReceiver, which onDestroy unregisters. Flipping sides writes
 * setClockSide immediately, while Cancel or Back undo color edits by restoring originalColor.
 * Apply sets the side-clock flag and clears the picture-clock flag.
 */
package com.obderel.clock.always.on.display.screen.wallpaper.app2022.SideClock;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.clock.display.PreferenceStore;
import app.clock.display.TypefaceLoader;
import app.sidebar.SideBarDismissListener;
import app.sidebar.SideBarResetListener;
import app.sidebar.SideBarSeekListener;
import app.sidebar.SideBarWhiteListener;

import com.obderel.clock.always.on.display.screen.wallpaper.app2022.Chronometer_Activities.Soft_ChronoView;
import com.obderel.clock.always.on.display.screen.wallpaper.app2022.R;

import app.ads.helper.AdHelper;

import app.ui.colorpicker.ColorPickerHost;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Side-bar clock screen: lets the user choose the side the clock is shown on
 * and its color, then saves the choice to the preferences.
 */
public class ActivityClockSideBar_Soft extends Activity
{
    public ImageView positionIcon;
    public TextView dateLeft;
    public TextView dateRight;

    public TextView batteryTextLeft;
    public TextView batteryTextRight;
    public ImageView batteryIconLeft;
    public ImageView batteryIconRight;

    /**
     * Only one of left and right is visible at a time; the position control toggles between them.
     */
    public LinearLayout left;
    public LinearLayout right;
    public LinearLayout position;

    /**
     * Holds the clock color from before editing so that Cancel can restore it.
     */
    public int originalColor=-1;

    public Soft_ChronoView digitalClockLeft;
    public Soft_ChronoView digitalClockRight;
    public PreferenceStore prefs;
    public TypefaceLoader fontLoader;
    /**
     * Tracks which side is shown so that each tap on position flips it. onCreate sets it false
     * when the saved side is right.
     */
    public boolean leftIsCurrent = true;

    public BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Shows the raw EXTRA_LEVEL without dividing by EXTRA_SCALE, and falls back to 0 when
            // the extra is absent. Because ACTION_BATTERY_CHANGED is sticky, the registration in
            // onCreate delivers a value right away.
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);

            batteryTextLeft.setText(String.valueOf(level)+"%");
            batteryTextRight.setText(String.valueOf(level)+"%");
        }
    };

    /**
     * Restores originalColor, dropping any color picked in the picker. The side already written by
     * the position taps is left unchanged.
     */
    public void SideClockCanecl(View vw)
    {
        prefs.setClockColor(originalColor);
        finish();
    }

    /**
     * The side is already saved by each position tap, so this only switches the display-mode flags
     * before closing.
     */
    public void SideClockApply(View vw)
    {
       prefs.setSideClock(true);
        prefs.setPictureClock(false);
        finish();

    }

    /**
     * Opens a five-column picker with round buttons. Each button listener gets both this activity
     * and the picker, so it can act on either.
     */
    public void SideClockColor(View vw)
    {
        ColorPickerHost picker = new ColorPickerHost(this);
        picker.fastChooseListener = new SideBarDismissListener(this, picker);
        picker.addButton("Default", new SideBarWhiteListener(this, picker));
        picker.addButton("Cancel", new SideBarResetListener(this, picker));
        picker.addButton("Ok", new SideBarSeekListener(this, picker));
        picker.roundButtons = true;
        picker.columns = 5;
        picker.show();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // It must be requested before setContentView or the call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
         setContentView( R.layout.sidebar_watch_soft);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // setStatusBarColor needs this flag in order to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        AdHelper.showBanner(
                this, (RelativeLayout)findViewById(R.id.Admob_Banner_Frame), (LinearLayout)findViewById(R.id.banner_container)
        );


        left = (LinearLayout)findViewById(R.id.ll_left);
        right = (LinearLayout)findViewById(R.id.ll_right);
        position = (LinearLayout)findViewById(R.id.ll_pos);

        positionIcon = (ImageView) findViewById(R.id.iv_pos);
        dateLeft = (TextView) findViewById(R.id.tv_datel);
        dateRight = (TextView) findViewById(R.id.tv_dater);

        batteryTextLeft = (TextView) findViewById(R.id.txt_batteryl);
        batteryTextRight = (TextView) findViewById(R.id.txt_battery);


        batteryIconLeft = (ImageView) findViewById(R.id.img_batteryl);
        batteryIconRight = (ImageView) findViewById(R.id.img_battery);

        prefs = new PreferenceStore(this);

        digitalClockLeft = (Soft_ChronoView)findViewById(R.id.DigitalClockl);
        digitalClockRight = (Soft_ChronoView)findViewById(R.id.DigitalClockr);
        originalColor =prefs.getClockColor();

        positionIcon.setBackgroundResource(R.drawable.left_move);

        // The date is formatted once at creation as day, short month name and four-digit year,
        // separated by commas. It is not refreshed while the screen stays open.
        final SimpleDateFormat sdf = new SimpleDateFormat("dd,MMM,yyyy");
        final String currentDateandTime = sdf.format(Calendar.getInstance().getTime());

        dateLeft.setText(currentDateandTime);
        dateRight.setText(currentDateandTime);
        // Runs only after prefs and both clock views are assigned, because applyClockStyle reads
        // all of them.
        applyClockStyle();

        // Saved side of the clock: 0 = left, otherwise right
        PreferenceStore.preferences = PreferenceStore.context.getSharedPreferences("BlockerPrefrences", 0);
        // The starting side comes from the errorstatus key in BlockerPrefrences, read through
        // PreferenceStore's static fields rather than a prefs getter.
        if(PreferenceStore.preferences.getInt("errorstatus", 0)==0) {
            right.setVisibility(View.GONE);
            left.setVisibility(View.VISIBLE);
            positionIcon.setBackgroundResource(R.drawable.left_move);

        }
        else{
            right.setVisibility(View.VISIBLE);
            left.setVisibility(View.GONE);
            positionIcon.setBackgroundResource(R.drawable.right_move);
            leftIsCurrent=false;

        }
       position.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each tap writes the new side with setClockSide at once, so it persists even if
                // the user later presses Cancel or Back.
                if (leftIsCurrent) {

                    right.setVisibility(View.VISIBLE);
                    left.setVisibility(View.GONE);
                    positionIcon.setBackgroundResource(R.drawable.right_move);
                    leftIsCurrent=false;
                    prefs.setClockSide(1);
                } else {
                    right.setVisibility(View.GONE);
                    left.setVisibility(View.VISIBLE);
                    positionIcon.setBackgroundResource(R.drawable.left_move);
                    prefs.setClockSide(0);
                    leftIsCurrent=true;
                }
            }
        });

        // Registered last, after the battery text views that onReceive writes to have been
        // assigned.
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(batteryReceiver, ifilter);
        }


    /**
     * Colors both clocks and battery icons with the saved color and loads the typeface chosen by
     * getClockFont. It is called again after the color changes.
     */
    public void applyClockStyle() {
        // A new TypefaceLoader is made on each call, and the same font is loaded separately for
        // each clock.
        fontLoader = new TypefaceLoader();
        digitalClockRight.setTextColor(prefs.getClockColor());
        digitalClockLeft.setTextColor(prefs.getClockColor());
        digitalClockLeft.setTypeface(fontLoader.loadTypeface(this, prefs.getClockFont()));
        digitalClockRight.setTypeface(fontLoader.loadTypeface(this, prefs.getClockFont()));

        batteryIconLeft.setColorFilter(new PorterDuffColorFilter(prefs.getClockColor(), PorterDuff.Mode.SRC_ATOP));
        batteryIconRight.setColorFilter(prefs.getClockColor(), PorterDuff.Mode.SRC_ATOP);
    }

    public void onBackPressed() {
        // Like Cancel, back restores the color read when the screen opened.
        prefs.setClockColor(originalColor);
        super.onBackPressed();
    }

    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration at the end of onCreate, so there is a receiver to remove
        // here.
        unregisterReceiver(batteryReceiver);
    }
}
