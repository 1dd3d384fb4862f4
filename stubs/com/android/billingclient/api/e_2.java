// Stand-in for Play Billing's BillingClientStateListener: b() is onBillingSetupFinished,
// c() onBillingServiceDisconnected.
package com.android.billingclient.api;

public interface e_2 {
    void b(g_2 billingResult);

    void c();
}
