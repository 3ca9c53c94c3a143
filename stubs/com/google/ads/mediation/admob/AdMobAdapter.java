// Stand-in for the AdMob mediation adapter, part of an ad service that cannot be reached here.
// Its class only names the network extras of an AdRequest.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
