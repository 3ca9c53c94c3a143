package com.ralberex.adsmanager.ads.listener;

public interface IklanClassRewardListener {

    void onRewardLoaded();

    void onRewardSuccess();

    /**
     * rewarded is true when the video that just closed earned its reward.
     */
    void onRewardClosed(boolean rewarded);
}
