// Stand-in for the Google Mobile Ads ad size: width and height in dp.
package com.google.android.gms.ads;

public class AdSize {
    /**
     * The fixed 320 x 50 banner size.
     */
    public static final AdSize BANNER = new AdSize(320, 50);

    public final int width;
    public final int height;
    /**
     * Set by the app on the size it computes for an anchored adaptive banner.
     */
    public boolean anchoredAdaptive;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
