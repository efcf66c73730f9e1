// Stand-in for the ad network SDK: the error a load reports, as no ad network is reachable here.
package com.facebook.ads;

public class AdError {
    final String message;

    AdError(String message) {
        this.message = message;
    }
}
