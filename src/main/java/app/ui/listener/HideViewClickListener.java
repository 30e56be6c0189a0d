/*
 * Closes the text-size panel by changing three pieces of activity state together: textSizeLayout
 * is hidden, textSizeButton shows the down arrow and textSizeExpanded becomes false, so the flag
 * keeps matching what is on screen.
 */
package app.ui.listener;

import android.view.View;

import com.obderel.clock.always.on.display.screen.wallpaper.app2022.MemoText.MemoTextWritingActivity;
import com.obderel.clock.always.on.display.screen.wallpaper.app2022.R;

/**
 * Collapses the text-size panel without storing the slider value.
 */
public class HideViewClickListener implements View.OnClickListener {

    public final MemoTextWritingActivity activity;

    public HideViewClickListener(MemoTextWritingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.textSizeLayout.setVisibility(View.GONE);
        activity.textSizeButton.setBackgroundResource(R.drawable.down);
        activity.textSizeExpanded = false;
    }
}
