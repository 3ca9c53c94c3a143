// Stand-in for the Facebook Audience Network SDK, an ad service that cannot be reached here.
// show on a loaded video reports impression, completed, closed.
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd extends FullScreenAd<RewardedVideoAdListener> {

    public RewardedVideoAd(Context context, String placementId) {
        super(placementId);
    }

    public void show() {
        show(() -> adListener.onLoggingImpression(this), () -> adListener.onRewardedVideoCompleted(),
                () -> adListener.onRewardedVideoClosed());
    }
}
