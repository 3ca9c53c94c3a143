// Stand-in for the Facebook Audience Network SDK, an ad service that cannot be reached here.
package com.facebook.ads;

public interface Ad {
}
