// Stand-in for the Google Mobile Ads interstitial ad: a load answers at once as loaded.
package b.h.b.a.a;

import android.content.Context;

public class InterstitialAd extends FullScreenAd {
    public static void load(Context context, String adUnitId, f_2 request, AdLoadCallback<InterstitialAd> loadCallback) {
        loadCallback.onAdLoaded(new InterstitialAd());
    }
}
