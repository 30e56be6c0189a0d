/*
 * A TextView that draws its text in the montse_regular.ttf asset font. The font is loaded into a
 * static field the first time one is built, and later instances reuse it.
 */
package com.obderel.clock.always.on.display.screen.wallpaper.app2022.ServicesForbatteryetc;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class RegTextViewStyle extends TextView {

    public static Typeface typeface;

    public RegTextViewStyle(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(),
                    "montse_regular.ttf");
                }
        this.setTypeface(typeface);
    }
}
