// Stand-in for Play Billing's Purchase: d() is getSku(), b() getPurchaseToken(); h.a_2 is
// Purchase.PurchasesResult, whose a() is getPurchasesList().
package com.android.billingclient.api;

import java.util.List;

public final class h {
    final String sku;
    final String token;

    h(String sku, String token) {
        this.sku = sku;
        this.token = token;
    }

    public String b() {
        return token;
    }

    public String d() {
        return sku;
    }

    public static final class a_2 {
        private final List<h> purchases;

        a_2(List<h> purchases) {
            this.purchases = purchases;
        }

        public List<h> a() {
            return purchases;
        }
    }
}
