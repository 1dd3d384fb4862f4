/*
 * Singleton that owns the billing client and a subscription SharedPreferences file, both created
 * in init. init must run before any method that reads them, because each throws an
 * uninitialized-property exception otherwise. init builds the client with this object passed to
 * the builder and starts a connection. When b (which logs onBillingSetupFinished) or a is called,
 * updateSubscriptionStatus scans owned subscriptions, sends an acknowledgement for each matching
 * product id and stores has_subscription. The price queries and launchPurchaseFlow hand off to
 * listener classes, which read the stored callbacks back through the getters. All state is static,
 * so a newly set callback replaces the previous one.
 */
package pro.ultimate.cleaner.boost.d;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.billingclient.api.g_2;
import com.android.billingclient.api.h;
import com.android.billingclient.api.k;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import pro.ultimate.cleaner.boost.c.PriceCallback;

public final class SubscriptionManager implements com.android.billingclient.api.i, com.android.billingclient.api.e_2 {
    /**
     * Null until init assigns it. Every access goes through a null check that throws.
     */
    private static com.android.billingclient.api.c_2 playStoreBillingClient;
    /**
     * This is a separate file from the one AppPrefs uses. It holds has_subscription and
     * is_approved.
     */
    private static SharedPreferences preferences;
    /**
     * Only the most recently passed callback is kept. The price listeners read it back when their
     * response arrives.
     */
    private static PriceCallback monthPriceCallback;
    private static PriceCallback yearPriceCallback;
    private static SubscriptionCallback subscriptionCallback;
    public static final SubscriptionManager INSTANCE = new SubscriptionManager();

    private SubscriptionManager() {
    }

    /**
     * The acknowledge and purchase listeners use this static accessor. It throws
     * UninitializedPropertyAccessException when init has not run.
     */
    public static final com.android.billingclient.api.c_2 getBillingClient(SubscriptionManager manager) {
        com.android.billingclient.api.c_2 client = playStoreBillingClient;
        if (client == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playStoreBillingClient");
            throw null;
        }
        return client;
    }

    /**
     * The acknowledge listeners use this to write their outcome. It throws the same way until init
     * has set preferences.
     */
    public static final SharedPreferences getPreferences(SubscriptionManager manager) {
        SharedPreferences sharedPreferences = preferences;
        if (sharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
            throw null;
        }
        return sharedPreferences;
    }

    /**
     * Calls g(this) on the client only when b() returns false, and returns true in that case.
     * Otherwise it returns false. init ignores the result, and init is the only caller, so nothing
     * else reconnects.
     */
    private final boolean startConnection() {
        com.android.billingclient.api.c_2 client = playStoreBillingClient;
        if (client != null) {
            if (!client.b()) {
                com.android.billingclient.api.c_2 client2 = playStoreBillingClient;
                if (client2 != null) {
                    client2.g(this);
                    return true;
                }
                Intrinsics.throwUninitializedPropertyAccessException("playStoreBillingClient");
                throw null;
            }
            return false;
        }
        Intrinsics.throwUninitializedPropertyAccessException("playStoreBillingClient");
        throw null;
    }

    /**
     * Does nothing for a null result or one whose a() is not 0, leaving has_subscription
     * unchanged. Otherwise z starts false and becomes true for any purchase whose d() equals
     * either product id. With no purchases list, or no match, false is stored.
     */
    private final void updateSubscriptionStatus(g_2 billingResult) {
        if (billingResult != null && billingResult.a() == 0) {
            boolean z = false;
            com.android.billingclient.api.c_2 client = playStoreBillingClient;
            if (client == null) {
                Intrinsics.throwUninitializedPropertyAccessException("playStoreBillingClient");
                throw null;
            }
            h.a_2 result = client.e("subs");
            if (result != null && result.a() != null) {
                Iterable purchases = result.a();
                if (purchases == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.checkNotNullExpressionValue(purchases, "result.purchasesList!!");
                for (h purchase : (Iterable<h>) purchases) {
                    Intrinsics.checkNotNullExpressionValue(purchase, "it");
                    // Each matching purchase gets an acknowledge request built from its b(). The
                    // outcome arrives later in AcknowledgeMonthListener and may overwrite
                    // has_subscription with false.
                    if (Intrinsics.areEqual(purchase.d(), "01021341")) {
                        com.android.billingclient.api.a_2.a_3 builder = com.android.billingclient.api.a_2.b();
                        builder.b(purchase.b());
                        com.android.billingclient.api.a_2 acknowledgeParams = builder.a();
                        com.android.billingclient.api.c_2 client2 = playStoreBillingClient;
                        if (client2 != null) {

                            client2.a(acknowledgeParams, AcknowledgeMonthListener.INSTANCE);

                            z = true;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("playStoreBillingClient");
                            throw null;
                        }
                    }
                    // This is a separate if rather than else-if, but one d() value can equal at
                    // most one of the two ids, so each purchase gets at most one request.
                    if (Intrinsics.areEqual(purchase.d(), "01021123")) {
                        com.android.billingclient.api.a_2.a_3 builder2 = com.android.billingclient.api.a_2.b();
                        builder2.b(purchase.b());
                        com.android.billingclient.api.a_2 acknowledgeParams2 = builder2.a();
                        com.android.billingclient.api.c_2 client3 = playStoreBillingClient;
                        if (client3 != null) {

                            client3.a(acknowledgeParams2, AcknowledgeYearListener.INSTANCE);

                            z = true;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("playStoreBillingClient");
                            throw null;
                        }
                    }
                }
            }
            SharedPreferences sharedPreferences = preferences;
            if (sharedPreferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("preferences");
                throw null;
            }
            // This write happens right after the requests are sent, before any acknowledgement
            // outcome has come back.
            sharedPreferences.edit().putBoolean("has_subscription", z).apply();
        }
    }

    /**
     * The status is recomputed from the client's own query, not from the list passed in.
     */
    @Override // com.android.billingclient.api.i
    public void a(g_2 billingResult, List<h> list) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        updateSubscriptionStatus(billingResult);
    }

    /**
     * Reacts in the same way as a: it refreshes the subscription status from the result it is
     * given.
     */
    @Override // com.android.billingclient.api.e_2
    public void b(g_2 billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Log.i("LogSub", "onBillingSetupFinished");
        updateSubscriptionStatus(billingResult);
    }

    /**
     * Only logs. Because startConnection runs only from init, nothing here starts a new
     * connection.
     */
    @Override // com.android.billingclient.api.e_2
    public void c() {
        Log.i("LogSub", "onBillingServiceDisconnected");
    }

    public final void setApproved(boolean z) {
    }

    /**
     * The callback is stored before the query is sent, so MonthPriceListener finds it when the
     * response arrives. The query asks for the single monthly id with type subs.
     */
    public final void queryMonthPrice(PriceCallback priceCallback) {
        Intrinsics.checkNotNullParameter(priceCallback, "subscribePriceCallback");
        monthPriceCallback = priceCallback;
        k.a_2 builder = k.c();
        builder.b(CollectionsKt.listOf(new String[]{"01021341"}));
        builder.c("subs");
        k params = builder.a();
        com.android.billingclient.api.c_2 client = playStoreBillingClient;
        if (client != null) {

            client.f(params, MonthPriceListener.INSTANCE);

        } else {
            Intrinsics.throwUninitializedPropertyAccessException("playStoreBillingClient");
            throw null;
        }
    }

    /**
     * This mirrors queryMonthPrice for the yearly id. The callback is stored first so that
     * YearPriceListener can read it.
     */
    public final void queryYearPrice(PriceCallback priceCallback) {
        Intrinsics.checkNotNullParameter(priceCallback, "subscribePriceCallback");
        yearPriceCallback = priceCallback;
        k.a_2 builder = k.c();
        builder.b(CollectionsKt.listOf(new String[]{"01021123"}));
        builder.c("subs");
        k params = builder.a();
        com.android.billingclient.api.c_2 client = playStoreBillingClient;
        if (client != null) {

            client.f(params, YearPriceListener.INSTANCE);

        } else {
            Intrinsics.throwUninitializedPropertyAccessException("playStoreBillingClient");
            throw null;
        }
    }

    /**
     * Replaces any earlier callback, so only one listener receives results. A null callback
     * throws.
     */
    public final void setSubscriptionCallback(SubscriptionCallback subscriptionCallback2) {
        Intrinsics.checkNotNullParameter(subscriptionCallback2, "callback");
        subscriptionCallback = subscriptionCallback2;
    }

    public final SubscriptionCallback getSubscriptionCallback() {
        return subscriptionCallback;
    }

    public final PriceCallback getMonthPriceCallback() {
        return monthPriceCallback;
    }

    public final PriceCallback getYearPriceCallback() {
        return yearPriceCallback;
    }

    /**
     * Returns the last stored flag, or false if it was never written. It does not query the
     * client.
     */
    public final boolean hasSubscription() {
        SharedPreferences sharedPreferences2 = preferences;
        if (sharedPreferences2 != null) {
            return sharedPreferences2.getBoolean("has_subscription", false);
        }
        Intrinsics.throwUninitializedPropertyAccessException("preferences");
        throw null;
    }

    /**
     * The order matters. preferences is set before the client is built, and the client before
     * startConnection, because setup callbacks read both. A second call replaces both the
     * preferences and the client.
     */
    public final void init(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences sharedPreferences = context.getSharedPreferences("subscription", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere…n\", Context.MODE_PRIVATE)");
        preferences = sharedPreferences;
        com.android.billingclient.api.c_2.a_2 builder = com.android.billingclient.api.c_2.d(context.getApplicationContext());
        builder.b();
        builder.c(this);
        com.android.billingclient.api.c_2 client = builder.a();
        Intrinsics.checkNotNullExpressionValue(client, "BillingClient.newBuilder…setListener(this).build()");
        playStoreBillingClient = client;
        startConnection();
    }

    /**
     * Only month_sub and year_sub start a query, and any other id does nothing. Each hash
     * comparison is a quick pre-check that equals then confirms. So a string with a matching hash
     * but different text also does nothing.
     */
    public final void launchPurchaseFlow(Activity activity, String str) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(str, "sub_id");
        int hashCode = str.hashCode();
        k.a_2 builder;
        if (hashCode != -1539502274) {
            if (hashCode == -1299460095 && str.equals("month_sub")) {
                Log.i("ArtLogSub", "month_sub");
                builder = k.c();
                builder.b(CollectionsKt.listOf(new String[]{"01021341"}));
                builder.c("subs");
                k params2 = builder.a();
                com.android.billingclient.api.c_2 client2 = playStoreBillingClient;
                if (client2 != null) {

                    // A new listener per call carries this activity to the point where the
                    // purchase call is made.
                    client2.f(params2, new MonthPurchaseListener(activity));

                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("playStoreBillingClient");
                    throw null;
                }
            }
        } else if (str.equals("year_sub")) {
            Log.i("ArtLogSub", "year_sub");
            builder = k.c();
            builder.b(CollectionsKt.listOf(new String[]{"01021123"}));
            builder.c("subs");
            k params = builder.a();
            com.android.billingclient.api.c_2 client = playStoreBillingClient;
            if (client != null) {

                client.f(params, new YearPurchaseListener(activity));

            } else {
                Intrinsics.throwUninitializedPropertyAccessException("playStoreBillingClient");
                throw null;
            }
        }
    }

    /**
     * Called by the acknowledge listeners with true when the result's a() is 0, and false
     * otherwise.
     */
    public interface SubscriptionCallback {
        void onSubscriptionChecked(boolean z);
    }
}
