// Stand-in for Google Mobile Ads' AdRequest: one request class for every name the callers use
// (AdRequest.Builder().build(), f_2.a_2().d(), e_2.a_2().d()). It carries nothing.
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
