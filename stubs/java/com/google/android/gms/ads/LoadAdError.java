package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' load error ("no ad").
 */
public class LoadAdError extends AdError {
}
