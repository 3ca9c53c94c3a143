package com.ralberex.adsmanager.ads;

import android.app.Application;

import com.ralberex.adsmanager.ads.Constant.Constant_Pref;
import com.ralberex.adsmanager.ads.helper.PrefsAdmob;
import com.ralberex.adsmanager.ads.model.AdsCounterItem;

/**
 * Application dari app, di tulis di manifest. It keeps the ad counters, restored from prefs on
 * start and stored again by saveDataTrackerAds; nothing is sent anywhere.
 */
public class InitServer extends Application {

    public static InitServer mInstance = null;

    private static AdsCounterItem adsCounterItem = null;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        adsCounterItem = AdsCounterItem.fromJson(PrefsAdmob.getStringPref(this, Constant_Pref.DATA_TRACKER_ADS));
    }

    /**
     * Null until the Application has started.
     */
    public static AdsCounterItem getAdsCounterItem() {
        return adsCounterItem;
    }

    public static void saveDataTrackerAds() {
        if (mInstance != null && adsCounterItem != null) {
            PrefsAdmob.saveStringPref(mInstance, Constant_Pref.DATA_TRACKER_ADS, adsCounterItem.toJson());
        }
    }
}
