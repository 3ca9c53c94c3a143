/*
 * Chooses among AdMob, Facebook Audience Network and house ads for banners, interstitials and
 * rewarded videos, driven by an integer mediation type that the constructor reads from preferences
 * and setTypeIklan can override. Ad unit IDs and the cooldown are read from PrefsAdmob by
 * initData, at construction and at the start of the AdMob banner and both reward loads. Create
 * methods build and load ads, and the show and ready methods later pick a loaded one in the order
 * the type dictates. A timestamp in prefs, written by checkOK when an interstitial is shown or
 * closed and read by check, keeps interstitials at least AD_MOB_TIME seconds apart. Banner load
 * failures chain to the next network through the banners' own callbacks, and request, load and
 * click tallies go to InitServer's counter item when it exists.
 */
package com.ralberex.adsmanager.ads;

import android.content.Context;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ralberex.adsmanager.ads.Constant.Constant_Pref;
import com.ralberex.adsmanager.ads.HouseAds.HouseAdsBanner;
import com.ralberex.adsmanager.ads.HouseAds.HouseAdsInterstitial;
import com.ralberex.adsmanager.ads.HouseAds.HouseAdsNative;
import com.ralberex.adsmanager.ads.HouseAds.InitCustomAds;
import com.ralberex.adsmanager.ads.helper.PrefsAdmob;
import com.ralberex.adsmanager.ads.listener.IklanClassListener;
import com.ralberex.adsmanager.ads.listener.IklanClassRewardListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Ini adalah clas di gunakan untuk iklan mediasi,
 * ini juga di gabungkan dengan sdk dari google play services dan facebook audiance sdk,
 * semuanya ada disini, cukup panggil metode nya di bawah ini untuk memanggil iklan.
 *
 * contoh jika kita menggunakan iklan banner, maka pilihnya createBannerUnitAds, maka TIDAK
 * PERLU buat ke google dan cek apakah iklannya sudah bisa di tampilkan atau belum, atau suttdown apa bila iklan gagal di muat, semua itu
 * akan di tanganin oleh kelas ini, jadi kita tinggal panggil metode dan puas pakai.
 *
 * Karena menggunakan google play services maka metode ini di gunakan di onCreate atau onActivity.
 */
public class IklanClass {

    /**
     * Used for every preference read and ad construction here; the network check is the one place
     * that uses InitServer.mInstance instead.
     */
    private final Context context;

    //iklan admob
    private RewardedVideoAd mRewardedVideoAd = null;
    /**
     * AdMob banner; createBannerAdmob, createBannerFB and createBannerHouse each remove and
     * destroy it before building a new banner.
     */
    private AdView adView = null;
    /**
     * AdMob interstitial; overwritten by a fresh instance on every call to
     * createInterstitialAdmob, including the call made from its own close callback.
     */
    private InterstitialAd interstitialAd = null;


    //iklan FB
    private com.facebook.ads.RewardedVideoAd mRewardedVideoAdFB = null;
    /**
     * Facebook banner; cleared by the same three banner builders as the AdMob one.
     */
    private com.facebook.ads.AdView adViewFb = null;
    /**
     * Facebook interstitial; destroyed before a replacement is built, and reloaded in place after
     * each dismissal.
     */
    private com.facebook.ads.InterstitialAd interstitialAdFb = null;

    /**
     * Stays null until createInterHouseAds finds a non-empty house list; a new instance replaces
     * it after each close.
     */
    private HouseAdsInterstitial houseAdsInterstitial = null;
    /**
     * Built by createBannerHouse for every typeBanner except 2; showBanner and hideBanner toggle
     * its visibility.
     */
    private HouseAdsBanner houseAdsBanner = null;
    /**
     * Built only for typeBanner 2; showBanner and hideBanner leave it alone.
     */
    private HouseAdsNative houseAdsNative = null;

    //iklan data
    private String interstitialID = null;
    /**
     * A null or empty ID disables that network: each create method checks its string before
     * building anything.
     */
    private String bannerID = null;
    private String rewardID = null;

    /**
     * The Facebook IDs are refreshed only by initData, which the Facebook banner and interstitial
     * builders do not call themselves; they rely on the value from construction or from an earlier
     * AdMob or reward load.
     */
    private String interstitial_facebook = null;
    private String banner_facebook = null;
    private String reward_facebook = null;

    /**
     * Used only when typeBanner is 3; createBannerUnitCustomAds sets them, otherwise they keep
     * earlier values.
     */
    private int bannerWidth;
    private int bannerHeight;


    /**
     * Mediation type: 0 AdMob, 1 Facebook, 2 AdMob then Facebook, 3 Facebook then AdMob, 4 AdMob
     * then Facebook then house, 5 Facebook then AdMob then house, 6 rotation for interstitials, 7
     * house only; other values take each method's final else branch.
     */
    private int typeIklanAds = 0;
    private boolean isUseFB = false;
    /**
     * Minimum seconds between interstitials, compared in check. Stays 45 until DELAY_ADS holds a
     * positive value; a later zero or negative pref leaves the last positive value in place.
     */
    private int AD_MOB_TIME = 45;

    /**
     * Rotation counter for type 6 in showInterstitial; its remainder by 4 picks which network is
     * tried first.
     */
    private int kodePosAcak=0;

    /**
     * Receives onAdClosed from the AdMob, Facebook and house interstitials alike.
     */
    private IklanClassListener mAdslistener = null;
    private IklanClassRewardListener mRewardListener = null;

    /**
     * Shared by both reward networks: set when a reward is earned, passed to onRewardClosed, then
     * cleared.
     */
    private boolean isRewarded = false;

    /**
     * Remembered so that a banner finishing its load after hideBanner stays hidden; the load
     * callbacks make the view visible only while this is false.
     */
    private boolean isBannerHide = false;



    public IklanClass(Context context) {
        this.context = context;
        initData();
        //type dari iklan mediasi, di baca sekali saja supaya setTypeIklan tetap berlaku
        typeIklanAds = PrefsAdmob.getIntPref(context, Constant_Pref.TYPE_IKLAN);
        // Runs once per construction, before any house-ad method here can check
        // InitCustomAds.getListHoustSize.
        InitCustomAds.setModelList(context);
    }

    /**
     * Only the latest listener is kept; passing null stops interstitial close notifications.
     */
    public void setIklanClassListener(IklanClassListener mAdslistener) {
        this.mAdslistener = mAdslistener;
    }

    public void setIklanClassRewardListener(IklanClassRewardListener mRewardListener) {
        this.mRewardListener = mRewardListener;
    }

    /**
     * Ads already loaded stay loaded, but show methods and the banner failure callbacks read this
     * field when they run, so a change also alters the next fallback chosen.
     */
    public void setTypeIklan(int typeIklanAds) {
        this.typeIklanAds = typeIklanAds;
    }

    //inisialisasi data dan di ambil dari pref
    private void initData() {
        //ini admob
        isUseFB = PrefsAdmob.getBooleanPref(context, Constant_Pref.IS_USE_FB);
        // Reloads every ad ID and setting from prefs on each call. typeIklanAds is read once in the
        // constructor, so a value given to setTypeIklan holds.
        bannerID = PrefsAdmob.getStringPref(context, Constant_Pref.BANNER_ADMOB);
        interstitialID = PrefsAdmob.getStringPref(context, Constant_Pref.INTER_ADMOB);
        rewardID = PrefsAdmob.getStringPref(context, Constant_Pref.VIDEO_ADMOB);

        //ini facebook
        banner_facebook = PrefsAdmob.getStringPref(context, Constant_Pref.BANNER_FB);
        interstitial_facebook = PrefsAdmob.getStringPref(context, Constant_Pref.INTER_FB);
        reward_facebook = PrefsAdmob.getStringPref(context, Constant_Pref.VIDEO_FB);

        //delay iklan
        if (PrefsAdmob.getIntPref(context, Constant_Pref.DELAY_ADS) > 0) {
            AD_MOB_TIME = PrefsAdmob.getIntPref(context, Constant_Pref.DELAY_ADS);
        }

    }

    /**
     * Same as the house path of createInterstitialUnitAds: nothing happens when the house list is
     * empty, otherwise houseAdsInterstitial is replaced and loaded.
     */
    public void loadHouseAds() {
        createInterHouseAds();
    }

    /**
     * Skips check(), so it ignores the interstitial cooldown; the timestamp is still written if
     * the house ad fires its onAdShown callback. Does nothing until the house ad reports loaded.
     */
    public void showHouseAds() {
        if (houseAdsInterstitial != null) {
            if (houseAdsInterstitial.isAdLoaded()){
                houseAdsInterstitial.show();
            }
        }
    }

    /**
     * Same gating as showHouseAds, but calls the house ad's showmini instead of show.
     */
    public void showHouseAdsMini() {
        if (houseAdsInterstitial != null) {
            if (houseAdsInterstitial.isAdLoaded()){
                houseAdsInterstitial.showmini();
            }
        }
    }

    /**
     * disini kita melakukan panggil iklan interstitial, curut metode, types, ketentuannya
     * 0 admob
     * 1 facebook
     * 2 admob>facebook
     * 3 facebook>admob
     */
    public void createInterstitialUnitAds() {
        // Types 2 and 3 load the same two networks; which one is shown first is decided later by
        // showInterstitial. Type 7 loads house ads only, and any value other than 0 to 3 and 7
        // loads all three.
        if (typeIklanAds == 7) {
            createInterHouseAds();
        } else if (typeIklanAds == 0) {
            createInterstitialAdmob();
        } else if (typeIklanAds == 1) {
            createInterUnitFB();
        } else if (typeIklanAds == 2) {
            createInterstitialAdmob();
            createInterUnitFB();
        } else if (typeIklanAds == 3) {
            createInterstitialAdmob();
            createInterUnitFB();
        }else {
            createInterstitialAdmob();
            createInterUnitFB();
            createInterHouseAds();
        }
    }

    /**
     * House ads have no rewarded form. Types 0 and 1 load one network and every other value loads
     * both, AdMob first; repeated calls are cheap because each loader returns once its instance
     * exists.
     */
    public void createVideoAdsRewrd() {
        if (typeIklanAds == 0) {
            createRewardAdmob();
        } else if (typeIklanAds == 1) {
            createRewardFB();
        } else if (typeIklanAds == 2) {
            createRewardAdmob();
            createRewardFB();
        } else if (typeIklanAds == 3) {
            createRewardAdmob();
            createRewardFB();
        }else {
            createRewardAdmob();
            createRewardFB();
        }
    }

    /**
     * nah di sini proses yang sama karena kita harus cek sebelum iklan di tampilkan.
     */
    public void showRewardVideo(){
        // Only type 3 tries Facebook first; every other type tries AdMob first and falls back to
        // Facebook. If neither is loaded nothing is shown and no callback fires. No cooldown
        // applies to rewarded videos.
        if (typeIklanAds == 2) {
            if (mRewardedVideoAd!=null){
                if (mRewardedVideoAd.isLoaded()){
                    mRewardedVideoAd.show();
                }else if (mRewardedVideoAdFB!=null){
                    if (mRewardedVideoAdFB.isAdLoaded()){
                        mRewardedVideoAdFB.show();
                    }
                }
            }else if (mRewardedVideoAdFB!=null){
                if (mRewardedVideoAdFB.isAdLoaded()){
                    mRewardedVideoAdFB.show();
                }
            }
        } else if (typeIklanAds == 3) {
            if (mRewardedVideoAdFB!=null){
                if (mRewardedVideoAdFB.isAdLoaded()){
                    mRewardedVideoAdFB.show();
                }else if (mRewardedVideoAd!=null){
                    if (mRewardedVideoAd.isLoaded()){
                        mRewardedVideoAd.show();
                    }
                }
            }else if (mRewardedVideoAd!=null){
                if (mRewardedVideoAd.isLoaded()){
                    mRewardedVideoAd.show();
                }
            }
        }else {
            if (mRewardedVideoAd!=null){
                if (mRewardedVideoAd.isLoaded()){
                    mRewardedVideoAd.show();
                }else if (mRewardedVideoAdFB!=null){
                    if (mRewardedVideoAdFB.isAdLoaded()){
                        mRewardedVideoAdFB.show();
                    }
                }
            }else if (mRewardedVideoAdFB!=null){
                if (mRewardedVideoAdFB.isAdLoaded()){
                    mRewardedVideoAdFB.show();
                }
            }
        }
    }

    //iklan videoAdMob di sni tempatnya.
    private void createRewardAdmob() {
        // Refreshes rewardID so a changed pref applies the next time an instance is built.
        initData();
        if (rewardID != null && !rewardID.equals("")) {
            // Returns early once an instance exists, so repeated calls neither add a second
            // listener nor start another load. Later videos are loaded from the close callback; a
            // failed load drops the instance, so the next call loads again.
            if (mRewardedVideoAd != null) {
                return;
            }
            isRewarded = false;
            mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
            mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                @Override
                public void onRewardedVideoAdLoaded() {
                    if (mRewardListener != null) {
                        mRewardListener.onRewardLoaded();
                    }
                }

                @Override
                public void onRewardedVideoAdOpened() {

                }

                @Override
                public void onRewardedVideoStarted() {

                }

                @Override
                public void onRewardedVideoAdClosed() {
                    // Reloads the same instance before notifying, so the next video is already
                    // loading when onRewardClosed runs. Example: a fully watched video sets
                    // isRewarded true in onRewarded, the close reports true, then the flag returns
                    // to false.
                    mRewardedVideoAd.loadAd(rewardID, getAdRequest());
                    if (mRewardListener != null) {
                        mRewardListener.onRewardClosed(isRewarded);
                    }
                    isRewarded = false;
                }

                @Override
                public void onRewarded(RewardItem rewardItem) {
                    if (mRewardListener != null) {
                        mRewardListener.onRewardSuccess();
                    }
                    isRewarded = true;
                }

                @Override
                public void onRewardedVideoAdLeftApplication() {

                }

                @Override
                public void onRewardedVideoAdFailedToLoad(int i) {
                    // Dropping the reference lets the next createRewardAdmob call build and load
                    // again; until then getRewardAdsReady treats this network as not ready.
                    mRewardedVideoAd = null;
                }

                @Override
                public void onRewardedVideoCompleted() {

                }
            });
            mRewardedVideoAd.loadAd(rewardID, getAdRequest());
        }
    }

    /**
     * Ignores typeIklanAds and the interstitial cooldown; true as soon as either network's video
     * is loaded, AdMob checked first.
     */
    public boolean getRewardAdsReady() {
        if (mRewardedVideoAd != null) {
            if (mRewardedVideoAd.isLoaded()) {
                return true;
            }
        }

        if (mRewardedVideoAdFB != null) {
            if (mRewardedVideoAdFB.isAdLoaded()) {
                return true;
            }
        }

        return false;
    }

    private void createRewardFB() {
        initData();
        if (reward_facebook != null && !reward_facebook.equals("")) {
            // Same rule as the AdMob reward: one instance, reloaded from its own close callback and
            // dropped when a load fails.
            if (mRewardedVideoAdFB != null) {
                return;
            }
            isRewarded = false;
            // A new Facebook instance is built only after any previous one was cleared by onError.
            mRewardedVideoAdFB = new com.facebook.ads.RewardedVideoAd(context, reward_facebook);
            mRewardedVideoAdFB.setAdListener(new com.facebook.ads.RewardedVideoAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    if (mRewardListener != null) {
                        mRewardListener.onRewardLoaded();
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Destroyed and cleared so createRewardFB can build and load a fresh instance
                    // on its next call.
                    mRewardedVideoAdFB.destroy();
                    mRewardedVideoAdFB = null;
                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

                @Override
                public void onRewardedVideoCompleted() {
                    if (mRewardListener != null) {
                        mRewardListener.onRewardSuccess();
                    }
                    isRewarded = true;
                }

                @Override
                public void onRewardedVideoClosed() {
                    // Reloads the same instance before notifying, as the AdMob close callback
                    // does.
                    mRewardedVideoAdFB.loadAd();
                    if (mRewardListener != null) {
                        mRewardListener.onRewardClosed(isRewarded);
                    }
                    isRewarded = false;
                }
            });
            mRewardedVideoAdFB.loadAd();
        }
    }


    /**
     * Clears isBannerHide first so a banner still loading becomes visible when its load callback
     * fires.
     */
    public void showBanner() {
        isBannerHide = false;
        if (adView != null) {
            if (adView.getVisibility() != View.VISIBLE) {
                adView.setVisibility(View.VISIBLE);
            }
        }

        if (adViewFb != null) {
            if (adViewFb.getVisibility() != View.VISIBLE) {
                adViewFb.setVisibility(View.VISIBLE);
            }
        }

        if (houseAdsBanner != null) {
            if (houseAdsBanner.getVisibility() != View.VISIBLE) {
                houseAdsBanner.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Uses GONE, so the banner also gives up its layout space; the flag keeps late-loading banners
     * hidden.
     */
    public void hideBanner() {
        isBannerHide = true;
        if (adView != null) {
            if (adView.getVisibility() == View.VISIBLE) {
                adView.setVisibility(View.GONE);
            }
        }

        if (adViewFb != null) {
            if (adViewFb.getVisibility() == View.VISIBLE) {
                adViewFb.setVisibility(View.GONE);
            }
        }
        if (houseAdsBanner != null) {
            if (houseAdsBanner.getVisibility() == View.VISIBLE) {
                houseAdsBanner.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Stores the size before delegating with typeBanner 3. Example: 300 by 250 builds an AdMob
     * AdSize(300, 250), a Facebook AdSize(300, 250), or a house banner sized through setSize,
     * depending on the type.
     */
    public void createBannerUnitCustomAds(View rel,int width,int height) {
        this.bannerHeight=height;
        this.bannerWidth=width;
        createBannerUnitAds(rel,3);
    }

    /**
     * typeBanner:
     * 0 : ukuran banner
     * 2 : ukuran kotak (house ads pakai native)
     * 3 : ukuran custom
     * lainnya : ukuran smart banner
     */
    public void createBannerUnitAds(View rel, int typeBanner) {
        // createBannerAdmob and createBannerFB return true whenever their ID is non-empty, not
        // when the ad loads, so the inline fallbacks here only cover missing IDs. Fallbacks after
        // a failed load run from the banners' own error callbacks. Example: type 4 with an empty
        // AdMob ID builds a Facebook banner; if that later errors, its callback builds a house
        // banner.
        if (typeIklanAds == 7) {
            createBannerHouse(rel,typeBanner);
        } else if (typeIklanAds == 0) {
            createBannerAdmob(rel, typeBanner);
        } else if (typeIklanAds == 1) {
            createBannerFB(rel, typeBanner);
        } else if (typeIklanAds == 2) {
            if (!createBannerAdmob(rel, typeBanner))
                createBannerFB(rel, typeBanner);
        } else if (typeIklanAds == 3) {
            if (!createBannerFB(rel, typeBanner))
                createBannerAdmob(rel, typeBanner);
        } else if (typeIklanAds == 4) {
            if (!createBannerAdmob(rel, typeBanner)) {
                if (!createBannerFB(rel, typeBanner)) {
                    createBannerHouse(rel,typeBanner);
                }
            }
        } else if (typeIklanAds == 5) {
            if (!createBannerFB(rel, typeBanner)) {
                if (!createBannerAdmob(rel, typeBanner)) {
                    createBannerHouse(rel,typeBanner);
                }
            }
        } else {
            if (!createBannerAdmob(rel, typeBanner)) {
                if (!createBannerFB(rel, typeBanner)) {
                    createBannerHouse(rel,typeBanner);
                }
            }
        }
    }

    /**
     * Readiness here ignores typeIklanAds: any loaded interstitial counts, while showInterstitial
     * only tries the networks its type branch lists.
     */
    public boolean interstitialIsReady() {
        if (!check()) {
            return false;
        }
        if (interstitialAd != null) {
            if (interstitialAd.isLoaded()) {
                return true;
            }
        }

        if (interstitialAdFb != null) {
            if (interstitialAdFb.isAdLoaded()) {
                return true;
            }
        }

        if (houseAdsInterstitial != null) {
            if (houseAdsInterstitial.isAdLoaded()){
                return true;
            }
        }

        return false;
    }

    /**
     * nah di sini cara menampilkan iklan interstitialnya
     * ini juga perlu cek, karena iklan kadang kadang gagal di muat dan jika kita
     * menggunakan maka app kita cash
     */
    public void showInterstitial() {
        // Returns while the cooldown is running. With no stored time at all, check() stamps the
        // current time and returns false, so that first call shows nothing.
        if (!check()) {
            return;
        }

        // For type 7 nothing else is tried when the house ad isn't loaded, because the chain below
        // has no branch for 7.
        if (typeIklanAds == 7){
            if (houseAdsInterstitial != null) {
                if (houseAdsInterstitial.isAdLoaded()){
                    // The time is stamped before showing so the cooldown starts now; the ad's own
                    // callbacks stamp it again on open or show and on close.
                    checkOK();
                    houseAdsInterstitial.show();
                    return;
                }
            }
        }

        // Each branch returns after the first ad it shows; if none is loaded the method ends
        // without showing anything and without notifying mAdslistener.
        if (typeIklanAds == 0) {
            if (interstitialAd != null) {
                if (interstitialAd.isLoaded()) {
                    checkOK();
                    interstitialAd.show();
                    return;
                }
            }
        } else if (typeIklanAds == 1) {
            if (interstitialAdFb != null) {
                if (interstitialAdFb.isAdLoaded()) {
                    checkOK();
                    interstitialAdFb.show();
                    return;
                }
            }
        } else if (typeIklanAds == 2) {
            if (interstitialAd != null) {
                if (interstitialAd.isLoaded()) {
                    checkOK();
                    interstitialAd.show();
                    return;
                }
            }
            if (interstitialAdFb != null) {
                if (interstitialAdFb.isAdLoaded()) {
                    checkOK();
                    interstitialAdFb.show();
                    return;
                }
            }

        } else if (typeIklanAds == 3) {
            if (interstitialAdFb != null) {
                if (interstitialAdFb.isAdLoaded()) {
                    checkOK();
                    interstitialAdFb.show();
                    return;
                }
            }
            if (interstitialAd != null) {
                if (interstitialAd.isLoaded()) {
                    checkOK();
                    interstitialAd.show();
                    return;
                }
            }
        } else if (typeIklanAds == 4) {
            if (interstitialAd != null) {
                if (interstitialAd.isLoaded()) {
                    checkOK();
                    interstitialAd.show();
                    return;
                }
            }
            if (interstitialAdFb != null) {
                if (interstitialAdFb.isAdLoaded()) {
                    checkOK();
                    interstitialAdFb.show();
                    return;
                }
            }
            if (houseAdsInterstitial != null) {
                if (houseAdsInterstitial.isAdLoaded()){
                    checkOK();
                    houseAdsInterstitial.show();
                    return;
                }
            }
        } else if (typeIklanAds == 5) {
            if (interstitialAdFb != null) {
                if (interstitialAdFb.isAdLoaded()) {
                    checkOK();
                    interstitialAdFb.show();
                    return;
                }
            }
            if (interstitialAd != null) {
                if (interstitialAd.isLoaded()) {
                    checkOK();
                    interstitialAd.show();
                    return;
                }
            }
            if (houseAdsInterstitial != null) {
                if (houseAdsInterstitial.isAdLoaded()){
                    checkOK();
                    houseAdsInterstitial.show();
                    return;
                }
            }
        }else if (typeIklanAds == 6){
            // Rotates the preferred network by kodePosAcak % 4: remainders 0 and 2 start with
            // AdMob, 1 with Facebook, and 3 with house ads, each falling back through the other
            // two. Example: counter values 0, 1, 2, 3 prefer AdMob, Facebook, AdMob, house.
            if (kodePosAcak%4==0){
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    checkOK();
                    interstitialAd.show();
                }else {
                    if (interstitialAdFb != null && interstitialAdFb.isAdLoaded()) {
                        checkOK();
                        interstitialAdFb.show();
                    }else {
                        if (houseAdsInterstitial != null){
                            if (houseAdsInterstitial.isAdLoaded()){
                                checkOK();
                                houseAdsInterstitial.show();
                            }
                        }
                    }
                }
            }else if (kodePosAcak%4==1){
                if (interstitialAdFb != null && interstitialAdFb.isAdLoaded()) {
                    checkOK();
                    interstitialAdFb.show();
                }else {
                    if (interstitialAd != null && interstitialAd.isLoaded()) {
                        checkOK();
                        interstitialAd.show();
                    }else {
                        if (houseAdsInterstitial != null){
                            if (houseAdsInterstitial.isAdLoaded()){
                                checkOK();
                                houseAdsInterstitial.show();
                            }
                        }
                    }
                }
            }else if (kodePosAcak%4==2){
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    checkOK();
                    interstitialAd.show();
                }else {
                    if (interstitialAdFb != null && interstitialAdFb.isAdLoaded()) {
                        checkOK();
                        interstitialAdFb.show();
                    }else {
                        if (houseAdsInterstitial != null){
                            if (houseAdsInterstitial.isAdLoaded()){
                                checkOK();
                                houseAdsInterstitial.show();
                            }
                        }
                    }
                }
            }else {
                if (houseAdsInterstitial != null && houseAdsInterstitial.isAdLoaded()) {
                    checkOK();
                    houseAdsInterstitial.show();
                }else {
                    if (interstitialAd != null && interstitialAd.isLoaded()) {
                        checkOK();
                        interstitialAd.show();
                    }else {
                        if (interstitialAdFb != null) {
                            if (interstitialAdFb.isAdLoaded()) {
                                checkOK();
                                interstitialAdFb.show();
                            }
                        }
                    }
                }
            }
            // Advances on every type 6 call that passes check(), even when nothing was shown. Past
            // Integer.MAX_VALUE the counter wraps negative, and remainders -1, -2 and -3 all fall
            // to the house-first branch.
            kodePosAcak++;
        }

    }

    /**
     * nah di bawah itu sifatnya agak sensitive jadi mohon jangan di buat main buat dia, oke ?
     */

    /**
     * ini adalah cara membuat untuk benrer admob
     * typeBanner:
     * 0 : ukuran BANNER
     * 2 : ukuran MEDIUM_RECTANGLE
     * 3 : ukuran custom
     * lainnya : ukuran SMART_BANNER
     */
    private boolean createBannerAdmob(View rel, int typeBanner) {
        //get data dan di ambil dari pref
        initData();
        if (bannerID != null && !bannerID.equals("")) {
            // Both network banners are removed from the container and destroyed before a new one
            // is built, so at most one of adView and adViewFb is held at a time.
            if (adViewFb != null) {
                ((ViewGroup) rel).removeView(adViewFb);
                adViewFb.destroy();
                adViewFb = null;
            }

            if (adView != null) {
                ((ViewGroup) rel).removeView(adView);
                adView.destroy();
                adView = null;
            }


            AdSize bs = AdSize.SMART_BANNER;
            if (typeBanner==0){
                bs = AdSize.BANNER;
            }
            if (typeBanner==2){
                bs = AdSize.MEDIUM_RECTANGLE;
            }
            if (typeBanner==3){
                // bannerWidth and bannerHeight are set only by createBannerUnitCustomAds. If type
                // 3 is passed directly, they keep their previous values, which are 0 on a fresh
                // instance.
                bs = new AdSize(bannerWidth, bannerHeight);
            }

            // getAdsCounterItem may return null; then no tallies are kept and the banner still
            // loads.
            if (InitServer.getAdsCounterItem() != null) {
                InitServer.getAdsCounterItem().getCounterAdmobBanner().addRequest();
            }

            adView = new AdView(context);
            adView.setAdUnitId(bannerID);
            adView.setAdSize(bs);
            adView.loadAd(getAdRequest());

            adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int i) {
                    // Hides the failed view but leaves it in the container and in adView; the next
                    // network's builder removes and destroys it. Without a network connection
                    // nothing more is tried.
                    super.onAdFailedToLoad(i);
                    adView.setVisibility(View.GONE);
                    if (checkIfHasNetwork()) {
                        // In types 2 and 4 AdMob comes first, so Facebook is next; in type 5 AdMob
                        // is second, so house ads are next. Under type 3 or any other type the
                        // chain stops here.
                        if (typeIklanAds == 2) {
                            createBannerFB(rel, typeBanner);
                        } else if (typeIklanAds == 4) {
                            createBannerFB(rel, typeBanner);
                        } else if (typeIklanAds == 5) {
                            createBannerHouse(rel,typeBanner);
                        }
                    }
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // The impression tally is bumped when the banner loads, not on the SDK's
                    // impression callback.
                    if (InitServer.getAdsCounterItem() != null) {
                        InitServer.getAdsCounterItem().getCounterAdmobBanner().addImpression();
                    }

                    // Respects hideBanner calls made while the request was in flight.
                    if (!isBannerHide)
                        adView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    if (InitServer.getAdsCounterItem() != null) {
                        InitServer.getAdsCounterItem().getCounterAdmobBanner().addKlicked();
                    }
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                }
            });

            // The banner is centred horizontally. Containers other than RelativeLayout or
            // LinearLayout get nothing added. rel must be a ViewGroup whenever an earlier banner
            // exists, because removal casts it.
            if (rel instanceof RelativeLayout) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                ((RelativeLayout) rel).addView(adView, params);
            } else if (rel instanceof LinearLayout) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER_HORIZONTAL;
                ((LinearLayout) rel).addView(adView, params);
            }

            // True means a request was started, not that an ad was filled.
            return true;
        }

        return false;
    }

    /**
     * Uses banner_facebook as last read by initData; this method does not refresh it.
     */
    private boolean createBannerFB(View rel, int typeBanner) {

        if (banner_facebook != null && !banner_facebook.equals("")) {
            if (adViewFb != null) {
                ((ViewGroup) rel).removeView(adViewFb);
                adViewFb.destroy();
                adViewFb = null;
            }
            if (adView != null) {
                ((ViewGroup) rel).removeView(adView);
                adView.destroy();
                adView = null;
            }

            // Facebook has no smart or rectangle size here: type 2 maps to the 90-high banner,
            // type 3 to the custom size, and any other type to the 50-high banner.
            com.facebook.ads.AdSize bs = com.facebook.ads.AdSize.BANNER_HEIGHT_50;
            if (typeBanner == 0) {
                bs = com.facebook.ads.AdSize.BANNER_HEIGHT_50;
            }
            if (typeBanner == 2) {
                bs = com.facebook.ads.AdSize.BANNER_HEIGHT_90;
            }
            if (typeBanner == 3) {
                bs = new com.facebook.ads.AdSize(bannerWidth, bannerHeight);
            }


            adViewFb = new com.facebook.ads.AdView(context, banner_facebook, bs);
            if (rel instanceof RelativeLayout) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                ((RelativeLayout) rel).addView(adViewFb, params);
            } else if (rel instanceof LinearLayout) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER_HORIZONTAL;
                ((LinearLayout) rel).addView(adViewFb, params);
            }

            if (InitServer.getAdsCounterItem() != null) {
                InitServer.getAdsCounterItem().getCounterFANBanner().addRequest();
            }

            adViewFb.setAdListener(new com.facebook.ads.AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    adViewFb.setVisibility(View.GONE);
                    if (checkIfHasNetwork()) {
                        // In types 3 and 5 Facebook comes first, so AdMob is next, and under type
                        // 5 that AdMob banner's own failure then reaches house ads. In type 4
                        // Facebook is second, so house ads are next.
                        if (typeIklanAds == 3) {
                            createBannerAdmob(rel, typeBanner);
                        } else if (typeIklanAds == 4) {
                            createBannerHouse(rel,typeBanner);
                        } else if (typeIklanAds == 5) {
                            createBannerAdmob(rel, typeBanner);
                        }
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    if (InitServer.getAdsCounterItem() != null) {
                        InitServer.getAdsCounterItem().getCounterFANBanner().addImpression();
                    }

                    // Same rule as the AdMob banner: stays hidden while isBannerHide is set.
                    if (!isBannerHide)
                        adViewFb.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdClicked(Ad ad) {
                    if (InitServer.getAdsCounterItem() != null) {
                        InitServer.getAdsCounterItem().getCounterFANBanner().addKlicked();
                    }
                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            adViewFb.loadAd();

            return true;
        }

        return false;
    }

    /**
     * Returns false only when the house list is empty, before touching any view; otherwise it
     * clears both network banners and reports true.
     */
    private boolean createBannerHouse(View rel, int typeBanner) {
        if (InitCustomAds.getListHoustSize()==0){
            return false;
        }
        if (adViewFb != null) {
            ((ViewGroup) rel).removeView(adViewFb);
            adViewFb.destroy();
            adViewFb = null;
        }
        if (adView != null) {
            ((ViewGroup) rel).removeView(adView);
            adView.destroy();
            adView = null;
        }

        // typeBanner 2 uses the native house ad in place of a rectangle; every other type uses the
        // house banner, sized only for type 3.
        if (typeBanner == 2) {
            houseAdsNative = new HouseAdsNative(context, 1);
            houseAdsNative.setNativeAdView(rel);
            houseAdsNative.loadAds();
        }else {
            houseAdsBanner = new HouseAdsBanner(context);
            if (typeBanner==3){
                houseAdsBanner.setSize(bannerWidth, bannerHeight);
            }
            houseAdsBanner.setBannerView(rel);
            houseAdsBanner.loadAds();
        }

        return true;
    }

    /**
     * ini adalah cara untuk membuat ads interstitial, menggunakan data iklan dari facebook
     */
    private void createInterUnitFB() {
        // Any previous instance is destroyed first, so a second call discards an ad that may
        // already be loaded.
        if (interstitial_facebook != null && !interstitial_facebook.equals("")) {
            if (interstitialAdFb != null) {
                interstitialAdFb.destroy();
            }

            if (InitServer.getAdsCounterItem() != null) {
                InitServer.getAdsCounterItem().getCounterFANInter().addRequest();
            }

            interstitialAdFb = new com.facebook.ads.InterstitialAd(context, interstitial_facebook);
            interstitialAdFb.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // The time is stamped on display, dismissal and impression, so the cooldown
                    // counts from the latest of these.
                    checkOK();
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    checkOK();
                    // Reloads the same instance and counts a new request before telling
                    // mAdslistener, so the next ad is already loading when the app continues.
                    interstitialAdFb.loadAd();

                    if (InitServer.getAdsCounterItem() != null) {
                        InitServer.getAdsCounterItem().getCounterFANInter().addRequest();
                    }

                    if (mAdslistener != null) {
                        mAdslistener.onAdClosed();
                    }
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // As with the banners, the impression tally is bumped on load.
                    if (InitServer.getAdsCounterItem() != null) {
                        InitServer.getAdsCounterItem().getCounterFANInter().addImpression();
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {
                    if (InitServer.getAdsCounterItem() != null) {
                        InitServer.getAdsCounterItem().getCounterFANInter().addKlicked();
                    }
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    checkOK();
                }
            });
            interstitialAdFb.loadAd();
        }
    }

    /**
     * Builds a new InterstitialAd on every call and overwrites interstitialAd, whether or not the
     * previous one was loaded.
     */
    private void createInterstitialAdmob() {
        if (interstitialID != null && !interstitialID.equals("")) {
            if (InitServer.getAdsCounterItem() != null) {
                InitServer.getAdsCounterItem().getCounterAdmobInter().addRequest();
            }

            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(interstitialID);
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // Builds and loads a replacement before stamping the time and notifying the
                    // listener.
                    createInterstitialAdmob();
                    checkOK();

                    if (mAdslistener != null) {
                        mAdslistener.onAdClosed();
                    }

                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    // Opening stamps the time too, so the cooldown begins even if the close
                    // callback never arrives.
                    checkOK();

                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                    if (InitServer.getAdsCounterItem() != null) {
                        InitServer.getAdsCounterItem().getCounterAdmobInter().addImpression();
                    }
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    if (InitServer.getAdsCounterItem() != null) {
                        InitServer.getAdsCounterItem().getCounterAdmobInter().addKlicked();
                    }
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                }
            });

            interstitialAd.loadAd(getAdRequest());
        }
    }

    private void createInterHouseAds(){
        if (InitCustomAds.getListHoustSize()==0){
            return;
        }
        // Each call replaces houseAdsInterstitial, so showHouseAds and showInterstitial only see
        // the newest one.
        houseAdsInterstitial = new HouseAdsInterstitial(context);
        houseAdsInterstitial.setAdListener(new com.ralberex.adsmanager.ads.listener.AdListener() {
            @Override
            public void onAdLoadFailed(String errorMessage) {

            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onApplicationLeft() {

            }

            @Override
            public void onAdShown() {
                checkOK();
            }

            @Override
            public void onAdClosed() {
                // A new house ad is built and loaded after each close, as the AdMob interstitial
                // does.
                createInterHouseAds();
                checkOK();
                if (mAdslistener != null) {
                    mAdslistener.onAdClosed();
                }
            }
        });
        houseAdsInterstitial.loadAd();
    }

    /**
     * Returns true only when the stored time parses and more than AD_MOB_TIME whole seconds have
     * passed. Example with 45: stored 10:00:00 and now 10:00:46 gives 46 > 45, true; at exactly
     * 10:00:45 it is false because the test is strict. A stored time in the future gives a
     * negative difference and false.
     */
    private boolean check() {
        if (PrefsAdmob.getStringPref(context, Constant_Pref.LAST_DATE_ADS) == null) {
            // With no stored time, stamps now and falls through to return false.
            checkOK();
        } else {
            String lastDay = PrefsAdmob.getStringPref(context, Constant_Pref.LAST_DATE_ADS);
            if (lastDay != null) {
                SimpleDateFormat sdfChange = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    Date dDB = sdfChange.parse(lastDay);
                    System.out.println(dDB);
                    Date dateNow = new Date();
                    long diff = dateNow.getTime() - dDB.getTime();
                    // Integer division drops the fraction, so a gap of 45999 ms counts as 45
                    // seconds.
                    long detik = diff / 1000L;
                    if (detik > AD_MOB_TIME) {
                        return true;
                    }
                } catch (ParseException e) {
                    // A value that fails to parse makes the method return false until checkOK
                    // overwrites it.
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Writes the current time at whole-second precision in the same pattern check parses; both
     * sides use the default time zone, so the round trip is consistent.
     */
    private void checkOK() {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String toUpdate = sdf.format(cal.getTime());
        PrefsAdmob.saveStringPref(context, Constant_Pref.LAST_DATE_ADS, toUpdate);
    }


    private Bundle getNonPersonalizedAdsBundle() {
        Bundle extras = new Bundle();
        // The npa extra set to "1" is how the AdMob adapter is asked for non-personalized ads.
        extras.putString("npa", "1");
        return extras;
    }

    /**
     * Every AdMob load goes through here, so consent status and location prefs are read fresh for
     * each request, and each built request registers the same test device ID.
     */
    private AdRequest getAdRequest() {
        ConsentInformation consentInformation = ConsentInformation.getInstance(context);
        ConsentStatus consentStatus = consentInformation.getConsentStatus();

        // A location is attached only when ISLOCATION_ADMOB is on. Stored coordinates that are
        // missing or fail to parse fall back to the fixed pair below.
        if (PrefsAdmob.getBooleanPref(context, Constant_Pref.ISLOCATION_ADMOB)) {
            Location loc = new Location("");
            try {
                loc.setLatitude(Double.parseDouble(PrefsAdmob.getStringPref(context, Constant_Pref.LAT_ADMOB)));
                loc.setLongitude(Double.parseDouble(PrefsAdmob.getStringPref(context, Constant_Pref.LONG_ADMOB)));
            } catch (NumberFormatException | NullPointerException e) {
                // If either coordinate fails, both are replaced, so a valid latitude paired with a
                // bad longitude is discarded as well.
                loc.setLatitude(21.294651);
                loc.setLongitude(-157.842984);
            }

            // Status is compared by its enum name; only NON_PERSONALIZED adds the npa extras,
            // while PERSONALIZED and UNKNOWN send a request without them.
            if (consentStatus.toString().equals("NON_PERSONALIZED")) {
                return new AdRequest.Builder().setLocation(loc).addNetworkExtrasBundle(AdMobAdapter.class, getNonPersonalizedAdsBundle())
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
            } else {
                return new AdRequest.Builder().setLocation(loc)
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
            }
        } else {
            if (consentStatus.toString().equals("NON_PERSONALIZED")) {
                return new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, getNonPersonalizedAdsBundle())
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
            } else {
                return new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
            }
        }
    }

    /**
     * Only the AdMob banner is paused; the Facebook and house views get no call here.
     */
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
    }

    /**
     * Releases both banners, the Facebook interstitial and both reward videos, then calls
     * saveDataTrackerAds.
     */
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        if (interstitialAdFb != null) {
            interstitialAdFb.destroy();
        }

        if (adViewFb != null) {
            adViewFb.destroy();
        }
        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.destroy(context);
        }
        if (mRewardedVideoAdFB != null) {
            mRewardedVideoAdFB.destroy();
        }
        // Runs after the releases even when no ad was ever created.
        InitServer.saveDataTrackerAds();

    }

    /**
     * Only the AdMob banner is resumed, matching onPause.
     */
    public void onResume() {
        if (adView != null) {
            adView.resume();
        }
    }


    /**
     * Used only by the banner failure callbacks to decide whether to try the next network. Any
     * exception, including a null InitServer.mInstance, counts as offline.
     */
    private boolean checkIfHasNetwork() {

        boolean result = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) InitServer.mInstance.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            // getActiveNetworkInfo returns null when there is no default network, which also
            // yields false.
            if (netInfo != null && netInfo.isConnected()) {
                result = true;

            } else {
                result = false;
            }

        } catch (Exception e) {
            result = false;
        }

        return result;
    }

}
