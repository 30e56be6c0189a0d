/*
 * Reads and writes the memo and its text size through PreferenceStore. The stored memo fills the
 * label at creation, and each panel copies its stored value in when it opens. The arrow buttons
 * drive the two toggles here, while saving and cancelling go to listener objects that each receive
 * this activity.
 */
package com.obderel.clock.always.on.display.screen.wallpaper.app2022.MemoText;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.clock.display.PreferenceStore;
import app.ui.listener.BlockerTimeSaveListener;
import app.ui.listener.HidePanelClickListener;
import app.ui.listener.HideViewClickListener;
import app.ui.listener.MemoSaveClickListener;
import app.ui.listener.ProgressSeekListener;

import com.obderel.clock.always.on.display.screen.wallpaper.app2022.R;

/**
 * Memo screen: writes the memo that the clock screen shows, and its text size. Each panel opens
 * and closes with its arrow button.
 */
public class MemoTextWritingActivity extends Activity {
    public PreferenceStore settings;
    public TextView memosText;
    public TextView percentageText;
    public EditText memoInput;
    public SeekBar seekBar;
    /**
     * The memo panel and its arrow.
     */
    public RelativeLayout memoLayout;
    public Button memoButton;
    /**
     * Starts false, so the first arrow tap opens the panel. It must change together with the
     * panel's visibility and the arrow icon.
     */
    public boolean memoExpanded = false;
    /**
     * The text-size panel and its arrow; textSize holds the size shown on its slider.
     */
    public RelativeLayout textSizeLayout;
    public Button textSizeButton;
    public boolean textSizeExpanded = false;
    public int textSize;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because requesting a window feature after content is
        // added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.memo_text_activity);
        settings = new PreferenceStore(this);

        memosText = (TextView) findViewById(R.id.txt_memo);
        memoLayout = (RelativeLayout) findViewById(R.id.rel_memo);
        memoButton = (Button) findViewById(R.id.btn_memo);
        memoInput = (EditText) findViewById(R.id.edt_memo);
        textSizeLayout = (RelativeLayout) findViewById(R.id.rel_text_size);
        textSizeButton = (Button) findViewById(R.id.btn_text_size);
        seekBar = (SeekBar) findViewById(R.id.seekBar);
        percentageText = (TextView) findViewById(R.id.txtPercentage);

        // Set once at creation; this class does not refresh it after a save.
        memosText.setText(settings.getMemo());

        memoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleMemoPanel();
            }
        });
        textSizeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleTextSizePanel();
            }
        });
        findViewById(R.id.btn_memo_ok).setOnClickListener(new MemoSaveClickListener(this, memoInput));
        findViewById(R.id.btn_memo_cancel).setOnClickListener(new HidePanelClickListener(this));
        // The seek listener receives this activity, the same instance whose textSize and
        // percentageText toggleTextSizePanel sets.
        seekBar.setOnSeekBarChangeListener(new ProgressSeekListener(this));
        findViewById(R.id.btn_size_ok).setOnClickListener(new BlockerTimeSaveListener(this));
        findViewById(R.id.btn_size_cancel).setOnClickListener(new HideViewClickListener(this));
    }

    /**
     * Opening fills the input with the stored memo.
     */
    public void toggleMemoPanel() {
        // Closing leaves the typed text in the input, but the next opening overwrites it with the
        // stored memo, so unsaved edits are lost.
        if (memoExpanded) {
            memoLayout.setVisibility(View.GONE);
            memoButton.setBackgroundResource(R.drawable.down);
            memoExpanded = false;
        } else {
            // The input is filled before the panel becomes visible, so stale text never shows.
            memoInput.setText(settings.getMemo());
            memoLayout.setVisibility(View.VISIBLE);
            memoButton.setBackgroundResource(R.drawable.up);
            memoExpanded = true;
        }
    }

    /**
     * Opening puts the slider at the stored text size.
     */
    public void toggleTextSizePanel() {
        if (textSizeExpanded) {
            textSizeLayout.setVisibility(View.GONE);
            textSizeButton.setBackgroundResource(R.drawable.down);
            textSizeExpanded = false;
        } else {
            // Slider and label come from the same stored value: 40 puts the slider at 40 and the
            // label at "40 %". The value is read from storage twice.
            seekBar.setProgress(settings.getMemoTextSize());
            textSize = settings.getMemoTextSize();
            percentageText.setText(textSize + " %");
            textSizeLayout.setVisibility(View.VISIBLE);
            textSizeButton.setBackgroundResource(R.drawable.up);
            textSizeExpanded = true;
        }
    }
}
