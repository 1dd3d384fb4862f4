// Stand-in for Play Billing's PurchasesUpdatedListener: a() is onPurchasesUpdated.
package com.android.billingclient.api;

import java.util.List;

public interface i {
    void a(g_2 billingResult, List<h> purchases);
}
