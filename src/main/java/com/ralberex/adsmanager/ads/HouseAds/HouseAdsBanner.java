package com.ralberex.adsmanager.ads.HouseAds;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralberex.adsmanager.ads.model.HouseAdsItem;

/**
 * Banner house ads: judul dan deskripsi, klik untuk buka link.
 */
public class HouseAdsBanner extends LinearLayout {

    private View bannerView = null;
    private int bannerWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int bannerHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

    protected HouseAdsItem houseAdsItem = null;

    public HouseAdsBanner(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
    }

    /**
     * width and height are in dp, as createBannerUnitCustomAds passes them.
     */
    public void setSize(int width, int height) {
        float density = getResources().getDisplayMetrics().density;
        bannerWidth = (int) (width * density);
        bannerHeight = (int) (height * density);
    }

    public void setBannerView(View bannerView) {
        this.bannerView = bannerView;
    }

    /**
     * Takes the next house ad and adds this banner to the container, centred the way IklanClass
     * adds its banners. With an empty list nothing is added.
     */
    public void loadAds() {
        houseAdsItem = InitCustomAds.getNextHouseAds();
        if (houseAdsItem == null) {
            return;
        }
        addAdsText(this, houseAdsItem);
        setOnClickListener(v -> InitCustomAds.openAds(getContext(), houseAdsItem));

        if (bannerView instanceof RelativeLayout) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(bannerWidth, bannerHeight);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            ((RelativeLayout) bannerView).addView(this, params);
        } else if (bannerView instanceof LinearLayout) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(bannerWidth, bannerHeight);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            ((LinearLayout) bannerView).addView(this, params);
        }
    }

    //judul tebal dan deskripsi, teks gelap di atas latar putih
    static void addAdsText(LinearLayout layout, HouseAdsItem houseAdsItem) {
        TextView title = new TextView(layout.getContext());
        title.setText(houseAdsItem.getTitle());
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextColor(Color.BLACK);
        layout.addView(title);

        TextView description = new TextView(layout.getContext());
        description.setText(houseAdsItem.getDescription());
        description.setTextColor(Color.DKGRAY);
        layout.addView(description);
    }
}
