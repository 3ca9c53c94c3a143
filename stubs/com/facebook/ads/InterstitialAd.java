// Stand-in for the Facebook Audience Network SDK, an ad service that cannot be reached here.
// show on a loaded ad reports displayed, impression, dismissed.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends FullScreenAd<InterstitialAdListener> {

    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    public void show() {
        show(() -> adListener.onInterstitialDisplayed(this), () -> adListener.onLoggingImpression(this),
                () -> adListener.onInterstitialDismissed(this));
    }
}
