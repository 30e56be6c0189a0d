// Stand-in for the Google Mobile Ads error (obfuscated name a); its message is b_4.
package b.h.b.a.a;

public class a {
    public final String b_4;

    public a(String message) {
        this.b_4 = message;
    }

    @Override
    public String toString() {
        return b_4;
    }
}
