/*
 * A RelativeLayout that inflates note8_content_soft into itself and fills that layout's hour,
 * minute and AM/PM text views when asked. Nothing here schedules updates, so the time shown
 * changes only when a caller invokes updateDigitalTime. applyTypefaceAndColor restyles the same
 * views plus a date view, and callers may use the two methods in any order because both look their
 * views up by id each time.
 */
package com.obderel.clock.always.on.display.screen.wallpaper.app2022.Chronometer_Activities;

import android.content.Context;
import android.graphics.Typeface;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obderel.clock.always.on.display.screen.wallpaper.app2022.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SoftChronoNote8 extends RelativeLayout {

    public Context context;
    public SoftChronoNote8(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater li = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent drops the root element's layout_ attributes, and addView
        // then gives the content RelativeLayout's default wrap_content params.
        View contentView = li.inflate(R.layout.note8_content_soft, null);
        addView(contentView);
    }

    /**
     * Reads the clock once, so hour, minute and AM/PM all come from the same instant.
     */
    public void updateDigitalTime() {
        String hour, minutes, ampm;
        SimpleDateFormat df;
        Date now = new Date();

        // "hh" pads 12-hour values to two digits, so 9 AM shows "09"; "HH" gives 00 to 23 when the
        // device uses 24-hour time.
        df = DateFormat.is24HourFormat(context) ? new SimpleDateFormat("HH", Locale.getDefault()) : new SimpleDateFormat("hh", Locale.getDefault());
        hour = df.format(now);

        df = new SimpleDateFormat("mm", Locale.getDefault());

        minutes = df.format(now);
        // "aa" gives the locale's AM/PM marker, and it is written to txt_digital_day even when the
        // hour uses 24-hour format.
        ampm = new SimpleDateFormat("aa", Locale.getDefault()).format(now);

        ((TextView) findViewById(R.id.digital_hour)).setText(hour);
        ((TextView) findViewById(R.id.txt_digital_min)).setText(minutes);
        ((TextView) findViewById(R.id.txt_digital_day)).setText(ampm);
    }


    /**
     * The typeface goes to all four text views, including the date, but the colour goes only to
     * minute and hour, so the date and AM/PM views keep the colour from the layout.
     */
    public void applyTypefaceAndColor(Typeface typeface, int color) {
        ((TextView) findViewById(R.id.digital_hour)).setTypeface(typeface);
        ((TextView) findViewById(R.id.txt_digital_date)).setTypeface(typeface);
        ((TextView) findViewById(R.id.txt_digital_min)).setTypeface(typeface);
        ((TextView) findViewById(R.id.txt_digital_day)).setTypeface(typeface);
        Log.i("iamins", " text colotr = " + color);
        ((TextView) findViewById(R.id.txt_digital_min)).setTextColor(color);
        ((TextView) findViewById(R.id.digital_hour)).setTextColor(color);


    }
}
