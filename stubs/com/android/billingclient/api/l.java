// Stand-in for Play Billing's SkuDetailsResponseListener: a() is onSkuDetailsResponse.
package com.android.billingclient.api;

import java.util.List;

public interface l {
    void a(g_2 billingResult, List<j> skuDetailsList);
}
