/*
 * Holds three running counts for one ad network and format and converts them to and from a JSON
 * object whose keys match the field names. The JSON methods are package-private, so only classes
 * in this package, such as AdsCounterItem, persist them.
 */
package com.ralberex.adsmanager.ads.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Counts the requests, impressions and clicks of one network and format.
 */
public class AdsCounter {

    private int request = 0;
    private int impression = 0;
    private int klicked = 0;

    public void addRequest() {
        request++;
    }

    public void addImpression() {
        impression++;
    }

    public void addKlicked() {
        klicked++;
    }

    public int getRequest() {
        return request;
    }

    public int getImpression() {
        return impression;
    }

    public int getKlicked() {
        return klicked;
    }

    JSONObject toJson() throws JSONException {
        return new JSONObject().put("request", request).put("impression", impression).put("klicked", klicked);
    }

    //data yang tidak ada di baca sebagai 0
    void fromJson(JSONObject json) {
        // A null object, as optJSONObject gives for a missing section, leaves all three counts
        // unchanged. A missing key inside the object reads as 0.
        if (json != null) {
            request = json.optInt("request");
            impression = json.optInt("impression");
            klicked = json.optInt("klicked");
        }
    }
}
