package app.ads.banner;

import android.util.Log;

/**
 * Clears and reloads the loader's first ad when it is dismissed or fails to show.
 */
public class LoaderAFirstAdCallback extends b.h.b.a.a.l {
    public final LoaderA.LoaderAFirstAd callback;
    public LoaderAFirstAdCallback(LoaderA.LoaderAFirstAd callback) {
        this.callback = callback;
    }

    @Override
    public void a() {
        // The slot is emptied before reloading so the used ad cannot be shown again.
        callback.loader.firstAd = null;
        Log.d("TAG", "The ad 1 was dismissed.");
        callback.loader.loadFirstAd(callback.activity);
    }

    @Override
    public void b(b.h.b.a.a.a adError) {
        callback.loader.firstAd = null;
        Log.d("TAG", "The ad 1 failed to show.");
        callback.loader.loadFirstAd(callback.activity);
    }
}
