/*
 * Robolectric tests that drive IklanClass with TYPE_IKLAN 7 and a house ad list stored in prefs.
 * They check the interstitial, banner and native views it builds, what their buttons and clicks
 * open, and how many closes the listener sees. They also check that an empty, missing or
 * unparsable list gives no view and no dialog. Each test gets a freshly started Activity from
 * setUp and writes the prefs before creating IklanClass.
 */
package com.ralberex.adsmanager.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralberex.adsmanager.ads.Constant.Constant_Pref;
import com.ralberex.adsmanager.ads.HouseAds.HouseAdsBanner;
import com.ralberex.adsmanager.ads.HouseAds.HouseAdsNative;
import com.ralberex.adsmanager.ads.helper.PrefsAdmob;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HouseAdsTest {

    private static final String HOUSE_ADS = "[{\"title\":\"Kuis Seru\",\"description\":\"Main sekarang\","
            + "\"link\":\"market://details?id=com.example.kuis\"}]";

    private Activity activity;
    /**
     * Incremented by the close listener set in newIklan, so it counts interstitial closes within
     * one test.
     */
    private int closed = 0;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        PrefsAdmob.saveIntPref(activity, Constant_Pref.TYPE_IKLAN, 7);
    }

    private IklanClass newIklan(String houseAds) {
        PrefsAdmob.saveStringPref(activity, Constant_Pref.HOUSE_ADS, houseAds);
        // Reuses the old stamp from IklanClassTest so the interstitial time gate is already open
        // on the first show.
        PrefsAdmob.saveStringPref(activity, Constant_Pref.LAST_DATE_ADS, IklanClassTest.OLD_STAMP);
        IklanClass iklan = new IklanClass(activity);
        iklan.setIklanClassListener(() -> closed++);
        return iklan;
    }

    //semua teks di dalam view, termasuk tombol
    private static String texts(View view) {
        // Checked before ViewGroup because Button is a TextView. Each text gets a trailing bar, so
        // a title, a description and an Open button give T|D|Open|.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder builder = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                builder.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return builder.toString();
    }

    private static Button button(Dialog dialog, String text) {
        // The content frame's first child is the LinearLayout passed to setContentView, and the
        // buttons are its direct children.
        ViewGroup layout = (ViewGroup) dialog.findViewById(android.R.id.content);
        layout = (ViewGroup) layout.getChildAt(0);
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof Button && text.equals(((Button) layout.getChildAt(i)).getText())) {
                return (Button) layout.getChildAt(i);
            }
        }
        // Fails the test with the missing label rather than returning null.
        throw new AssertionError("no button " + text);
    }

    @Test
    public void houseInterstitialShowsOpensAndCloses() {
        IklanClass iklan = newIklan(HOUSE_ADS);
        iklan.createInterstitialUnitAds();
        assertTrue(iklan.interstitialIsReady());
        // The stamp is old, so this show displays the house dialog at once.
        iklan.showInterstitial();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog.findViewById(android.R.id.content)).contains("Kuis Seru|Main sekarang|"));

        button(dialog, "Open").performClick();
        // Runs the queued callbacks so that the intent, the dismissal and the close count are all
        // in place before the asserts.
        IklanClassTest.idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The intent must carry the ad's link exactly as stored in the JSON list.
        assertEquals("market://details?id=com.example.kuis", intent.getDataString());
        assertFalse(dialog.isShowing());
        assertEquals(1, closed);

        // the close built the next house ad, which the small dialog shows
        iklan.showHouseAdsMini();
        // getLatestDialog gives the most recently built dialog, so a different instance proves
        // showHouseAdsMini made its own.
        Dialog mini = ShadowDialog.getLatestDialog();
        assertTrue(mini != dialog && mini.isShowing());
        button(mini, "Close").performClick();
        IklanClassTest.idle();
        // Close goes through the same dismiss path as Open, bringing the total to two closes.
        assertEquals(2, closed);
    }

    @Test
    public void houseBannerAndNativeFillTheSlot() {
        LinearLayout bannerSlot = new LinearLayout(activity);
        LinearLayout squareSlot = new LinearLayout(activity);
        IklanClass iklan = newIklan(HOUSE_ADS);
        iklan.createBannerUnitAds(bannerSlot, 0);
        // Type 0 must give the plain banner and type 2 the native with its extra Open button, as
        // the asserts below check.
        iklan.createBannerUnitAds(squareSlot, 2);

        assertTrue(bannerSlot.getChildAt(0) instanceof HouseAdsBanner);
        // Both slots show the same ad because the one-item rotation wraps back to it.
        assertEquals("Kuis Seru|Main sekarang|", texts(bannerSlot));
        assertTrue(squareSlot.getChildAt(0) instanceof HouseAdsNative);
        assertEquals("Kuis Seru|Main sekarang|Open|", texts(squareSlot));

        // The plain banner has no button, so a click on the banner view itself must open the link.
        bannerSlot.getChildAt(0).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        iklan.hideBanner();
        // hideBanner must leave the house banner in place and set it to GONE rather than removing
        // it.
        assertEquals(View.GONE, bannerSlot.getChildAt(0).getVisibility());
    }

    @Test
    public void typeFourBannerEndsAtHouseAdsAfterBothNetworksFail() {
        PrefsAdmob.saveStringPref(activity, Constant_Pref.BANNER_ADMOB, "bad-id");
        // Both network banner ids fail, so the only ad left for type 4 is the house banner.
        PrefsAdmob.saveStringPref(activity, Constant_Pref.BANNER_FB, "bad-id");
        LinearLayout container = new LinearLayout(activity);
        IklanClass iklan = newIklan(HOUSE_ADS);
        iklan.setTypeIklan(4);
        iklan.createBannerUnitAds(container, 0);
        IklanClassTest.idle();
        // Only the last child is checked, so views added earlier do not affect the result.
        assertTrue(container.getChildAt(container.getChildCount() - 1) instanceof HouseAdsBanner);
    }

    @Test
    public void emptyMissingOrBrokenListShowsNothing() {
        // Three inputs that must all give an empty list: an empty array, nothing stored (saving
        // null removes the key), and text that is not JSON.
        for (String houseAds : new String[]{"[]", null, "not json"}) {
            LinearLayout container = new LinearLayout(activity);
            IklanClass iklan = newIklan(houseAds);
            iklan.createInterstitialUnitAds();
            iklan.loadHouseAds();
            assertFalse(iklan.interstitialIsReady());
            iklan.showInterstitial();
            iklan.showHouseAds();
            // Every load, show and create call above must do nothing rather than throw, so the
            // container stays empty.
            iklan.createBannerUnitAds(container, 0);
            iklan.createBannerUnitAds(container, 2);
            assertEquals(0, container.getChildCount());
        }
        // Checked once after the loop, since a dialog from any of the three rounds would be the
        // latest.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
