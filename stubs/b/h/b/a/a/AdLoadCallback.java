// Stand-in for the Google Mobile Ads load callback of a full-screen ad.
package b.h.b.a.a;

public abstract class AdLoadCallback<T> {
    public void onAdLoaded(T ad) {
    }
}
