/*
 * Handles full-screen events for the ad kept in the loader's secondAd slot, which it reaches
 * through the LoaderASecondAd wrapper's loader and activity fields. Whether the ad is dismissed or
 * fails to show, it clears secondAd and then calls loadSecondAd with the wrapper's activity, so
 * the slot is refilled.
 */
package app.ads.banner;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class LoaderASecondAdCallback extends FullScreenContentCallback {
    public final LoaderA.LoaderASecondAd callback;
    public LoaderASecondAdCallback(LoaderA.LoaderASecondAd callback) {
        this.callback = callback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        callback.loader.secondAd = null;
        Log.d("TAG", "The ad 2 was dismissed.");
        callback.loader.loadSecondAd(callback.activity);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        callback.loader.secondAd = null;
        Log.d("TAG", "The ad 2 failed to show.");
        callback.loader.loadSecondAd(callback.activity);
    }
}
