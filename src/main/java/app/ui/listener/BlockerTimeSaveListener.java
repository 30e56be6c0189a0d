package app.ui.listener;

import android.view.View;

import com.obderel.clock.always.on.display.screen.wallpaper.app2022.MemoText.MemoTextWritingActivity;
import com.obderel.clock.always.on.display.screen.wallpaper.app2022.R;

/**
 * Applies the slider value held in the activity's textSize field, stores it through setMemoTextSize,
 * then collapses the text-size panel exactly as HideViewClickListener does.
 */
public class BlockerTimeSaveListener implements View.OnClickListener {

    public final MemoTextWritingActivity activity;

    public BlockerTimeSaveListener(MemoTextWritingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.settings.setMemoTextSize(activity.textSize);
        activity.textSizeLayout.setVisibility(View.GONE);
        activity.textSizeButton.setBackgroundResource(R.drawable.down);
        activity.textSizeExpanded = false;
    }
}
