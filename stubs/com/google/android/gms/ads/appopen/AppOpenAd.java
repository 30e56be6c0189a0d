// Stand-in for the Google Mobile Ads app-open ad: a load answers at once as loaded.
package com.google.android.gms.ads.appopen;

import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public class AppOpenAd extends FullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest request, AdLoadCallback<AppOpenAd> loadCallback) {
        // This calls back before load returns, unlike the SDK.
        loadCallback.onAdLoaded(new AppOpenAd());
    }
}
