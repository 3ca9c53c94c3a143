// Stand-in for the Facebook Audience Network SDK, an ad service that cannot be reached here.
// A plain View whose load is answered later on the main thread, like FullScreenAd's.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {

    private final String placementId;
    private AdListener adListener = null;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        FullScreenAd.answer(placementId, () -> adListener.onAdLoaded(this), () -> adListener.onError(this, new AdError()));
    }

    public void destroy() {
    }
}
