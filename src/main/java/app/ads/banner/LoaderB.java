/*
 * Holds a second set of three interstitial slots, built exactly as in LoaderA, and MainActivity
 * tries them only after LoaderA's three. Each loadXAd call issues its own request; on success its
 * callback stores the ad in one fixed field and attaches a full-screen callback made from itself.
 * That callback carries the loader and the activity. A failed load writes nothing, so the slot
 * keeps its previous value, which is null at first.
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
public class LoaderB {
    /**
     * These three come at indices 3 to 5 of the order that MainActivity.showInterstitial walks.
     */
    public InterstitialAd firstAd;
    public InterstitialAd secondAd;
    public InterstitialAd thirdAd;

    /**
     * Repeated calls overlap rather than queue, and whichever response arrives last is the one
     * kept in the slot.
     */
    public void loadFirstAd(Activity activity) {
        InterstitialAd.load(activity, "ca-app-pub-3940256099942544/1033173712", new AdRequest(new AdRequest.Builder()), new LoaderBFirstAd(this, activity));
    }

    public void loadSecondAd(Activity activity) {
        InterstitialAd.load(activity, "ca-app-pub-3940256099942544/1033173712", new AdRequest(new AdRequest.Builder()), new LoaderBSecondAd(this, activity));
    }

    public void loadThirdAd(Activity activity) {
        InterstitialAd.load(activity, "ca-app-pub-3940256099942544/1033173712", new AdRequest(new AdRequest.Builder()), new LoaderBThirdAd(this, activity));
    }

    public static class LoaderBFirstAd extends AdLoadCallback<InterstitialAd> {
        public final LoaderB loader;
        public final Activity activity;

        public LoaderBFirstAd(LoaderB loader, Activity activity) {
            this.loader = loader;
            this.activity = activity;
        }

        /**
         * The ad is attached to this callback object, so a later dismissal can find this loader
         * and this activity again.
         */
        @Override
        public void onAdLoaded(InterstitialAd ad) {
            loader.firstAd = ad;
            ad.setFullScreenContentCallback(new LoaderBFirstAdCallback(this));
        }
    }

    public static class LoaderBSecondAd extends AdLoadCallback<InterstitialAd> {
        public final LoaderB loader;
        public final Activity activity;

        public LoaderBSecondAd(LoaderB loader, Activity activity) {
            this.loader = loader;
            this.activity = activity;
        }

        @Override
        public void onAdLoaded(InterstitialAd ad) {
            loader.secondAd = ad;
            ad.setFullScreenContentCallback(new LoaderBSecondAdCallback(this));
        }
    }

    public static class LoaderBThirdAd extends AdLoadCallback<InterstitialAd> {
        public final LoaderB loader;
        public final Activity activity;

        public LoaderBThirdAd(LoaderB loader, Activity activity) {
            this.loader = loader;
            this.activity = activity;
        }

        @Override
        public void onAdLoaded(InterstitialAd ad) {
            loader.thirdAd = ad;
            ad.setFullScreenContentCallback(new LoaderBThirdAdCallback(this));
        }
    }
}
