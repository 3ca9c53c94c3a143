// Stand-in for the Google Mobile Ads (AdMob) SDK, an ad service that cannot be reached here.
package com.google.android.gms.ads.reward;

public class RewardItem {
}
