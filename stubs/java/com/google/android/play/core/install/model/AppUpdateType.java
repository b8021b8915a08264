package com.google.android.play.core.install.model;

/**
 * Stand-in for the Play in-app update service's update types.
 */
public final class AppUpdateType {
    public static final int IMMEDIATE = 1;

    private AppUpdateType() {
    }
}
