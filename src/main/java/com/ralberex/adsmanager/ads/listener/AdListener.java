package com.ralberex.adsmanager.ads.listener;

/**
 * Listener untuk house ads, di pakai oleh HouseAdsInterstitial.
 */
public interface AdListener {

    void onAdLoadFailed(String errorMessage);

    void onAdLoaded();

    void onApplicationLeft();

    void onAdShown();

    void onAdClosed();
}
