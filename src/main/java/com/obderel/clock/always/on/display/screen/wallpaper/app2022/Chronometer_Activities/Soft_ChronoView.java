/*
 * A TextView that shows the current time in the pattern held in format and rewrites itself on each
 * wall-clock second while attached to a window. Attaching creates a Handler and a self-reposting
 * runnable and runs the first tick at once. Detaching sets detached, so the next tick returns
 * without reposting. setFormat only stores the pattern, which is used from the next tick on.
 */
package com.obderel.clock.always.on.display.screen.wallpaper.app2022.Chronometer_Activities;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import java.util.Calendar;

public class Soft_ChronoView extends TextView
{
    public Calendar calendar;
    public String format;
    public Handler handler;
    public Runnable tickRunnable;
    public boolean detached;

    /**
     * Creates the calendar lazily; the constructor calls it, so a tick never finds calendar null.
     */
    public final void ensureCalendar()
    {
        if(calendar == null)
            calendar = Calendar.getInstance();
    }

    public Soft_ChronoView(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        // In android.text.format.DateFormat, "hh:mm" is 12-hour with padding, so 14:05 shows
        // "02:05".
        format = "hh:mm";
        detached = false;
        ensureCalendar();
    }

    @Override
    public void onAttachedToWindow()
    {
        detached = false;
        super.onAttachedToWindow();
        // A no-argument Handler runs its posts on the Looper of the thread that creates it, here
        // the thread attaching the view.
        handler = new Handler();
        tickRunnable = new Runnable() {

            @Override
            public void run()
            {
                if (!detached)
                {

                    calendar.setTimeInMillis(System.currentTimeMillis());
                    setText(DateFormat.format(format, calendar));
                    invalidate();
                    long uptime = SystemClock.uptimeMillis();
                    // next tick at the start of the next full second
                    long nextTick = 1000L - System.currentTimeMillis() % 1000L + uptime;
                    Log.d("DigitalClock", String.valueOf(uptime));
                    Log.d("DigitalClock", String.valueOf(nextTick));
                    Log.d("DigitalClock", String.valueOf(calendar.getTimeInMillis()));
                    handler.postAtTime(tickRunnable, nextTick);
                }
            }
        };
        tickRunnable.run();
    }

    @Override
    public void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        // A tick already queued still runs once after this, sees detached and returns without
        // posting again, which ends the chain.
        detached = true;
    }

    public void setFormat(String s)
    {
        format = s;
    }
}
