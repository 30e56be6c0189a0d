// Stand-in for the Google Mobile Ads ad size (obfuscated name g_2): width and height in dp.
package b.h.b.a.a;

public class g_2 {
    /**
     * The fixed 320 x 50 banner size.
     */
    public static final g_2 q = new g_2(320, 50);

    public final int width;
    public final int height;
    public boolean d;

    public g_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
