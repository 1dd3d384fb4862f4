// Stand-in for Play Billing's BillingResult (g_2 in the app's calls): a() is getResponseCode()
// (0 OK, 1 USER_CANCELED, 8 ITEM_NOT_OWNED).
package com.android.billingclient.api;

public final class g_2 {
    private final int responseCode;

    g_2(int responseCode) {
        this.responseCode = responseCode;
    }

    public int a() {
        return responseCode;
    }
}
