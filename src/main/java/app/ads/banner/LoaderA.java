/*
 * Keeps three interstitial ads in separate public fields that fill independently. Each loadXAd
 * call starts its own request, and its load callback writes the returned ad into one fixed field.
 * That callback then builds the ad's full-screen callback from itself, passing along the owning
 * loader and the activity so the later callback can reach the same field and load again. Only
 * onAdLoaded writes a slot here, so a failed load leaves the slot as it was, which is null before
 * any success.
 */
package app.ads.banner;

import android.app.Activity;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Three interstitial slots; each load fills its slot and hands the ad the callback that empties
 * and reloads it once the ad is used.
 */
public class LoaderA {
    /**
     * Each slot is null until its first load succeeds; MainActivity.showInterstitial reads these
     * three in this order.
     */
    public InterstitialAd firstAd;
    public InterstitialAd secondAd;
    public InterstitialAd thirdAd;

    /**
     * Each call starts a new request without cancelling an earlier one. If two requests for one
     * slot overlap, the one that finishes last owns the slot.
     */
    public void loadFirstAd(Activity activity) {
        InterstitialAd.load(activity, "ca-app-pub-3940256099942544/1033173712", new AdRequest(new AdRequest.Builder()), new LoaderAFirstAd(this, activity));
    }

    public void loadSecondAd(Activity activity) {
        InterstitialAd.load(activity, "ca-app-pub-3940256099942544/1033173712", new AdRequest(new AdRequest.Builder()), new LoaderASecondAd(this, activity));
    }

    public void loadThirdAd(Activity activity) {
        InterstitialAd.load(activity, "ca-app-pub-3940256099942544/1033173712", new AdRequest(new AdRequest.Builder()), new LoaderAThirdAd(this, activity));
    }

    public static class LoaderAFirstAd extends AdLoadCallback<InterstitialAd> {
        public final LoaderA loader;
        public final Activity activity;

        public LoaderAFirstAd(LoaderA loader, Activity activity) {
            this.loader = loader;
            this.activity = activity;
        }

        /**
         * The full-screen callback is given this object rather than the ad, which is how it
         * reaches the loader and the activity when the ad is dismissed or fails to show.
         */
        @Override
        public void onAdLoaded(InterstitialAd ad) {
            loader.firstAd = ad;
            ad.setFullScreenContentCallback(new LoaderAFirstAdCallback(this));
        }
    }

    public static class LoaderASecondAd extends AdLoadCallback<InterstitialAd> {
        public final LoaderA loader;
        public final Activity activity;

        public LoaderASecondAd(LoaderA loader, Activity activity) {
            this.loader = loader;
            this.activity = activity;
        }

        @Override
        public void onAdLoaded(InterstitialAd ad) {
            loader.secondAd = ad;
            ad.setFullScreenContentCallback(new LoaderASecondAdCallback(this));
        }
    }

    public static class LoaderAThirdAd extends AdLoadCallback<InterstitialAd> {
        public final LoaderA loader;
        public final Activity activity;

        public LoaderAThirdAd(LoaderA loader, Activity activity) {
            this.loader = loader;
            this.activity = activity;
        }

        @Override
        public void onAdLoaded(InterstitialAd ad) {
            loader.thirdAd = ad;
            ad.setFullScreenContentCallback(new LoaderAThirdAdCallback(this));
        }
    }
}
