package pro.ultimate.cleaner.boost.d;

import com.android.billingclient.api.f_2;
import com.android.billingclient.api.g_2;
import com.android.billingclient.api.j;
import com.android.billingclient.api.l;

import d.o.h;
import d.r.d.i;

import java.util.List;

import pro.ultimate.cleaner.boost.c.PriceCallback;

final class MonthPriceListener implements l {
    public static final MonthPriceListener INSTANCE = new MonthPriceListener();

    MonthPriceListener() {
    }

    @Override
    public final void a(g_2 billingResult, List<j> list) {
        i.f(billingResult, "billingResult");
        if ((billingResult.a() == 0) && (true ^ (list != null ? list : h.d()).isEmpty())) {
            if (list == null) {
                i.k();
                throw null;
            }
            i.b(list, "skuDetailsList!!");
            for (j details : list) {
                f_2.a_2 builder = f_2.f();
                builder.b(details);
                f_2 purchaseParams = builder.a();
                PriceCallback monthPriceCallback = SubscriptionManager.INSTANCE.getMonthPriceCallback();
                if (monthPriceCallback != null) {
                    i.b(purchaseParams, "purchaseParams");
                    j skuDetails = purchaseParams.d();
                    i.b(skuDetails, "purchaseParams.skuDetails");
                    String price = skuDetails.a();
                    i.b(price, "purchaseParams.skuDetails.price");
                    monthPriceCallback.onMonthPrice(price);
                } else {
                    i.k();
                    throw null;
                }
            }
        }
    }
}
