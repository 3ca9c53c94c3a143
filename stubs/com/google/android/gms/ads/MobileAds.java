// Stand-in for the Google Mobile Ads (AdMob) SDK, an ad service that cannot be reached here.
// A load is answered later on the main thread: loaded when the unit ID has AdMob's form, else failed.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }

    public static void answer(String adUnitId, Runnable loaded, Runnable failed) {
        boolean isValid = adUnitId != null && adUnitId.matches("ca-app-pub-\\d+/\\d+");
        post(isValid ? loaded : failed);
    }

    public static void post(Runnable... callbacks) {
        Handler handler = new Handler(Looper.getMainLooper());
        for (Runnable callback : callbacks) {
            handler.post(callback);
        }
    }
}
