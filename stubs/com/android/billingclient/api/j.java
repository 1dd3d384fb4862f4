// Stand-in for Play Billing's SkuDetails: a() is getPrice().
package com.android.billingclient.api;

public final class j {
    private final String price;

    j(String price) {
        this.price = price;
    }

    public String a() {
        return price;
    }
}
