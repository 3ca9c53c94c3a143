// Stand-in for the Google Mobile Ads (AdMob) SDK, an ad service that cannot be reached here.
// show on a loaded ad reports what watching it to the end causes: opened, then closed.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private String adUnitId = null;
    private AdListener adListener = new AdListener();
    private boolean isLoaded = false;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        MobileAds.answer(adUnitId, () -> {
            isLoaded = true;
            adListener.onAdLoaded();
        }, () -> adListener.onAdFailedToLoad(1));
    }

    public boolean isLoaded() {
        return isLoaded;
    }

    public void show() {
        if (isLoaded) {
            isLoaded = false;
            MobileAds.post(() -> adListener.onAdOpened(), () -> adListener.onAdClosed());
        }
    }
}
