/*
 * Receives the response to the monthly purchase query sent by
 * SubscriptionManager.launchPurchaseFlow. For each returned item, it builds parameters from the
 * item and passes them to the shared client's c along with the Activity that started the flow. A
 * new instance is made per launch, so each response keeps its own Activity.
 */
package pro.ultimate.cleaner.boost.d;

import android.app.Activity;

import com.android.billingclient.api.f_2;
import com.android.billingclient.api.g_2;
import com.android.billingclient.api.j;
import com.android.billingclient.api.l;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

final class MonthPurchaseListener implements l {
    /**
     * The Activity is kept so that every item's call gets the Activity the flow was started from.
     * The listener holds the reference for as long as it exists.
     */
    final Activity activity;

    MonthPurchaseListener(Activity activity2) {
        this.activity = activity2;
    }

    /**
     * Nothing is sent unless a() returns 0 and the list is non-empty. getBillingClient throws if
     * SubscriptionManager.init has not run.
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
                SubscriptionManager.getBillingClient(SubscriptionManager.INSTANCE).c(this.activity, builder.a());
            }
        }
    }
}
