/*
 * Shows one house ad at a time in a dialog. loadAd takes the next ad from the shared rotation in
 * InitCustomAds and reports the result to the optional listener. show or showmini then builds the
 * dialog around that ad. The isAdLoaded flag links the two steps: loadAd must run before each
 * show, and a show without a fresh load does nothing.
 */
package com.ralberex.adsmanager.ads.HouseAds;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ralberex.adsmanager.ads.listener.AdListener;
import com.ralberex.adsmanager.ads.model.HouseAdsItem;

/**
 * Interstitial house ads, di tampilkan di Dialog layar penuh (show) atau kecil (showmini).
 */
public class HouseAdsInterstitial {

    private final Context context;
    private AdListener mAdListener = null;
    private HouseAdsItem houseAdsItem = null;
    /**
     * Set by loadAd and cleared as soon as a dialog is built, so one loaded ad backs at most one
     * show.
     */
    private boolean isAdLoaded = false;

    public HouseAdsInterstitial(Context context) {
        this.context = context;
    }

    public void setAdListener(AdListener mAdListener) {
        this.mAdListener = mAdListener;
    }

    public void loadAd() {
        // The rotation is shared with banners and natives. With two ads, a banner load followed by
        // this load gets the second ad, and the next load after that wraps to the first.
        houseAdsItem = InitCustomAds.getNextHouseAds();
        isAdLoaded = houseAdsItem != null;
        if (mAdListener != null) {
            if (isAdLoaded) {
                mAdListener.onAdLoaded();
            } else {
                mAdListener.onAdLoadFailed("No house ads in the list");
            }
        }
    }

    public boolean isAdLoaded() {
        return isAdLoaded;
    }

    public void show() {
        // Fullscreen light theme without a title bar. showmini keeps the default dialog size and
        // only drops the title.
        showDialog(new Dialog(context, android.R.style.Theme_Light_NoTitleBar_Fullscreen));
    }

    public void showmini() {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        showDialog(dialog);
    }

    /**
     * A loaded ad is shown once. The open button reports onApplicationLeft, and the dialog reports
     * onAdClosed however it is dismissed.
     */
    private void showDialog(Dialog dialog) {
        if (!isAdLoaded) {
            return;
        }
        // Cleared before the dialog appears, so a second show call while this dialog is open
        // returns at the check above.
        isAdLoaded = false;

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.WHITE);
        layout.setPadding(32, 32, 32, 32);
        HouseAdsBanner.addAdsText(layout, houseAdsItem);

        Button open = new Button(context);
        open.setText("Open");
        open.setOnClickListener(v -> {
            InitCustomAds.openAds(context, houseAdsItem);
            if (mAdListener != null) {
                mAdListener.onApplicationLeft();
            }
            // The report runs before dismiss, so after Open the listener hears onApplicationLeft
            // first and then onAdClosed from the dismiss listener.
            dialog.dismiss();
        });
        layout.addView(open);

        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(v -> dialog.dismiss());
        layout.addView(close);

        dialog.setContentView(layout);
        dialog.setOnDismissListener(d -> {
            if (mAdListener != null) {
                mAdListener.onAdClosed();
            }
        });
        dialog.show();
        // Reported after dialog.show returns, so a listener sees the dialog already on screen.
        if (mAdListener != null) {
            mAdListener.onAdShown();
        }
    }
}
