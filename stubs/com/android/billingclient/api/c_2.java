// Stand-in for Play Billing's BillingClient (c_2, builder c_2.a_2): connects at once, answers
// price queries from the small product list below, owns nothing (no purchases; a purchase flow
// ends USER_CANCELED), and answers OK to acknowledging an owned purchase. Only a test's
// addPurchase gives it a purchase. Prices and acknowledgements arrive on the main looper; other
// callbacks at once.
// Members: d() newBuilder, b() isReady, g() startConnection, e() queryPurchases, f() querySkuDetailsAsync,
// c() launchBillingFlow, a() acknowledgePurchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class c_2 {
    // The products on sale: id, type, price.
    private static final String[][] PRODUCTS = {
            {"01021341", "subs", "$1.99"},
            {"01021123", "subs", "$9.99"},
    };
    // The client the app built last: the one a test's purchase goes to.
    private static c_2 latest;

    private final i purchasesListener;
    private final List<h> owned = new ArrayList<>();
    private boolean ready;

    private c_2(i purchasesListener) {
        this.purchasesListener = purchasesListener;
        latest = this;
    }

    public static a_2 d(Context context) {
        return new a_2();
    }

    public boolean b() {
        return ready;
    }

    public void g(e_2 listener) {
        ready = true;
        listener.b(new g_2(0));
    }

    public h.a_2 e(String type) {
        List<h> result = new ArrayList<>();
        for (h purchase : owned) {
            if (type.equals(typeOf(purchase.sku))) {
                result.add(purchase);
            }
        }
        return new h.a_2(result);
    }

    public void f(k params, l listener) {
        List<j> result = new ArrayList<>();
        for (String sku : params.skus) {
            for (String[] product : PRODUCTS) {
                if (product[0].equals(sku) && product[1].equals(params.type)) {
                    result.add(new j(product[2]));
                }
            }
        }
        // The answer comes later, on the main thread, as the service's does.
        new Handler(Looper.getMainLooper()).post(() -> listener.a(new g_2(0), result));
    }

    // The flow opens, and the user leaves it without buying.
    public g_2 c(Activity activity, f_2 params) {
        purchasesListener.a(new g_2(1), null);
        return new g_2(0);
    }

    public void a(com.android.billingclient.api.a_2 params, b_2 listener) {
        int code = 8;
        for (h purchase : owned) {
            if (purchase.token.equals(params.token)) {
                code = 0;
            }
        }
        g_2 result = new g_2(code);
        new Handler(Looper.getMainLooper()).post(() -> listener.a(result));
    }

    /**
     * Test only: the user of the last built client bought sku. The purchase is owned from now on,
     * not yet acknowledged, and the client's purchases-updated listener hears of it, as after a
     * completed purchase flow.
     */
    public static void addPurchase(String sku, String token) {
        h purchase = new h(sku, token);
        latest.owned.add(purchase);
        latest.purchasesListener.a(new g_2(0), Collections.singletonList(purchase));
    }

    private static String typeOf(String sku) {
        for (String[] product : PRODUCTS) {
            if (product[0].equals(sku)) {
                return product[1];
            }
        }
        return null;
    }

    public static final class a_2 {
        private i listener;

        public a_2 b() {
            return this;
        }

        public a_2 c(i listener) {
            this.listener = listener;
            return this;
        }

        public c_2 a() {
            return new c_2(listener);
        }
    }
}
