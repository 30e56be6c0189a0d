/*
 * Maps a font index to a Typeface: 0 and 1 load bundled TTF files from the app's assets, and any
 * other index, such as 2 or -1, falls back to system monospace.
 */
package app.clock.display;

import android.content.Context;
import android.graphics.Typeface;

public class TypefaceLoader {
    public Typeface loadTypeface(Context context, int fontIndex) {
        if (fontIndex == 0) {
            return Typeface.createFromAsset(context.getAssets(), "AGENCYR.TTF");
        }
        if (fontIndex == 1) {
            return Typeface.createFromAsset(context.getAssets(), "DS-DIGII.TTF");
        }
        return Typeface.MONOSPACE;
    }
}
