package com.applovin.mediation;

/**
 * Stand-in for AppLovin MAX's loaded ad. Ads never fill, so there is never one.
 */
public interface MaxAd {
}
