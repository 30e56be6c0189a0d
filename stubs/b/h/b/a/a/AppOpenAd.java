// Stand-in for the Google Mobile Ads app-open ad: a load answers at once as loaded.
package b.h.b.a.a;

import android.content.Context;

public class AppOpenAd extends FullScreenAd {
    public static void load(Context context, String adUnitId, f_2 request, AdLoadCallback<AppOpenAd> loadCallback) {
        loadCallback.onAdLoaded(new AppOpenAd());
    }
}
