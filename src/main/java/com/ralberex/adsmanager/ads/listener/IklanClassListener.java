package com.ralberex.adsmanager.ads.listener;

public interface IklanClassListener {

    //di panggil saat iklan interstitial di tutup
    void onAdClosed();
}
