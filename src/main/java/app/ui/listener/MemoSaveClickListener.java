/*
 * Saves the memo typed into the given EditText through the activity's settings and shows the
 * stored value in memosText. It then collapses the memo panel the same way HidePanelClickListener
 * does.
 */
package app.ui.listener;

import android.view.View;
import android.widget.EditText;

import com.obderel.clock.always.on.display.screen.wallpaper.app2022.MemoText.MemoTextWritingActivity;
import com.obderel.clock.always.on.display.screen.wallpaper.app2022.R;

public class MemoSaveClickListener implements View.OnClickListener {

    public final MemoTextWritingActivity activity;
    public final EditText input;

    public MemoSaveClickListener(MemoTextWritingActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onClick(View v) {

        // An empty field is stored as the empty string, and any other text is stored exactly as
        // typed, without trimming.
        if (input.getText().length() == 0) {
            activity.settings.setMemo("");
        } else {
            activity.settings.setMemo(input.getText().toString());
        }

        activity.memosText.setText(activity.settings.getMemo());
        activity.memoLayout.setVisibility(View.GONE);
        activity.memoButton.setBackgroundResource(R.drawable.down);
        activity.memoExpanded = false;
    }
}
