/*
 * Robolectric tests of BannerAdManager.loadBanner. Each builds a fresh activity under the given
 * resource qualifiers, loads a banner into a new frame and reads back the AdView's size. A shared
 * callback records the events as text.
 */
package app.ads.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdSize;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** BannerAdManager's banner size rules and its no-connection path. */
@RunWith(RobolectricTestRunner.class)
public class BannerAdManagerTest {
    /**
     * JUnit creates a new instance for each test method, so this starts empty in every test. It
     * collects "loaded;" for each success and the raw message for each failure.
     */
    private final StringBuilder events = new StringBuilder();
    private final BannerAdManager.BannerCallback callback = new BannerAdManager.BannerCallback() {
        @Override
        public void onLoaded() {
            events.append("loaded;");
        }

        @Override
        public void onLoadFailed(String message) {
            events.append(message);
        }
    };

    private AdSize sizeOn(String qualifiers) {
        // The qualifiers must be set before the activity is built so that its configuration uses
        // them.
        RuntimeEnvironment.setQualifiers(qualifiers);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BannerAdManager manager = new BannerAdManager();
        RelativeLayout frame = new RelativeLayout(activity);
        manager.loadBanner(activity, frame, callback);
        assertEquals(manager.adView, frame.getChildAt(0));
        return manager.adView.adSize;
    }

    @Test
    public void heightFollowsEachWidthBranch() {
        // The screens are 1000 dp tall so the 15% cap of 150 never limits these heights, leaving
        // each width in its own branch.
        assertEquals(87, sizeOn("w700dp-h1000dp").height);
        assertEquals(81, sizeOn("w640dp-h1000dp").height);
        assertEquals(77, sizeOn("w600dp-h1000dp").height);
        assertEquals(68, sizeOn("w480dp-h1000dp").height);
        AdSize phone = sizeOn("w384dp-h1000dp-xhdpi");
        assertEquals(60, phone.height);
        assertEquals(384, phone.width);
        assertTrue(phone.anchoredAdaptive);
        // Five loads gave five successes and no failure message.
        assertEquals("loaded;".repeat(5), events.toString());
    }

    @Test
    public void heightCappedAt15PercentAndNinetyButFloorOfFiftyWins() {
        // 15% of 400 dp is 60, which is below the 87 that the width branch gives.
        assertEquals(60, sizeOn("w700dp-h400dp").height);
        assertEquals(90, sizeOn("w1000dp-h1000dp").height);
        // 15% of 300 dp is 45, but the floor raises it to 50.
        assertEquals(50, sizeOn("w700dp-h300dp").height);
    }

    @Test
    public void withoutConnectionOnlyOnLoadFailedIsCalled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With no active network, loadBanner stops before it creates an AdView.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        RelativeLayout frame = new RelativeLayout(activity);
        BannerAdManager manager = new BannerAdManager();
        manager.loadBanner(activity, frame, callback);
        assertEquals("No Internet Connection", events.toString());
        assertNull(manager.adView);
        assertEquals(0, frame.getChildCount());
    }
}
