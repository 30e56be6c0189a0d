/*
 * A RelativeLayout that inflates not7_clock_content into itself and writes an hour and minute into
 * that layout's text views each time updateTime is called; it has no timer of its own.
 */
package com.obderel.clock.always.on.display.screen.wallpaper.app2022.Chronometer_Activities;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obderel.clock.always.on.display.screen.wallpaper.app2022.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SoftChrononote9 extends RelativeLayout {

    public Context context;

    public SoftChrononote9(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater li = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = li.inflate(R.layout.not7_clock_content, null);
        addView(contentView);
    }

    public void updateTime() {
        String hour, minutes;
        SimpleDateFormat df;

        // In 12-hour mode "h" is not padded, so 9 o'clock shows "9" rather than "09"; "HH" gives
        // 00 to 23 in 24-hour mode.
        df = DateFormat.is24HourFormat(context) ? new SimpleDateFormat("HH", Locale.getDefault()) : new SimpleDateFormat("h", Locale.getDefault());
        hour = df.format(new Date());

        df = new SimpleDateFormat("mm", Locale.getDefault());

        // This is a second new Date(), separate from the one used for the hour, so the hour and
        // the minute each come from their own clock read.
        minutes = df.format(new Date());

        ((TextView) findViewById(R.id.digital_hour)).setText(hour);
        ((TextView) findViewById(R.id.txt_digital_min)).setText(minutes);

    }

}
