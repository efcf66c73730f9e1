// Stand-in for the ad network SDK: a banner view. No ad network is reachable here, so a load
// reports an error to the listener and the banner stays empty.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {
    private AdListener listener;

    /**
     * The placement id and size are ignored in this stub, unlike the SDK, which uses them to
     * request the banner.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            listener.onError(this, new AdError("No ad network"));
        }
    }
}
