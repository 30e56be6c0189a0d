// Stand-in for the Google Mobile Ads interstitial ad: a load answers at once as loaded.
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public class InterstitialAd extends FullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest request, AdLoadCallback<InterstitialAd> loadCallback) {
        // This calls back before load returns, unlike the SDK.
        loadCallback.onAdLoaded(new InterstitialAd());
    }
}
