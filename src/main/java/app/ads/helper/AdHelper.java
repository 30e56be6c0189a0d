package app.ads.helper;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.ads.EmptyBannerCallback;
import app.ads.banner.BannerAdManager;

/**
 * Banner and lock-screen helpers shared by the screens and the screen-off services.
 */
public class AdHelper {

    /**
     * Loads a banner into the frame; the banner container is not used.
     */
    public static void showBanner(Activity activity, RelativeLayout adFrame, LinearLayout bannerContainer) {
        // A new manager on every call. Banner size and the no-connection case are decided inside
        // BannerAdManager.
        new BannerAdManager().loadBanner(activity, adFrame, new EmptyBannerCallback());
    }

    /**
     * Tells whether the device has a secure lock screen (PIN, pattern or password).
     */
    public static boolean isLockScreenEnabled(Context context) {
        // A swipe-only lock or no lock at all gives false.
        return ((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardSecure();
    }
}
