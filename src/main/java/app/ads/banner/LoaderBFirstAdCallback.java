/*
 * Handles full-screen events for the ad kept in the loader's firstAd slot, which it reaches
 * through the LoaderBFirstAd wrapper's loader and activity fields. Whether the ad is dismissed or
 * fails to show, it clears firstAd and then calls loadFirstAd with the wrapper's activity, so the
 * slot is refilled.
 */
package app.ads.banner;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class LoaderBFirstAdCallback extends FullScreenContentCallback {
    public final LoaderB.LoaderBFirstAd callback;
    public LoaderBFirstAdCallback(LoaderB.LoaderBFirstAd callback) {
        this.callback = callback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        callback.loader.firstAd = null;
        Log.d("TAG", "The ad 1 was dismissed.");
        callback.loader.loadFirstAd(callback.activity);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        callback.loader.firstAd = null;
        Log.d("TAG", "The ad 1 failed to show.");
        callback.loader.loadFirstAd(callback.activity);
    }
}
