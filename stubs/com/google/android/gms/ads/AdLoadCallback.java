// Stand-in for the Google Mobile Ads load callback of a full-screen ad.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<T> {
    public void onAdLoaded(T ad) {
    }
}
