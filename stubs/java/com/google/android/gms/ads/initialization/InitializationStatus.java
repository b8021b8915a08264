package com.google.android.gms.ads.initialization;

/**
 * Stand-in for Google Mobile Ads' start-up status.
 */
public class InitializationStatus {
}
