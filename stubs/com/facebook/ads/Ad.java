// Stand-in for the ad network SDK: no ad network is reachable here. An ad that a listener is told about.
package com.facebook.ads;

/**
 * Declares nothing here, unlike the SDK's Ad, which declares loadAd and destroy.
 */
public interface Ad {
}
