/*
 * Handles full-screen events for an app-open ad owned by a MyApplication.AppOpenAdManager. When
 * the ad is dismissed or fails to show, the callback clears the manager's ad and its showing flag,
 * then asks the manager to load a new ad with the activity given at construction. When the ad is
 * shown, it only logs.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.obderel.clock.always.on.display.screen.wallpaper.app2022.ads.MyApplication;

public class AppOpenFullScreenCallback extends FullScreenContentCallback {
    public final Activity activity;
    public final MyApplication.AppOpenAdManager adManager;
    public final MyApplication.EmptyListener adListener;

    public AppOpenFullScreenCallback(final MyApplication.AppOpenAdManager adManager, final MyApplication.EmptyListener adListener, final Activity activity) {
        this.adManager = adManager;
        this.adListener = adListener;
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Reset the manager's state before reloading, so it neither holds the spent ad nor reports
        // one on screen while the new request runs.
        adManager.appOpenAd = null;
        adManager.isShowingAd = false;

        Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");

        adManager.loadAd(activity);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Same reset as on dismissal, so a failed show still leads to a fresh load.
        adManager.appOpenAd = null;
        adManager.isShowingAd = false;

        Log.d("AppOpenAdManager", "onAdFailedToShowFullScreenContent: " + adError.getMessage());

        adManager.loadAd(activity);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.
        Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");
    }
}
