// Stand-in for the Google Mobile Ads (AdMob) SDK, an ad service that cannot be reached here.
// show on a loaded video reports what watching it to the end causes, the reward included.
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class RewardedVideoAd {

    private RewardedVideoAdListener listener = null;
    private boolean isLoaded = false;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest adRequest) {
        MobileAds.answer(adUnitId, () -> {
            isLoaded = true;
            listener.onRewardedVideoAdLoaded();
        }, () -> listener.onRewardedVideoAdFailedToLoad(1));
    }

    public boolean isLoaded() {
        return isLoaded;
    }

    public void destroy(Context context) {
    }

    public void show() {
        if (isLoaded) {
            isLoaded = false;
            MobileAds.post(() -> listener.onRewardedVideoAdOpened(), () -> listener.onRewardedVideoStarted(),
                    () -> listener.onRewardedVideoCompleted(), () -> listener.onRewarded(new RewardItem()),
                    () -> listener.onRewardedVideoAdClosed());
        }
    }
}
