// Stand-in for the Google consent SDK, part of an ad service that cannot be reached here.
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN,
    NON_PERSONALIZED,
    PERSONALIZED
}
