// Stand-in for the Google Mobile Ads banner listener (obfuscated name c_2): c(m) failed to load,
// f() loaded.
package b.h.b.a.a;

public abstract class c_2 {
    public void c(m loadAdError) {
    }

    public void f() {
    }
}
