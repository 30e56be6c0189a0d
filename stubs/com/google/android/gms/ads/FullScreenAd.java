// Stand-in base of the Google Mobile Ads full-screen ads: showing reports shown, then dismissed,
// to its FullScreenContentCallback. Nothing is drawn.
package com.google.android.gms.ads;

import android.app.Activity;

public class FullScreenAd {
    public FullScreenContentCallback fullScreenContentCallback;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    public void show(Activity activity) {
        if (fullScreenContentCallback != null) {
            // Both callbacks run before show returns, unlike real ads.
            fullScreenContentCallback.onAdShowedFullScreenContent();
            fullScreenContentCallback.onAdDismissedFullScreenContent();
        }
    }
}
