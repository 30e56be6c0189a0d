/*
 * Draws an analog clock face that follows the current time. On attach the view registers its time
 * receiver once, refreshes the time through updateTime and starts a repeating countdown that sets
 * the second angle each tick. Two dirty flags, needsRedraw and secondsDirty, tell onDraw when to
 * recompute drawable bounds around the view center. onMeasure shrinks the preferred square to fit
 * a tighter parent, and onDraw shrinks the dial again when the face drawable is larger than the
 * view.
 */
package com.obderel.clock.always.on.display.screen.wallpaper.app2022.WatchPocket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.format.Time;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import app.clock.display.PreferenceStore;
import clockapp.pocket.TimeChangeReceiver;

import com.obderel.clock.always.on.display.screen.wallpaper.app2022.R;

/**
 * Analog clock face drawn from four drawables rotated about the center of the view, at most 200sdp
 * square.
 * Hour and minute angles are refreshed by system time broadcasts; the second angle by a one second
 * timer.
 */
@RemoteViews.RemoteView
public class ClockViewPocket_Soft  extends View {


    /**
     * Set by updateTime and onSizeChanged. onDraw clears it and recomputes face, hour and minute
     * bounds only while it is set; otherwise those drawables keep their previous bounds.
     */
    public boolean needsRedraw;
    public Drawable faceDrawable;
    public Drawable hourHandDrawable;
    public Drawable minuteHandDrawable;
    public Drawable secondHandDrawable;
    public int width;
    public int height;
    public Time time;
    public Context context;
    /**
     * Static, so a single value is shared by every clock view and by the activity. When set, faces
     * get a MULTIPLY filter of the stored clock colour.
     */
    public static boolean tintEnabled = false;
    public PreferenceStore colorPrefs;

    public boolean receiverRegistered;
    /**
     * A 10 s countdown that ticks every 1 s and restarts itself from onFinish. It runs from
     * onAttachedToWindow until onDetachedFromWindow cancels it.
     */
    public SecondTicker ticker;

    /**
     * Field initializers run before the constructor body, so the receiver already exists when
     * onAttachedToWindow registers it.
     */
    public final BroadcastReceiver timeReceiver = new TimeChangeReceiver(ClockViewPocket_Soft.this);

    /**
     * Set by each tick and cleared by onDraw. onDraw recomputes the second hand's bounds only
     * while it is set.
     */
    public boolean secondsDirty;
    /**
     * hourAngle is in hours with a fraction and stays below 24. minuteAngle is in minutes with a
     * fraction. secondAngle is already in degrees.
     */
    public float hourAngle;
    public float minuteAngle;
    public float secondAngle;


    public ClockViewPocket_Soft(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        // The timer is created here but only started when the view is attached.
        this.ticker = new SecondTicker(10000, 1000);

        this.secondsDirty = false;
        this.secondAngle = 0.0F;
        // context must be assigned before setDrawables, which uses it to load drawables and open
        // preferences.
        this.context=context;
        setDrawables(R.drawable.flat_analog_simple_clock, R.drawable.flat_analog_simple_hour, R.drawable.flat_analog_simple_minute, R.drawable.flat_analog_simple_sec);
        this.time = new Time();
        // Preferred size in pixels; onMeasure scales it down when the parent is smaller.
        this.width = context.getResources().getDimensionPixelSize(R.dimen._200sdp);
        this.height = context.getResources().getDimensionPixelSize(R.dimen._200sdp);
    }

    /**
     * Handler() binds to the Looper of the thread building the view. The receiver is registered
     * with this handler, so broadcasts are delivered on that thread.
     */
    public final Handler handler = new Handler();



    /**
     * Converts the current time to fractional units. At 15:30:30, minuteAngle = 30 + 30/60 = 30.5
     * and hourAngle = 15 + 30.5/60 ≈ 15.51. It only sets needsRedraw; the view is redrawn when
     * something invalidates it.
     */
    public void updateTime() {
        this.time.setToNow();
        Time time = this.time;
        int h = time.hour;
        int m = time.minute;
        this.minuteAngle = m + time.second / 60.0f;
        this.hourAngle = h + this.minuteAngle / 60.0f;
        this.needsRedraw = true;
    }


    /**
     * Replaces all four drawables and opens a new PreferenceStore on each call, tinting the face
     * first when tintEnabled is set. No bounds are set here, so onDraw sizes the new drawables the
     * next time needsRedraw (or secondsDirty for the second hand) is set.
     */
    public void setDrawables(int face, int hour, int minute, int second) {
        this.colorPrefs = new PreferenceStore(this.context);
        this.faceDrawable = ContextCompat.getDrawable(this.context, face);
        this.hourHandDrawable = ContextCompat.getDrawable(this.context, hour);

        if (ClockViewPocket_Soft.tintEnabled) {
            this.faceDrawable.setColorFilter(new PorterDuffColorFilter(this.colorPrefs.getClockColor(), PorterDuff.Mode.MULTIPLY));

        }

        this.minuteHandDrawable = ContextCompat.getDrawable(this.context, minute);
        this.secondHandDrawable = ContextCompat.getDrawable(this.context, second);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The flag stops a second registration if the view is attached again without being
        // detached; the time, angles and ticker are still refreshed on every attach.
        if (!this.receiverRegistered) {
            this.receiverRegistered = true;
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_TIME_TICK);
            filter.addAction(Intent.ACTION_TIME_CHANGED);
            filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            this.getContext().registerReceiver(this.timeReceiver, filter, null, this.handler);
        }

        this.time = new Time();
        this.updateTime();
        this.ticker.start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The ticker is cancelled and the receiver unregistered only if registration happened.
        // Resetting the flag lets a later attach register again.
        if (this.receiverRegistered) {
            this.ticker.cancel();
            this.getContext().unregisterReceiver(this.timeReceiver);
            this.receiverRegistered = false;
        }

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both dirty flags are consumed before drawing. The hands are then drawn hour, minute,
        // second, each inside its own save/restore pair so that rotations don't add up.
        boolean changed = this.needsRedraw;
        if (changed) {
            this.needsRedraw = false;
        }

        boolean secondsChanged = this.secondsDirty;
        if (secondsChanged) {
            this.secondsDirty = false;
        }

        // The layout box is the view's own size, which onMeasure may have shrunk below 200sdp.
        int availableWidth = this.getWidth();
        int availableHeight = this.getHeight();
        int centerX = availableWidth / 2;
        int centerY = availableHeight / 2;
        Drawable face = this.faceDrawable;
        int faceWidth = face.getIntrinsicWidth();
        int faceHeight = face.getIntrinsicHeight();
        boolean scaled = false;
        // Shrink the dial when it does not fit into the available area
        if (availableWidth < faceWidth || availableHeight < faceHeight) {
            scaled = true;
            float scale = Math.min((float)availableWidth / faceWidth, (float)availableHeight / faceHeight);
            canvas.save();
            canvas.scale(scale, scale, (float)centerX, (float)centerY);
        }
        if (changed) {
            int halfWidth = faceWidth / 2;
            int halfHeight = faceHeight / 2;
            // Bounds use the drawable's own size centred on the view centre. That centre is also
            // the rotation pivot, so each drawable turns about its own middle.
            face.setBounds(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight);
        }

        face.draw(canvas);
        canvas.save();
        // Each hour is 30 degrees. 15.5 gives 465 degrees, the same position as 3:30's 105.
        canvas.rotate(this.hourAngle / 12.0F * 360.0F, (float)centerX, (float)centerY);
        Drawable hourHand = this.hourHandDrawable;
        if (changed) {
            int halfWidth = hourHand.getIntrinsicWidth() / 2;
            int halfHeight = hourHand.getIntrinsicHeight() / 2;
            hourHand.setBounds(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight);
        }

        hourHand.draw(canvas);
        canvas.restore();
        canvas.save();
        // Each minute is 6 degrees, so 30.5 gives 183.
        canvas.rotate(this.minuteAngle / 60.0F * 360.0F, (float)centerX, (float)centerY);
        Drawable minuteHand = this.minuteHandDrawable;
        if (changed) {
            int halfWidth = minuteHand.getIntrinsicWidth() / 2;
            int halfHeight = minuteHand.getIntrinsicHeight() / 2;
            minuteHand.setBounds(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight);
        }

        minuteHand.draw(canvas);
        canvas.restore();
        canvas.save();
        // secondAngle is already in degrees, so it is used as is.
        canvas.rotate(this.secondAngle, (float) centerX, (float) centerY);
        Drawable secondHand = this.secondHandDrawable;
        if (secondsChanged) {
            int halfWidth = secondHand.getIntrinsicWidth() / 2;
            int halfHeight = secondHand.getIntrinsicHeight() / 2;
            secondHand.setBounds(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight);
        }

        secondHand.draw(canvas);
        canvas.restore();
        if (scaled) {
            canvas.restore();
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float heightScale = 1.0F;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        float widthScale;
        // Only a bounded spec smaller than the preferred size shrinks it.
        if (widthMode != MeasureSpec.UNSPECIFIED && widthSize < this.width) {
            // With a preferred 400 px and an AT_MOST 300 px width, widthScale is 0.75. Taking the
            // smaller of the two scales keeps the view square.
            widthScale = (float)widthSize / (float)this.width;
        } else {
            widthScale = 1.0F;
        }

        if (heightMode != MeasureSpec.UNSPECIFIED && heightSize < this.height) {
            heightScale = (float)heightSize / (float)this.height;
        }

        float scale = Math.min(widthScale, heightScale);
        // resolveSize still lets an EXACTLY spec override the scaled size, so the view may end up
        // larger or not square. onDraw then centres the face and shrinks it only when the box is
        // too small.
        int measuredWidth = View.resolveSize((int)(this.width * scale), widthMeasureSpec);
        int measuredHeight = View.resolveSize((int)(this.height * scale), heightMeasureSpec);
        this.setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // Makes the next onDraw recompute bounds around the new center.
        this.needsRedraw = true;
    }

    // Restarts itself when finished so the second hand keeps moving once per second
    public class SecondTicker extends CountDownTimer {
        public SecondTicker(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
           ClockViewPocket_Soft.this.ticker.start();
       }

        @Override
        public void onTick(long millisUntilFinished) {
            ClockViewPocket_Soft.this.time.setToNow();
            Time current = ClockViewPocket_Soft.this.time;
            int second = current.second;
            // Each second is 6 degrees, so 45 s gives 270. The hand jumps once per tick rather
            // than sweeping, and each tick invalidates the whole view.
            ClockViewPocket_Soft.this.secondAngle = (float)second * 6.0F;
           ClockViewPocket_Soft.this.secondsDirty = true;
           ClockViewPocket_Soft.this.invalidate();
       }
    }


}
