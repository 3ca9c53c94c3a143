package com.ralberex.adsmanager.ads.HouseAds;

import android.content.Context;
import android.view.View;
import android.widget.Button;

/**
 * Native house ads: the banner's title and description with a button that opens the link.
 */
public class HouseAdsNative extends HouseAdsBanner {

    /**
     * Type 1 is the medium block, 300 x 250 dp, that stands in a square slot.
     */
    public HouseAdsNative(Context context, int type) {
        super(context);
        if (type == 1) {
            setSize(300, 250);
        }
    }

    public void setNativeAdView(View nativeAdView) {
        setBannerView(nativeAdView);
    }

    @Override
    public void loadAds() {
        super.loadAds();
        if (houseAdsItem != null) {
            Button open = new Button(getContext());
            open.setText("Open");
            open.setOnClickListener(v -> InitCustomAds.openAds(getContext(), houseAdsItem));
            addView(open);
        }
    }
}
