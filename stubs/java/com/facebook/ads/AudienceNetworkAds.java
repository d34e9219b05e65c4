/* Stand-in for Meta Audience Network (an ad service, not rebuilt): nothing is ever filled; every load ends in onError(NO_FILL). */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
