package app.ui.listener;

import android.widget.SeekBar;

import com.obderel.clock.always.on.display.screen.wallpaper.app2022.MemoText.MemoTextWritingActivity;

/**
 * Mirrors the seek bar into the activity's textSize field and its percentage label; nothing is
 * stored until BlockerTimeSaveListener runs.
 */
public class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final MemoTextWritingActivity activity;

    public ProgressSeekListener(MemoTextWritingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs for user drags and programmatic changes alike, since fromUser is ignored.
        activity.textSize = progress;
        activity.percentageText.setText(activity.textSize + " %");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Do nothing
    }
}
