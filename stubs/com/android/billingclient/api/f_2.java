// Stand-in for Play Billing's BillingFlowParams: f() is newBuilder(), d() getSkuDetails(); the
// builder f_2.a_2 has b() setSkuDetails, a() build.
package com.android.billingclient.api;

public final class f_2 {
    private final j skuDetails;

    private f_2(j skuDetails) {
        this.skuDetails = skuDetails;
    }

    public static a_2 f() {
        return new a_2();
    }

    public j d() {
        return skuDetails;
    }

    public static final class a_2 {
        private j skuDetails;

        public a_2 b(j skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        public f_2 a() {
            return new f_2(skuDetails);
        }
    }
}
