// Stand-in for Google Mobile Ads' AdListener: M() onAdLoaded, Q() onAdOpened, y() onAdClosed,
// A(code) onAdFailedToLoad; empty bodies, as in the library.
package com.google.android.gms.ads;

public abstract class c_2 {
    public void M() {
    }

    public void Q() {
    }

    public void y() {
    }

    public void A(int errorCode) {
    }
}
