/*
 * Groups four AdsCounter instances, for AdMob and Facebook banners and interstitials, and turns
 * them into one JSON string and back. InitServer builds one from prefs on start and saves its
 * toJson output. The fields are final, so callers update counts through the returned counters, and
 * those changes appear in the next toJson.
 */
package com.ralberex.adsmanager.ads.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The four ad counters that IklanClass updates, stored as one JSON object.
 */
public class AdsCounterItem {

    private final AdsCounter counterAdmobBanner = new AdsCounter();
    private final AdsCounter counterAdmobInter = new AdsCounter();
    private final AdsCounter counterFANBanner = new AdsCounter();
    private final AdsCounter counterFANInter = new AdsCounter();

    public AdsCounter getCounterAdmobBanner() {
        return counterAdmobBanner;
    }

    public AdsCounter getCounterAdmobInter() {
        return counterAdmobInter;
    }

    public AdsCounter getCounterFANBanner() {
        return counterFANBanner;
    }

    public AdsCounter getCounterFANInter() {
        return counterFANInter;
    }

    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("admob_banner", counterAdmobBanner.toJson());
            json.put("admob_inter", counterAdmobInter.toJson());
            json.put("fan_banner", counterFANBanner.toJson());
            json.put("fan_inter", counterFANInter.toJson());
        } catch (JSONException e) {
            // A failure is only printed. The string still holds the sections put so far instead of
            // throwing to the caller.
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Null or data that is not valid JSON gives counters at 0.
     */
    public static AdsCounterItem fromJson(String data) {
        AdsCounterItem item = new AdsCounterItem();
        if (data != null) {
            try {
                JSONObject json = new JSONObject(data);
                // Each section is read on its own, and a missing or non-object section leaves its
                // counter at 0. For example, data holding only admob_inter restores just that
                // counter.
                item.counterAdmobBanner.fromJson(json.optJSONObject("admob_banner"));
                item.counterAdmobInter.fromJson(json.optJSONObject("admob_inter"));
                item.counterFANBanner.fromJson(json.optJSONObject("fan_banner"));
                item.counterFANInter.fromJson(json.optJSONObject("fan_inter"));
            } catch (JSONException e) {
                // Swallowed so that a caller such as InitServer.onCreate never fails on corrupt
                // stored data. It gets the fresh item back instead.
                e.printStackTrace();
            }
        }
        return item;
    }
}
