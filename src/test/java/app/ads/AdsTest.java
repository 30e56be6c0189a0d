/*
 * Robolectric tests that drive MainActivity and ConfigActivity_Soft through their lifecycle and
 * then read the public ad fields directly. They check the six interstitial slots, the app-open
 * manager's ad and flag, and the callbacks held by the ad objects. Each test compares ad
 * references before and after an action to tell which slot was reloaded.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.obderel.clock.always.on.display.screen.wallpaper.app2022.MainActivity;
import com.obderel.clock.always.on.display.screen.wallpaper.app2022.R;
import com.obderel.clock.always.on.display.screen.wallpaper.app2022.AppSetting.ConfigActivity_Soft;
import com.obderel.clock.always.on.display.screen.wallpaper.app2022.ads.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The banner on a real screen, the launcher's interstitial loaders and the app-open ad. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Same order as MainActivity.showInterstitial, so index 0 is LoaderA's first slot and index 3
     * is LoaderB's first.
     */
    private static InterstitialAd[] slots(MainActivity main) {
        return new InterstitialAd[] {main.loaderA.firstAd, main.loaderA.secondAd, main.loaderA.thirdAd,
                main.loaderB.firstAd, main.loaderB.secondAd, main.loaderB.thirdAd};
    }

    /**
     * Passes only if the given slot alone now holds a different object. For slot 2, before[2] !=
     * after[2] must be true, and the five others must be the same references.
     */
    private static void assertOnlyRefilled(InterstitialAd[] before, InterstitialAd[] after, int slot) {
        assertNotNull(after[slot]);
        for (int i = 0; i < before.length; i++) {
            assertEquals(i == slot, before[i] != after[i]);
        }
    }

    private static MyApplication.AppOpenAdManager appOpen() {
        return ((MyApplication) RuntimeEnvironment.getApplication()).appOpenAdManager;
    }

    @Test
    public void bannerLandsInSettingsScreenFrame() {
        ConfigActivity_Soft screen = Robolectric.buildActivity(ConfigActivity_Soft.class).setup().get();
        RelativeLayout frame = screen.findViewById(R.id.Admob_Banner_Frame);
        assertEquals(1, frame.getChildCount());
        assertEquals("Ad", ((AdView) frame.getChildAt(0)).getText().toString());
    }

    @Test
    public void openingScreenShowsFirstLoadedInterstitialOfAThenB() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        InterstitialAd[] before = slots(main);
        main.findViewById(R.id.btn_settings).performClick();
        // After the settings click, only index 0 holds a new ad.
        assertOnlyRefilled(before, slots(main), 0);

        // Emptying all of LoaderA's slots makes LoaderB's first slot, index 3, the first non-null
        // one.
        main.loaderA.firstAd = null;
        main.loaderA.secondAd = null;
        main.loaderA.thirdAd = null;
        before = slots(main);
        main.findViewById(R.id.btn_memo).performClick();
        assertOnlyRefilled(before, slots(main), 3);
    }

    @Test
    public void eachSlotIsEmptiedAndReloadedOnDismissOrFailedShow() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int slot = 0; slot < 6; slot++) {
            InterstitialAd[] before = slots(main);
            // Calls each slot's full-screen callback directly, once for a dismissal and once for a
            // failed show.
            before[slot].fullScreenContentCallback.onAdDismissedFullScreenContent();
            assertOnlyRefilled(before, slots(main), slot);
            before = slots(main);
            before[slot].fullScreenContentCallback.onAdFailedToShowFullScreenContent(new AdError("not ready"));
            assertOnlyRefilled(before, slots(main), slot);
        }
    }

    @Test
    public void appOpenAdShownOnLauncherStartThenReloaded() {
        MyApplication.AppOpenAdManager manager = appOpen();
        ActivityController<MainActivity> launcher = Robolectric.buildActivity(MainActivity.class).setup();
        AppOpenAd loaded = manager.appOpenAd;
        assertNotNull(loaded);

        // Restart runs onStart again. The onStart during setup only loaded, so this second one is
        // where the ad is shown.
        launcher.pause().stop().restart();
        assertTrue(loaded.fullScreenContentCallback instanceof AppOpenFullScreenCallback);
        assertNotNull(manager.appOpenAd);
        // A new ad has replaced the shown one and the flag is false again, so the next start can
        // show.
        assertNotSame(loaded, manager.appOpenAd);
        assertFalse(manager.isShowingAd);
    }

    @Test
    public void appOpenAdNotShownTwiceAndFailedShowResetsAndReloads() {
        MyApplication.AppOpenAdManager manager = appOpen();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppOpenAd loaded = manager.appOpenAd;
        // Forcing the flag blocks the call: the ad stays the same and no callback is attached.
        manager.isShowingAd = true;
        manager.showAdIfAvailable(main);
        assertSame(loaded, manager.appOpenAd);
        assertNull(loaded.fullScreenContentCallback);

        manager.isShowingAd = false;
        manager.showAdIfAvailable(main);
        AppOpenAd next = manager.appOpenAd;
        // Set back to true so the next assertion proves the failed-show callback itself resets the
        // flag.
        manager.isShowingAd = true;
        loaded.fullScreenContentCallback.onAdFailedToShowFullScreenContent(new AdError("expired"));
        assertFalse(manager.isShowingAd);
        assertNotNull(manager.appOpenAd);
        assertNotSame(next, manager.appOpenAd);
    }
}
