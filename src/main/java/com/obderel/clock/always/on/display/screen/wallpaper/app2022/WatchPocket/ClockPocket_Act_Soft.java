/*
 * Lets the user choose one of four analog pocket clock faces and a clock colour, then either
 * stores the choice or throws it away. onCreate reads the stored style and colour, shows the
 * matching ClockViewPocket_Soft and highlights its tile. It then wires the tiles so that each
 * click changes selectedStyle and the preview in memory only. AnaClockApply writes the chosen
 * style, while onBackPressed and AncClockCancel write back the colour read at start.
 * resetBackgrounds has to run before a tile is highlighted, because it clears the selection
 * background on every tile.
 */
package com.obderel.clock.always.on.display.screen.wallpaper.app2022.WatchPocket;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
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
import app.clock.listeners.PocketClockListener;
import app.clock.listeners.PocketColorListener;
import app.clock.listeners.PocketSliderListener;
import app.clock.listeners.PocketTouchListener;

import com.obderel.clock.always.on.display.screen.wallpaper.app2022.R;

import app.ads.helper.AdHelper;

import app.ui.colorpicker.ColorPickerHost;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ClockPocket_Act_Soft extends Activity {
    public ImageView leftArrow;
    public ImageView rightArrow;
    public LinearLayout clocksLayout;
    public LinearLayout clockLayout;
    public LinearLayout popupLayout;
    public ClockViewPocket_Soft clockSimple;
    public ClockViewPocket_Soft clockRed;
    public ClockViewPocket_Soft clockCustom;
    public ClockViewPocket_Soft clockFlat;
    public RelativeLayout digiLayout;
    public RelativeLayout digiBlueLayout;
    public RelativeLayout s7Layout;
    public RelativeLayout s8Layout;
    public PreferenceStore prefs;
    public TextView dateText;
    /**
     * Style code of the visible face: 4 simple, 5 red, 6 custom, 7 flat. The default of 6 is
     * always replaced in onCreate, and AnaClockApply writes the value to preferences.
     */
    public int selectedStyle = 6;
    /**
     * Colour stored when the screen opened. The -1 is overwritten in onCreate before any handler
     * can run, and this value is written back on back press or cancel, so colour changes made on
     * this screen are dropped.
     */
    public int savedColor = -1;


    /**
     * Clears the side and picture clock flags, stores selectedStyle and closes. Unlike back and
     * cancel, it leaves the stored colour untouched, so a colour set on this screen is kept.
     */
    public void AnaClockApply(View view) {
        prefs.setSideClock(false);
        prefs.setPictureClock(false);
        prefs.setClockStyle(selectedStyle);
        finish();
    }


    @Override
    public void onBackPressed() {
        // Writes back the colour read in onCreate and then closes through finish() instead of the
        // default back handling, which discards any colour stored while the screen was open.
        prefs.setClockColor(savedColor);
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // It must be requested before setContentView or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pocket_clock_activity_soft);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // setStatusBarColor needs this flag to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        // The banner goes into a frame and container from this layout, so this call has to come
        // after setContentView.
        AdHelper.showBanner(ClockPocket_Act_Soft.this,(RelativeLayout) findViewById(R.id.Admob_Banner_Frame), (LinearLayout) findViewById(R.id.banner_container));
        digiBlueLayout = (RelativeLayout) findViewById(R.id.rel_digi_blue);
        digiLayout = (RelativeLayout) findViewById(R.id.rel_digi);
        s7Layout = (RelativeLayout) findViewById(R.id.rel_s7);
        s8Layout = (RelativeLayout) findViewById(R.id.rel_s8);
        dateText = (TextView) findViewById(R.id.tv_date);
        leftArrow = (ImageView) findViewById(R.id.iv_arrow_left);
        rightArrow = (ImageView) findViewById(R.id.iv_arrow_right);
        clockLayout = (LinearLayout) findViewById(R.id.ll_clock);
        clocksLayout = (LinearLayout) findViewById(R.id.ll_clocks);
        popupLayout = (LinearLayout) findViewById(R.id.ll_show_popup);
        // prefs must exist before the style branch, the savedColor read and every click handler,
        // since all of them use it.
        prefs = new PreferenceStore(this);

        // All four clock views are the same class and differ only in the drawables set next. These
        // setDrawables calls replace the simple set that each view loads in its constructor.
        clockSimple = (ClockViewPocket_Soft) findViewById(R.id.clock);
        clockRed = (ClockViewPocket_Soft) findViewById(R.id.clock5);
        clockCustom = (ClockViewPocket_Soft) findViewById(R.id.clock6);
        clockFlat = (ClockViewPocket_Soft) findViewById(R.id.clock7);

        clockSimple.setDrawables(R.drawable.flat_analog_simple_clock, R.drawable.flat_analog_simple_hour, R.drawable.flat_analog_simple_minute, R.drawable.flat_analog_simple_sec);
        clockRed.setDrawables(R.drawable.flat_face_red, R.drawable.flat_red_hour_hand, R.drawable.flat_red_minute_hand, R.drawable.flat_red_scnd);
        clockCustom.setDrawables(R.drawable.custom_clock, R.drawable.custom_hour, R.drawable.custom_minute, R.drawable.flat_analog_simple_sec);
        clockFlat.setDrawables(R.drawable.flat_face, R.drawable.flat_hour_hand, R.drawable.flat_minute_hand, R.drawable.sec_needle);
        savedColor=prefs.getClockColor();
        // A stored style of 4, 5 or 6 picks the simple, red or custom face. Any other value, for
        // example 3, falls through to the flat face and sets selectedStyle to 7, so Apply would
        // then save 7. Each branch hides the other three clocks, clears the tiles and highlights
        // one, and tints only the visible face when the static tintEnabled flag is set.
        if (prefs.getClockStyle() == 4) {
            clockCustom.setVisibility(View.GONE);
            clockRed.setVisibility(View.GONE);
            clockFlat.setVisibility(View.GONE);
            clockSimple.setVisibility(View.VISIBLE);
            resetBackgrounds();
            digiBlueLayout.setBackgroundResource(R.drawable.shadow_new_sel);
            selectedStyle = 4;
            if (ClockViewPocket_Soft.tintEnabled) {
                clockSimple.faceDrawable.setColorFilter(new PorterDuffColorFilter(prefs.getClockColor(), PorterDuff.Mode.MULTIPLY));
            }
        } else if (prefs.getClockStyle() == 5) {
            clockCustom.setVisibility(View.GONE);
            clockRed.setVisibility(View.VISIBLE);
            clockFlat.setVisibility(View.GONE);
            clockSimple.setVisibility(View.GONE);
            resetBackgrounds();
            digiLayout.setBackgroundResource(R.drawable.shadow_new_sel);
            selectedStyle = 5;
            if (ClockViewPocket_Soft.tintEnabled) {
                clockRed.faceDrawable.setColorFilter(new PorterDuffColorFilter(prefs.getClockColor(), PorterDuff.Mode.MULTIPLY));
            }
        } else if (prefs.getClockStyle() == 6) {
            clockCustom.setVisibility(View.VISIBLE);
            clockRed.setVisibility(View.GONE);
            clockFlat.setVisibility(View.GONE);
            clockSimple.setVisibility(View.GONE);
            resetBackgrounds();
            s7Layout.setBackgroundResource(R.drawable.shadow_new_sel);
            selectedStyle = 6;
            if (ClockViewPocket_Soft.tintEnabled) {
                clockCustom.faceDrawable.setColorFilter(new PorterDuffColorFilter(prefs.getClockColor(), PorterDuff.Mode.MULTIPLY));
            }
        } else {
            clockCustom.setVisibility(View.GONE);
            clockRed.setVisibility(View.GONE);
            clockFlat.setVisibility(View.VISIBLE);
            clockSimple.setVisibility(View.GONE);

            resetBackgrounds();
            s8Layout.setBackgroundResource(R.drawable.shadow_new_sel);
            selectedStyle = 7;
            if (ClockViewPocket_Soft.tintEnabled) {
                clockFlat.faceDrawable.setColorFilter(new PorterDuffColorFilter(prefs.getClockColor(), PorterDuff.Mode.MULTIPLY));
            }
        }
        // Produces text such as "Mon,05 March" in an English locale: short weekday, a comma with
        // no space, two-digit day and full month name, all in the default locale.
        String format = new SimpleDateFormat("dd MMMM").format(Calendar.getInstance().getTime());
        String dayOfWeek = new SimpleDateFormat("EE").format(new Date());
        dateText.setText(dayOfWeek + "," + format);
        // The font is loaded from the app assets on every onCreate.
        dateText.setTypeface(Typeface.createFromAsset(getAssets(), "date_font.otf"));

        // Tapping the clock shows the tile strip, hides the right arrow and shows the left one.
        clockLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clocksLayout.setVisibility(View.VISIBLE);
                rightArrow.setVisibility(View.INVISIBLE);
                leftArrow.setVisibility(View.VISIBLE);
            }
        });

        // Each tap builds a fresh picker. It gets a fast-choose listener and Default, Cancel and
        // Ok buttons added in that order, and each listener receives both the activity and the
        // dialog. Round buttons and five columns are set before show().
        popupLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClockPocket_Act_Soft activity = ClockPocket_Act_Soft.this;
                ColorPickerHost pickerDialog = new ColorPickerHost(activity);

                pickerDialog.fastChooseListener = new PocketClockListener(activity, pickerDialog);

                pickerDialog.addButton("Default", new PocketColorListener(activity, pickerDialog));

                pickerDialog.addButton("Cancel", new PocketTouchListener(activity, pickerDialog));

                pickerDialog.addButton("Ok", new PocketSliderListener(activity, pickerDialog));

                pickerDialog.roundButtons = true;
                pickerDialog.columns = 5;

                pickerDialog.show();
            }
        });

        // Tile handlers change only the preview and selectedStyle; nothing is saved until
        // AnaClockApply. resetBackgrounds runs first because it would otherwise wipe the highlight
        // just set. Unlike onCreate, these handlers apply no tint.
        digiBlueLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetBackgrounds();

                digiBlueLayout.setBackgroundResource(R.drawable.shadow_new_sel);
                selectedStyle = 4;
                clockCustom.setVisibility(View.GONE);
                clockRed.setVisibility(View.GONE);
                clockFlat.setVisibility(View.GONE);
                clockSimple.setVisibility(View.VISIBLE);

            }
        });

        digiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetBackgrounds();
                digiLayout.setBackgroundResource(R.drawable.shadow_new_sel);
                selectedStyle = 5;
                clockSimple.setVisibility(View.GONE);
                clockCustom.setVisibility(View.GONE);
                clockFlat.setVisibility(View.GONE);
                clockRed.setVisibility(View.VISIBLE);

            }
        });
        s7Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetBackgrounds();
                s7Layout.setBackgroundResource(R.drawable.shadow_new_sel);
                selectedStyle = 6;
                clockSimple.setVisibility(View.GONE);
                clockRed.setVisibility(View.GONE);
                clockFlat.setVisibility(View.GONE);
                clockCustom.setVisibility(View.VISIBLE);
            }
        });
        s8Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetBackgrounds();
                s8Layout.setBackgroundResource(R.drawable.shadow_new_sel);
                selectedStyle = 7;
                clockSimple.setVisibility(View.GONE);
                clockRed.setVisibility(View.GONE);
                clockCustom.setVisibility(View.GONE);
                clockFlat.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Behaves like a back press: writes back the colour read in onCreate and closes without
     * storing the style.
     */
    public void AncClockCancel(View view){
        prefs.setClockColor(savedColor);
        finish();
    }


    /**
     * Puts the unselected shadow on all four tiles. Callers then mark exactly one tile with the
     * selected shadow.
     */
    public void resetBackgrounds() {
        s7Layout.setBackgroundResource(R.drawable.shadow_new);
        s8Layout.setBackgroundResource(R.drawable.shadow_new);
        digiBlueLayout.setBackgroundResource(R.drawable.shadow_new);
        digiLayout.setBackgroundResource(R.drawable.shadow_new);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds one MULTIPLY filter from the currently stored colour and shares it across all four
     * faces, hidden ones included. It does nothing unless tintEnabled is set. MULTIPLY scales each
     * face channel by the colour's channel, so the default -1 (opaque white) leaves a face
     * unchanged.
     */
    public void applyColorFilters() {
        if (ClockViewPocket_Soft.tintEnabled) {
            final PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(prefs.getClockColor(), PorterDuff.Mode.MULTIPLY);
            clockSimple.faceDrawable.setColorFilter(colorFilter);
            clockRed.faceDrawable.setColorFilter(colorFilter);
            clockCustom.faceDrawable.setColorFilter(colorFilter);
            clockFlat.faceDrawable.setColorFilter(colorFilter);

        }
    }


}
