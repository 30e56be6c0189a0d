/*
 * Creates one AppOpenAdManager per process in onCreate, and activities reach it by casting
 * getApplication(). The manager holds one ad reference and a showing flag, and it passes itself to
 * the full-screen callback that later clears both.
 */
package com.obderel.clock.always.on.display.screen.wallpaper.app2022.ads;

import android.app.Activity;
import android.app.Application;

import app.ads.AdSdkInitListener;
import app.ads.AppOpenAdListenerStub;
import app.ads.AppOpenFullScreenCallback;

import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Starts the ad SDK and holds the app-open ad, which the launcher shows when it starts.
 */
public class MyApplication extends Application {

    public AppOpenAdManager appOpenAdManager;

    @Override
    public void onCreate() {
        super.onCreate();
        AppLovinSdk.initializeSdk(this, new AdSdkInitListener());
        appOpenAdManager = new AppOpenAdManager();
    }

    public interface EmptyListener {
    }

    /**
     * Keeps at most one loaded app-open ad; a shown ad is dropped and the next one loaded by
     * AppOpenFullScreenCallback.
     */
    public class AppOpenAdManager {
        public AppOpenAd appOpenAd;
        /**
         * Set just before show; while it is true, showAdIfAvailable does nothing.
         */
        public boolean isShowingAd;

        public void loadAd(Activity activity) {
            // Only success is handled, so after a failed load appOpenAd stays null and the next
            // showAdIfAvailable tries again.
            AppOpenAd.load(activity, "ca-app-pub-3940256099942544/9257395921", new AdRequest(new AdRequest.Builder()),
                    new AdLoadCallback<AppOpenAd>() {
                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            appOpenAd = ad;
                        }
                    });
        }

        public void showAdIfAvailable(Activity activity) {
            if (isShowingAd) {
                return;
            }
            // With no ad, the call only starts a load and shows nothing. The launcher's first
            // start therefore loads, and a later start shows.
            if (appOpenAd == null) {
                loadAd(activity);
                return;
            }
            appOpenAd.setFullScreenContentCallback(new AppOpenFullScreenCallback(this, new AppOpenAdListenerStub(this), activity));
            isShowingAd = true;
            appOpenAd.show(activity);
        }
    }
}
