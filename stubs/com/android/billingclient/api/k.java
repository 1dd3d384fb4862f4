// Stand-in for Play Billing's SkuDetailsParams: c() is newBuilder(); the builder k.a_2 has
// b() setSkusList, c() setType, a() build.
package com.android.billingclient.api;

import java.util.List;

public final class k {
    final List<String> skus;
    final String type;

    private k(List<String> skus, String type) {
        this.skus = skus;
        this.type = type;
    }

    public static a_2 c() {
        return new a_2();
    }

    public static final class a_2 {
        private List<String> skus;
        private String type;

        public a_2 b(List<String> skus) {
            this.skus = skus;
            return this;
        }

        public a_2 c(String type) {
            this.type = type;
            return this;
        }

        public k a() {
            return new k(skus, type);
        }
    }
}
