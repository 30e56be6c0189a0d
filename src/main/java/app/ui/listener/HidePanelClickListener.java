/*
 * Collapses the memo panel without saving the edited text. It hides memoLayout, sets memoButton to
 * the down arrow and clears memoExpanded, which are the same three steps MemoSaveClickListener
 * runs after it stores the memo.
 */
package app.ui.listener;

import android.view.View;

import com.obderel.clock.always.on.display.screen.wallpaper.app2022.MemoText.MemoTextWritingActivity;
import com.obderel.clock.always.on.display.screen.wallpaper.app2022.R;

public class HidePanelClickListener implements View.OnClickListener {

    public final MemoTextWritingActivity activity;

    public HidePanelClickListener(MemoTextWritingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.memoLayout.setVisibility(View.GONE);
        activity.memoButton.setBackgroundResource(R.drawable.down);
        activity.memoExpanded = false;
    }
}
