/*
 * Robolectric tests of IklanClass that store network ids and a mediation type in prefs and drive
 * loads and shows with the main looper idled by hand. Private fields are then read by reflection
 * to see which network's ad was used. The tests cover the time gate between interstitials, the
 * network order for several types, rewarded video events, banner placement and fallback, the
 * persisted counters, and the AdRequest built from consent and location prefs.
 */
package com.ralberex.adsmanager.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ralberex.adsmanager.ads.Constant.Constant_Pref;
import com.ralberex.adsmanager.ads.HouseAds.HouseAdsInterstitial;
import com.ralberex.adsmanager.ads.helper.PrefsAdmob;
import com.ralberex.adsmanager.ads.listener.IklanClassRewardListener;
import com.ralberex.adsmanager.ads.model.AdsCounterItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IklanClassTest {

    /**
     * The tests treat ADMOB_ID and FB_ID as ids that load, and the string bad-id as one that
     * fails, as the fallback assertions require.
     */
    static final String ADMOB_ID = "ca-app-pub-3940256099942544/1033173712";
    static final String FB_ID = "123456_789";
    /**
     * A past stamp in the same yyyy-MM-dd HH:mm:ss form as LAST_DATE_ADS, so the delay counts as
     * already passed.
     */
    static final String OLD_STAMP = "2020-01-01 00:00:00";

    private Activity activity;
    private int closed = 0;

    @Before
    public void setUp() {
        // setUp stores ADMOB_ID under all three AdMob keys and FB_ID under all three Facebook
        // keys. Every unit can load unless a test overwrites a key with bad-id.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        for (String key : new String[]{Constant_Pref.BANNER_ADMOB, Constant_Pref.INTER_ADMOB, Constant_Pref.VIDEO_ADMOB}) {
            PrefsAdmob.saveStringPref(activity, key, ADMOB_ID);
        }
        for (String key : new String[]{Constant_Pref.BANNER_FB, Constant_Pref.INTER_FB, Constant_Pref.VIDEO_FB}) {
            PrefsAdmob.saveStringPref(activity, key, FB_ID);
        }
    }

    private IklanClass newIklan(int type) {
        // Saving TYPE_IKLAN before the IklanClass is built gives each new instance the type under
        // test.
        PrefsAdmob.saveIntPref(activity, Constant_Pref.TYPE_IKLAN, type);
        IklanClass iklan = new IklanClass(activity);
        iklan.setIklanClassListener(() -> closed++);
        return iklan;
    }

    static void idle() {
        // Runs every task queued on the paused main looper, where the ad callbacks in these tests
        // arrive. Without it, no load, show or close would have completed at the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void pastDelay() {
        PrefsAdmob.saveStringPref(activity, Constant_Pref.LAST_DATE_ADS, OLD_STAMP);
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(IklanClass iklan, String name) throws Exception {
        // Reads a private field by name, so renaming those IklanClass fields breaks these tests at
        // run time, not at compile time.
        Field field = IklanClass.class.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(iklan);
    }

    @Test
    public void interstitialShowsOnlyPastTheTimeGate() {
        IklanClass iklan = newIklan(0);
        iklan.createInterstitialUnitAds();
        idle();

        // no stamp yet: the call stamps now and shows nothing
        assertFalse(iklan.interstitialIsReady());
        iklan.showInterstitial();
        idle();
        assertEquals(0, closed);
        // No stamp existed, so the first call only wrote one, and closed stays 0.
        assertNotNull(PrefsAdmob.getStringPref(activity, Constant_Pref.LAST_DATE_ADS));

        pastDelay();
        // With the stamp moved back, the gate is open, and the one show ends in exactly one close.
        assertTrue(iklan.interstitialIsReady());
        iklan.showInterstitial();
        idle();
        assertEquals(1, closed);

        // the close stamped the time again, so a new show waits for the delay
        assertFalse(iklan.interstitialIsReady());
        iklan.showInterstitial();
        idle();
        assertEquals(1, closed);
    }

    @Test
    public void interstitialOrderFollowsTypesTwoAndThree() throws Exception {
        for (int type = 2; type <= 3; type++) {
            IklanClass iklan = newIklan(type);
            iklan.createInterstitialUnitAds();
            idle();
            pastDelay();
            iklan.showInterstitial();
            // Read before idle, so the ad shown by this call still reports not loaded and its
            // reload has not yet run.
            InterstitialAd admob = field(iklan, "interstitialAd");
            com.facebook.ads.InterstitialAd fb = field(iklan, "interstitialAdFb");
            // A shown ad reads as not loaded. So type 2 expects AdMob consumed and Facebook still
            // loaded, and type 3 the reverse.
            assertEquals(type == 3, admob.isLoaded());
            assertEquals(type == 2, fb.isAdLoaded());
            idle();
        }
    }

    @Test
    public void typeSixRotatesAdmobFacebookAdmobHouse() throws Exception {
        PrefsAdmob.saveStringPref(activity, Constant_Pref.HOUSE_ADS, "[{\"title\":\"T\",\"description\":\"D\",\"link\":\"https://x.org\"}]");
        IklanClass iklan = newIklan(6);
        iklan.createInterstitialUnitAds();
        idle();
        // Four shows in a row under type 6 must cycle AdMob, Facebook, AdMob, then the house ad.
        String[] expected = {"interstitialAd", "interstitialAdFb", "interstitialAd", "houseAdsInterstitial"};
        for (String shown : expected) {
            // Reset before each show so that only the rotation, not the time gate, decides what
            // appears.
            pastDelay();
            iklan.showInterstitial();
            for (String name : new String[]{"interstitialAd", "interstitialAdFb", "houseAdsInterstitial"}) {
                Object ad = field(iklan, name);
                // Each ad class has its own loaded check, hence the instanceof chain over the
                // three fields.
                boolean isLoaded = ad instanceof InterstitialAd ? ((InterstitialAd) ad).isLoaded()
                        : ad instanceof com.facebook.ads.InterstitialAd ? ((com.facebook.ads.InterstitialAd) ad).isAdLoaded()
                        : ((HouseAdsInterstitial) ad).isAdLoaded();
                // On each round exactly the expected ad is consumed, and the other two must still
                // report loaded.
                assertEquals(shown + " shown, " + name, name.equals(shown), !isLoaded);
            }
            // Lets the close and reload finish, so the ad just shown is loaded again before the
            // next round expects it.
            idle();
        }
    }

    @Test
    public void rewardedVideoRewardsThenCloses() {
        List<String> events = new ArrayList<>();
        IklanClass iklan = newIklan(0);
        iklan.setIklanClassRewardListener(new IklanClassRewardListener() {
            @Override
            public void onRewardLoaded() {
                events.add("loaded");
            }

            @Override
            public void onRewardSuccess() {
                events.add("success");
            }

            @Override
            public void onRewardClosed(boolean rewarded) {
                events.add("closed " + rewarded);
            }
        });
        iklan.createVideoAdsRewrd();
        idle();
        // True once the first video has reported loaded, which the idle above allows.
        assertTrue(iklan.getRewardAdsReady());

        iklan.showRewardVideo();
        idle();
        // the next video is loaded from the close callback
        assertEquals(List.of("loaded", "success", "closed true", "loaded"), events);
    }

    @Test
    public void rewardedLoadsAgainAfterAFailedFirstLoad() throws Exception {
        PrefsAdmob.saveStringPref(activity, Constant_Pref.VIDEO_ADMOB, "bad-id");
        PrefsAdmob.saveStringPref(activity, Constant_Pref.VIDEO_FB, "bad-id");
        IklanClass iklan = newIklan(2);
        iklan.createVideoAdsRewrd();
        idle();
        // With both rewarded ids failing under type 2, nothing is ready after the first create.
        assertFalse(iklan.getRewardAdsReady());

        PrefsAdmob.saveStringPref(activity, Constant_Pref.VIDEO_ADMOB, ADMOB_ID);
        PrefsAdmob.saveStringPref(activity, Constant_Pref.VIDEO_FB, FB_ID);
        // A second create with good ids must load both networks, so a failed first load cannot
        // block later loads.
        iklan.createVideoAdsRewrd();
        idle();
        com.google.android.gms.ads.reward.RewardedVideoAd admob = field(iklan, "mRewardedVideoAd");
        com.facebook.ads.RewardedVideoAd fb = field(iklan, "mRewardedVideoAdFB");
        assertTrue(admob.isLoaded());
        assertTrue(fb.isAdLoaded());
    }

    @Test
    public void rewardedTypeThreePrefersFacebook() throws Exception {
        IklanClass iklan = newIklan(3);
        iklan.createVideoAdsRewrd();
        idle();
        // Read straight after the show without idling, so the consumed video is still marked not
        // loaded.
        iklan.showRewardVideo();
        com.google.android.gms.ads.reward.RewardedVideoAd admob = field(iklan, "mRewardedVideoAd");
        com.facebook.ads.RewardedVideoAd fb = field(iklan, "mRewardedVideoAdFB");
        assertTrue(admob.isLoaded());
        // Under type 3 the Facebook video is the one shown, while the AdMob video stays loaded.
        assertFalse(fb.isAdLoaded());
    }

    @Test
    public void bannerLandsInLinearAndRelativeContainers() {
        LinearLayout linear = new LinearLayout(activity);
        RelativeLayout relative = new RelativeLayout(activity);
        newIklan(0).createBannerUnitAds(linear, 0);
        // The custom banner takes width 320 and height 100 in dp and lands in a RelativeLayout.
        // The plain call uses a LinearLayout, so both placement branches are exercised.
        newIklan(0).createBannerUnitCustomAds(relative, 320, 100);
        idle();
        for (android.view.ViewGroup container : new android.view.ViewGroup[]{linear, relative}) {
            // Each container must hold exactly one visible AdMob AdView after the loads finish.
            assertEquals(1, container.getChildCount());
            assertTrue(container.getChildAt(0) instanceof AdView);
            assertEquals(View.VISIBLE, container.getChildAt(0).getVisibility());
        }
    }

    @Test
    public void failedAdmobBannerFallsBackToFacebookWithTypeTwo() {
        // Only the AdMob banner id fails, so under type 2 the Facebook banner is the one expected
        // to remain.
        PrefsAdmob.saveStringPref(activity, Constant_Pref.BANNER_ADMOB, "bad-id");
        LinearLayout container = new LinearLayout(activity);
        newIklan(2).createBannerUnitAds(container, 0);
        idle();
        // the failed AdMob banner is removed, so only the Facebook one is left
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof com.facebook.ads.AdView);
        assertEquals(View.VISIBLE, container.getChildAt(0).getVisibility());
    }

    @Test
    public void bannerLoadedAfterHideStaysGoneUntilShown() {
        LinearLayout container = new LinearLayout(activity);
        IklanClass iklan = newIklan(1);
        iklan.createBannerUnitAds(container, 2);
        // hideBanner runs before the load completes, so the banner that arrives during idle must
        // still come up GONE.
        iklan.hideBanner();
        idle();
        assertEquals(View.GONE, container.getChildAt(0).getVisibility());
        // showBanner must then make that same banner visible.
        iklan.showBanner();
        assertEquals(View.VISIBLE, container.getChildAt(0).getVisibility());
    }

    @Test
    public void countersFollowLoadAndShowAndSurviveARestart() {
        IklanClass iklan = newIklan(0);
        iklan.createInterstitialUnitAds();
        idle();
        pastDelay();
        iklan.showInterstitial();
        idle();
        AdsCounterItem counters = InitServer.getAdsCounterItem();
        // one request for the first load and one for the reload after the close
        assertEquals(2, counters.getCounterAdmobInter().getRequest());
        // The impression count matches the request count of two after the one visible show.
        assertEquals(2, counters.getCounterAdmobInter().getImpression());
        // No Facebook interstitial is requested under type 0 in this flow.
        assertEquals(0, counters.getCounterFANInter().getRequest());

        iklan.onPause();
        iklan.onResume();
        // The lifecycle calls run before the restart to check they leave the counters intact.
        iklan.onDestroy();
        // Calling the Application's onCreate again rebuilds the counters from prefs.
        RuntimeEnvironment.getApplication().onCreate();
        // The new instance still holds both counts, so they must have been saved to prefs by this
        // point.
        assertNotSame(counters, InitServer.getAdsCounterItem());
        assertEquals(2, InitServer.getAdsCounterItem().getCounterAdmobInter().getRequest());
        assertEquals(2, InitServer.getAdsCounterItem().getCounterAdmobInter().getImpression());
    }

    @Test
    public void setTypeIklanHoldsAfterRewardCreation() {
        IklanClass iklan = newIklan(0);
        iklan.setTypeIklan(1);
        iklan.createVideoAdsRewrd();
        iklan.createInterstitialUnitAds();
        // setTypeIklan(1) must still apply after createVideoAdsRewrd. The interstitial request
        // goes only to Facebook, and AdMob gets none.
        assertEquals(1, InitServer.getAdsCounterItem().getCounterFANInter().getRequest());
        assertEquals(0, InitServer.getAdsCounterItem().getCounterAdmobInter().getRequest());
    }

    @Test
    public void adRequestAsksNonPersonalizedAndLocationWhenSet() throws Exception {
        // getAdRequest is private, so it is reached by reflection on a newly built IklanClass each
        // time. Consent and prefs are changed between calls.
        Method getAdRequest = IklanClass.class.getDeclaredMethod("getAdRequest");
        getAdRequest.setAccessible(true);
        AdRequest request = (AdRequest) getAdRequest.invoke(newIklan(0));
        // With no consent status set and location off, the request has no AdMob extras bundle and
        // no location.
        assertNull(request.getNetworkExtrasBundle(AdMobAdapter.class));
        assertNull(request.getLocation());

        // NON_PERSONALIZED consent must add an npa extra of 1, and the location flag turns the
        // location on.
        ConsentInformation.getInstance(activity).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
        PrefsAdmob.saveBooleanPref(activity, Constant_Pref.ISLOCATION_ADMOB, true);
        // no stored coordinates yet: the fixed pair is used
        request = (AdRequest) getAdRequest.invoke(newIklan(0));
        // Only the latitude of the fixed pair is checked.
        assertEquals(21.294651, request.getLocation().getLatitude(), 0.0001);

        // Coordinates are stored as strings, so IklanClass must parse them into the request's
        // latitude and longitude, replacing the fixed pair.
        PrefsAdmob.saveStringPref(activity, Constant_Pref.LAT_ADMOB, "-6.2");
        PrefsAdmob.saveStringPref(activity, Constant_Pref.LONG_ADMOB, "106.8");
        request = (AdRequest) getAdRequest.invoke(newIklan(0));
        Bundle extras = request.getNetworkExtrasBundle(AdMobAdapter.class);
        // The npa extra is checked only here, with consent already NON_PERSONALIZED from the step
        // above.
        assertEquals("1", extras.getString("npa"));
        assertEquals(-6.2, request.getLocation().getLatitude(), 0.0001);
        assertEquals(106.8, request.getLocation().getLongitude(), 0.0001);
    }
}
