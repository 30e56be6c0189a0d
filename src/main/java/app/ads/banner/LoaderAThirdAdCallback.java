/*
 * Handles full-screen events for the ad kept in the loader's thirdAd slot, which it reaches
 * through the LoaderAThirdAd wrapper's loader and activity fields. Whether the ad is dismissed or
 * fails to show, it clears thirdAd and then calls loadThirdAd with the wrapper's activity, so the
 * slot is refilled.
 */
package app.ads.banner;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class LoaderAThirdAdCallback extends FullScreenContentCallback {
    public final LoaderA.LoaderAThirdAd callback;
    public LoaderAThirdAdCallback(LoaderA.LoaderAThirdAd callback) {
        this.callback = callback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        callback.loader.thirdAd = null;
        Log.d("TAG", "The ad 2 was dismissed.");
        callback.loader.loadThirdAd(callback.activity);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        callback.loader.thirdAd = null;
        Log.d("TAG", "The ad 2 failed to show.");
        callback.loader.loadThirdAd(callback.activity);
    }
}
