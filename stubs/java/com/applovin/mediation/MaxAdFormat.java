package com.applovin.mediation;

/**
 * Stand-in for AppLovin MAX's ad formats (MREC: the 300x250 dp box).
 */
public enum MaxAdFormat {
    MREC
}
