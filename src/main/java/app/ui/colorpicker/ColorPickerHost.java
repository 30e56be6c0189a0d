/*
 * Builds the whole view in code when show runs: one plain View per colour in a GridLayout, then a
 * row of buttons made from the titles and callbacks queued by addButton. The selection is a single
 * shared index that swatch taps write and that paintSwatches and every button read. As a result,
 * each button reports whatever was tapped last.
 */
package app.ui.colorpicker;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import com.obderel.clock.always.on.display.screen.wallpaper.app2022.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Colour picker dialog: a grid of colour swatches in {@link #columns} columns and a row of buttons.
 * Tapping a swatch selects it and, when {@link #fastChooseListener} is set, reports it at once; a
 * button reports the selected swatch to its own callback; cancelling reports onDismiss.
 */
public class ColorPickerHost {

    /**
     * The swatch colours; the first one is selected when the picker opens.
     */
    public static final int[] COLORS = {
            0xFFFFFFFF, 0xFFF44336, 0xFFE91E63, 0xFF9C27B0, 0xFF3F51B5,
            0xFF2196F3, 0xFF00BCD4, 0xFF009688, 0xFF4CAF50, 0xFFCDDC39,
            0xFFFFEB3B, 0xFFFFC107, 0xFFFF9800, 0xFF795548, 0xFF9E9E9E
    };

    public final Context context;
    /**
     * Optional, and every use is null-checked, so without it a tap only moves the selection and
     * cancelling reports nothing.
     */
    public ColorPickerCallback fastChooseListener;
    /**
     * paintSwatches reads this on every repaint, so it must be set before show.
     */
    public boolean roundButtons;
    /**
     * With the 15 colours, 5 columns give three full rows; 4 columns would give four rows, with
     * three swatches in the last.
     */
    public int columns = 5;
    /**
     * Index into COLORS that is shared by the taps, the ring drawing and the button callbacks.
     */
    public int selectedPosition;
    /**
     * Kept paired by index with buttonCallbacks. Only entries added before show become buttons.
     */
    public final List<String> buttonTitles = new ArrayList<>();
    public final List<ColorChangeCallback> buttonCallbacks = new ArrayList<>();
    public final List<View> swatches = new ArrayList<>();
    public Dialog dialog;

    public ColorPickerHost(Context context) {
        this.context = context;
    }

    public void addButton(String title, ColorChangeCallback callback) {
        buttonTitles.add(title);
        buttonCallbacks.add(callback);
    }

    public void show() {
        // Converts 48 dp to pixels. At density 2.0 each swatch is 96 px, with 12 px (one eighth)
        // of margin on every side.
        int size = Math.round(48 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);

        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(columns);
        for (int i = 0; i < COLORS.length; i++) {
            // The loop index is copied into a final local so that each click listener keeps its
            // own position.
            final int position = i;
            View swatch = new View(context);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position);
                }
            });
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(size / 8, size / 8, size / 8, size / 8);
            grid.addView(swatch, params);
            swatches.add(swatch);
        }
        // Painting runs only after every swatch is added, because paintSwatches walks the swatches
        // list.
        paintSwatches();
        content.addView(grid);

        LinearLayout buttons = new LinearLayout(context);
        for (int i = 0; i < buttonTitles.size(); i++) {
            final ColorChangeCallback callback = buttonCallbacks.get(i);
            Button button = new Button(context);
            button.setText(buttonTitles.get(i));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // selectedPosition is read at click time, not when the button is built, so
                    // tapping a swatch changes what the button reports.
                    callback.onColorChanged(v, selectedPosition, COLORS[selectedPosition]);
                }
            });
            buttons.addView(button);
        }
        content.addView(buttons);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        // This runs only on cancel (the back key or a touch outside), not when dismiss() closes
        // the dialog, so closing it from code reports no onDismiss.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (fastChooseListener != null) {
                    fastChooseListener.onDismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * Every swatch is repainted so the ring moves before the listener hears of it. The position
     * must lie within COLORS, and swatch clicks always pass a valid one.
     */
    public void select(int position) {
        selectedPosition = position;
        paintSwatches();
        if (fastChooseListener != null) {
            fastChooseListener.onColorSelected(position, COLORS[position]);
        }
    }

    /**
     * Fills each swatch with its colour, round or square, and rings the selected one.
     */
    public void paintSwatches() {
        for (int i = 0; i < swatches.size(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(roundButtons ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
            shape.setColor(COLORS[i]);
            if (i == selectedPosition) {
                shape.setStroke(swatches.get(i).getResources().getDimensionPixelSize(R.dimen._3sdp),
                        context.getResources().getColor(R.color.linecolor));
            }
            swatches.get(i).setBackground(shape);
        }
    }

    /**
     * Guards the case where show was never called and no dialog exists.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public interface ColorPickerCallback {
        void onDismiss();

        void onColorSelected(int position, int color);
    }

    public interface ColorChangeCallback {
        void onColorChanged(View view, int position, int color);
    }
}
