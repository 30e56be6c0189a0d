/*
 * Screen for choosing one of four clock styles and a clock colour, with a live preview drawn by
 * ClockLayoutSwitcher into linearClock. onCreate reads the stored style and colour from
 * PreferenceStore, highlights the matching tile, tints the colour swatches and clock texts, and
 * then wires the click listeners. A tile click changes only the preview, selectedClock and the
 * stored clock font; the style is written only by DigiClockApply. The colour captured in
 * savedColor is written back on back press or cancel, so a colour stored by the picker is undone
 * unless the user leaves through Apply.
 */
package com.obderel.clock.always.on.display.screen.wallpaper.app2022.Chronometer_Activities;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.helper.AdHelper;

import app.clock.display.ClockLayoutSwitcher;
import app.clock.display.PreferenceStore;
import app.clock.listener.ColorPickerCloseListener;
import app.clock.listener.ColorPickerDefaultListener;
import app.clock.listener.ColorPickerPreviewListener;
import app.clock.listener.ColorPickerSelectListener;

import com.obderel.clock.always.on.display.screen.wallpaper.app2022.R;

import app.ui.colorpicker.ColorPickerHost;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Clock picker screen: the four tiles map to indices 0 (s7), 1 (s8), 2 (digi) and 3 (digi blue),
 * and the chosen index is stored with setClockStyle.
 */
public class Soft_ChronoActivity extends AppCompatActivity
{
    public Soft_ChronoView digitalClockMain;
    public Soft_ChronoView digitalClockPreview;
    public Soft_ChronoView digitalClockPrimary;
    public ImageView arrowLeft;
    public ImageView arrowRight;
    public RelativeLayout digiBlueLayout;
    public RelativeLayout digiColorLayout;
    public RelativeLayout digiIconLayout;
    public RelativeLayout digiLayout;
    public RelativeLayout linearClock;
    public LinearLayout clockLayout;
    public LinearLayout clocksLayout;
    public LinearLayout showPopupLayout;
    public PreferenceStore prefs;
    public RelativeLayout batteryLayout;
    public TextView dateText;
    public ClockLayoutSwitcher clockHelper;
    public TextView hourTextS8;
    public TextView minuteTextS7;
    public TextView minuteTextS8;
    public RelativeLayout s7Layout;
    public RelativeLayout s8Layout;
    /**
     * Colour read from prefs near the end of onCreate; onBackPressed and DigiClockCancel write it
     * back to discard colour changes made on this screen.
     */
    public int savedColor;
    /**
     * Index 0 to 3 of the highlighted tile, as in the class comment; it reaches prefs only through
     * DigiClockApply.
     */
    public int selectedClock;

    /**
     * These defaults, 1 and -1, hold only until onCreate overwrites both fields.
     */
    public Soft_ChronoActivity()
    {

        selectedClock = 1;
        savedColor = -1;
    }

    /**
     * Takes a View so it can serve as a click handler. It clears the side-clock and picture-clock
     * flags and stores selectedClock as the style; the colour is not touched here, so a colour the
     * picker stored stays in effect.
     */
    public void DigiClockApply(View view)
    {
        prefs.setSideClock(false);
        prefs.setPictureClock(false);
        prefs.setClockStyle(selectedClock);
        finish();
    }

    /**
     * Restores the colour from when the screen opened, then finishes directly instead of calling
     * super.
     */
    @Override
    public void onBackPressed()
    {
        prefs.setClockColor(savedColor);
        finish();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // It has to come before setContentView or the window rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.digi_clock_content);
        // setStatusBarColor exists only from Lollipop on, so older devices keep the default status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            Window window = getWindow();
            // setStatusBarColor needs this flag to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        AdHelper.showBanner(this, (RelativeLayout)findViewById(R.id.Admob_Banner_Frame), (LinearLayout)findViewById(R.id.banner_container));
        digiBlueLayout = (RelativeLayout)findViewById(R.id.rel_digi_blue);
        digiLayout = (RelativeLayout)findViewById(R.id.rel_digi);
        s7Layout = (RelativeLayout)findViewById(R.id.rel_s7);
        s8Layout = (RelativeLayout)findViewById(R.id.rel_s8);
        digiColorLayout = (RelativeLayout)findViewById(R.id.rel_digi_col);
        digiIconLayout = (RelativeLayout)findViewById(R.id.rel_digi_ic);
        batteryLayout = (RelativeLayout)findViewById(R.id.rel_battery);
        linearClock = (RelativeLayout)findViewById(R.id.linear_clock);
        digitalClockPrimary = (Soft_ChronoView)findViewById(R.id.DigitalClock0);
        digitalClockMain = (Soft_ChronoView)findViewById(R.id.DigitalClock);
        dateText = (TextView)findViewById(R.id.tv_date);
        arrowLeft = (ImageView)findViewById(R.id.iv_arrow_left);
        arrowRight = (ImageView)findViewById(R.id.iv_arrow_right);
        clockLayout = (LinearLayout)findViewById(R.id.ll_clock);
        clocksLayout = (LinearLayout)findViewById(R.id.ll_clocks);
        showPopupLayout = (LinearLayout)findViewById(R.id.ll_show_popup);
        // prefs is created before the first getClockStyle call below, which needs it.
        prefs = new PreferenceStore(this);
        clockHelper = new ClockLayoutSwitcher();
        minuteTextS8 = (TextView)findViewById(R.id.txt_digital_min_s8);
        hourTextS8 = (TextView)findViewById(R.id.digital_hour_s8);
        minuteTextS7 = (TextView)findViewById(R.id.txt_digital_mins7);
        digitalClockPreview = (Soft_ChronoView)findViewById(R.id.digitalClock_show2);
        digitalClockPreview.setTypeface(Typeface.createFromAsset(getAssets(), "digital_clock.TTF"));
        digitalClockMain.setTypeface(Typeface.createFromAsset(getAssets(), "DS-DIGIB.TTF"));
        digitalClockPrimary.setTypeface(Typeface.createFromAsset(getAssets(), "AGENCYR.TTF"));
        int i;
        // Any stored style other than 0, 1 or 2 falls into the digi-blue branch: a stored 5, for
        // example, fails == 1 and != 2 is true, so preview 3 is shown and selectedClock becomes 3.
        if (prefs.getClockStyle() != 0)
        {
            if (prefs.getClockStyle() == 1)
            {
                clockHelper.showClock(1, linearClock, this);
                // Only the s8 and s7 branches fill their preview with an explicit time update
                // after showClock; the two digi branches make no such call.
                clockHelper.s8Clock.updateDigitalTime();
                resetBackgrounds();
                s8Layout.setBackgroundResource(R.drawable.shadow_new_sel);
                i = 1;
            } else
            if (prefs.getClockStyle() != 2)
            {
                clockHelper.showClock(3, linearClock, this);
                resetBackgrounds();
                digiBlueLayout.setBackgroundResource(R.drawable.shadow_new_sel);
                i = 3;
            } else
            {
                clockHelper.showClock(2, linearClock, this);
                resetBackgrounds();
                digiLayout.setBackgroundResource(R.drawable.shadow_new_sel);
                i = 2;
            }
        } else
        {
            clockHelper.showClock(0, linearClock, this);
            clockHelper.digitalClock.updateTime();
            resetBackgrounds();
            s7Layout.setBackgroundResource(R.drawable.shadow_new_sel);
            i = 0;
        }
        // Copying the shown index into selectedClock means Apply without touching a tile re-saves
        // this style, with an out-of-range value already turned into 3.
        selectedClock = i;
        // How a swatch is tinted depends on its drawable type: ShapeDrawable through its paint,
        // GradientDrawable and ColorDrawable through setColor. Any other background type is left
        // as it is.
        Drawable drawable1 = digiColorLayout.getBackground();
        Drawable drawable2 = digiIconLayout.getBackground();
        if (drawable1 instanceof ShapeDrawable)
        {
            ((ShapeDrawable)drawable1).getPaint().setColor(prefs.getClockColor());
        } else
        if (drawable1 instanceof GradientDrawable)
        {
            ((GradientDrawable)drawable1).setColor(prefs.getClockColor());
        } else
        if (drawable1 instanceof ColorDrawable)
        {
            ((ColorDrawable)drawable1).setColor(prefs.getClockColor());
        }
        if (drawable2 instanceof ShapeDrawable)
        {
            ((ShapeDrawable)drawable2).getPaint().setColor(prefs.getClockColor());
        } else
        if (drawable2 instanceof GradientDrawable)
        {
            ((GradientDrawable)drawable2).setColor(prefs.getClockColor());
        } else
        if (drawable2 instanceof ColorDrawable)
        {
            ((ColorDrawable)drawable2).setColor(prefs.getClockColor());
        }
        minuteTextS7.setTextColor(prefs.getClockColor());
        minuteTextS8.setTextColor(prefs.getClockColor());
        hourTextS8.setTextColor(prefs.getClockColor());
        digitalClockPrimary.setTextColor(prefs.getClockColor());
        // No Locale is passed, so the default locale names the month and day; the combined text
        // looks like "Mon,05 March", with no space after the comma.
        String date = new SimpleDateFormat("dd MMMM").format(Calendar.getInstance().getTime());
        String day = new SimpleDateFormat("EE").format(new Date());
        dateText.setText(day + "," + date);
        // Captured after the tinting and from the same stored colour, so it holds the colour the
        // screen opened with.
        savedColor = prefs.getClockColor();
        // The s7 clock hides the battery and date rows, every other clock shows them.
        if (prefs.getClockStyle() == 0)
        {
            i = View.GONE;
        } else
        {
            i = View.VISIBLE;
        }
        batteryLayout.setVisibility(i);
        dateText.setVisibility(i);
        ((TextView)findViewById(R.id.txt_battery)).setText(prefs.getBatteryLevel() + "%");
        // Opening the tile list shows clocksLayout and swaps the arrows: the left arrow appears
        // and the right one goes INVISIBLE.
        clockLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view)
            {
                // The right arrow is made INVISIBLE, not GONE, so it keeps its space while hidden.
                clocksLayout.setVisibility(View.VISIBLE);
                arrowRight.setVisibility(View.INVISIBLE);
                arrowLeft.setVisibility(View.VISIBLE);
            }
        }
);
        // A new picker is built on every click. Each listener receives the activity and the
        // picker. The "Cancel" button is bound to ColorPickerPreviewListener and "Ok" to
        // ColorPickerSelectListener, and the picker is laid out in five columns of round buttons.
        showPopupLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view)
            {
                ColorPickerHost colorPicker = new ColorPickerHost(Soft_ChronoActivity.this);
                colorPicker.fastChooseListener = new ColorPickerCloseListener(Soft_ChronoActivity.this, colorPicker);
                colorPicker.addButton("Default", new ColorPickerDefaultListener(Soft_ChronoActivity.this, colorPicker));
                colorPicker.addButton("Cancel", new ColorPickerPreviewListener(Soft_ChronoActivity.this, colorPicker));
                colorPicker.addButton("Ok", new ColorPickerSelectListener(Soft_ChronoActivity.this, colorPicker));
                colorPicker.roundButtons = true;
                colorPicker.columns = 5;
                colorPicker.show();
            }
        }
);
        // Digi blue is index 3, and like the other digi tile it shows the battery and date rows.
        digiBlueLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view)
            {
                resetBackgrounds();
                digiBlueLayout.setBackgroundResource(R.drawable.shadow_new_sel);
                selectedClock = 3;
                // Digi blue writes 1 to setClockFont and every other tile writes 0; the value
                // is saved at once, not on Apply.
                prefs.setClockFont(1);
                clockHelper.showClock(3, linearClock, Soft_ChronoActivity.this);
                batteryLayout.setVisibility(View.VISIBLE);
                dateText.setVisibility(View.VISIBLE);
            }
        }
);
        // Digi is index 2; it writes font 0 and shows the battery and date rows.
        digiLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view)
            {
                resetBackgrounds();
                digiLayout.setBackgroundResource(R.drawable.shadow_new_sel);
                prefs.setClockFont(0);
                selectedClock = 2;
                clockHelper.showClock(2, linearClock, Soft_ChronoActivity.this);
                batteryLayout.setVisibility(View.VISIBLE);
                dateText.setVisibility(View.VISIBLE);
            }
        }
);
        // s7 is index 0; it hides the battery and date rows, the same rule onCreate applies to
        // stored style 0, and fills the preview with updateTime.
        s7Layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view)
            {
                resetBackgrounds();
                s7Layout.setBackgroundResource(R.drawable.shadow_new_sel);
                prefs.setClockFont(0);
                selectedClock = 0;
                clockHelper.showClock(0, linearClock, Soft_ChronoActivity.this);
                clockHelper.digitalClock.updateTime();
                batteryLayout.setVisibility(View.GONE);
                dateText.setVisibility(View.GONE);
            }
        }
);
        // s8 is index 1; it fills the preview with updateDigitalTime right after showClock and
        // shows the battery and date rows.
        s8Layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view)
            {
                resetBackgrounds();
                s8Layout.setBackgroundResource(R.drawable.shadow_new_sel);
                prefs.setClockFont(0);
                clockHelper.showClock(1, linearClock, Soft_ChronoActivity.this);
                clockHelper.s8Clock.updateDigitalTime();
                selectedClock = 1;
                batteryLayout.setVisibility(View.VISIBLE);
                dateText.setVisibility(View.VISIBLE);
            }
        }
);
    }

    /**
     * Same effect as the back button: the colour from when the screen opened is stored again
     * before finishing.
     */
    public void DigiClockCancel(View view)
    {
        prefs.setClockColor(savedColor);
        finish();
    }

    /**
     * Redraws the preview for selectedClock and recolours the clock texts and both swatches from
     * the colour now in prefs. savedColor is not changed, so back or cancel still reverts. Unlike
     * the tile listeners, it makes no updateTime or updateDigitalTime call after showClock.
     */
    public void refreshClockStyle()
    {
        clockHelper.showClock(selectedClock, linearClock, this);
        minuteTextS7.setTextColor(prefs.getClockColor());
        minuteTextS8.setTextColor(prefs.getClockColor());
        hourTextS8.setTextColor(prefs.getClockColor());
        digitalClockPrimary.setTextColor(prefs.getClockColor());
        Drawable drawable = digiColorLayout.getBackground();
        Drawable drawable1 = digiIconLayout.getBackground();
        if (drawable instanceof ShapeDrawable)
        {
            ((ShapeDrawable)drawable).getPaint().setColor(prefs.getClockColor());
        } else
        if (drawable instanceof GradientDrawable)
        {
            ((GradientDrawable)drawable).setColor(prefs.getClockColor());
        } else
        if (drawable instanceof ColorDrawable)
        {
            ((ColorDrawable)drawable).setColor(prefs.getClockColor());
        }
        if (drawable1 instanceof ShapeDrawable)
        {
            ((ShapeDrawable)drawable1).getPaint().setColor(prefs.getClockColor());
        } else
        if (drawable1 instanceof GradientDrawable)
        {
            ((GradientDrawable)drawable1).setColor(prefs.getClockColor());
        } else
        if (drawable1 instanceof ColorDrawable)
        {
            ((ColorDrawable)drawable1).setColor(prefs.getClockColor());
        }
    }

    /**
     * Puts all four tiles back to the unselected shadow. Every caller then sets one tile to
     * shadow_new_sel, so exactly one tile stays highlighted; the two swatch layouts are not
     * touched.
     */
    public void resetBackgrounds()
    {
        s7Layout.setBackgroundResource(R.drawable.shadow_new);
        s8Layout.setBackgroundResource(R.drawable.shadow_new);
        digiBlueLayout.setBackgroundResource(R.drawable.shadow_new);
        digiLayout.setBackgroundResource(R.drawable.shadow_new);
    }
}
