// Stand-in for the Google Mobile Ads (AdMob) SDK, an ad service that cannot be reached here.
// A plain View that answers its load like MobileAds.answer.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    private String adUnitId = null;
    private AdListener adListener = new AdListener();

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        MobileAds.answer(adUnitId, () -> adListener.onAdLoaded(), () -> adListener.onAdFailedToLoad(1));
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
