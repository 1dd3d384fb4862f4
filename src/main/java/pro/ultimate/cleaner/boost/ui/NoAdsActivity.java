package pro.ultimate.cleaner.boost.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.l;
import androidx.fragment.app.t;
import androidx.lifecycle.q;
import androidx.lifecycle.r;

import d.r.d.i;
import d.v.c_2;

import java.util.HashMap;

import pro.ultimate.cleaner.boost.R;
import pro.ultimate.cleaner.boost.ResourceIds;
import pro.ultimate.cleaner.boost.c.PriceCallback;
import pro.ultimate.cleaner.boost.d.SubscriptionManager;
import pro.ultimate.cleaner.boost.d.SubscriptionManager.SubscriptionCallback;

public final class NoAdsActivity extends androidx.appcompat.app.b_2 {
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_fragment);
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            l fragmentManager = this.s();
            i.b(fragmentManager, "supportFragmentManager");
            t transaction = fragmentManager.i();
            transaction.b(R.id.fragment, new NoAdsActivity.SubscribeFragment());
            transaction.j();
        }

    }

    /**
     * Subscription screen that shows prices and starts month or year purchases.
     */
    public static final class SubscribeFragment extends Fragment implements SubscriptionCallback, PriceCallback {
        private final q<Boolean> monthEnabledState = new q<>();
        private TextView priceTextView;
        private TextView policyTextView;
        private Button yearButton;
        private String policyText = "";
        private String priceTemplate = "";
        private String yearButtonText = "";
        private HashMap viewCache;

        @Override
        public View x0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            i.f(inflater, "inflater");
            // Registers itself before the price queries so that their results reach this fragment.
            SubscriptionManager.INSTANCE.setSubscriptionCallback(this);
            View view = inflater.inflate(R.layout.trial_subscribe_frag, container, false);
            this.priceTextView = (TextView) view.findViewById(R.id.middle_txt);
            this.yearButton = (Button) view.findViewById(R.id.yearSubscribeBtn);
            this.policyTextView = (TextView) view.findViewById(R.id.href_txt);
            // The strings are read before the price queries because onMonthPrice and onYearPrice
            // build their text from them.
            String text = this.Q(R.string.policy_subscribe_text);
            i.b(text, "getString(R.string.policy_subscribe_text)");
            this.policyText = text;
            text = this.Q(R.string.second_subscribe_text);
            i.b(text, "getString(R.string.second_subscribe_text)");
            this.priceTemplate = text;
            text = this.Q(R.string.year_btn_subscribe_text);
            i.b(text, "getString(R.string.year_btn_subscribe_text)");
            this.yearButtonText = text;
            // Subscribers never query prices, so the price views keep their layout text.
            if (!SubscriptionManager.INSTANCE.hasSubscription()) {
                SubscriptionManager.INSTANCE.queryYearPrice(this);
                SubscriptionManager.INSTANCE.queryMonthPrice(this);
            }

            // policyText goes into the HTML as it is, so any markup in that string is also
            // interpreted.
            Spanned underlinedPolicy = Html.fromHtml("<u>" + this.policyText + "</u>");
            TextView policyView = this.policyTextView;
            if (policyView == null) {
                i.k();
                throw null;
            }

            policyView.setText(underlinedPolicy);
            policyView = this.policyTextView;
            if (policyView == null) {
                i.k();
                throw null;
            }

            policyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    Intent intent = new Intent(SubscribeFragment.this.t1(), PrivacyPoliceActivity.class);
                    SubscribeFragment.this.K1(intent);
                }
            });
            return view;
        }

        @Override
        public void n0(Bundle savedInstanceState) {
            super.n0(savedInstanceState);
            // Enables or disables the month button from each value monthEnabledState delivers.
            this.monthEnabledState.f(this.W(), new r<Boolean>() {
                @Override
                public final void a(Boolean it) {
                    Button monthButton = (Button) SubscribeFragment.this.findCachedView(ResourceIds.monthSubscribeBtn);
                    i.b(monthButton, "monthSubscribeBtn");
                    i.b(it, "it");
                    boolean enabled = it;
                    monthButton.setEnabled(enabled);
                }
            });
            ((Button) this.findCachedView(ResourceIds.monthSubscribeBtn)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    SubscriptionManager subscriptionManager = SubscriptionManager.INSTANCE;
                    androidx.fragment.app.d_2 activity = SubscribeFragment.this.s1();
                    i.b(activity, "requireActivity()");
                    // Each button starts the purchase with its own id, "month_sub" or "year_sub".
                    subscriptionManager.launchPurchaseFlow(activity, "month_sub");
                }
            });
            Button yearBtn = this.yearButton;
            if (yearBtn == null) {
                i.k();
                throw null;
            }

            yearBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    SubscriptionManager subscriptionManager = SubscriptionManager.INSTANCE;
                    androidx.fragment.app.d_2 activity = SubscribeFragment.this.s1();
                    i.b(activity, "requireActivity()");
                    subscriptionManager.launchPurchaseFlow(activity, "year_sub");
                }
            });
        }

        @Override
        public void o0(int requestCode, int resultCode, Intent data) {
            super.o0(requestCode, resultCode, data);
            Log.i("onActivityResult", "Request CODE: " + requestCode);
            Log.i("onActivityResult", "Result Code: " + resultCode);
        }

        // With an active subscription the app restarts so ads are no longer shown.
        @Override
        public void onSubscriptionChecked(boolean hasSubscription) {
            if (hasSubscription) {
                // K1(intent) comes before finish() and exit(0); nothing after this branch runs.
                Context appContext = this.s1().getApplicationContext();
                Intent intent = new Intent(appContext, MainActivity.class);
                intent.addFlags(268435456);
                this.K1(intent);
                this.s1().finish();
                Runtime.getRuntime().exit(0);
            } else {
                Context appContext = this.s1().getApplicationContext();
                Toast.makeText(appContext, "Error, please restart your App", Toast.LENGTH_LONG).show();
            }

        }

        // The template holds the price between two '#' marks.
        @Override
        @SuppressLint({"SetTextI18n"})
        public void onMonthPrice(String price) {
            i.f(price, "price");
            // priceTemplate must be read in x0 first, or the text is built from "".
            TextView priceView = this.priceTextView;
            if (priceView == null) {
                i.k();
                throw null;
            }

            // Translations of second_subscribe_text must keep both '#' marks for this split to
            // work.
            priceView.setText(c_2.x(this.priceTemplate, "#", null, 2, null) + price + c_2.t(c_2.t(this.priceTemplate, "#", null, 2, null), "#", null, 2, null));
        }

        @Override
        @SuppressLint({"SetTextI18n"})
        public void onYearPrice(String price) {
            i.f(price, "price");
            Button yearBtn = this.yearButton;
            if (yearBtn == null) {
                i.k();
                throw null;
            }

            // For example, yearButtonText "Year" and price "9.99" give "Year 9.99".
            yearBtn.setText(this.yearButtonText + " " + price);
        }

        public void clearViewCache() {
            HashMap cache = this.viewCache;
            if (cache != null) {
                cache.clear();
            }

        }

        /**
         * Lookups are cached by id. While V() is null it returns null and caches nothing. An id
         * that is not found is stored as null, so it is looked up again on every call.
         */
        public View findCachedView(int viewId) {
            if (this.viewCache == null) {
                this.viewCache = new HashMap();
            }

            View view = (View) this.viewCache.get(viewId);
            if (view == null) {
                View root = this.V();
                if (root == null) {
                    return null;
                }

                view = root.findViewById(viewId);
                this.viewCache.put(viewId, view);
            }

            return view;
        }

        @Override
        public void A0() {
            super.A0();
            // Drops cached views so views from an old layout are not returned later.
            this.clearViewCache();
        }
    }
}
