package com.applovin.mediation;

/**
 * Stand-in for AppLovin MAX's error ("no ad").
 */
public interface MaxError {
}
