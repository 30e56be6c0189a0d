/*
 * Implements MyApplication.EmptyListener; the constructor takes an AppOpenAdManager but keeps
 * nothing from it.
 */
package app.ads;

import com.obderel.clock.always.on.display.screen.wallpaper.app2022.ads.MyApplication;

public class AppOpenAdListenerStub implements MyApplication.EmptyListener {
    public AppOpenAdListenerStub(final MyApplication.AppOpenAdManager appOpenAdManager) {

    }
}
