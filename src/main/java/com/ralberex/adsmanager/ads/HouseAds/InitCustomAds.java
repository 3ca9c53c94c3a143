package com.ralberex.adsmanager.ads.HouseAds;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ralberex.adsmanager.ads.Constant.Constant_Pref;
import com.ralberex.adsmanager.ads.helper.PrefsAdmob;
import com.ralberex.adsmanager.ads.model.HouseAdsItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Daftar house ads yang di simpan app di pref (Constant_Pref.HOUSE_ADS), sebagai JSON array.
 */
public class InitCustomAds {

    private static final List<HouseAdsItem> modelList = new ArrayList<>();
    private static int position = 0;

    /**
     * Reads the stored list again. Nothing stored, or data that is not a valid JSON array, leaves
     * the list empty.
     */
    public static void setModelList(Context context) {
        modelList.clear();
        position = 0;
        String data = PrefsAdmob.getStringPref(context, Constant_Pref.HOUSE_ADS);
        if (data == null) {
            return;
        }
        try {
            JSONArray array = new JSONArray(data);
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                modelList.add(new HouseAdsItem(json.optString("title"), json.optString("description"), json.optString("link")));
            }
        } catch (JSONException e) {
            modelList.clear();
        }
    }

    public static int getListHoustSize() {
        return modelList.size();
    }

    /**
     * Hands out the ads in turn, back to the first after the last; null with an empty list.
     */
    public static HouseAdsItem getNextHouseAds() {
        if (modelList.isEmpty()) {
            return null;
        }
        HouseAdsItem houseAdsItem = modelList.get(position % modelList.size());
        position++;
        return houseAdsItem;
    }

    //buka link iklan di browser atau market
    static void openAds(Context context, HouseAdsItem houseAdsItem) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(houseAdsItem.getLink())));
    }
}
