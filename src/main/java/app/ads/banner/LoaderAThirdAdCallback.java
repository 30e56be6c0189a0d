package app.ads.banner;

import android.util.Log;

/**
 * Clears and reloads the loader's third ad when it is dismissed or fails to show.
 */
public class LoaderAThirdAdCallback extends b.h.b.a.a.l {
    public final LoaderA.LoaderAThirdAd callback;
    public LoaderAThirdAdCallback(LoaderA.LoaderAThirdAd callback) {
        this.callback = callback;
    }

    @Override
    public void a() {
        // The slot is emptied before reloading so the used ad cannot be shown again.
        callback.loader.thirdAd = null;
        Log.d("TAG", "The ad 2 was dismissed.");
        callback.loader.loadThirdAd(callback.activity);
    }

    @Override
    public void b(b.h.b.a.a.a adError) {
        callback.loader.thirdAd = null;
        Log.d("TAG", "The ad 2 failed to show.");
        callback.loader.loadThirdAd(callback.activity);
    }
}
