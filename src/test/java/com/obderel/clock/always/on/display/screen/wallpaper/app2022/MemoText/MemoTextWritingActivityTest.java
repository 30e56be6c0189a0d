/*
 * Checks that the memo screen saves a memo and a text size and that the clock screen then shows
 * both. Each edit opens a panel with a button, changes a text field or seek bar, then confirms or
 * cancels; only confirm writes to PreferenceStore. The first case ends by opening
 * Soft_Act_To_LounchClock and reading the memo view through the static ClockFragment.instance.
 */
package com.obderel.clock.always.on.display.screen.wallpaper.app2022.MemoText;

import android.app.Application;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.clock.display.PreferenceStore;
import app.clock.fragment.ClockFragment;

import com.obderel.clock.always.on.display.screen.wallpaper.app2022.DisplayWatch.Soft_Act_To_LounchClock;
import com.obderel.clock.always.on.display.screen.wallpaper.app2022.R;

import static org.junit.Assert.assertEquals;

/** The memo screen: the memo and its text size, as the clock screen shows them. */
@RunWith(RobolectricTestRunner.class)
public class MemoTextWritingActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        new PreferenceStore(app);
    }

    @Test
    public void savedMemoAndSizeReachTheClockScreen() {
        MemoTextWritingActivity memo = Robolectric.buildActivity(MemoTextWritingActivity.class).setup().get();
        // Opens the memo editor; OK copies the typed text into the txt_memo label and hides the
        // rel_memo panel.
        memo.findViewById(R.id.btn_memo).performClick();
        ((EditText) memo.findViewById(R.id.edt_memo)).setText("Dentist at 9");
        memo.findViewById(R.id.btn_memo_ok).performClick();
        assertEquals("Dentist at 9", ((TextView) memo.findViewById(R.id.txt_memo)).getText().toString());
        assertEquals(View.GONE, memo.findViewById(R.id.rel_memo).getVisibility());

        memo.findViewById(R.id.btn_text_size).performClick();
        ((SeekBar) memo.findViewById(R.id.seekBar)).setProgress(90);
        assertEquals("90 %", ((TextView) memo.findViewById(R.id.txtPercentage)).getText().toString());
        memo.findViewById(R.id.btn_size_ok).performClick();
        assertEquals(90, new PreferenceStore(app).getMemoTextSize());

        memo.findViewById(R.id.btn_text_size).performClick();
        ((SeekBar) memo.findViewById(R.id.seekBar)).setProgress(20);
        // Cancel leaves the stored size at 90 even though the bar was moved to 20.
        memo.findViewById(R.id.btn_size_cancel).performClick();
        assertEquals(90, new PreferenceStore(app).getMemoTextSize());

        Robolectric.buildActivity(Soft_Act_To_LounchClock.class).setup();
        // The memo view is reached through the fragment's static instance field rather than a
        // fragment lookup.
        TextView shown = ClockFragment.instance.memoText;
        assertEquals("Dentist at 9", shown.getText().toString());
        // A stored size of 90 is expected to show as 70 sp, compared in pixels after conversion
        // through the display metrics, within 0.01.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 70, app.getResources().getDisplayMetrics()),
                shown.getTextSize(), 0.01f);
    }

    @Test
    public void emptyMemoClearsIt() {
        new PreferenceStore(app).setMemo("Old memo");
        MemoTextWritingActivity memo = Robolectric.buildActivity(MemoTextWritingActivity.class).setup().get();
        memo.findViewById(R.id.btn_memo).performClick();
        // The editor opens filled with the stored memo, and cancel keeps it unchanged.
        assertEquals("Old memo", ((EditText) memo.findViewById(R.id.edt_memo)).getText().toString());
        memo.findViewById(R.id.btn_memo_cancel).performClick();
        assertEquals("Old memo", new PreferenceStore(app).getMemo());

        memo.findViewById(R.id.btn_memo).performClick();
        ((EditText) memo.findViewById(R.id.edt_memo)).setText("");
        // Confirming an empty edit stores an empty memo and empties the label instead of keeping
        // the old text.
        memo.findViewById(R.id.btn_memo_ok).performClick();
        assertEquals("", new PreferenceStore(app).getMemo());
        assertEquals("", ((TextView) memo.findViewById(R.id.txt_memo)).getText().toString());
    }
}
