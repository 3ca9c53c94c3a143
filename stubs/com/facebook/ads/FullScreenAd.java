// Stand-in for the Facebook Audience Network SDK, an ad service that cannot be reached here.
// The load and show of InterstitialAd and RewardedVideoAd. A load is answered later on the main
// thread: loaded when the placement ID has Facebook's form (DIGITS_DIGITS), else an error.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

abstract class FullScreenAd<L extends AdListener> implements Ad {

    private final String placementId;
    L adListener = null;
    private boolean isAdLoaded = false;

    FullScreenAd(String placementId) {
        this.placementId = placementId;
    }

    static void answer(String placementId, Runnable loaded, Runnable failed) {
        boolean isValid = placementId != null && placementId.matches("\\d+_\\d+");
        post(isValid ? loaded : failed);
    }

    static void post(Runnable... callbacks) {
        Handler handler = new Handler(Looper.getMainLooper());
        for (Runnable callback : callbacks) {
            handler.post(callback);
        }
    }

    public void setAdListener(L adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        answer(placementId, () -> {
            isAdLoaded = true;
            adListener.onAdLoaded(this);
        }, () -> adListener.onError(this, new AdError()));
    }

    public boolean isAdLoaded() {
        return isAdLoaded;
    }

    public void destroy() {
    }

    //a shown ad is no longer loaded; show on an ad that is not loaded does nothing
    void show(Runnable... callbacks) {
        if (isAdLoaded) {
            isAdLoaded = false;
            post(callbacks);
        }
    }
}
