// Stand-in for a Google Mobile Ads full-screen ad: showing reports shown, then dismissed, to its
// l callback. Nothing is drawn.
package b.h.b.a.a;

import android.app.Activity;

public class FullScreenAd {
    public l fullScreenContentCallback;

    public void setFullScreenContentCallback(l callback) {
        this.fullScreenContentCallback = callback;
    }

    public void show(Activity activity) {
        if (fullScreenContentCallback != null) {
            fullScreenContentCallback.c();
            fullScreenContentCallback.a();
        }
    }
}
