// Stand-in for the Google Mobile Ads load error (obfuscated name m).
package b.h.b.a.a;

public class m extends a {
    public m(String message) {
        super(message);
    }
}
