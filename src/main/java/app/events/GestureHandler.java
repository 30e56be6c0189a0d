/*
 * Turns detector callbacks into closing actions: a confirmed single tap, a double tap and a fling
 * each call stopBlocking on Soft_Act_To_LounchClock.instance when their own stored setting allows
 * it, while the other callbacks only log or do nothing. Every boolean callback returns true, so
 * the detector sees each event as handled.
 */
package app.events;

import android.content.Context;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

import app.clock.display.PreferenceStore;

import com.obderel.clock.always.on.display.screen.wallpaper.app2022.DisplayWatch.Soft_Act_To_LounchClock;

public class GestureHandler implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {

    /**
     * The three close settings are read through this store at the moment of each gesture, not
     * copied into fields.
     */
    public PreferenceStore settings;

    public GestureHandler(Context context) {
        settings = new PreferenceStore(context);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // The instance is a static field that can be null; the tap is then dropped but still
        // reported as handled.
        if (Soft_Act_To_LounchClock.instance == null) {
            Log.i("iaming", "  onSingleTapConfirmed nullllllll");
            return true;
        }

        if (settings.getSingleTapCloses()) {
            Soft_Act_To_LounchClock.instance.stopBlocking();
        }
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        Log.i("iaming", "  onDoubleTap");
        if (Soft_Act_To_LounchClock.instance == null) {
            return true;
        }

        if (settings.getDoubleTapCloses()) {
            Soft_Act_To_LounchClock.instance.stopBlocking();
        }
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        Log.i("iaming", "  onDoubleTapEvent");
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        Log.i("iaming", "  onDown");
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e, MotionEvent e1, float velocityX, float velocityY) {
        if (Soft_Act_To_LounchClock.instance == null) {
            return true;
        }

        if (settings.getSwipeCloses()) {
            Soft_Act_To_LounchClock.instance.stopBlocking();
        }
        Log.i("iaming", "  onFilling");
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e, MotionEvent e1, float distanceX, float distanceY) {
        Log.i("iaming", "  onScroll");
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
        Log.i("iaming", "  onShowPress");
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        Log.i("iaming", "  onSingleTapUp");
        return true;
    }
}
