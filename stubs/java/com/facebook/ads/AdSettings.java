/* Stand-in for Meta Audience Network (an ad service, not rebuilt): nothing is ever filled; every load ends in onError(NO_FILL). */
package com.facebook.ads;

import java.util.ArrayList;
import java.util.List;

public class AdSettings {
    private static final List<String> testDevices = new ArrayList<>();

    public static void addTestDevice(String deviceIdHash) {
        testDevices.add(deviceIdHash);
    }
}
