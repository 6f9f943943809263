/* Stand-in for the Google Mobile Ads SDK (not served): it never has an ad. */
package com.google.android.gms.ads;

import com.google.android.gms.ads.internal.client.AdRequestData;

public class AdRequest {
    public final AdRequestData requestData;

    protected AdRequest(Builder builder) {
        this.requestData = new AdRequestData();
    }

    /** Default settings only. */
    public static class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
