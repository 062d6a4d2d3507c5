// Stand-in for the ad SDK, which is not served here: ads are not rebuilt, this only lets the app run.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationId) {
    }
}
