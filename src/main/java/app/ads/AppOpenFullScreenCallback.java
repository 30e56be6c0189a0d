package app.ads;

import android.app.Activity;
import android.util.Log;

import b.h.b.a.a.l;

import com.obderel.clock.always.on.display.screen.wallpaper.app2022.ads.MyApplication;

/**
 * Callback for full-screen app-open ads; both dismissal and show failure end by requesting the
 * next ad.
 */
public class AppOpenFullScreenCallback extends l {
    public final Activity activity;
    public final MyApplication.AppOpenAdManager adManager;
    public final MyApplication.EmptyListener adListener;

    public AppOpenFullScreenCallback(final MyApplication.AppOpenAdManager adManager, final MyApplication.EmptyListener adListener, final Activity activity) {
        this.adManager = adManager;
        this.adListener = adListener;
        this.activity = activity;
    }

    /**
     * On dismissal the ad is dropped and the showing flag cleared before a new load, so the next
     * show sees a fresh state.
     */
    @Override
    public void a() {
        adManager.appOpenAd = null;
        adManager.isShowingAd = false;

        Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");

        adManager.loadAd(activity);
    }

    /**
     * A failed show resets the same state as a dismissal and also starts a new load.
     */
    @Override
    public void b(b.h.b.a.a.a adError) {
        adManager.appOpenAd = null;
        adManager.isShowingAd = false;

        Log.d("AppOpenAdManager", "onAdFailedToShowFullScreenContent: " + adError.b_4);

        adManager.loadAd(activity);
    }

    @Override
    public void c() {
        // Called when fullscreen content is shown.
        Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");
    }
}
