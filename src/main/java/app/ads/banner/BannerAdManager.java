/*
 * Loads a banner whose size is worked out from the screen, into a RelativeLayout supplied by the
 * caller. loadBanner first stores the activity, container and callback in public fields. It then
 * returns early through onLoadFailed if there is no network, in which case no AdView is created.
 * Otherwise it computes an anchored adaptive size from the screen width and height in dp, builds
 * the AdView and starts the request. BannerAdListener later reads container, adView and callback
 * from this object, so these fields must be set before loadAd runs.
 */
package app.ads.banner;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class BannerAdManager {
    public AdView adView;
    public RelativeLayout container;
    public BannerCallback callback;
    public Activity activity;
    public void loadBanner(final Activity aActivity, final RelativeLayout aContainer, final BannerCallback aCallback) {
        activity = aActivity;
        callback = aCallback;
        container = aContainer;
        final ConnectivityManager connectivityManager = (ConnectivityManager) aActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Missing network info counts as offline, so the callback gets "No Internet Connection"
        // and adView keeps its previous value.
        final boolean isConnected = networkInfo != null && networkInfo.isConnectedOrConnecting();

        if(!isConnected) {
            callback.onLoadFailed("No Internet Connection");
            return;
        }

        adView = new AdView(activity);

        final Display display = activity.getWindowManager().getDefaultDisplay();
        final DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        final float widthPixels = outMetrics.widthPixels;
        final float density = outMetrics.density;
        // Width in dp, truncated by the cast; for example 1080 px at density 2.75 gives 392.7, so
        // 392.
        final int widthDp = (int) (widthPixels / density);

        // Screen height in dp, or -1 when the resources are unavailable
        int screenHeightDp = -1;
        final Context appContext = activity.getApplicationContext() != null ? activity.getApplicationContext() : activity;
        final Resources resources = appContext.getResources();
        if (resources != null) {
            final DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            if (displayMetrics != null) {
                final Configuration configuration = resources.getConfiguration();
                if (configuration != null) {
                    screenHeightDp = Math.round(displayMetrics.heightPixels / displayMetrics.density);
                }
            }
        }

        final AdSize resultingAdSize;
        // With no usable resources the code falls back to the fixed standard banner size.
        if (screenHeightDp == -1) {
            resultingAdSize = AdSize.BANNER;
        } else {
            // The ad takes at most 15% of the screen height, and no more than 90
            final int maxAdHeight = Math.min(90, Math.round(screenHeightDp * 0.15f));

            int desiredAdSize;
            // Picks a height from the width ladder. For a width of 392 the last branch gives
            // round(392 / 320 * 50) = 61. With a screen height of 851 the cap is min(90,
            // round(127.65)) = 90, so the result is AdSize(392, 61).
            if(widthDp > 655){ // 728 X 90
                desiredAdSize = Math.round(widthDp / 728.0f * 90.0f);
            } else if(widthDp > 632) {
                desiredAdSize = 81;
            } else if(widthDp > 526) { // 468 X 60
                desiredAdSize = Math.round(widthDp / 468.0f * 60.0f);
            } else if(widthDp > 432) {
                desiredAdSize = 68;
            } else { // 320 X 50
                desiredAdSize = Math.round(widthDp / 320.0f * 50.0f);
            }

            // The height cap can win over the width ladder. In landscape, with a width of 851 and
            // a height of 392, the ladder gives 105 but the cap is round(58.8) = 59, so 59 is
            // used. The floor of 50 is applied last and overrides the cap on very short screens.
            desiredAdSize = Math.min(desiredAdSize, maxAdHeight);
            desiredAdSize = Math.max(desiredAdSize, 50); //Minimum height should be 50

            resultingAdSize = new AdSize(widthDp, desiredAdSize);
        }

        resultingAdSize.anchoredAdaptive = true;

        adView.setAdSize(resultingAdSize);
        adView.setAdUnitId("ca-app-pub-3940256099942544/6300978111");
        // The listener receives this manager so it can reach the container, adView and callback
        // once the load finishes.
        adView.setAdListener(new BannerAdListener(this));
        final AdRequest adRequest = new AdRequest(new AdRequest.Builder());

        adView.loadAd(adRequest);
    }


    /**
     * onLoaded fires in BannerAdListener before the banner is placed in the container.
     * onLoadFailed receives either "No Internet Connection" or the text of the load error.
     */
    public interface BannerCallback {
        void onLoaded();
        void onLoadFailed(String message);
    }

}
