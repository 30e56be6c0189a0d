// Stand-in for the Google Mobile Ads request (obfuscated name f_2), built from its builder f_2.a.
package b.h.b.a.a;

public class f_2 {
    public f_2(a builder) {
    }

    public static class a {
    }
}
