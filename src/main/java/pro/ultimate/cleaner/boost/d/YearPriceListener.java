/*
 * Receives the response to the yearly query started by SubscriptionManager.queryYearPrice. For
 * each item, it passes a price string to the year PriceCallback stored in SubscriptionManager.
 * Each item goes into a builder from f_2, and the string comes from the item read back from the
 * built object. The shared INSTANCE relies on queryYearPrice having stored the callback before the
 * response comes back.
 */
package pro.ultimate.cleaner.boost.d;

import com.android.billingclient.api.f_2;
import com.android.billingclient.api.g_2;
import com.android.billingclient.api.j;
import com.android.billingclient.api.l;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import pro.ultimate.cleaner.boost.c.PriceCallback;

final class YearPriceListener implements l {
    public static final YearPriceListener INSTANCE = new YearPriceListener();

    YearPriceListener() {
    }

    /**
     * Proceeds only when a() returns 0 and the list is non-empty. Because a null list counts as
     * empty in the guard, the null check that follows cannot trigger.
     */
    @Override
    public final void a(g_2 billingResult, List<j> list) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        if ((billingResult.a() == 0) && (true ^ (list != null ? list : CollectionsKt.emptyList()).isEmpty())) {
            if (list == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.checkNotNullExpressionValue(list, "skuDetailsList!!");
            for (j details : list) {
                f_2.a_2 builder = f_2.f();
                builder.b(details);
                f_2 purchaseParams = builder.a();
                // The callback is fetched for each item, so three items give three onYearPrice
                // calls. Without a stored callback, throwNpe throws a NullPointerException rather
                // than skipping the item.
                PriceCallback yearPriceCallback = SubscriptionManager.INSTANCE.getYearPriceCallback();
                if (yearPriceCallback != null) {
                    Intrinsics.checkNotNullExpressionValue(purchaseParams, "purchaseParams");
                    j skuDetails = purchaseParams.d();
                    Intrinsics.checkNotNullExpressionValue(skuDetails, "purchaseParams.skuDetails");
                    String price = skuDetails.a();
                    Intrinsics.checkNotNullExpressionValue(price, "purchaseParams.skuDetails.price");
                    yearPriceCallback.onYearPrice(price);
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
        }
    }
}
