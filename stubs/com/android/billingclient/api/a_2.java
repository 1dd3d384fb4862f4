// Stand-in for Play Billing's AcknowledgePurchaseParams: b() is newBuilder(); the builder a_2.a_3
// has b() setPurchaseToken, a() build.
package com.android.billingclient.api;

public final class a_2 {
    final String token;

    private a_2(String token) {
        this.token = token;
    }

    public static a_3 b() {
        return new a_3();
    }

    public static final class a_3 {
        private String token;

        public a_3 b(String token) {
            this.token = token;
            return this;
        }

        public a_2 a() {
            return new a_2(token);
        }
    }
}
