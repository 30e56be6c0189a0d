package app.ads.banner;

import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Places the loaded banner into the manager's container; a failed load is logged and passed to
 * the manager's callback.
 */
public class BannerAdListener extends AdListener {

    public final BannerAdManager banner;

    public BannerAdListener(final BannerAdManager banner) {
        this.banner = banner;
    }

    @Override
    public void onAdFailedToLoad(final LoadAdError loadAdError) {
        // Code to be executed when an ad request fails.
        Log.e("BannerAdClass", "onAdFailedToLoad: " + loadAdError.toString());
        banner.callback.onLoadFailed(loadAdError.toString());
    }

    @Override
    public void onAdLoaded() {
        // The callback is notified before the view is attached, so onLoaded runs while the
        // container still holds its old children.
        banner.callback.onLoaded();
        // Code to be executed when an ad finishes loading.

        banner.container.removeAllViews();
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        banner.container.addView(banner.adView, params);
    }

}
