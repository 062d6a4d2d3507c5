// Stand-in for the ad SDK, which is not served here: ads are not rebuilt, this only lets the app run.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
