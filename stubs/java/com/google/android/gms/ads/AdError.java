package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' ad error.
 */
public class AdError {
}
