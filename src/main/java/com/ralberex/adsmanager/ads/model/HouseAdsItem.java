package com.ralberex.adsmanager.ads.model;

/**
 * One house ad: the link is a web or market: address.
 */
public class HouseAdsItem {

    private final String title;
    private final String description;
    private final String link;

    public HouseAdsItem(String title, String description, String link) {
        this.title = title;
        this.description = description;
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getLink() {
        return link;
    }
}
