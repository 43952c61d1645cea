// Stand-in for Google's AdRequest (play-services-ads), whose ad service is not rebuilt here:
// the builder takes the test device and builds an empty request.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        /**
         * Ignores the device id, which the real builder records for test ads.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
