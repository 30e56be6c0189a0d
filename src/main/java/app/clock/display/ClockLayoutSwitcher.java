/*
 * Shows exactly one of five clock views inside the given layout for a numeric clock mode, and
 * styles it from the stored preferences. Modes 0 and 1 use two different digital clock views,
 * modes 2 and 3 use one of two chronometer views, and modes 4 to 7 use the analog view with
 * mode-specific drawables. The views it finds stay in public fields so callers such as the refresh
 * task can update them later. A mode outside 0 to 7 matches no branch and changes no view.
 */
package app.clock.display;

import android.content.Context;
import android.graphics.Typeface;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obderel.clock.always.on.display.screen.wallpaper.app2022.Chronometer_Activities.SoftChronoNote8;
import com.obderel.clock.always.on.display.screen.wallpaper.app2022.Chronometer_Activities.SoftChrononote9;
import com.obderel.clock.always.on.display.screen.wallpaper.app2022.Chronometer_Activities.Soft_ChronoView;
import com.obderel.clock.always.on.display.screen.wallpaper.app2022.R;
import com.obderel.clock.always.on.display.screen.wallpaper.app2022.WatchPocket.ClockViewPocket_Soft;

import java.util.Calendar;

public class ClockLayoutSwitcher {
    /**
     * Assigned only in modes 4 to 7; any other mode leaves the value from an earlier call.
     */
    public ClockViewPocket_Soft analogClock;
    public PreferenceStore prefs;
    public TypefaceLoader fontLoader;
    /**
     * The same field holds DigitalClock01 in mode 2 and digitalClock_show2 in mode 3, so it always
     * points at whichever one was shown last.
     */
    public Soft_ChronoView chronoView;
    /**
     * Assigned in modes 0, 2 and 3. ClockRefreshTask calls updateTime on it while the stored style
     * is 0.
     */
    public SoftChrononote9 digitalClock;
    /**
     * Assigned in modes 0 to 3, and shown only in mode 1. ClockRefreshTask updates it for any
     * stored style other than 0.
     */
    public SoftChronoNote8 s8Clock;

    /**
     * rootLayout must contain all five clock ids. A missing id gives a null view and fails at the
     * first setVisibility call. A view of another class under an id assigned to a field throws
     * ClassCastException at that assignment.
     */
    public void showClock(int clockMode, RelativeLayout rootLayout, Context context) {
        // Both helpers are rebuilt on every call, so each call reads the values stored at that
        // moment.
        prefs = new PreferenceStore(context);
        fontLoader = new TypefaceLoader();

        if (clockMode == 0) {
            Log.i("iaminf", " path digi=== " + prefs.getImagePath());
            rootLayout.findViewById(R.id.clock).setVisibility(View.GONE);
            rootLayout.findViewById(R.id.digitalClock_show2).setVisibility(View.GONE);
            rootLayout.findViewById(R.id.DigitalClock01).setVisibility(View.GONE);
            s8Clock = rootLayout.findViewById(R.id.new_digital_S8clock);
            s8Clock.setVisibility(View.GONE);
            digitalClock = rootLayout.findViewById(R.id.new_digital_clock);
            digitalClock.setVisibility(View.VISIBLE);
            // One typeface, loaded from the stored font, is applied to the hour, date, minute and
            // battery texts.
            Typeface typeface = fontLoader.loadTypeface(context, prefs.getClockFont());
            // The level is the one last saved by ClockFragment's battery receiver, not a live
            // reading. For example, a stored 57 shows as "57%".
            int batteryLevel = prefs.getBatteryLevel();
            // The stored clock color is the ARGB text color here and in every other mode.
            int textColor = prefs.getClockColor();
            ((TextView) digitalClock.findViewById(R.id.digital_hour)).setTypeface(typeface);
            ((TextView) digitalClock.findViewById(R.id.txt_digital_date)).setTypeface(typeface);
            ((TextView) digitalClock.findViewById(R.id.txt_digital_min)).setTypeface(typeface);
            ((TextView) digitalClock.findViewById(R.id.txt_batterys7)).setText(batteryLevel + "%");
            ((TextView) digitalClock.findViewById(R.id.txt_batterys7)).setTypeface(typeface);
            ((TextView) digitalClock.findViewById(R.id.txt_digital_min)).setTextColor(textColor);

            // The weekday is abbreviated on the first line, and the day with an abbreviated month,
            // without the year, is on the second. Both parts use the device locale, and each
            // formatDateTime call reads the current time on its own.
            String dateText = DateUtils.formatDateTime(context, Calendar.getInstance().getTime().getTime(),
                    DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_WEEKDAY) + "\n"
                    + DateUtils.formatDateTime(context, Calendar.getInstance().getTime().getTime(),
                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR | DateUtils.FORMAT_ABBREV_MONTH);
            ((TextView) digitalClock.findViewById(R.id.txt_digital_date)).setText(dateText);
            // The time is filled in after styling. Later refreshes come from ClockRefreshTask
            // every ten seconds.
            digitalClock.updateTime();
        }

        if (clockMode == 1) {
            rootLayout.findViewById(R.id.new_digital_clock).setVisibility(View.GONE);
            rootLayout.findViewById(R.id.digitalClock_show2).setVisibility(View.GONE);
            rootLayout.findViewById(R.id.clock).setVisibility(View.GONE);
            rootLayout.findViewById(R.id.DigitalClock01).setVisibility(View.GONE);

            s8Clock = rootLayout.findViewById(R.id.new_digital_S8clock);
            s8Clock.setVisibility(View.VISIBLE);
            Typeface typeface = fontLoader.loadTypeface(context, prefs.getClockFont());
            // The S8 view applies typeface and color through its own method instead of per text
            // view as in mode 0.
            s8Clock.applyTypefaceAndColor(
                    typeface,
                    prefs.getClockColor()
            );

            // This is the same date text as mode 0, but joined with a comma on one line.
            String dateText = DateUtils.formatDateTime(context, Calendar.getInstance().getTime().getTime(),
                    DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_WEEKDAY) + ","
                    + DateUtils.formatDateTime(context, Calendar.getInstance().getTime().getTime(),
                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR | DateUtils.FORMAT_ABBREV_MONTH);
            ((TextView) s8Clock.findViewById(R.id.txt_digital_date)).setText(dateText);
            // This draws the time once here. ClockRefreshTask repeats the call for non-zero
            // styles.
            s8Clock.updateDigitalTime();
        }

        if (clockMode == 2) {
            rootLayout.findViewById(R.id.new_digital_clock).setVisibility(View.GONE);
            rootLayout.findViewById(R.id.digitalClock_show2).setVisibility(View.GONE);
            rootLayout.findViewById(R.id.clock).setVisibility(View.GONE);
            s8Clock = rootLayout.findViewById(R.id.new_digital_S8clock);
            s8Clock.setVisibility(View.GONE);
            digitalClock = rootLayout.findViewById(R.id.new_digital_clock);
            digitalClock.setVisibility(View.GONE);

            chronoView = rootLayout.findViewById(R.id.DigitalClock01);
            chronoView.setVisibility(View.VISIBLE);
            // Color and typeface are set on the chronometer view directly.
            chronoView.setTextColor(prefs.getClockColor());
            chronoView.setTypeface(fontLoader.loadTypeface(context, prefs.getClockFont()));
        }

        if (clockMode == 3) {
            rootLayout.findViewById(R.id.DigitalClock01).setVisibility(View.GONE);
            rootLayout.findViewById(R.id.new_digital_clock).setVisibility(View.GONE);
            rootLayout.findViewById(R.id.clock).setVisibility(View.GONE);
            s8Clock = rootLayout.findViewById(R.id.new_digital_S8clock);
            s8Clock.setVisibility(View.GONE);
            digitalClock = rootLayout.findViewById(R.id.new_digital_clock);
            digitalClock.setVisibility(View.GONE);

            chronoView = rootLayout.findViewById(R.id.digitalClock_show2);
            chronoView.setVisibility(View.VISIBLE);
            // Only the typeface is set in this mode; the text color stays whatever the view
            // already has.
            chronoView.setTypeface(fontLoader.loadTypeface(context, prefs.getClockFont()));
        }

        // The analog modes 4 to 7 differ only in the face and hand drawables; the block after them
        // hides every digital view and shows the analog one.
        if (clockMode == 4) {
            rootLayout.findViewById(R.id.new_digital_clock).setVisibility(View.GONE);
            rootLayout.findViewById(R.id.DigitalClock01).setVisibility(View.GONE);
            analogClock = rootLayout.findViewById(R.id.clock);
            // The four drawables follow the resource names' order: face, hour, minute and second.
            // Mode 6 reuses this mode's second-hand drawable.
            analogClock.setDrawables(R.drawable.flat_analog_simple_clock, R.drawable.flat_analog_simple_hour,
                    R.drawable.flat_analog_simple_minute, R.drawable.flat_analog_simple_sec);
        }

        if (clockMode == 5) {
            rootLayout.findViewById(R.id.new_digital_clock).setVisibility(View.GONE);
            rootLayout.findViewById(R.id.DigitalClock01).setVisibility(View.GONE);
            analogClock = rootLayout.findViewById(R.id.clock);
            analogClock.setDrawables(R.drawable.flat_face_red, R.drawable.flat_red_hour_hand,
                    R.drawable.flat_red_minute_hand, R.drawable.flat_red_scnd);
        }

        if (clockMode == 6) {
            rootLayout.findViewById(R.id.new_digital_clock).setVisibility(View.GONE);
            rootLayout.findViewById(R.id.DigitalClock01).setVisibility(View.GONE);
            analogClock = rootLayout.findViewById(R.id.clock);
            analogClock.setDrawables(R.drawable.custom_clock, R.drawable.custom_hour,
                    R.drawable.custom_minute, R.drawable.flat_analog_simple_sec);
        }

        if (clockMode == 7) {
            rootLayout.findViewById(R.id.new_digital_clock).setVisibility(View.GONE);
            rootLayout.findViewById(R.id.DigitalClock01).setVisibility(View.GONE);
            analogClock = rootLayout.findViewById(R.id.clock);
            // Every analog branch looks up R.id.clock again before setDrawables, so the line after
            // the branches always has a current analogClock.
            analogClock.setDrawables(R.drawable.flat_face, R.drawable.flat_hour_hand,
                    R.drawable.flat_minute_hand, R.drawable.sec_needle);
            Log.i("iaminf", " path === " + prefs.getImagePath());
        }

        // The range 4 to 7 matches exactly the branches that assign analogClock, so the call below
        // never reaches a view from an earlier call or a null.
        if (clockMode >= 4 && clockMode <= 7) {
            rootLayout.findViewById(R.id.new_digital_S8clock).setVisibility(View.GONE);
            rootLayout.findViewById(R.id.digitalClock_show2).setVisibility(View.GONE);
            analogClock.setVisibility(View.VISIBLE);
        }
    }
}
