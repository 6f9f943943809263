/* Stand-in for the Google Mobile Ads SDK (not served): it never has an ad. */
package com.google.android.gms.ads;

import i3.l2_2;

public class AdRequest {
    public final l2_2 a;

    public AdRequest(Builder builder) {
        this.a = new l2_2();
    }

    /** Default settings only. */
    public static class Builder {
        public Builder() {
        }
    }
}
