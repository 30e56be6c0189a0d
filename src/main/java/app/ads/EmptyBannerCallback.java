/*
 * A BannerCallback that ignores both successful loads and failures, for callers that need no
 * notice.
 */
package app.ads;

import app.ads.banner.BannerAdManager;

public class EmptyBannerCallback implements BannerAdManager.BannerCallback {
    @Override
    public void onLoaded() {

    }

    @Override
    public void onLoadFailed(String message) {

    }
}
