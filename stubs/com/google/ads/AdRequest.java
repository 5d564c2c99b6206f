package com.google.ads;

/**
 * Stand-in for the AdMob SDK's ad request (see README): no ad network is reached.
 */
public class AdRequest {
}
