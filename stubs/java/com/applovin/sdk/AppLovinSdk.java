package com.applovin.sdk;

import android.content.Context;

/**
 * Stand-in for the AppLovin SDK's start-up calls. Nothing is started.
 */
public class AppLovinSdk {
    private static final AppLovinSdk INSTANCE = new AppLovinSdk();

    public static AppLovinSdk getInstance(Context context) {
        return INSTANCE;
    }

    public static void initializeSdk(Context context) {
    }

    public void setMediationProvider(String provider) {
    }
}
