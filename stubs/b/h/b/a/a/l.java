// Stand-in for the Google Mobile Ads full-screen callback (obfuscated name l): a() dismissed,
// b(a) failed to show, c() shown.
package b.h.b.a.a;

public abstract class l {
    public void a() {
    }

    public void b(a adError) {
    }

    public void c() {
    }
}
