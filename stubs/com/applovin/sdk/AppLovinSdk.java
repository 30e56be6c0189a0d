// Stand-in for the AppLovin SDK: initialising only calls the listener back. No ad network is used.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    /**
     * This calls back before returning, unlike the SDK.
     */
    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        listener.onSdkInitialized(new AppLovinSdkConfiguration());
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }
}
