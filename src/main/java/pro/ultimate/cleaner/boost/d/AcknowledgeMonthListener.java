/*
 * Handles the outcome of the acknowledgement that SubscriptionManager sends for a purchase
 * matching the monthly product id. It records the outcome in the subscription preferences and
 * passes it to the registered SubscriptionCallback. Every request shares the single INSTANCE.
 * SubscriptionManager.init must have run first, because getPreferences throws while preferences
 * are unset.
 */
package pro.ultimate.cleaner.boost.d;

import android.util.Log;

import com.android.billingclient.api.g_2;

import kotlin.jvm.internal.Intrinsics;

final class AcknowledgeMonthListener implements com.android.billingclient.api.b_2 {
    public static final AcknowledgeMonthListener INSTANCE = new AcknowledgeMonthListener();

    AcknowledgeMonthListener() {
    }

    /**
     * When a() returns 0, it marks is_approved true and reports true. Any other value writes
     * has_subscription false, which can overwrite the true just stored by
     * updateSubscriptionStatus, and reports false. No callback is made if no SubscriptionCallback
     * is registered.
     */
    @Override
    public final void a(g_2 billingResult) {
        boolean z;
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        SubscriptionManager.SubscriptionCallback subscriptionCallback;
        if (billingResult.a() == 0) {
            Log.i("LogSub", "BillingClient.BillingResponseCode.OK");
            SubscriptionManager.getPreferences(SubscriptionManager.INSTANCE).edit().putBoolean("is_approved", true).apply();
            SubscriptionManager.INSTANCE.setApproved(true);
            subscriptionCallback = SubscriptionManager.INSTANCE.getSubscriptionCallback();
            if (subscriptionCallback != null) {
                z = true;
            } else {
                return;
            }
        } else {
            Log.i("LogSub", "BillingClient.BillingResponseCode.ITEM_UNAVAILABLE");
            SubscriptionManager.getPreferences(SubscriptionManager.INSTANCE).edit().putBoolean("has_subscription", false).apply();
            subscriptionCallback = SubscriptionManager.INSTANCE.getSubscriptionCallback();
            if (subscriptionCallback != null) {
                z = false;
            } else {
                return;
            }
        }
        subscriptionCallback.onSubscriptionChecked(z);
    }
}
